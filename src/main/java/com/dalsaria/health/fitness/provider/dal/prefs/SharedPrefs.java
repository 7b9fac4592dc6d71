/*
 * A thin wrapper over one SharedPreferences file opened at construction. Getters read with a
 * default. Each put call starts a fresh editor and returns it, so two separate puts must each be
 * applied or committed, or be chained on the first returned editor, as in putString(k,
 * v).putInt(n, 1).apply().
 */
package com.dalsaria.health.fitness.provider.dal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;

/**
 * One named SharedPreferences file of the application. The put methods return the editor, so a
 * write takes effect only once the caller commits it.
 */
public class SharedPrefs {

    /**
     * Fixed at construction; every read and every editor this instance hands out uses this one
     * file.
     */
    private final SharedPreferences preferences;

    /**
     * Opens the file on the provider's application context, so ProviderApplication.init must have
     * run.
     */
    public SharedPrefs(String name, int mode) {
        // Android returns one shared object per file name within a process, so several SharedPrefs
        // opened with the same name see each other's applied writes.
        this.preferences = AppComponent.getInstance().getContext().getSharedPreferences(name, mode);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return preferences.edit().putString(key, value);
    }

    /**
     * False when the key is missing.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return preferences.edit().putInt(key, value);
    }
}
