// Stands in for RapidORM's TableConfig<T>: the base of the app's *_RORM classes. It holds the table
// name and column lists that parseAllConfigs fills, and declares the bind/parse/create hooks the
// DAO layer runs its SQL through.
package com.wangjie.rapidorm.c.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class b_2<T> {
    protected String tableName;
    protected List<a_2> allColumnConfigs = new ArrayList<>();
    /** Java field name to column config. */
    protected Map<String, a_2> allFieldColumnConfigMapper = new HashMap<>();
    protected List<a_2> pkColumnConfigs = new ArrayList<>();
    protected List<a_2> noPkColumnConfigs = new ArrayList<>();

    public b_2(Class<T> tableClass) {
        parseAllConfigs();
    }

    protected abstract void parseAllConfigs();

    protected a_2 buildColumnConfig(String name, boolean autoincrement, boolean notNull, String defaultValue,
                                    boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new a_2(name);
    }

    /** Binds every column in allColumnConfigs order from index + 1; returns the last index used. */
    public abstract int bindInsertArgs(T model, com.wangjie.rapidorm.c.d.c.b_2 statement, int index);

    /** Binds the non-key columns in noPkColumnConfigs order from index + 1; returns the last index used. */
    public abstract int bindUpdateArgs(T model, com.wangjie.rapidorm.c.d.c.b_2 statement, int index);

    /** Binds the key columns in pkColumnConfigs order from index + 1; returns the last index used. */
    public abstract int bindPkArgs(T model, com.wangjie.rapidorm.c.d.c.b_2 statement, int index);

    public abstract T parseFromCursor(Cursor cursor);

    public abstract void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception;

    public String getTableName() {
        return tableName;
    }

    public List<a_2> getAllColumnConfigs() {
        return allColumnConfigs;
    }

    public List<a_2> getPkColumnConfigs() {
        return pkColumnConfigs;
    }

    public List<a_2> getNoPkColumnConfigs() {
        return noPkColumnConfigs;
    }
}
