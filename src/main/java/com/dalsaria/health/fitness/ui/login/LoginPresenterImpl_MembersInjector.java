/*
 * Fills the fields of an already constructed LoginPresenterImpl from three providers. The a method
 * rejects a null instance. It then hands the instance and the ActionApi provider to
 * EventReporterMembersInjector.injectStatisticsApi, and sets userPrefs and userRepository. get is
 * called once per field on each injection. The static inject methods set a single field from a
 * caller's provider.
 */
package com.dalsaria.health.fitness.ui.login;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of LoginPresenterImpl, including the statistics API of its
 * EventReporter base.
 */
public final class LoginPresenterImpl_MembersInjector implements g<LoginPresenterImpl> {
    /**
     * Never read here directly; it is passed whole to
     * EventReporterMembersInjector.injectStatisticsApi.
     */
    private final Provider<ActionApi> basePresenterProvider;

    private final Provider<UserPrefs> userPrefsProvider;

    /**
     * Its ImageApi value is stored in the userRepository field.
     */
    private final Provider<ImageApi> userRepositoryProvider;

    public LoginPresenterImpl_MembersInjector(
            Provider<ActionApi> basePresenterProvider,
            Provider<UserPrefs> userPrefsProvider,
            Provider<ImageApi> userRepositoryProvider) {
        // Checked only when assertions are enabled. Without that, a null provider fails with a
        // NullPointerException at the first injection that calls get on it.
        assert basePresenterProvider != null;
        this.basePresenterProvider = basePresenterProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static g<LoginPresenterImpl> create(
            Provider<ActionApi> basePresenterProvider,
            Provider<UserPrefs> userPrefsProvider,
            Provider<ImageApi> userRepositoryProvider) {
        return new LoginPresenterImpl_MembersInjector(
                basePresenterProvider, userPrefsProvider, userRepositoryProvider);
    }

    @Override
    public void a(LoginPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class fields are injected before this class's own fields.
        EventReporterMembersInjector.injectStatisticsApi(instance, basePresenterProvider);
        instance.userPrefs = userPrefsProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }

    /**
     * Unlike a, there is no explicit null check here, so a null instance fails with a plain
     * NullPointerException.
     */
    public static void injectUserPrefs(
            LoginPresenterImpl instance, Provider<UserPrefs> userPrefsProvider) {
        instance.userPrefs = userPrefsProvider.get();
    }

    public static void injectUserRepository(
            LoginPresenterImpl instance, Provider<ImageApi> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
