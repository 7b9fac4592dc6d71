/*
 * Maps Course objects to and from an eight-column Course table keyed by the single column u_token,
 * with every column typed TEXT. parseAllConfigs registers the columns and splits them into key and
 * non-key lists, and createTable writes the DDL. The bind methods pass fields to a statement at
 * successive positions, and parseFromCursor reads a row back into a new Course. Each of these
 * walks the columns in the same order. The Java field token is the only field whose column name
 * differs, being stored as u_token.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

/**
 * Course表ORM
 */

public class Course_RORM extends b_2<Course> {

    public Course_RORM() {
        super(Course.class);
    }

    @Override
    protected void parseAllConfigs() {
        // Must match the `Course` table name written by createTable.
        tableName = "Course";
        // Only this config passes true just before the type string and only it joins
        // pkColumnConfigs, matching the single-column key declared in createTable.
        a_2 _token = buildColumnConfig(U_TOKEN, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(_token);
        // Here field and column names part: the mapper key is the field name token while the
        // config is built from the column name u_token.
        allFieldColumnConfigMapper.put("token", _token);
        pkColumnConfigs.add(_token);
        a_2 _tagpic = buildColumnConfig(TAGPIC, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_tagpic);
        allFieldColumnConfigMapper.put("tagpic", _tagpic);
        noPkColumnConfigs.add(_tagpic);
        a_2 _coverpic = buildColumnConfig(COVERPIC, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_coverpic);
        allFieldColumnConfigMapper.put("coverpic", _coverpic);
        noPkColumnConfigs.add(_coverpic);
        a_2 _title = buildColumnConfig(TITLE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_title);
        allFieldColumnConfigMapper.put("title", _title);
        noPkColumnConfigs.add(_title);
        // actnum and num are declared TEXT like the rest, so parseFromCursor reads them with
        // getString and they reach Course as strings.
        a_2 _actnum = buildColumnConfig(ACTNUM, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_actnum);
        allFieldColumnConfigMapper.put("actnum", _actnum);
        noPkColumnConfigs.add(_actnum);
        a_2 _num = buildColumnConfig(NUM, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_num);
        allFieldColumnConfigMapper.put("num", _num);
        noPkColumnConfigs.add(_num);
        a_2 _planid = buildColumnConfig(PLANID, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_planid);
        allFieldColumnConfigMapper.put("planid", _planid);
        noPkColumnConfigs.add(_planid);
        a_2 _plantype = buildColumnConfig(PLANTYPE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_plantype);
        allFieldColumnConfigMapper.put("plantype", _plantype);
        noPkColumnConfigs.add(_plantype);
    }

    @Override
    public void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception {
        // The key is declared inline on u_token, and when ifNotExists is true "IF NOT EXISTS " is
        // placed after CREATE TABLE; column order matches parseAllConfigs.
        db.a("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`Course` ( \n" +
                "`u_token` TEXT PRIMARY KEY ,\n" +
                "`tagpic` TEXT,\n" +
                "`coverpic` TEXT,\n" +
                "`title` TEXT,\n" +
                "`actnum` TEXT,\n" +
                "`num` TEXT,\n" +
                "`planid` TEXT,\n" +
                "`plantype` TEXT);");
    }

    public static final String U_TOKEN = "u_token";
    public static final String TAGPIC = "tagpic";
    public static final String COVERPIC = "coverpic";
    public static final String TITLE = "title";
    public static final String ACTNUM = "actnum";
    public static final String NUM = "num";
    public static final String PLANID = "planid";
    public static final String PLANTYPE = "plantype";

    /**
     * Fills eight positions in column order starting one past index; from 0 the fields land at 1
     * through 8 and 8 is returned for any further numbering.
     */
    @Override
    public int bindInsertArgs(Course model, com.wangjie.rapidorm.c.d.c.b_2 insertStatement, int index) {
        // A null field takes the one-argument call, a set one the two-argument call; either way
        // index advances, so the positions of later fields never shift.
        if (null == model.token) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.token);
        }
        if (null == model.tagpic) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.tagpic);
        }
        if (null == model.coverpic) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.coverpic);
        }
        if (null == model.title) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.title);
        }
        if (null == model.actnum) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.actnum);
        }
        if (null == model.num) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.num);
        }
        if (null == model.planid) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.planid);
        }
        if (null == model.plantype) {
            insertStatement.a(++index);
        } else {
            insertStatement.a(++index, model.plantype);
        }
        return index;
    }

    /**
     * Covers the seven non-key fields only, leaving token to bindPkArgs; from index 0 they take
     * positions 1 through 7 and 7 is returned.
     */
    @Override
    public int bindUpdateArgs(Course model, com.wangjie.rapidorm.c.d.c.b_2 updateStatement, int index) {

        if (null == model.tagpic) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.tagpic);
        }
        if (null == model.coverpic) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.coverpic);
        }
        if (null == model.title) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.title);
        }
        if (null == model.actnum) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.actnum);
        }
        if (null == model.num) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.num);
        }
        if (null == model.planid) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.planid);
        }
        if (null == model.plantype) {
            updateStatement.a(++index);
        } else {
            updateStatement.a(++index, model.plantype);
        }
        return index;
    }

    /**
     * Fills one position with token, the sole key column; from index 7, for example, it uses 8 and
     * returns 8.
     */
    @Override
    public int bindPkArgs(Course model, com.wangjie.rapidorm.c.d.c.b_2 stmt, int index) {
        if (null == model.token) {
            stmt.a(++index);
        } else {
            stmt.a(++index, model.token);
        }
        return index;
    }

    @Override
    public Course parseFromCursor(Cursor cursor) {
        Course model = new Course();
        // Reads column u_token into the field token; as with every column here, -1 from
        // getColumnIndex means the row lacks the column and the field keeps its value from new
        // Course().
        int index = cursor.getColumnIndex(U_TOKEN);
        if (-1 != index) {
            // isNull is checked first so a SQL NULL becomes a Java null rather than going through
            // getString.
            model.token = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(TAGPIC);
        if (-1 != index) {
            model.tagpic = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(COVERPIC);
        if (-1 != index) {
            model.coverpic = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(TITLE);
        if (-1 != index) {
            model.title = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(ACTNUM);
        if (-1 != index) {
            model.actnum = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(NUM);
        if (-1 != index) {
            model.num = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(PLANID);
        if (-1 != index) {
            model.planid = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(PLANTYPE);
        if (-1 != index) {
            model.plantype = cursor.isNull(index) ? null : cursor.getString(index);
        }
        return model;
    }
}
