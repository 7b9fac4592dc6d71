/*
 * Maps PlanInfoEntry objects to the three-column PlanInfoEntry table, with id as the TEXT primary
 * key plus title and cahcePath. parseAllConfigs registers the columns in that order, and the bind
 * methods write fields to statement slots in the same order. parseFromCursor rebuilds an entry by
 * column name, and createTable sends the matching DDL.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

public class PlanInfoEntry_RORM extends b_2<PlanInfoEntry> {

    public static final String ID = "id";
    public static final String TITLE = "title";
    /**
     * The column, the field and the DDL all use the spelling cahcePath, so the three must stay
     * identical.
     */
    public static final String CAHCEPATH = "cahcePath";

    public PlanInfoEntry_RORM() {
        super(PlanInfoEntry.class);
    }

    @Override protected void parseAllConfigs() {
        tableName = "PlanInfoEntry";
        /** id */
        a_2 id = buildColumnConfig(ID, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(id);
        allFieldColumnConfigMapper.put("id", id);
        pkColumnConfigs.add(id);
        /** title */  
        a_2 title = buildColumnConfig(TITLE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(title);
        allFieldColumnConfigMapper.put("title", title);
        noPkColumnConfigs.add(title);
        /** cahcePath */  
        a_2 cahcePath = buildColumnConfig(CAHCEPATH, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(cahcePath);
        allFieldColumnConfigMapper.put("cahcePath", cahcePath);
        noPkColumnConfigs.add(cahcePath);
    }

    /**
     * Binds id, title and cahcePath to slots startIndex + 1 through startIndex + 3 and returns the
     * last slot, so a startIndex of 0 returns 3.
     */
    @Override public int bindInsertArgs(PlanInfoEntry planInfoBean, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int finalIndex = startIndex + 1;
        /** id */  
        if (null == planInfoBean.id ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, planInfoBean.id);
        }
        finalIndex++;
        /** title */  
        if (null == planInfoBean.title ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, planInfoBean.title);
        }
        finalIndex++;
        /** cahcePath */  
        if (null == planInfoBean.cahcePath ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, planInfoBean.cahcePath);
        }
        return finalIndex;
    }

    /**
     * Binds only title and cahcePath and returns startIndex + 2. Handing that result to bindPkArgs
     * as startIndex puts id in the following slot.
     */
    @Override public int bindUpdateArgs(PlanInfoEntry planInfoBean, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int finalIndex = startIndex + 1;
        /** title */  
        if (null == planInfoBean.title ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, planInfoBean.title);
        }
        finalIndex++;
        /** cahcePath */  
        if (null == planInfoBean.cahcePath ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, planInfoBean.cahcePath);
        }
        return finalIndex;
    }

    /**
     * Binds id alone in slot startIndex + 1 and returns that slot.
     */
    @Override public int bindPkArgs(PlanInfoEntry planInfoBean, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int finalIndex = startIndex + 1;
        /** id */  
        if (null == planInfoBean.id ) {
            statement.a(finalIndex); 
        } else {
            statement.a(finalIndex, planInfoBean.id);
        }
        return  finalIndex;
    }

    /**
     * Columns missing from the cursor (index -1) are skipped and keep their constructor defaults,
     * and SQL NULL values become null.
     */
    @Override public PlanInfoEntry parseFromCursor(Cursor cursor) {
        PlanInfoEntry planInfoBean = new PlanInfoEntry();
        /** id */  
        int index_id = cursor.getColumnIndex(ID);
        if (-1 != index_id) {
            planInfoBean.id = (cursor.isNull(index_id) ? null : cursor.getString(index_id));
        }
        /** title */  
        int index_title = cursor.getColumnIndex(TITLE);
        if (-1 != index_title) {
            planInfoBean.title = (cursor.isNull(index_title) ? null : cursor.getString(index_title));
        }
        /** cahcePath */  
        int index_cahcePath = cursor.getColumnIndex(CAHCEPATH);
        if (-1 != index_cahcePath) {
            planInfoBean.cahcePath = (cursor.isNull(index_cahcePath) ? null : cursor.getString(index_cahcePath));
        }
        return planInfoBean;
    }

    /**
     * Adds IF NOT EXISTS only when ifNotExists is true. The column names here are literals and
     * must match the constants used above.
     */
    @Override public void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception {
        db.a("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`PlanInfoEntry` ( \n"
                +"`id` TEXT PRIMARY KEY ,\n"
                +"`title` TEXT,\n"
                +"`cahcePath` TEXT"
                +");");
    }

}
