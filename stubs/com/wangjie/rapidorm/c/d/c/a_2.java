// Stands in for RapidORM's default statement delegate over android.database.sqlite.SQLiteStatement.
package com.wangjie.rapidorm.c.d.c;

import android.database.sqlite.SQLiteStatement;

public class a_2 implements b_2 {
    private final SQLiteStatement statement;

    public a_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void a(int index) {
        statement.bindNull(index);
    }

    @Override
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public void close() {
        statement.close();
    }
}
