// Stands in for RapidORM's BaseDaoImpl<T>: insert, update, insert-or-update, delete and query for
// one entity class, with SQL built from its registered table config. Statements are compiled per
// call on the current database, so nothing survives a database switch.
package com.wangjie.rapidorm.c.c;

import java.util.List;

public class b_2<T> {
    private final Class<T> tableClass;

    public b_2(Class<T> tableClass) {
        this.tableClass = tableClass;
    }

    private com.wangjie.rapidorm.c.a.b_2<T> config() {
        return com.wangjie.rapidorm.c.b.a_2.a().getTableConfig(tableClass);
    }

    private static com.wangjie.rapidorm.c.d.a.b_2 db() {
        return com.wangjie.rapidorm.c.b.a_2.a().b();
    }

    private static String columns(List<com.wangjie.rapidorm.c.a.a_2> configs, String suffix, String separator) {
        StringBuilder sb = new StringBuilder();
        for (com.wangjie.rapidorm.c.a.a_2 column : configs) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append('`').append(column.getName()).append('`').append(suffix);
        }
        return sb.toString();
    }

    private String pkWhere(com.wangjie.rapidorm.c.a.b_2<T> config) {
        return " WHERE " + columns(config.getPkColumnConfigs(), " = ?", " AND ");
    }

    /** queryBuilder */
    public com.wangjie.rapidorm.c.e.a.b_2<T> d() {
        return new com.wangjie.rapidorm.c.e.a.b_2<>(config());
    }

    /** queryAll */
    public List<T> e() throws Exception {
        return d().d();
    }

    /** insert */
    public void c(T model) throws Exception {
        com.wangjie.rapidorm.c.a.b_2<T> config = config();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < config.getAllColumnConfigs().size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        com.wangjie.rapidorm.c.d.c.b_2 statement = db().compileStatement("INSERT INTO `" + config.getTableName() + "` ("
                + columns(config.getAllColumnConfigs(), "", ", ") + ") VALUES (" + marks + ")");
        try {
            config.bindInsertArgs(model, statement, 0);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /** update, matched by primary key */
    public void d(T model) throws Exception {
        com.wangjie.rapidorm.c.a.b_2<T> config = config();
        com.wangjie.rapidorm.c.d.c.b_2 statement = db().compileStatement("UPDATE `" + config.getTableName() + "` SET "
                + columns(config.getNoPkColumnConfigs(), " = ?", ", ") + pkWhere(config));
        try {
            config.bindPkArgs(model, statement, config.bindUpdateArgs(model, statement, 0));
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** delete, matched by primary key */
    public void a(T model) throws Exception {
        com.wangjie.rapidorm.c.a.b_2<T> config = config();
        com.wangjie.rapidorm.c.d.c.b_2 statement = db().compileStatement("DELETE FROM `" + config.getTableName() + "`" + pkWhere(config));
        try {
            config.bindPkArgs(model, statement, 0);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** insertOrUpdate: updates the row with the same primary key, or inserts one, in one transaction. */
    public void b(T model) throws Exception {
        com.wangjie.rapidorm.c.a.b_2<T> config = config();
        com.wangjie.rapidorm.c.d.a.b_2 db = db();
        db.beginTransaction();
        try {
            com.wangjie.rapidorm.c.d.c.b_2 statement = db.compileStatement("SELECT COUNT(*) FROM `" + config.getTableName() + "`" + pkWhere(config));
            long count;
            try {
                config.bindPkArgs(model, statement, 0);
                count = statement.simpleQueryForLong();
            } finally {
                statement.close();
            }
            if (count > 0) {
                d(model);
            } else {
                c(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
