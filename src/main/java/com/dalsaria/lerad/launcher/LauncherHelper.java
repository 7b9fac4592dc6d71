/*
 * Opens other launcher screens through implicit intent actions and reads the signed-in user's data
 * from a separate user-info content provider. Each start method sets FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when the context is not an Activity. Any failure, such as no activity matching
 * the action, is printed and not passed on. The readers query a single column, look only at the
 * first row and close the cursor in finally. When nothing usable comes back they fall back to an
 * empty string or null.
 */
package com.dalsaria.lerad.launcher;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import org.json.JSONObject;

public class LauncherHelper {

    /**
     * 打开VIP交易页面，id=3
     */
    public static void startVipTransaction(Context context){
        try{
            Intent intent = new Intent("com.dalsaria.leard.user.vip.transaction");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id",3);
            intent.putExtra("finishAfterOption", true);
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开登录页面
     */
    public static void startLogin(Context context){
        try{
            Intent intent = new Intent("com.dalsaria.leard.user.login");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开待机页面
     */
    public static void startShutdown(Context context){
        try{
            Intent intent = new Intent("com.dalsaria.leard.shutdown");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开特殊按键页面
     */
    public static void startSpecialKey(Context context){
        try{
            Intent intent = new Intent("com.dalsaria.leard.special.key");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row's user_id as text, or "" when there is no cursor, no row, an id of
     * zero or less, or a failed query.
     */
    public static String getUserId(Context context) {
        String id = "";
        Cursor cs = null;
        try{
            Uri cUri = Uri.parse("content://com.leradlauncher.userinfo/userinfo");
            cs = context.getContentResolver().query(cUri, new String[]{"user_id"}, null, null, null);
            if(cs != null) {
                int uid = cs.getColumnIndex("user_id");
                if(cs.moveToNext()) {
                    long idl = cs.getLong(uid);
                    if(idl > 0){
                        id = String.valueOf(idl);
                    }
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            if(cs != null) {
                cs.close();
            }
        }
        return id;
    }

    @Nullable
    public static String getUserInfoJson(Context context) {
        String userinfo_json = null;
        Cursor cs = null;
        try{
            Uri cUri = Uri.parse("content://com.leradlauncher.userinfo/userinfo_str");
            cs = context.getContentResolver().query(cUri, new String[]{"userinfo_json"}, null, null, null);
            if(cs != null) {
                int uinfo = cs.getColumnIndex("userinfo_json");
                if(cs.moveToNext()) {
                    userinfo_json = cs.getString(uinfo);
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            if(cs != null) {
                cs.close();
            }
        }
        return userinfo_json;
    }

    @Nullable
    public static String getWxToken(Context context) {
        Cursor cs = null;
        try{
            Uri cUri = Uri.parse("content://com.leradlauncher.userinfo/userinfo_str");
            cs = context.getContentResolver().query(cUri, new String[]{"userinfo_json"}, null, null, null);
            if(cs != null) {
                int uinfo = cs.getColumnIndex("userinfo_json");
                // Only the first row is used, because the loop returns on its first pass. A
                // missing wxToken key yields "" from optString, while text that is not valid JSON
                // is caught and the method returns null.
                while(cs.moveToNext()) {
                    JSONObject object = new JSONObject(cs.getString(uinfo));
                    return object.optString("wxToken");
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            if(cs != null) {
                cs.close();
            }
        }
        return null;
    }
}
