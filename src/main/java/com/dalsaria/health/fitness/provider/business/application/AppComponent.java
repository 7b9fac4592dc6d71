/*
 * Holds the provider layer's two object graphs in one process-wide instance. init stores the
 * application context, builds the settings graph once, and then calls reload. reload builds a
 * fresh storage graph from those settings. Each graph is published under two field names, so code
 * using either name sees the same object. The fields are volatile, so other threads see a rebuilt
 * graph once it is assigned. isLoggedIn reads the stored token from the global prefs.
 */
package com.dalsaria.health.fitness.provider.business.application;

import android.content.Context;

import com.dalsaria.health.fitness.provider.business.inject.app.AppSettings;
import com.dalsaria.health.fitness.provider.business.inject.app.AppSettingsImpl;
import com.dalsaria.health.fitness.provider.business.inject.component.AppStorage;
import com.dalsaria.health.fitness.provider.business.inject.component.AppStorageImpl;
import com.dalsaria.health.fitness.provider.dal.util.HashUtils;
import com.dalsaria.health.fitness.provider.di.prefs.PrefsModule;

/**
 * The provider layer's graphs: the application-wide settings (global prefs) and the storage graph
 * of the current user. Set up by ProviderApplication.init; the storage graph is rebuilt on every
 * reload, so user-scoped prefs, files and DAOs follow the stored token.
 * settings and appSettings are the same object, as are storage and component.
 */
public final class AppComponent {

    /**
     * Global prefs key for the stored login token.
     */
    private static final String PREFS_GLOBAL_USER_TOKEN = "PREFS_GLOBAL_USER_TOKEN";
    /**
     * Token value that marks a guest; it is also the default when no token is stored.
     */
    private static final String NOT_LOGIN_TOKEN = "not_login_token";

    private static final AppComponent INSTANCE = new AppComponent();

    public volatile AppSettings settings;
    public volatile AppSettings appSettings;
    public volatile AppStorage storage;
    public volatile AppStorage component;

    private volatile Context context;

    private AppComponent() {
    }

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    void init(Context applicationContext) {
        // Only the application context is kept, never the passed one, so a caller's shorter-lived
        // context is not held.
        context = applicationContext.getApplicationContext();
        AppSettings built = AppSettingsImpl.builder()
                .setPrefsModule(new PrefsModule())
                .build();
        settings = built;
        appSettings = built;
        // Must come after settings is assigned, because reload passes settings to the storage
        // builder.
        reload();
    }

    /**
     * New user graph; the old one's scoped objects are dropped.
     */
    void reload() {
        // Each call makes a new storage graph; objects scoped to the old one remain only as long
        // as other code still references them.
        AppStorage built = AppStorageImpl.builder()
                .setAppSettings(settings)
                .build();
        storage = built;
        component = built;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Key that names a user's files: the MD5 of the login token.
     */
    public String getUserKey(String token) {
        // The same token always gives the same key.
        return HashUtils.getMd5(token);
    }

    /**
     * True when the stored token is a real login, not the guest token.
     */
    public boolean isLoggedIn() {
        // A missing entry reads as the guest token, so an empty store counts as not logged in.
        String token = settings.provideGlobalPrefs().getString(PREFS_GLOBAL_USER_TOKEN, NOT_LOGIN_TOKEN);
        return token != null && !NOT_LOGIN_TOKEN.equals(token);
    }
}
