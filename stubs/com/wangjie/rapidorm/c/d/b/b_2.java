// Stands in for RapidORM's RapidORMDefaultSQLiteOpenHelperDelegate: the open-helper delegate over
// android.database.sqlite.SQLiteOpenHelper.
package com.wangjie.rapidorm.c.d.b;

import android.database.sqlite.SQLiteOpenHelper;

public class b_2 extends a_2 {
    private final SQLiteOpenHelper helper;

    public b_2(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public com.wangjie.rapidorm.c.d.a.b_2 getWritableDatabase() {
        return new com.wangjie.rapidorm.c.d.a.a_2(helper.getWritableDatabase());
    }

    @Override
    public void close() {
        helper.close();
    }
}
