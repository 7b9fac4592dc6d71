/*
 * Fills the four injected fields of UserService from separate providers: a FileStorage, two
 * SharedPrefs for the global and user scopes, and a RequestFactory. injectMembers sets all four in
 * that order. Each static inject method sets one field on its own.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.prefs.SharedPrefs;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserServiceInjector implements MembersInjector<UserService> {

    private final Provider<FileStorage> databaseProvider;

    private final Provider<SharedPrefs> globalPrefsProvider;

    private final Provider<SharedPrefs> userPrefsProvider;

    private final Provider<RequestFactory> httpServiceProvider;

    /**
     * The two SharedPrefs providers share a type, so swapping globalPrefsProvider and
     * userPrefsProvider still compiles but crosses the two fields.
     */
    public UserServiceInjector(
            Provider<FileStorage> databaseProvider,
            Provider<SharedPrefs> globalPrefsProvider,
            Provider<SharedPrefs> userPrefsProvider,
            Provider<RequestFactory> httpServiceProvider) {
        // Each assert only runs with assertions enabled; without them a null provider is stored
        // and fails at the first injection.
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert globalPrefsProvider != null;
        this.globalPrefsProvider = globalPrefsProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
        assert httpServiceProvider != null;
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<UserService> create(
            Provider<FileStorage> databaseProvider,
            Provider<SharedPrefs> globalPrefsProvider,
            Provider<SharedPrefs> userPrefsProvider,
            Provider<RequestFactory> httpServiceProvider) {
        return new UserServiceInjector(
                databaseProvider, globalPrefsProvider, userPrefsProvider, httpServiceProvider);
    }

    @Override
    public void injectMembers(UserService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is read once per injection. If an earlier get() throws, the later fields
        // stay unset.
        instance.database = databaseProvider.get();
        instance.globalPrefs = globalPrefsProvider.get();
        instance.userPrefs = userPrefsProvider.get();
        instance.httpService = httpServiceProvider.get();
    }

    /**
     * These helpers have no null check; a null instance raises NullPointerException at the
     * assignment, after the provider's get() has run.
     */
    public static void injectDatabase(UserService instance, Provider<FileStorage> databaseProvider) {
        instance.database = databaseProvider.get();
    }

    public static void injectGlobalPrefs(UserService instance, Provider<SharedPrefs> globalPrefsProvider) {
        instance.globalPrefs = globalPrefsProvider.get();
    }

    public static void injectUserPrefs(UserService instance, Provider<SharedPrefs> userPrefsProvider) {
        instance.userPrefs = userPrefsProvider.get();
    }

    public static void injectHttpService(UserService instance, Provider<RequestFactory> httpServiceProvider) {
        instance.httpService = httpServiceProvider.get();
    }

}
