// Stands in for RapidORM's RapidORMConnection: the app's DatabaseManager extends it. Construction
// collects the table configs from a(HashMap) and registers them with the DatabaseProcessor.
package com.wangjie.rapidorm.c.b;

import java.util.HashMap;

public abstract class b_2 {

    public b_2() {
        HashMap<Class, com.wangjie.rapidorm.c.a.b_2> tableConfigMapper = new HashMap<>();
        a(tableConfigMapper);
        a_2.a().registerTableConfigMapper(tableConfigMapper);
    }

    /** resetDatabase: makes the named database current. */
    public abstract boolean a(String databaseName);

    /** resetDatabaseIfCrash */
    public abstract boolean b();

    /** Open helper for the named database. */
    protected abstract com.wangjie.rapidorm.c.d.b.a_2 c(String databaseName);

    /** Puts one table config per entity class. */
    protected abstract void a(HashMap<Class, com.wangjie.rapidorm.c.a.b_2> tableConfigMapper);
}
