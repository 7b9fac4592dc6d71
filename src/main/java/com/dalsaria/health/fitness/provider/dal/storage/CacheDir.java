/*
 * Each constant holds a fixed path that starts with a separator, and getPath returns it exactly as
 * stored; the plan and video paths sit under the download path.
 */
package com.dalsaria.health.fitness.provider.dal.storage;

/**
 * Relative paths of the app's storage directories. ROOT and APP_CRASH are joined as text to the
 * external storage root for crash logs (APP_CRASH ends with a separator so a file name can
 * follow); the download directories are resolved by FileStorage.
 */
public enum CacheDir {
    ROOT("/dalsaria/fitness"),
    APP_CRASH("/crash/"),
    /**
     * Parent of the plan and video entries; getDirectory's mkdirs creates it together with either
     * child.
     */
    APP_CACHE_DOWNLOAD("/download"),
    APP_CACHE_DOWNLOAD_PLAN("/download/plan"),
    APP_CACHE_DOWNLOAD_VIDEO("/download/video");

    private final String path;

    CacheDir(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
