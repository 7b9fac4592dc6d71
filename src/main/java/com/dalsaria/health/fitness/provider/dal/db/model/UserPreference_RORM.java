/*
 * Maps UserPreference key/value pairs to the UserPreference table, where key is the TEXT primary
 * key and value is a TEXT column, so the table holds at most one row per key. Columns are
 * registered, bound, read and created in the order key then value.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

public class UserPreference_RORM extends b_2<UserPreference> {

    public static final String KEY = "key";
    public static final String VALUE = "value";

    public UserPreference_RORM() {
        super(UserPreference.class);
    }

    @Override protected void parseAllConfigs() {
        tableName = "UserPreference";
        /** key */
        a_2 key = buildColumnConfig(KEY, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(key);
        allFieldColumnConfigMapper.put("key", key);
        pkColumnConfigs.add(key);
        /** value */
        a_2 value = buildColumnConfig(VALUE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(value);
        allFieldColumnConfigMapper.put("value", value);
        noPkColumnConfigs.add(value);
    }

    /**
     * Binds key then value to slots startIndex + 1 and startIndex + 2 and returns the second, so a
     * startIndex of 0 returns 2.
     */
    @Override public int bindInsertArgs(UserPreference userPreference, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int finalIndex = startIndex + 1;
        /** key */
        if (null == userPreference.key ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, userPreference.key);
        }
        finalIndex++;
        /** value */
        if (null == userPreference.value ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, userPreference.value);
        }
        return finalIndex;
    }

    /**
     * Updates bind only value, in slot startIndex + 1, and return that slot. The key is bound
     * separately by bindPkArgs in the slot after it.
     */
    @Override public int bindUpdateArgs(UserPreference userPreference, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int finalIndex = startIndex + 1;
        /** value */
        if (null == userPreference.value ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, userPreference.value);
        }
        return finalIndex;
    }

    /**
     * Binds key alone in the slot after startIndex and returns that slot.
     */
    @Override public int bindPkArgs(UserPreference userPreference, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int finalIndex = startIndex + 1;
        /** key */  
        if (null == userPreference.key ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, userPreference.key);
        }
        return  finalIndex;
    }

    /**
     * Columns missing from the cursor are skipped, and SQL NULL becomes null.
     */
    @Override public UserPreference parseFromCursor(Cursor cursor) {
        UserPreference userPreference = new UserPreference();
        /** key */
        int index_key = cursor.getColumnIndex(KEY);
        if (-1 != index_key) {
            userPreference.key = (cursor.isNull(index_key) ? null : cursor.getString(index_key));
        }
        /** value */
        int index_value = cursor.getColumnIndex(VALUE);
        if (-1 != index_value) {
            userPreference.value = (cursor.isNull(index_value) ? null : cursor.getString(index_value));
        }
        return userPreference;
    }

    /**
     * When ifNotExists is false, the statement is plain CREATE TABLE with no IF NOT EXISTS guard.
     */
    @Override public void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception {
        db.a("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`UserPreference` ( \n"
                +"`key` TEXT PRIMARY KEY ,\n"
                +"`value` TEXT"
                +");");
    }

}
