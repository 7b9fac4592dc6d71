// Stands in for RapidORM's RapidORMDefaultSQLiteDatabaseDelegate: the database delegate over
// android.database.sqlite.SQLiteDatabase.
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Arrays;

public class a_2 implements b_2 {
    private final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    static void log(String sql) {
        if (com.wangjie.rapidorm.b.a_2.a) {
            Log.d("RapidORM", sql);
        }
    }

    @Override
    public void a(String sql) {
        log(sql);
        db.execSQL(sql);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        log(sql + " " + Arrays.toString(selectionArgs));
        return db.rawQuery(sql, selectionArgs);
    }

    @Override
    public com.wangjie.rapidorm.c.d.c.b_2 compileStatement(String sql) {
        log(sql);
        return new com.wangjie.rapidorm.c.d.c.a_2(db.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        db.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        db.endTransaction();
    }
}
