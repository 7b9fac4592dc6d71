/*
 * Maps FitDownloadEntry objects to and from the FitDownloadEntry table for the rapidorm base class
 * b_2. parseAllConfigs registers seventeen column configs, with id as the sole key column and the
 * rest as non-key columns. The bind methods write entry fields onto statement slots in that same
 * order, parseFromCursor reads a row back by column name, and createTable sends the matching
 * CREATE TABLE text. The configs and cursor reads use the column constants, but the DDL spells the
 * names out literally, so renaming a column means changing both.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

public class FitDownloadEntry_RORM extends b_2<FitDownloadEntry> {

    /**
     * Column names. Most equal their field names, but the url field is stored in download_url, and
     * currentLength and totalLength use the snake_case columns current_length and total_length.
     */
    public static final String ID = "id";
    public static final String URL2 = "url2";
    public static final String URL3 = "url3";
    public static final String MD5 = "md5";


    public static final String POSITION = "position";
    public static final String TRYTIMES = "tryTimes";

    public static final String TOTAL_LENGTH = "total_length";
    public static final String DOWNLOAD_URL = "download_url";
    public static final String CURRENT_LENGTH = "current_length";
    public static final String PERCENT = "percent";
    public static final String DOWNLOADPATH = "downloadPath";
    public static final String STATE = "state";
    public static final String TEMPPATH = "tempPath";
    public static final String FILESIZE = "fileSize";
    public static final String PLANTITLE = "planTitle";
    public static final String ISZIP = "isZip";
    public static final String PLANID = "planId";

    public FitDownloadEntry_RORM() {
        super(FitDownloadEntry.class);
    }

    /**
     * Adds each column to allColumnConfigs in table order and maps its Java field name to that
     * config in allFieldColumnConfigMapper. It also sorts each column into pkColumnConfigs or
     * noPkColumnConfigs, and the bind methods follow those lists' orders.
     */
    @Override protected void parseAllConfigs() {
        tableName = "FitDownloadEntry";
        /** id */
        a_2 id = buildColumnConfig("id", false, false, "", false, false, false, true, "TEXT");
        // id is built with the literal "id", which equals ID, and is the only column whose eighth
        // buildColumnConfig argument is true.
        allColumnConfigs.add(id);
        allFieldColumnConfigMapper.put("id", id);
        // id is the only entry in pkColumnConfigs, which is why bindPkArgs binds this single
        // value.
        pkColumnConfigs.add(id);
        /** url */  
        a_2 url = buildColumnConfig(DOWNLOAD_URL, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(url);
        // The mapper key is the field name url while the column is download_url, so field-based
        // and column-based lookups use different strings for this column.
        allFieldColumnConfigMapper.put("url", url);
        noPkColumnConfigs.add(url);

        // url2, url3 and md5 have no marker comments but follow the same non-key TEXT pattern as
        // the columns around them.
        a_2 url2 = buildColumnConfig(URL2, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(url2);
        allFieldColumnConfigMapper.put("url2", url2);
        noPkColumnConfigs.add(url2);

        a_2 url3 = buildColumnConfig(URL3, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(url3);
        allFieldColumnConfigMapper.put("url3", url3);
        noPkColumnConfigs.add(url3);


        a_2 md5 = buildColumnConfig(MD5, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(md5);
        allFieldColumnConfigMapper.put("md5", md5);
        noPkColumnConfigs.add(md5);

        /** currentLength */  
        a_2 currentLength = buildColumnConfig(CURRENT_LENGTH, false, false, "", false, false, false, false, "INTEGER");
        // currentLength, totalLength and percent are INTEGER columns and are read back with
        // getInt.
        allColumnConfigs.add(currentLength);
        allFieldColumnConfigMapper.put("currentLength", currentLength);
        noPkColumnConfigs.add(currentLength);
        /** totalLength */  
        a_2 totalLength = buildColumnConfig(TOTAL_LENGTH, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(totalLength);
        allFieldColumnConfigMapper.put("totalLength", totalLength);
        noPkColumnConfigs.add(totalLength);
        /** percent */  
        a_2 percent = buildColumnConfig(PERCENT, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(percent);
        allFieldColumnConfigMapper.put("percent", percent);
        noPkColumnConfigs.add(percent);
        /** DownloadPath */  
        a_2 downloadPath = buildColumnConfig(DOWNLOADPATH, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(downloadPath);
        allFieldColumnConfigMapper.put("downloadPath", downloadPath);
        noPkColumnConfigs.add(downloadPath);
        /** state */  
        a_2 state = buildColumnConfig(STATE, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(state);
        allFieldColumnConfigMapper.put("state", state);
        noPkColumnConfigs.add(state);
        /** tempPath */  
        a_2 tempPath = buildColumnConfig(TEMPPATH, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(tempPath);
        allFieldColumnConfigMapper.put("tempPath", tempPath);
        noPkColumnConfigs.add(tempPath);
        /** fileSize */  
        a_2 fileSize = buildColumnConfig(FILESIZE, false, false, "", false, false, false, false, "DOUBLE");
        // fileSize is the only DOUBLE column and is the one field parseFromCursor reads with
        // getDouble.
        allColumnConfigs.add(fileSize);
        allFieldColumnConfigMapper.put("fileSize", fileSize);
        noPkColumnConfigs.add(fileSize);
        /** planTitle */  
        a_2 planTitle = buildColumnConfig(PLANTITLE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(planTitle);
        allFieldColumnConfigMapper.put("planTitle", planTitle);
        noPkColumnConfigs.add(planTitle);
        /** isZip */  
        a_2 isZip = buildColumnConfig(ISZIP, false, false, "", false, false, false, false, "INTEGER");
        // isZip is declared INTEGER but carries a boolean, stored as 1 or 0 by the bind methods.
        allColumnConfigs.add(isZip);
        allFieldColumnConfigMapper.put("isZip", isZip);
        noPkColumnConfigs.add(isZip);
        /** planId */  
        a_2 planId = buildColumnConfig(PLANID, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(planId);
        allFieldColumnConfigMapper.put("planId", planId);
        noPkColumnConfigs.add(planId);

        // position and tryTimes are registered last, so they also come last in both bind methods
        // and in the DDL; a new column must be added at the same place in every list.
        a_2 position = buildColumnConfig(POSITION, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(position);
        allFieldColumnConfigMapper.put("position", position);
        noPkColumnConfigs.add(position);

        a_2 tryTimes = buildColumnConfig(TRYTIMES, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(tryTimes);
        allFieldColumnConfigMapper.put("tryTimes", tryTimes);
        noPkColumnConfigs.add(tryTimes);

    }

    /**
     * Binds all seventeen columns, id first, in the order of allColumnConfigs. Slots are numbered
     * from startIndex + 1, and the returned value is the last slot filled rather than the next
     * free one: with startIndex 0 the slots are 1 to 17 and 17 is returned.
     */
    @Override public int bindInsertArgs(FitDownloadEntry fitDownloadEntry, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Starting one past startIndex gives 1-based slot numbers when startIndex is 0.
        int finalIndex = startIndex + 1;
        /** id */  
        if (null == fitDownloadEntry.id ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.id);
        }
        finalIndex++;
        /** url */
        if (null == fitDownloadEntry.url ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.url);
        }
        finalIndex++;

        if (null == fitDownloadEntry.url2 ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.url2);
        }
        finalIndex++;


        if (null == fitDownloadEntry.url3 ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.url3);
        }
        finalIndex++;



        if (null == fitDownloadEntry.md5 ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.md5);
        }
        finalIndex++;

        /** currentLength */
        statement.a(finalIndex, fitDownloadEntry.currentLength);
        finalIndex++;
        /** totalLength */
        statement.a(finalIndex, fitDownloadEntry.totalLength);
        finalIndex++;
        /** percent */
        statement.a(finalIndex, fitDownloadEntry.percent);
        finalIndex++;
        /** DownloadPath */
        if (null == fitDownloadEntry.downloadPath ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.downloadPath);
        }
        finalIndex++;
        /** state */
        statement.a(finalIndex, fitDownloadEntry.state);
        finalIndex++;
        /** tempPath */
        if (null == fitDownloadEntry.tempPath ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.tempPath);
        }
        finalIndex++;
        /** fileSize */
        statement.a(finalIndex, fitDownloadEntry.fileSize);
        finalIndex++;
        /** planTitle */
        if (null == fitDownloadEntry.planTitle ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.planTitle);
        }
        finalIndex++;
        /** isZip */
        statement.a(finalIndex, fitDownloadEntry.isZip ? 1L : 0L);
        finalIndex++;
        /** planId */
        if (null == fitDownloadEntry.planId ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.planId);
        }
        finalIndex++;

        statement.a(finalIndex, fitDownloadEntry.position);
        finalIndex++;
        // No increment follows this final bind, so the returned finalIndex is the slot tryTimes
        // went into.
        statement.a(finalIndex, fitDownloadEntry.tryTimes);
        return finalIndex;
    }

    /**
     * Binds the sixteen non-key columns in noPkColumnConfigs order, skipping id, and returns
     * startIndex + 16. Passing that result as startIndex to bindPkArgs puts id in the next slot,
     * which is 17 when starting from 0.
     */
    @Override public int bindUpdateArgs(FitDownloadEntry fitDownloadEntry, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int finalIndex = startIndex + 1;
        /** url */
        if (null == fitDownloadEntry.url ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.url);
        }
        finalIndex++;

        if (null == fitDownloadEntry.url2 ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.url2);
        }
        finalIndex++;

        if (null == fitDownloadEntry.url3 ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.url3);
        }
        finalIndex++;


        if (null == fitDownloadEntry.md5 ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.md5);
        }
        finalIndex++;

        /** currentLength */
        statement.a(finalIndex, fitDownloadEntry.currentLength);
        finalIndex++;
        /** totalLength */
        statement.a(finalIndex, fitDownloadEntry.totalLength);
        finalIndex++;
        /** percent */
        statement.a(finalIndex, fitDownloadEntry.percent);
        finalIndex++;
        /** DownloadPath */
        if (null == fitDownloadEntry.downloadPath ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.downloadPath);
        }
        finalIndex++;
        /** state */
        statement.a(finalIndex, fitDownloadEntry.state);
        finalIndex++;
        /** tempPath */
        if (null == fitDownloadEntry.tempPath ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.tempPath);
        }
        finalIndex++;
        /** fileSize */
        statement.a(finalIndex, fitDownloadEntry.fileSize);
        finalIndex++;
        /** planTitle */
        if (null == fitDownloadEntry.planTitle ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.planTitle);
        }
        finalIndex++;
        /** isZip */
        statement.a(finalIndex, fitDownloadEntry.isZip ? 1L : 0L);
        finalIndex++;
        /** planId */
        if (null == fitDownloadEntry.planId ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.planId);
        }
        finalIndex++;

        statement.a(finalIndex, fitDownloadEntry.position);
        finalIndex++;
        // As in bindInsertArgs, there is no trailing increment, so the result is the slot of
        // tryTimes.
        statement.a(finalIndex, fitDownloadEntry.tryTimes);

        return finalIndex;
    }

    /**
     * Binds only the id key, in slot startIndex + 1, and returns that slot number. For example, a
     * startIndex of 16 fills and returns 17.
     */
    @Override public int bindPkArgs(FitDownloadEntry fitDownloadEntry, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int finalIndex = startIndex + 1;
        /** id */
        if (null == fitDownloadEntry.id ) {
            statement.a(finalIndex);
        } else {
            statement.a(finalIndex, fitDownloadEntry.id);
        }
        return  finalIndex;
    }

    /**
     * Builds a fresh entry and copies in each column it finds in the cursor by name. A column
     * missing from the cursor's projection is skipped, which leaves that field as the no-argument
     * constructor set it. SQL NULL values become null.
     */
    @Override public FitDownloadEntry parseFromCursor(Cursor cursor) {
        FitDownloadEntry fitDownloadEntry = new FitDownloadEntry();
        /** id */
        int index_id = cursor.getColumnIndex("id");
        // getColumnIndex returns -1 when the cursor has no column of that name, so the field is
        // left untouched.
        if (-1 != index_id) {
            fitDownloadEntry.id = (cursor.isNull(index_id) ? null : cursor.getString(index_id));
        }

        /** url */  
        int index_url = cursor.getColumnIndex(DOWNLOAD_URL);
        // The url field is filled from the download_url column, matching the mapping in
        // parseAllConfigs.
        if (-1 != index_url) {
            fitDownloadEntry.url = (cursor.isNull(index_url) ? null : cursor.getString(index_url));
        }

        int index_url2 = cursor.getColumnIndex(URL2);
        if (-1 != index_url2) {
            fitDownloadEntry.url2 = (cursor.isNull(index_url2) ? null : cursor.getString(index_url2));
        }

        int index_url3 = cursor.getColumnIndex(URL3);
        if (-1 != index_url3) {
            fitDownloadEntry.url3 = (cursor.isNull(index_url3) ? null : cursor.getString(index_url3));
        }



        int index_md5 = cursor.getColumnIndex(MD5);
        if (-1 != index_md5) {
            fitDownloadEntry.md5 = (cursor.isNull(index_md5) ? null : cursor.getString(index_md5));
        }




        /** currentLength */  
        int index_currentLength = cursor.getColumnIndex(CURRENT_LENGTH);
        if (-1 != index_currentLength) {
            fitDownloadEntry.currentLength = (cursor.isNull(index_currentLength) ? null : cursor.getInt(index_currentLength));
        }
        /** totalLength */  
        int index_totalLength = cursor.getColumnIndex(TOTAL_LENGTH);
        if (-1 != index_totalLength) {
            fitDownloadEntry.totalLength = (cursor.isNull(index_totalLength) ? null : cursor.getInt(index_totalLength));
        }
        /** percent */  
        int index_percent = cursor.getColumnIndex(PERCENT);
        if (-1 != index_percent) {
            fitDownloadEntry.percent = (cursor.isNull(index_percent) ? null : cursor.getInt(index_percent));
        }
        /** DownloadPath */  
        int index_cahcePath = cursor.getColumnIndex(DOWNLOADPATH);
        // index_cahcePath holds the index of the downloadPath column here.
        if (-1 != index_cahcePath) {
            fitDownloadEntry.downloadPath = (cursor.isNull(index_cahcePath) ? null : cursor.getString(index_cahcePath));
        }
        /** state */  
        int index_state = cursor.getColumnIndex(STATE);
        if (-1 != index_state) {
            fitDownloadEntry.state = (cursor.isNull(index_state) ? null : cursor.getInt(index_state));
        }
        /** tempPath */  
        int index_tempPath = cursor.getColumnIndex(TEMPPATH);
        if (-1 != index_tempPath) {
            fitDownloadEntry.tempPath = (cursor.isNull(index_tempPath) ? null : cursor.getString(index_tempPath));
        }
        /** fileSize */  
        int index_fileSize = cursor.getColumnIndex(FILESIZE);
        if (-1 != index_fileSize) {
            // fileSize is read as a double to match its DOUBLE column type.
            fitDownloadEntry.fileSize = (cursor.isNull(index_fileSize) ? null : cursor.getDouble(index_fileSize));
        }
        /** planTitle */  
        int index_planTitle = cursor.getColumnIndex(PLANTITLE);
        if (-1 != index_planTitle) {
            fitDownloadEntry.planTitle = (cursor.isNull(index_planTitle) ? null : cursor.getString(index_planTitle));
        }
        /** isZip */  
        int index_isZip = cursor.getColumnIndex(ISZIP);
        if (-1 != index_isZip) {
            // Only a stored 1 reads as true, and 0 or any other integer reads as false. This
            // matches the 1L/0L written by the bind methods.
            fitDownloadEntry.isZip = (cursor.isNull(index_isZip) ? null : cursor.getInt(index_isZip) == 1);
        }
        /** planId */  
        int index_planId = cursor.getColumnIndex(PLANID);
        if (-1 != index_planId) {
            fitDownloadEntry.planId = (cursor.isNull(index_planId) ? null : cursor.getString(index_planId));
        }

        int index_position = cursor.getColumnIndex(POSITION);
        if (-1 != index_position) {
            fitDownloadEntry.position = (cursor.isNull(index_position) ? null : cursor.getInt(index_position));
        }

        int index_strycTimes = cursor.getColumnIndex(TRYTIMES);
        if (-1 != index_strycTimes) {
            // index_strycTimes holds the index of the tryTimes column.
            fitDownloadEntry.tryTimes = (cursor.isNull(index_strycTimes) ? null : cursor.getInt(index_strycTimes));
        }


        return fitDownloadEntry;
    }

    /**
     * Builds a CREATE TABLE statement for all seventeen columns in the same order as
     * parseAllConfigs, with id as TEXT PRIMARY KEY, and passes it to db.a. IF NOT EXISTS is added
     * only when ifNotExists is true.
     */
    @Override public void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception {
        db.a("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`FitDownloadEntry` ( \n"
                + "`id` TEXT PRIMARY KEY ,\n"
                +"`download_url` TEXT,\n"
                + "`url2` TEXT,\n"
                + "`url3` TEXT,\n"
                + "`md5` TEXT,\n"
                + "`current_length` INTEGER,\n"
                + "`total_length` INTEGER,\n"
                + "`percent` INTEGER,\n"
                + "`downloadPath` TEXT,\n"
                + "`state` INTEGER,\n"
                + "`tempPath` TEXT,\n"
                + "`fileSize` DOUBLE,\n"
                + "`planTitle` TEXT,\n"
                + "`isZip` INTEGER,\n"
                + "`planId` TEXT,\n"
                + "`position` INTEGER,\n"
                + "`tryTimes` INTEGER"
                + ");");
    }

}
