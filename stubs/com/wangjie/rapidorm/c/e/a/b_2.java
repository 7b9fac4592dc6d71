// Stands in for RapidORM's QueryBuilder<T>: SELECT * FROM the table with an optional WHERE and
// LIMIT, values bound as parameters, rows mapped through the table config's parseFromCursor. It
// reads from whatever database is current when it runs.
package com.wangjie.rapidorm.c.e.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class b_2<T> {
    private final com.wangjie.rapidorm.c.a.b_2<T> config;
    private e_2 where;
    private Integer limit;

    public b_2(com.wangjie.rapidorm.c.a.b_2<T> config) {
        this.config = config;
    }

    /** setWhere */
    public b_2<T> a(e_2 where) {
        this.where = where;
        return this;
    }

    /** setLimit */
    public b_2<T> a(Integer limit) {
        this.limit = limit;
        return this;
    }

    /** query */
    public List<T> d() throws Exception {
        StringBuilder sql = new StringBuilder("SELECT * FROM `").append(config.getTableName()).append('`');
        List<String> args = new ArrayList<>();
        if (where != null) {
            sql.append(" WHERE ").append(where.getSql());
            args.add(where.getValue() == null ? null : String.valueOf(where.getValue()));
        }
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = com.wangjie.rapidorm.c.b.a_2.a().b().rawQuery(sql.toString(), args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                result.add(config.parseFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** queryFirst: the first matching row, or null. */
    public T f() throws Exception {
        List<T> rows = d();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
