/*
 * Returns the absolute path of the shared external storage directory as Environment gives it,
 * looked up afresh on each call.
 */
package com.dalsaria.health.fitness.util;

import android.os.Environment;

/**
 * Root of the shared external storage, to which CacheDir paths are appended.
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
