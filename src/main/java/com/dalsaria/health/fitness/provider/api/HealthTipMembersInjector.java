/*
 * Fills the two @Inject fields of HealthTipApiImpl from providers given at creation. create or the
 * constructor stores the providers, and each injectMembers call runs get() on both and writes
 * prefs, then httpClient. The static helpers each set one field from a provider the caller passes
 * in.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthTipMembersInjector implements MembersInjector<HealthTipApiImpl> {
    /**
     * Set to true in the static block and never changed, so the constructor's null checks never
     * throw and null providers are kept as given.
     */
    private static final boolean assertionsOff;
    private final Provider<SharedPrefs> prefsProvider;
    private final Provider<RequestFactory> httpProvider;

    static {
        assertionsOff = true;
    }

    public HealthTipMembersInjector(Provider<SharedPrefs> prefsProvider, Provider<RequestFactory> httpProvider) {
        if (!assertionsOff && prefsProvider == null) {
            throw new AssertionError();
        } else {
            this.prefsProvider = prefsProvider;
            if (!assertionsOff && httpProvider == null) {
                throw new AssertionError();
            } else {
                this.httpProvider = httpProvider;
            }
        }
    }

    public static MembersInjector<HealthTipApiImpl> create(Provider<SharedPrefs> prefsProvider, Provider<RequestFactory> httpProvider) {
        return new HealthTipMembersInjector(prefsProvider, httpProvider);
    }

    @Override
    public void injectMembers(HealthTipApiImpl instance) {
        // A null instance is refused with NullPointerException before either provider is
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.prefs = this.prefsProvider.get();
            instance.httpClient = this.httpProvider.get();
        }
    }

    public static void injectPrefs(HealthTipApiImpl instance, Provider<SharedPrefs> prefsProvider) {
        instance.prefs = prefsProvider.get();
    }

    public static void injectHttpClient(HealthTipApiImpl instance, Provider<RequestFactory> httpProvider) {
        instance.httpClient = httpProvider.get();
    }
}
