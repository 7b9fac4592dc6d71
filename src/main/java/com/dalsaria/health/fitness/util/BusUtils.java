/*
 * Keeps one random device token per installation in private shared preferences and exposes it
 * through a static volatile field. init must run before getDeviceToken returns the stored token.
 * register only writes the screen's class name to the log.
 */
package com.dalsaria.health.fitness.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.xlog.Logger;

import java.util.UUID;

/**
 * Device registration for server messages: a token created once per installation and sent with
 * every request as "denivicetoken", and the start of each screen.
 */
public final class BusUtils {

    private static final String TAG = "BusUtils";
    private static final String PREFS_NAME = "dalsaria_bus_prefs";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    /**
     * volatile so that the token written by init is visible to readers on other threads.
     */
    private static volatile String deviceToken = "";

    private BusUtils() {
    }

    /**
     * Loads the stored device token, creating and storing one on first start.
     */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            token = UUID.randomUUID().toString().replace("-", "");
            // commit() writes synchronously, so the token is stored before init returns.
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).commit();
        }
        // Later calls to init read the same stored token, so the value stays the same after the
        // first run.
        deviceToken = token;
    }

    /**
     * The installation's token, or "" before init.
     */
    public static String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Records that a screen started.
     */
    public static void register(Activity activity) {
        // Only the simple class name is logged; nothing else about the activity is kept.
        Logger.debug(TAG, "start: " + activity.getClass().getSimpleName());
    }
}
