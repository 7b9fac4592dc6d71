/*
 * Implements FileStorage by resolving a CacheDir path under a per-user root and creating the
 * directory on first use. The root is computed again on every call from AppComponent's context, so
 * AppComponent must hold a context before the first call.
 */
package com.dalsaria.health.fitness.provider.dal.storage;

import android.content.Context;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;

import java.io.File;

/**
 * Keeps each user's files under a folder named by the user's hashed key inside the app's external
 * files directory (the internal files directory when no external storage is available), so users
 * on one device never share downloads.
 */
public class PrefsStoreImpl implements FileStorage {

    private final String userHash;

    public PrefsStoreImpl(String userHash) {
        this.userHash = userHash;
    }

    @Override
    public File getDirectory(CacheDir dir) {
        // File(parent, child) appends the child's leading separator under the parent, so
        // APP_CACHE_DOWNLOAD_PLAN gives base/userHash/download/plan.
        File directory = new File(getUserRoot(), dir.getPath());
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    private File getUserRoot() {
        Context context = AppComponent.getInstance().getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, userHash);
    }
}
