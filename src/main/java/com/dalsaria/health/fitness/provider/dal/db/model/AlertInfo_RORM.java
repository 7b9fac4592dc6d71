/*
 * Column mapping for AlertInfo stored in the table AlertInfo. parseAllConfigs registers six
 * columns, with pid as the only primary key, and the bind methods, parseFromCursor and createTable
 * all follow the same column order. bindInsertArgs binds all six values, bindUpdateArgs the five
 * non-key values, and bindPkArgs only the key. Each bind method starts one past startFrom and
 * returns the last index it used, so later binding can continue numbering from the returned value.
 * parseFromCursor fills only the fields whose columns the cursor contains.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

/**
 * The superclass is parameterised with AlertInfo, and the constructor passes AlertInfo.class,
 * tying this mapping to that model.
 */
public class AlertInfo_RORM extends b_2<AlertInfo> {
	/*id*/
	public static final String PID = "pid";
	public static final String PAGE = "page";
	public static final String PAGEID = "pageid";
	/*num*/
	public static final String NUM = "num";
	/*pic*/
	public static final String PIC = "pic";
	/*currentnum*/
	public static final String CURRENTNUM = "currentnum";



    public AlertInfo_RORM() {
        super(AlertInfo.class);
    }

    @Override
    protected void parseAllConfigs() {
        // This table name matches the one written into the CREATE TABLE text in createTable.
        this.tableName = "AlertInfo";

		/*id*/
        {
            // pid is the only column added to pkColumnConfigs, and the only one whose eighth flag
            // is true. Its model field is id, so the mapper key differs from the column name here,
            // while every other column uses the same name for both.
            a_2 tmpColumnConfig = buildColumnConfig(PID, false, false, "", false, false, false, true, "TEXT");
            this.allColumnConfigs.add(tmpColumnConfig);
            this.allFieldColumnConfigMapper.put("id", tmpColumnConfig);
            this.pkColumnConfigs.add(tmpColumnConfig);
        }

		/*page*/
        {
            // Each non-key column goes into noPkColumnConfigs in the same order that
            // bindUpdateArgs binds it.
            a_2 tmpColumnConfig = buildColumnConfig(PAGE, false, false, "", false, false, false, false, "TEXT");
            this.allColumnConfigs.add(tmpColumnConfig);
            this.allFieldColumnConfigMapper.put("page", tmpColumnConfig);
            this.noPkColumnConfigs.add(tmpColumnConfig);
        }

		/*pageid*/
        {
            a_2 tmpColumnConfig = buildColumnConfig(PAGEID, false, false, "", false, false, false, false, "TEXT");
            this.allColumnConfigs.add(tmpColumnConfig);
            this.allFieldColumnConfigMapper.put("pageid", tmpColumnConfig);
            this.noPkColumnConfigs.add(tmpColumnConfig);
        }

		/*num*/
        {
            a_2 tmpColumnConfig = buildColumnConfig(NUM, false, false, "", false, false, false, false, "TEXT");
            this.allColumnConfigs.add(tmpColumnConfig);
            this.allFieldColumnConfigMapper.put("num", tmpColumnConfig);
            this.noPkColumnConfigs.add(tmpColumnConfig);
        }

		/*pic*/
        {
            a_2 tmpColumnConfig = buildColumnConfig(PIC, false, false, "", false, false, false, false, "TEXT");
            this.allColumnConfigs.add(tmpColumnConfig);
            this.allFieldColumnConfigMapper.put("pic", tmpColumnConfig);
            this.noPkColumnConfigs.add(tmpColumnConfig);
        }

		/*currentnum*/
        {
            // currentnum is the only INTEGER column and the rest are TEXT, which matches the types
            // written by createTable.
            a_2 tmpColumnConfig = buildColumnConfig(CURRENTNUM, false, false, "", false, false, false, false, "INTEGER");
            this.allColumnConfigs.add(tmpColumnConfig);
            this.allFieldColumnConfigMapper.put("currentnum", tmpColumnConfig);
            this.noPkColumnConfigs.add(tmpColumnConfig);
        }

    }

    @Override
    public int bindInsertArgs(AlertInfo entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int startFrom) {
        // Trace with startFrom 0: id binds at 1, page at 2, pageid at 3, num at 4, pic at 5 and
        // currentnum at 6, and 6 is returned.
        int index = startFrom;

		/*id*/
        index++;
        // Null fields and non-null fields go to two different statement calls: the one-argument a
        // for null and the two-argument a for a value. Every column below repeats this check.
        if (entity.id == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.id);
        }

		/*page*/
        index++;
        if (entity.page == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.page);
        }

		/*pageid*/
        index++;
        if (entity.pageid == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.pageid);
        }

		/*num*/
        index++;
        if (entity.num == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.num);
        }

		/*pic*/
        index++;
        if (entity.pic == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.pic);
        }

		/*currentnum*/
        index++;
        if (entity.currentnum == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.currentnum);
        }

        return index;
    }

    @Override
    public int bindUpdateArgs(AlertInfo entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int startFrom) {
        // The key is left out here. With startFrom 0, the five non-key values take indexes 1 to 5
        // and 5 is returned; passing that 5 to bindPkArgs would place pid at 6.
        int index = startFrom;

		/*page*/
        index++;
        if (entity.page == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.page);
        }

		/*pageid*/
        index++;
        if (entity.pageid == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.pageid);
        }

		/*num*/
        index++;
        if (entity.num == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.num);
        }

		/*pic*/
        index++;
        if (entity.pic == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.pic);
        }

		/*currentnum*/
        index++;
        if (entity.currentnum == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.currentnum);
        }

        return index;
    }

    @Override
    public int bindPkArgs(AlertInfo entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int startFrom) {
        // Binds only id, at startFrom + 1, and returns that same index.
        int index = startFrom;

		/*id*/
        index++;
        if (entity.id == null) {
            statement.a(index);
        } else {
            statement.a(index, entity.id);
        }

        return index;
    }

    @Override
    public AlertInfo parseFromCursor(Cursor cursor) {
        AlertInfo result = new AlertInfo();

		/*id*/
        {
            // getColumnIndex returns -1 when the cursor lacks a column, so a query that selects
            // fewer columns leaves those fields unset on the new object instead of failing.
            int fidx = cursor.getColumnIndex(PID);
            if (-1 != fidx) {
                result.id = cursor.isNull(fidx) ? null : cursor.getString(fidx);
            }
        }

		/*page*/
        {
            int fidx = cursor.getColumnIndex(PAGE);
            if (-1 != fidx) {
                result.page = cursor.isNull(fidx) ? null : cursor.getString(fidx);
            }
        }

		/*pageid*/
        {
            int fidx = cursor.getColumnIndex(PAGEID);
            if (-1 != fidx) {
                result.pageid = cursor.isNull(fidx) ? null : cursor.getString(fidx);
            }
        }

		/*num*/
        {
            int fidx = cursor.getColumnIndex(NUM);
            if (-1 != fidx) {
                result.num = cursor.isNull(fidx) ? null : cursor.getString(fidx);
            }
        }

		/*pic*/
        {
            int fidx = cursor.getColumnIndex(PIC);
            if (-1 != fidx) {
                result.pic = cursor.isNull(fidx) ? null : cursor.getString(fidx);
            }
        }

		/*currentnum*/
        {
            int fidx = cursor.getColumnIndex(CURRENTNUM);
            if (-1 != fidx) {
                // isNull is checked first so that a NULL in the column stays null in the Integer
                // field instead of being read through getInt.
                result.currentnum = cursor.isNull(fidx) ? null : cursor.getInt(fidx);
            }
        }

        return result;
    }


    @Override
    public void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception {
        StringBuilder ddlBuilder = new StringBuilder();
        // When ifNotExists is true, IF NOT EXISTS is added, so SQLite skips creating the table
        // when it already exists instead of raising an error.
        ddlBuilder.append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("`AlertInfo` ( \n");

        // Each column line but the last ends with a comma, and pid is the only column marked
        // PRIMARY KEY.
        ddlBuilder.append("`").append(PID).append("` TEXT").append(" PRIMARY KEY ").append(",\n");

        ddlBuilder.append("`").append(PAGE).append("` TEXT").append(",\n");

        ddlBuilder.append("`").append(PAGEID).append("` TEXT").append(",\n");

        ddlBuilder.append("`").append(NUM).append("` TEXT").append(",\n");

        ddlBuilder.append("`").append(PIC).append("` TEXT").append(",\n");

        // currentnum is written last without a trailing comma, so the column list ends right
        // before the closing parenthesis.
        ddlBuilder.append("`").append(CURRENTNUM).append("` INTEGER");

        ddlBuilder.append(");");

        db.a(ddlBuilder.toString());
    }

}
