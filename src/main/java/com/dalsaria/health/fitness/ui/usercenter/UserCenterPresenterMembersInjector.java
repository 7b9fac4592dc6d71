/*
 * Fills UserCenterPresenter's injected fields from four providers. The instance method a first
 * sets the statistics API inherited from EventReporter, then the settings, user and download
 * repositories. It throws a NullPointerException for a null presenter. The static helpers each set
 * one field on their own.
 */
package com.dalsaria.health.fitness.ui.usercenter;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class UserCenterPresenterMembersInjector implements g<UserCenterPresenter> {
    private final Provider<UserPrefs> settingsProvider;
    private final Provider<ImageApi> userRepoProvider;
    private final Provider<DownloadRepository> cacheRepoProvider;
    /**
     * Supplies the ActionApi that EventReporterMembersInjector.injectStatisticsApi places in the
     * superclass's field.
     */
    private final Provider<ActionApi> supertypeInjector;

    public UserCenterPresenterMembersInjector(Provider<ActionApi> supertypeInjector, Provider<UserPrefs> settingsProvider,
                                              Provider<ImageApi> userRepoProvider, Provider<DownloadRepository> cacheRepoProvider) {
        // Each assert only runs when assertions are enabled, so a null provider otherwise fails
        // later, at the get() call in a or a static helper.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert userRepoProvider != null;
        this.userRepoProvider = userRepoProvider;
        assert cacheRepoProvider != null;
        this.cacheRepoProvider = cacheRepoProvider;
    }

    public static g<UserCenterPresenter> create(Provider<ActionApi> supertypeInjector, Provider<UserPrefs> settingsProvider,
                                                Provider<ImageApi> userRepoProvider, Provider<DownloadRepository> cacheRepoProvider) {
        return new UserCenterPresenterMembersInjector(supertypeInjector, settingsProvider, userRepoProvider, cacheRepoProvider);
    }

    @Override
    public void a(UserCenterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The superclass field is set before the presenter's own three, and each field takes a
            // fresh get() from its provider on every call to a.
            EventReporterMembersInjector.injectStatisticsApi(instance, supertypeInjector);
            instance.settingsRepo = this.settingsProvider.get();
            instance.userRepo = this.userRepoProvider.get();
            instance.cacheRepo = this.cacheRepoProvider.get();
        }
    }

    /**
     * Unlike a, these helpers neither check for a null instance nor set the statistics API, so a
     * caller using only them leaves the other fields unset.
     */
    public static void injectSettings(UserCenterPresenter instance, Provider<UserPrefs> settingsProvider) {
        instance.settingsRepo = settingsProvider.get();
    }

    public static void injectUserRepo(UserCenterPresenter instance, Provider<ImageApi> userRepoProvider) {
        instance.userRepo = userRepoProvider.get();
    }

    public static void injectCacheRepo(UserCenterPresenter instance, Provider<DownloadRepository> cacheRepoProvider) {
        instance.cacheRepo = cacheRepoProvider.get();
    }
}
