/*
 * Android SQLiteOpenHelper for the app database. When the platform creates or upgrades the
 * database file, it wraps the SQLiteDatabase in a rapidorm a_2 object, keeps that object in
 * daoSession, and passes it to the singleton returned by com.wangjie.rapidorm.c.b.a_2.a(). The
 * upgrade path wraps the database and calls b, then runs onCreate, so both paths end in the same
 * calls.
 */
package com.dalsaria.health.fitness.provider.dal.db.database;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int SCHEMA_VERSION = 1;
    /**
     * Constructors that take no version open the database at schema version 1; raising
     * SCHEMA_VERSION makes the platform call onUpgrade for existing databases.
     */
    private static final int DEFAULT_VERSION = SCHEMA_VERSION;

    private com.wangjie.rapidorm.c.d.a.b_2 daoSession;

    public DatabaseHelper(Context context, String name) {
        this(context, name, DEFAULT_VERSION);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Requires API level 11, the level at which the SQLiteOpenHelper constructor taking a
     * DatabaseErrorHandler became available.
     */
    @TargetApi(11)
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler dbErrorHandler) {
        super(context, name, factory, version, dbErrorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        daoSession = new com.wangjie.rapidorm.c.d.a.a_2(db);
        com.wangjie.rapidorm.c.b.a_2.a().b(daoSession);
        com.wangjie.rapidorm.c.b.a_2.a().a(daoSession, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        daoSession = new com.wangjie.rapidorm.c.d.a.a_2(db);
        com.wangjie.rapidorm.c.b.a_2.a().b(daoSession);
        // onCreate builds its own wrapper again, replacing the one assigned two lines above.
        onCreate(db);
    }
}
