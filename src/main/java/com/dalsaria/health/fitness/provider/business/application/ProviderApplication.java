/*
 * Process-wide singleton that fronts AppComponent: init builds its graphs from a Context, reload
 * rebuilds the user graph, and getDbName derives a per-user database name from a token. Each of
 * these forwards to AppComponent.getInstance(), which holds the state. init and setDebug return
 * this, so they can be chained.
 */
package com.dalsaria.health.fitness.provider.business.application;

import android.content.Context;

/**
 * Entry point of the provider layer for the application: init once in the main process, then
 * reload whenever the login token changes.
 */
public final class ProviderApplication {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final ProviderApplication INSTANCE = new ProviderApplication();

    /**
     * Volatile, so a value written by setDebug on one thread is seen by reads on any other thread.
     */
    private volatile boolean debug;

    private ProviderApplication() {
    }

    public static ProviderApplication getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the provider graphs on the application context.
     */
    public ProviderApplication init(Context context) {
        AppComponent.getInstance().init(context);
        return this;
    }

    /**
     * Debug switch of the provider layer, kept for the whole process.
     */
    public ProviderApplication setDebug(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    /**
     * Database name of the token's user, without extension: one database per token.
     */
    public String getDbName(String token) {
        // Example: if AppComponent gives the key "abc" for a token, the name is "fitness_abc". Two
        // tokens that give the same key share one database.
        return "fitness_" + AppComponent.getInstance().getUserKey(token);
    }

    /**
     * Rebuilds the user graph so it picks up the token stored now.
     */
    public void reload() {
        AppComponent.getInstance().reload();
    }
}
