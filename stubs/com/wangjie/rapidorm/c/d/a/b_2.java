// Stands in for RapidORM's RapidORMSQLiteDatabaseDelegate: the database calls the ORM makes.
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;

public interface b_2 {
    /** execSQL */
    void a(String sql) throws Exception;

    Cursor rawQuery(String sql, String[] selectionArgs);

    com.wangjie.rapidorm.c.d.c.b_2 compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
