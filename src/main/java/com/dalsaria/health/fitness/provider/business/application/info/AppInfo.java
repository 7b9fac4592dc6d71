/*
 * Process-wide holder of the version, the device id and the OS version strings. init reads them
 * once from the PackageManager, Settings.Secure and Build, and the getters then only return them.
 * The fields are volatile, so values written by init on one thread are visible to getters on other
 * threads. getClientId and getDeviceId return the same field.
 */
package com.dalsaria.health.fitness.provider.business.application.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the installed app and the device, sent with every request. Filled by
 * ProviderInitializer.init; before that every value is empty.
 */
public final class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    /**
     * Stays 0 until init runs, and is reset to 0 when the package lookup fails.
     */
    private volatile int versionCode;
    private volatile String versionName = "";
    private volatile String deviceId = "";
    private volatile String sdkInfo = "";

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the version from the package and the Android id of the device.
     */
    @SuppressLint("HardwareIds")
    public void init(Context context) {
        try {
            // Flag 0 asks for no extra package data; only versionCode and versionName are read
            // from the result.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            // versionName can be null in the package info, so it is mapped to "" to keep
            // getVersionName non-null.
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
            versionName = "";
        }
        // ANDROID_ID may come back null, so it becomes "". The same value backs both getDeviceId
        // and getClientId.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = androidId == null ? "" : androidId;
        sdkInfo = Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The id the server knows this client by: the device id.
     */
    public String getClientId() {
        return deviceId;
    }

    /**
     * Android release and API level, for example "9_28".
     */
    public String getSdkInfo() {
        return sdkInfo;
    }
}
