/*
 * Fills the five injected dependencies of a SplashPresenterImpl. a(...) first rejects a null
 * instance. It then passes the statistics provider to EventReporterMembersInjector for the
 * inherited field, reads each remaining provider once and writes the result into the matching
 * presenter field. The providers are fixed at construction, so every injection draws from the same
 * sources, and the presenter gets whatever they return at that moment.
 */
package com.dalsaria.health.fitness.ui;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.HealthTipApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.SplashApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of the splash presenter and of its EventReporter base.
 */
public final class SplashPresenterImplMembersInjector implements g<SplashPresenterImpl> {
    /**
     * statisticsApiProvider yields an ActionApi and is never read here directly; it only goes to
     * the base-class injector. userRepositoryProvider yields an ImageApi. The field names match
     * the presenter fields they fill, not the types.
     */
    private final Provider<ActionApi> statisticsApiProvider;
    private final Provider<ImageApi> userRepositoryProvider;
    private final Provider<UserPrefs> userPrefsProvider;
    private final Provider<HealthTipApi> healthTipApiProvider;
    private final Provider<SplashApi> splashApiProvider;

    /**
     * The parameter order matters because create passes its arguments straight through. Swapping
     * two providers of different types would not compile, but the order must stay aligned with
     * create.
     */
    public SplashPresenterImplMembersInjector(
            Provider<ActionApi> statisticsApiProvider,
            Provider<ImageApi> userRepositoryProvider,
            Provider<UserPrefs> userPrefsProvider,
            Provider<HealthTipApi> healthTipApiProvider,
            Provider<SplashApi> splashApiProvider) {
        assert statisticsApiProvider != null;
        this.statisticsApiProvider = statisticsApiProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
        assert healthTipApiProvider != null;
        this.healthTipApiProvider = healthTipApiProvider;
        assert splashApiProvider != null;
        this.splashApiProvider = splashApiProvider;
    }

    public static g<SplashPresenterImpl> create(
            Provider<ActionApi> statisticsApiProvider,
            Provider<ImageApi> userRepositoryProvider,
            Provider<UserPrefs> userPrefsProvider,
            Provider<HealthTipApi> healthTipApiProvider,
            Provider<SplashApi> splashApiProvider) {
        return new SplashPresenterImplMembersInjector(statisticsApiProvider, userRepositoryProvider,
                userPrefsProvider, healthTipApiProvider, splashApiProvider);
    }

    @Override
    public void a(SplashPresenterImpl instance) {
        // The null check comes before any provider is read, so a rejected call leaves every
        // provider untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class field is set first, then this class's own fields.
        EventReporterMembersInjector.injectStatisticsApi(instance, statisticsApiProvider);
        // get() is called once per field per injection, so a provider that builds new objects
        // gives each presenter its own.
        instance.userRepository = userRepositoryProvider.get();
        instance.userPrefs = userPrefsProvider.get();
        instance.healthTipApi = healthTipApiProvider.get();
        instance.splashApi = splashApiProvider.get();
    }
}
