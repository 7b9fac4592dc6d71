/*
 * Sets the single prefs field of UserPrefsImpl from a provider given at creation. create and the
 * constructor store that provider, and injectMembers and the static injectPrefs call get() on it
 * and assign the result.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPrefsMembersInjector implements MembersInjector<UserPrefsImpl> {
    private static final boolean assertionsOff;
    private final Provider<SharedPrefs> prefsProvider;

    static {
        // Always true, so the constructor's null check never throws.
        assertionsOff = true;
    }

    public UserPrefsMembersInjector(Provider<SharedPrefs> prefsProvider) {
        if (!assertionsOff && prefsProvider == null) {
            throw new AssertionError();
        } else {
            this.prefsProvider = prefsProvider;
        }
    }

    public static MembersInjector<UserPrefsImpl> create(Provider<SharedPrefs> prefsProvider) {
        return new UserPrefsMembersInjector(prefsProvider);
    }

    @Override
    public void injectMembers(UserPrefsImpl instance) {
        // A null instance fails here with a message, while injectPrefs has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.prefs = this.prefsProvider.get();
        }
    }

    public static void injectPrefs(UserPrefsImpl instance, Provider<SharedPrefs> prefsProvider) {
        instance.prefs = prefsProvider.get();
    }
}
