/*
 * Maps App objects to and from a six-column App table whose primary key is the pair of local
 * version code and package name. parseAllConfigs records each column under its Java field name and
 * sorts it into the key or non-key list. createTable writes the matching CREATE TABLE text, the
 * three bind methods pass model fields to a statement at successive positions, and parseFromCursor
 * rebuilds an App from a row. All of these walk the columns in the same order, so a column added
 * or moved in one has to be added or moved in each of the others.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

/**
 * App表ORM
 */

public class App_RORM extends b_2<App> {

    public App_RORM() {
        super(App.class);
    }

    @Override
    protected void parseAllConfigs() {
        // This table name must stay equal to the `App` name written by createTable.
        tableName = "App";
        // The argument just before the type string is true only for local_version_code and
        // package_name, which are exactly the two configs put into pkColumnConfigs; the other four
        // pass false and go to noPkColumnConfigs.
        a_2 _localVersionCode = buildColumnConfig(LOCAL_VERSION_CODE, false, false, "", false, false, false, true, "LONG");
        allColumnConfigs.add(_localVersionCode);
        // Keys in allFieldColumnConfigMapper are Java field names, while the config itself is
        // built from the snake_case column constant.
        allFieldColumnConfigMapper.put("localVersionCode", _localVersionCode);
        pkColumnConfigs.add(_localVersionCode);
        a_2 _serverVersionCode = buildColumnConfig(SERVER_VERSION_CODE, false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(_serverVersionCode);
        allFieldColumnConfigMapper.put("serverVersionCode", _serverVersionCode);
        noPkColumnConfigs.add(_serverVersionCode);
        a_2 _latestVersionCode = buildColumnConfig(LATEST_VERSION_CODE, false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(_latestVersionCode);
        allFieldColumnConfigMapper.put("latestVersionCode", _latestVersionCode);
        noPkColumnConfigs.add(_latestVersionCode);
        a_2 _packageName = buildColumnConfig(PACKAGE_NAME, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(_packageName);
        allFieldColumnConfigMapper.put("packageName", _packageName);
        pkColumnConfigs.add(_packageName);
        a_2 _updateTime = buildColumnConfig(UPDATE_TIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_updateTime);
        allFieldColumnConfigMapper.put("updateTime", _updateTime);
        noPkColumnConfigs.add(_updateTime);
        a_2 _status = buildColumnConfig(STATUS, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(_status);
        allFieldColumnConfigMapper.put("status", _status);
        noPkColumnConfigs.add(_status);
    }

    @Override
    public void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception {
        // Passing ifNotExists as true inserts "IF NOT EXISTS " after CREATE TABLE; the composite
        // PRIMARY KEY lists local_version_code before package_name, the same order bindPkArgs
        // uses.
        db.a("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`App` ( \n" +
                "`local_version_code` LONG,\n" +
                "`server_version_code` LONG,\n" +
                "`latest_version_code` LONG,\n" +
                "`package_name` TEXT,\n" +
                "`update_time` TEXT,\n" +
                "`status` INTEGER,\n" +
                " PRIMARY KEY (local_version_code, package_name));");
    }

    public static final String LOCAL_VERSION_CODE = "local_version_code";
    public static final String SERVER_VERSION_CODE = "server_version_code";
    public static final String LATEST_VERSION_CODE = "latest_version_code";
    public static final String PACKAGE_NAME = "package_name";
    public static final String UPDATE_TIME = "update_time";
    public static final String STATUS = "status";

    /**
     * Fills six positions in column order, one per field, each numbered one past the previous;
     * starting from index 0 the fields land at 1 through 6 and 6 is returned, so a caller can keep
     * numbering from there.
     */
    @Override
    public int bindInsertArgs(App model, com.wangjie.rapidorm.c.d.c.b_2 insertStatement, int index) {
        // A null field takes the one-argument call and a set field the two-argument one; both
        // advance index, so later fields keep their positions whether or not earlier ones are
        // null.
        if (null == model.localVersionCode) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.localVersionCode);
        }
        if (null == model.serverVersionCode) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.serverVersionCode);
        }
        if (null == model.latestVersionCode) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.latestVersionCode);
        }
        if (null == model.packageName) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.packageName);
        }
        if (null == model.updateTime) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.updateTime);
        }
        if (null == model.status) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.status);
        }
        return index;
    }

    /**
     * Covers only the four non-key fields, skipping localVersionCode and packageName, in the order
     * they were added to noPkColumnConfigs; from index 0 it returns 4.
     */
    @Override
    public int bindUpdateArgs(App model, com.wangjie.rapidorm.c.d.c.b_2 updateStatement, int index) {
        if (null == model.serverVersionCode) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.serverVersionCode);
        }
        if (null == model.latestVersionCode) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.latestVersionCode);
        }
        if (null == model.updateTime) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.updateTime);
        }
        if (null == model.status) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.status);
        }
        return index;
    }

    /**
     * Covers the two key fields in PRIMARY KEY order; given 4, for example, it fills 5 and 6 and
     * returns 6.
     */
    @Override
    public int bindPkArgs(App model, com.wangjie.rapidorm.c.d.c.b_2 stmt, int index) {
        if (null == model.localVersionCode) {
            stmt.a(++index);
        } else {
            stmt.a(++index, model.localVersionCode);
        }
        if (null == model.packageName) {
            stmt.a(++index);
        } else {
            stmt.a(++index, model.packageName);
        }
        return index;
    }

    @Override
    public App parseFromCursor(Cursor cursor) {
        App model = new App();
        // getColumnIndex gives -1 when the row has no such column, so a query that selects only
        // some columns leaves the missing fields as new App() set them.
        int index = cursor.getColumnIndex(LOCAL_VERSION_CODE);
        if (-1 != index) {
            // Checking isNull first keeps a SQL NULL as a Java null instead of passing it through
            // getLong.
            model.localVersionCode = cursor.isNull(index) ? null : cursor.getLong(index);
        }
        index = cursor.getColumnIndex(SERVER_VERSION_CODE);
        if (-1 != index) {
            model.serverVersionCode = cursor.isNull(index) ? null : cursor.getLong(index);
        }
        index = cursor.getColumnIndex(LATEST_VERSION_CODE);
        if (-1 != index) {
            model.latestVersionCode = cursor.isNull(index) ? null : cursor.getLong(index);
        }
        index = cursor.getColumnIndex(PACKAGE_NAME);
        if (-1 != index) {
            model.packageName = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(UPDATE_TIME);
        if (-1 != index) {
            model.updateTime = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(STATUS);
        if (-1 != index) {
            model.status = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        return model;
    }
}
