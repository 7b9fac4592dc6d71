/*
 * Writes a RequestFactory taken from a stored javax.inject.Provider into ThemeDetailApi.http,
 * through either the null-checking instance method or the unchecked static helper; create only
 * wraps the constructor.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;

public final class ThemeDetailApiInjector implements b.g<ThemeDetailApi> {
    private static final boolean assertionsOff = true;
    private final javax.inject.Provider<RequestFactory> httpProvider;

    public ThemeDetailApiInjector(javax.inject.Provider<RequestFactory> httpProvider) {
        // Because !assertionsOff is false, && skips the null test, and the provider is stored as
        // given, null included.
        if (!assertionsOff && httpProvider == null) {
            throw new AssertionError();
        } else {
            this.httpProvider = httpProvider;
        }
    }

    public static b.g<ThemeDetailApi> create(javax.inject.Provider<RequestFactory> httpProvider) {
        return new ThemeDetailApiInjector(httpProvider);
    }

    @Override
    public void a(ThemeDetailApi instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.http = this.httpProvider.get();
        }
    }

    /**
     * Throws NullPointerException if instance is null, as the field write has no guard.
     */
    public static void injectWithProvider(ThemeDetailApi instance, javax.inject.Provider<RequestFactory> httpProvider) {
        instance.http = httpProvider.get();
    }
}
