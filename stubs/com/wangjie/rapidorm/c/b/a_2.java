// Stands in for RapidORM's DatabaseProcessor: the process-wide holder of the registered table
// configs and of the current open helper. The database is opened lazily from the current helper;
// switching helpers closes the old database, so no handle outlives a switch.
package com.wangjie.rapidorm.c.b;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Map<Class, com.wangjie.rapidorm.c.a.b_2> tableConfigs = new HashMap<>();
    private com.wangjie.rapidorm.c.d.b.a_2 openHelper;
    private com.wangjie.rapidorm.c.d.a.b_2 db;

    public static a_2 a() {
        return INSTANCE;
    }

    synchronized void registerTableConfigMapper(Map<Class, com.wangjie.rapidorm.c.a.b_2> mapper) {
        tableConfigs.putAll(mapper);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> com.wangjie.rapidorm.c.a.b_2<T> getTableConfig(Class<T> tableClass) {
        com.wangjie.rapidorm.c.a.b_2<T> config = tableConfigs.get(tableClass);
        if (config == null) {
            throw new IllegalStateException("No table config registered for " + tableClass.getName());
        }
        return config;
    }

    /** resetOpenHelper: closes the current database and forgets it. */
    public synchronized void a(com.wangjie.rapidorm.c.d.b.a_2 helper) {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = helper;
        db = null;
    }

    /** getDb: opens the current helper's database on first use (running its onCreate on a new file). */
    public synchronized com.wangjie.rapidorm.c.d.a.b_2 b() {
        if (db == null) {
            if (openHelper == null) {
                throw new IllegalStateException("No database selected");
            }
            db = openHelper.getWritableDatabase();
        }
        return db;
    }

    /** initializeDatabase: the database handed to the helper's onCreate/onUpgrade becomes current. */
    public synchronized void b(com.wangjie.rapidorm.c.d.a.b_2 database) {
        db = database;
    }

    /** createAllTable: runs every registered config's createTable. */
    public synchronized void a(com.wangjie.rapidorm.c.d.a.b_2 database, boolean ifNotExists) {
        for (com.wangjie.rapidorm.c.a.b_2 config : tableConfigs.values()) {
            try {
                config.createTable(database, ifNotExists);
            } catch (Exception e) {
                throw new RuntimeException("Create table " + config.getTableName() + " failed", e);
            }
        }
    }
}
