/*
 * Reads and writes launcher settings held by the content provider at
 * LauncherContract.Settings.CONTENT_URI, and each method names its own columns. The getters go
 * through every returned row and keep the values of the last one. They swallow exceptions and
 * close any cursor they opened, so they return a default or partly filled result instead of
 * throwing. The setters send an update with no selection that holds only the columns they change,
 * and they report success whenever the row count is not negative. ROM flags are stored as the
 * strings "true" and "false", which is the form getRomInfo reads back.
 */
package com.dalsaria.lerad.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.SystemProperties;

import com.dalsaria.lerad.api.LauncherContract;
import com.dalsaria.lerad.settings.area.AreaAttributeEntity;
import com.dalsaria.lerad.settings.coreinfo.CoreInfoProviderEntity;

public class LauncherDataStore {

    //默认设备名称
    private final static String defaultDeviceName = "客厅的星河投影";

    /**
     * 获取地区
     */
    public static AreaAttributeEntity getLocation(Context context , boolean isDefaultHangzhou){
        AreaAttributeEntity ae = new AreaAttributeEntity();
        String[] columns = {"location_province" , "location_city" , "location_district" , "location_code"};
        // The Hangzhou defaults apply only when the query returns no cursor. An empty cursor
        // leaves every field unset, and the defaults never set a city code.
        Cursor cs = context.getContentResolver().query(LauncherContract.Settings.CONTENT_URI, columns, null, null, null);
        try{
            if(cs != null){
                // When several rows come back, each one overwrites the entity, so the last row
                // wins.
                while(cs.moveToNext()){
                    String province = cs.getString(cs.getColumnIndex(columns[0]));
                    String city = cs.getString(cs.getColumnIndex(columns[1]));
                    String area = cs.getString(cs.getColumnIndex(columns[2]));
                    String code = cs.getString(cs.getColumnIndex(columns[3]));

                    ae.setProvince(province);
                    ae.setCity(city);
                    ae.setArea(area);
                    ae.setCityCode(code);
                }
            }else {
                if(isDefaultHangzhou){
                    ae.setProvince("浙江省");
                    ae.setCity("杭州市");
                    ae.setArea("滨江区");
                }
            }

        }catch (Exception e){

        }finally {
            if(cs != null){
                cs.close();
            }
        }
        return ae;
    }

    /**
     * 保存地区
     */
    public static boolean saveLocation(Context context , String province , String city , String area ,String code){
        ContentValues values = new ContentValues();
        values.put("location_province", province);
        values.put("location_city", city);
        values.put("location_district", area);
        values.put("location_code", code);
        // With no selection, the provider decides which rows change; only the four location
        // columns are sent.
        int row = context.getContentResolver().update(LauncherContract.Settings.CONTENT_URI, values, null, null);
        if(row >= 0){
            return true;
        }
        return false;
    }

    /**
     * 保存设备名称
     */
    public static boolean saveDeviceName(Context context , String deviceName){
        ContentValues values = new ContentValues();
        values.put("device_name", deviceName);
        // Only the device_name column is sent in this update.
        int row = context.getContentResolver().update(LauncherContract.Settings.CONTENT_URI, values, null, null);
        if(row >= 0){
            return true;
        }
        return false;
    }

    /**
     * 获取设备名称
     */
    public static String getDeviceName(Context context){
        String deviceName = defaultDeviceName;
        String[] columns = {"device_name"};
        Cursor cs = context.getContentResolver().query(LauncherContract.Settings.CONTENT_URI, columns, null, null, null);
        try{
            if(cs != null){
                while(cs.moveToNext()){
                    // When there are several rows, the last one replaces the default.
                    deviceName = cs.getString(cs.getColumnIndex(columns[0]));
                }
            }
        }catch (Exception e){

        }finally {
            if(cs != null){
                cs.close();
            }
        }
        return deviceName;
    }

    /**
     * 获取有关ROM的信息
     */
    public static CoreInfoProviderEntity getRomInfo(Context context){
        CoreInfoProviderEntity entity = new CoreInfoProviderEntity();
        String[] columns = {"rom_update" , "rom_code" , "rom_desc" , "rom_size"
                , "rom_vname" , "rom_vname_new", "rom_update_ignore" , "rom_id"};
        Cursor cs = context.getContentResolver().query(LauncherContract.Settings.CONTENT_URI, columns, null, null, null);
        try{
            if(cs != null){
                while(cs.moveToNext()){
                    String IsNeedUpdate = cs.getString(cs.getColumnIndex(columns[0]));//是否需要更新
                    String onlineCode = cs.getString(cs.getColumnIndex(columns[1]));//在线code
                    String updateDes = cs.getString(cs.getColumnIndex(columns[2]));//更新描述
                    String onlineSize = cs.getString(cs.getColumnIndex(columns[3]));//在线应用size
                    String localVName = cs.getString(cs.getColumnIndex(columns[4]));//本地version
                    String onlineVName = cs.getString(cs.getColumnIndex(columns[5]));//在线version
                    String hotIgnore = cs.getString(cs.getColumnIndex(columns[6]));//热更新是否忽略
                    String id = cs.getString(cs.getColumnIndex(columns[7]));//id
                    //读取真实的ROM版本code
                    int systemVersionCode;
                    String systemVersionName;
                    // The installed ROM version comes from system properties and falls back to
                    // code 0 and name "1.0" when they are unset.
                    systemVersionCode = SystemProperties.getInt("ro.product.rom.romvercode", 0);
                    systemVersionName = SystemProperties.get("ro.product.rom.romvername", "1.0");
                    //判断ROM版本 是否需要更新
                    if(!CommonUtils.isEmpty(onlineCode)){
                        if(systemVersionCode >= Integer.valueOf(onlineCode)){
                            IsNeedUpdate = "false";
                        }
                    }
                    entity.setIsNeedUpdate(IsNeedUpdate);
                    entity.setRoomOnlineCode(onlineCode);
                    entity.setUpdateDes(updateDes);
                    entity.setRoomOnlineSize(onlineSize);
                    // The local version name reported is the system property value, not the stored
                    // rom_vname column.
                    entity.setRoomLocalVersionName(systemVersionName);
                    entity.setRoomOnlineVersionName(onlineVName);
                    entity.setIsHotIgnore(hotIgnore);
                    entity.setId(id);
                }
            }
        }catch (Exception e){

        }finally {
            if(cs != null){
                cs.close();
            }
        }
        return entity;
    }

    /**
     * 更新ROM信息
     */
    public static boolean saveRomInfo(Context context, CoreInfoProviderEntity entity){
        ContentValues values = new ContentValues();
        // Every ROM column is written from the entity in a single update, including the local
        // version name.
        values.put("rom_update", entity.isNeedUpdate());
        values.put("rom_code", entity.getRoomOnlineCode());
        values.put("rom_desc", entity.getUpdateDes());
        values.put("rom_size", entity.getRoomOnlineSize());
        values.put("rom_vname", entity.getRoomLocalVersionName());
        values.put("rom_vname_new", entity.getRoomOnlineVersionName());
        values.put("rom_update_ignore", entity.isHotIgnore());
        values.put("rom_id", entity.getId());
        int row = context.getContentResolver().update(LauncherContract.Settings.CONTENT_URI, values, null, null);
        return row >= 0;
    }

    /**
     * 设置ROM是否需要更新
     */
    public static boolean setRomUpdate(Context context, boolean entity) {
        String is;
        // The boolean is stored as the string "true" or "false" to match how getRomInfo reads
        // rom_update with getString.
        if(entity){
            is = "true";
        }else{
            is = "false";
        }
        ContentValues values = new ContentValues();
        values.put("rom_update", is);
        int row = context.getContentResolver().update(LauncherContract.Settings.CONTENT_URI, values, null, null);
        return row >= 0;
    }
    /**
     * 更新热更新忽略情况
     */
    public static boolean setRomUpdateIgnore(Context context, boolean entity) {
        String is;
        // Stored as a string, because getRomInfo reads rom_update_ignore with getString.
        if(entity){
            is = "true";
        }else{
            is = "false";
        }
        ContentValues values = new ContentValues();
        values.put("rom_update_ignore", is);
        int row = context.getContentResolver().update(LauncherContract.Settings.CONTENT_URI, values, null, null);
        return row >= 0;
    }
}
