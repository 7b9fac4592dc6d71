/*
 * Holds the public URIs of the launcher's providers; Settings.CONTENT_URI reuses the URI from
 * LeradConstants.SettingsProvider, so both name one table.
 */
package com.dalsaria.lerad.api;

import android.net.Uri;

/**
 * Contract of the launcher's content providers.
 */
public final class LauncherContract {

    private LauncherContract() {
    }

    /**
     * The single-row launcher settings table; its column names are the keys in
     * LeradConstants.SettingsProvider.PropertyKeys.
     */
    public interface Settings {
        Uri CONTENT_URI = LeradConstants.SettingsProvider.CONTENT_URI;
    }
}
