/*
 * Reads the ANDROID_ID secure setting through the context's content resolver; nothing is cached,
 * so each call asks the system again.
 */
package com.dalsaria.edeviceid;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity sent with requests.
 */
public final class DeviceIdHelper {

    private DeviceIdHelper() {
    }

    /**
     * The device's ANDROID_ID, or null when the system has none.
     */
    public static String getDeviceEid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
