// Stands in for RapidORM's RapidORMDatabaseOpenHelperDelegate: opens and closes one database file.
package com.wangjie.rapidorm.c.d.b;

public abstract class a_2 {
    public abstract com.wangjie.rapidorm.c.d.a.b_2 getWritableDatabase();

    public abstract void close();
}
