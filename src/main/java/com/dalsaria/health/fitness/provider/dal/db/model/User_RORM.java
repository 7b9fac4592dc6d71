/*
 * Maps the User entity to a SQLite table named User for an ORM base class. parseAllConfigs
 * registers each of the 24 columns under a field name and sorts it into the key or non-key list.
 * createTable issues the matching CREATE TABLE statement, the three bind methods copy a User's
 * fields into numbered statement parameters, and parseFromCursor rebuilds a User from a result
 * row. Every member lists the columns in the same order, u_token first and planCount last, and the
 * bind methods give out parameter positions by counting through that order. Only u_token is the
 * primary key, and all columns are TEXT except planCount.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

/**
 * DB配置
 */

public class User_RORM extends b_2<User> {
    /**
     * Column names as they appear in the schema and the cursor. U_TOKEN is stored from the Java
     * field token; every other constant's value equals the name of the User field it is read into
     * and written from.
     */
    public static final String U_TOKEN = "u_token";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String LOGO = "logo";
    public static final String SEX = "sex";
    public static final String CITY = "city";
    public static final String PROVINCE = "province";
    public static final String COUNTRY = "country";
    public static final String REGTIME = "regtime";
    public static final String LOGINTIME = "logintime";
    public static final String AUTHID = "authid";
    public static final String UPTIME = "uptime";
    public static final String STATUS = "status";
    public static final String VTYPE = "vtype";
    public static final String VNAME = "vname";
    public static final String VBTIME = "vbtime";
    public static final String VETIME = "vetime";
    public static final String ALLMINS = "allmins";
    public static final String ALLDAYS = "alldays";
    public static final String CTDAYS = "ctdays";
    public static final String ALLACT = "allact";
    public static final String ALLPOWER = "allpower";
    public static final String EXPIRE = "expire";
    /**
     * The only mixed-case name and the only column that is not TEXT; it holds an Integer field, so
     * it can be null.
     */
    public static final String PLANCOUNT = "planCount";

    public User_RORM() {
        super(User.class);
    }

    @Override
    protected void parseAllConfigs() {
        // Must stay equal to the `User` literal hard-coded in createTable, since nothing links the
        // two.
        tableName = "User";
        // u_token is the only column built with the eighth boolean set to true and the only one
        // put in pkColumnConfigs instead of noPkColumnConfigs. Its mapper key is the field name
        // "token", not the column name.
        a_2 column = buildColumnConfig(U_TOKEN, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("token", column);
        pkColumnConfigs.add(column);
        // Each remaining column takes the same four steps: build its config from the column name
        // and SQL type, append it to allColumnConfigs, map the field name to it, and add it to
        // noPkColumnConfigs. A new column needs these steps plus matching edits to createTable,
        // both bind methods and parseFromCursor, all at the same position in the order.
        column = buildColumnConfig(ID, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("id", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(NAME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("name", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(LOGO, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("logo", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(SEX, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("sex", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(CITY, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("city", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(PROVINCE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("province", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(COUNTRY, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("country", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(REGTIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("regtime", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(LOGINTIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("logintime", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(AUTHID, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("authid", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(UPTIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("uptime", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(STATUS, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("status", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(VTYPE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("vtype", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(VNAME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("vname", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(VBTIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("vbtime", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(VETIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("vetime", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(ALLMINS, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("allmins", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(ALLDAYS, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("alldays", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(CTDAYS, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("ctdays", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(ALLACT, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("allact", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(ALLPOWER, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("allpower", column);
        noPkColumnConfigs.add(column);

        column = buildColumnConfig(EXPIRE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("expire", column);
        noPkColumnConfigs.add(column);

        // The last column and the only config built with "INTEGER" rather than "TEXT", matching
        // the schema in createTable.
        column = buildColumnConfig(PLANCOUNT, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("planCount", column);
        noPkColumnConfigs.add(column);
    }

    /**
     * Creates the table from a fixed SQL string rather than from the configs registered above, so
     * the two must be edited together.
     */
    @Override
    public void createTable(com.wangjie.rapidorm.c.d.a.b_2 database, boolean ifNotExists) throws Exception {
        // With ifNotExists true the text starts "CREATE TABLE IF NOT EXISTS `User` ("; with false
        // it is plain CREATE TABLE, which SQLite rejects when the table already exists. Backticks
        // quote each identifier, and u_token is declared PRIMARY KEY inline.
        database.a("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`User` ( \n"
                + "`" + U_TOKEN + "` TEXT PRIMARY KEY ,\n"
                + "`" + ID + "` TEXT,\n"
                + "`" + NAME + "` TEXT,\n"
                + "`" + LOGO + "` TEXT,\n"
                + "`" + SEX + "` TEXT,\n"
                + "`" + CITY + "` TEXT,\n"
                + "`" + PROVINCE + "` TEXT,\n"
                + "`" + COUNTRY + "` TEXT,\n"
                + "`" + REGTIME + "` TEXT,\n"
                + "`" + LOGINTIME + "` TEXT,\n"
                + "`" + AUTHID + "` TEXT,\n"
                + "`" + UPTIME + "` TEXT,\n"
                + "`" + STATUS + "` TEXT,\n"
                + "`" + VTYPE + "` TEXT,\n"
                + "`" + VNAME + "` TEXT,\n"
                + "`" + VBTIME + "` TEXT,\n"
                + "`" + VETIME + "` TEXT,\n"
                + "`" + ALLMINS + "` TEXT,\n"
                + "`" + ALLDAYS + "` TEXT,\n"
                + "`" + CTDAYS + "` TEXT,\n"
                + "`" + ALLACT + "` TEXT,\n"
                + "`" + ALLPOWER + "` TEXT,\n"
                + "`" + EXPIRE + "` TEXT,\n"
                + "`" + PLANCOUNT + "` INTEGER);");
    }

    /**
     * Writes all 24 fields in column order, starting one past the given index i. Each field
     * pre-increments i exactly once, whether or not it is null, so no later position shifts.
     * Example: with i = 0, token goes to 1, id to 2, and planCount to 24, and the method returns
     * 24.
     */
    @Override
    public int bindInsertArgs(User obj, com.wangjie.rapidorm.c.d.c.b_2 sqLiteStatement, int i) {
        // A null field calls the one-argument a overload with only the index. A non-null field
        // calls the two-argument overload with the index and the value. Either way the position is
        // used up.
        if (obj.token == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.token);

        }
        if (obj.id == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.id);

        }
        if (obj.name == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.name);

        }
        if (obj.logo == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.logo);

        }
        if (obj.sex == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.sex);

        }
        if (obj.city == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.city);

        }
        if (obj.province == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.province);

        }
        if (obj.country == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.country);

        }
        if (obj.regtime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.regtime);

        }
        if (obj.logintime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.logintime);

        }
        if (obj.authid == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.authid);

        }
        if (obj.uptime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.uptime);

        }
        if (obj.status == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.status);

        }
        if (obj.vtype == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.vtype);

        }
        if (obj.vname == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.vname);

        }
        if (obj.vbtime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.vbtime);

        }
        if (obj.vetime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.vetime);

        }
        if (obj.allmins == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.allmins);

        }
        if (obj.alldays == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.alldays);

        }
        if (obj.ctdays == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.ctdays);

        }
        if (obj.allact == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.allact);

        }
        if (obj.allpower == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.allpower);

        }
        if (obj.expire == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.expire);

        }
        // The null test must come before intValue, because unboxing a null Integer throws
        // NullPointerException.
        if (obj.planCount == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.planCount.intValue());
        }

        // Returns the last position written, not the count, so a caller can continue numbering
        // from it.
        return i;
    }

    /**
     * Writes only the 23 non-key fields, id through planCount, in the same order as
     * noPkColumnConfigs. Starting from i = 0, id lands at 1, planCount at 23, and 23 is returned.
     */
    @Override
    public int bindUpdateArgs(User obj, com.wangjie.rapidorm.c.d.c.b_2 sqLiteStatement, int i) {
//        u_token 为主键，作为update条件，不做update

        if (obj.id == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.id);

        }
        if (obj.name == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.name);

        }
        if (obj.logo == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.logo);

        }
        if (obj.sex == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.sex);

        }
        if (obj.city == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.city);

        }
        if (obj.province == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.province);

        }
        if (obj.country == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.country);

        }
        if (obj.regtime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.regtime);

        }
        if (obj.logintime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.logintime);

        }
        if (obj.authid == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.authid);

        }
        if (obj.uptime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.uptime);

        }
        if (obj.status == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.status);

        }
        if (obj.vtype == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.vtype);

        }
        if (obj.vname == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.vname);

        }
        if (obj.vbtime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.vbtime);

        }
        if (obj.vetime == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.vetime);

        }
        if (obj.allmins == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.allmins);

        }
        if (obj.alldays == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.alldays);

        }
        if (obj.ctdays == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.ctdays);

        }
        if (obj.allact == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.allact);

        }
        if (obj.allpower == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.allpower);

        }
        if (obj.expire == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.expire);

        }
        // Unboxed only after the null test, for the same reason as in bindInsertArgs.
        if (obj.planCount == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.planCount.intValue());
        }

        // Passing this value to bindPkArgs puts token right after the last non-key field. For
        // example, 23 comes back in and token is written at 24.
        return i;
    }

    /**
     * Writes just the key field token at one position past i and returns that position. With i =
     * 23 it binds 24 and returns 24.
     */
    @Override
    public int bindPkArgs(User obj, com.wangjie.rapidorm.c.d.c.b_2 sqLiteStatement, int i) {
        // A null token still uses up its position through the one-argument overload rather than
        // being skipped.
        if (obj.token == null) {
            sqLiteStatement.a(++i);
        } else {
            sqLiteStatement.a(++i, obj.token);

        }
        return i;
    }

    /**
     * Builds a fresh User from the cursor's current row without moving the cursor. Columns missing
     * from the result keep whatever value new User() gives them, so a query that selects only some
     * columns returns a partly filled object.
     */
    @Override
    public User parseFromCursor(Cursor cursor) {

        User obj = new User();

        // Cursor.getColumnIndex returns -1 when the result has no column of that name. Each lookup
        // is guarded so that a missing column is skipped instead of read.
        int columnIndex = cursor.getColumnIndex(U_TOKEN);
        if (-1 != columnIndex) {
            // The isNull test maps a SQL NULL to a Java null instead of reading it as a string.
            obj.token = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(ID);
        if (-1 != columnIndex) {
            obj.id = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }

        columnIndex = cursor.getColumnIndex(NAME);
        if (-1 != columnIndex) {
            obj.name = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(LOGO);
        if (-1 != columnIndex) {
            obj.logo = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(SEX);
        if (-1 != columnIndex) {
            obj.sex = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(CITY);
        if (-1 != columnIndex) {
            obj.city = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(PROVINCE);
        if (-1 != columnIndex) {
            obj.province = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(COUNTRY);
        if (-1 != columnIndex) {
            obj.country = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(REGTIME);
        if (-1 != columnIndex) {
            obj.regtime = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(LOGINTIME);
        if (-1 != columnIndex) {
            obj.logintime = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(AUTHID);
        if (-1 != columnIndex) {
            obj.authid = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(UPTIME);
        if (-1 != columnIndex) {
            obj.uptime = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(STATUS);
        if (-1 != columnIndex) {
            obj.status = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(VTYPE);
        if (-1 != columnIndex) {
            obj.vtype = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(VNAME);
        if (-1 != columnIndex) {
            obj.vname = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(VBTIME);
        if (-1 != columnIndex) {
            obj.vbtime = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(VETIME);
        if (-1 != columnIndex) {
            obj.vetime = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(ALLMINS);
        if (-1 != columnIndex) {
            obj.allmins = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(ALLDAYS);
        if (-1 != columnIndex) {
            obj.alldays = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(CTDAYS);
        if (-1 != columnIndex) {
            obj.ctdays = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(ALLACT);
        if (-1 != columnIndex) {
            obj.allact = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(ALLPOWER);
        if (-1 != columnIndex) {
            obj.allpower = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(EXPIRE);
        if (-1 != columnIndex) {
            obj.expire = cursor.isNull(columnIndex) ? null
                    : cursor.getString(columnIndex);
        }
        // planCount is read with getInt and boxed with Integer.valueOf.
        columnIndex = cursor.getColumnIndex(PLANCOUNT);
        if (-1 != columnIndex) {
            // Here the isNull test matters more than for the TEXT columns: without it a NULL cell
            // could come back from getInt as a number instead of as null.
            obj.planCount = cursor.isNull(columnIndex) ? null
                    : Integer.valueOf(cursor.getInt(columnIndex));
        }
        // Each call returns a new object; nothing is cached or shared between rows.
        return obj;
    }
}
