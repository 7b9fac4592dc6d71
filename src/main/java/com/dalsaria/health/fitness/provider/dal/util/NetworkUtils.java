/*
 * Asks the system ConnectivityManager for the active network; a null context, a missing service or
 * no active network all count as offline.
 */
package com.dalsaria.health.fitness.provider.dal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check used before starting downloads.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The answer depends on isConnected, not only on whether an active network exists, so a
        // network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }
}
