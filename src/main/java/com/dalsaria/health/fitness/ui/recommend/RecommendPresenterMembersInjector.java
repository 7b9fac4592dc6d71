/*
 * Sets the injected fields of a RecommendPresenter from four providers. a() fills them all in one
 * pass, starting with the base-class reporting API. Each static inject method sets one field and
 * can be used alone. Every call asks its provider again, so the presenter holds whatever object
 * the provider returns at that moment, not the provider itself.
 */
package com.dalsaria.health.fitness.ui.recommend;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.RecommendApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills a presenter's fields: the reporting API through the base-class injector, then its own
 * repositories.
 */
public final class RecommendPresenterMembersInjector implements g<RecommendPresenter> {

    /**
     * Not stored on the presenter by this class; it is only forwarded to
     * EventReporterMembersInjector for the base-class field.
     */
    private final Provider<ActionApi> statisticsApiProvider;
    private final Provider<RecommendApi> recommendRepositoryProvider;
    private final Provider<ImageApi> userRepositoryProvider;
    private final Provider<UserPrefs> userPrefsProvider;

    public RecommendPresenterMembersInjector(Provider<ActionApi> statisticsApiProvider, Provider<RecommendApi> recommendRepositoryProvider,
                                             Provider<ImageApi> userRepositoryProvider, Provider<UserPrefs> userPrefsProvider) {
        // Each provider is checked before it is stored. The checks depend on assertions being
        // enabled.
        assert statisticsApiProvider != null;
        this.statisticsApiProvider = statisticsApiProvider;
        assert recommendRepositoryProvider != null;
        this.recommendRepositoryProvider = recommendRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
    }

    public static g<RecommendPresenter> create(Provider<ActionApi> statisticsApiProvider, Provider<RecommendApi> recommendRepositoryProvider,
                                               Provider<ImageApi> userRepositoryProvider, Provider<UserPrefs> userPrefsProvider) {
        return new RecommendPresenterMembersInjector(statisticsApiProvider, recommendRepositoryProvider, userRepositoryProvider, userPrefsProvider);
    }

    @Override
    public void a(RecommendPresenter instance) {
        // A null instance is rejected before any provider is asked, so no provider work is done
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first, then this class's own fields.
        EventReporterMembersInjector.injectStatisticsApi(instance, statisticsApiProvider);
        // The three own fields are set in declaration order after the base class; a provider that
        // throws leaves the later fields unset.
        instance.recommendRepository = recommendRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.userPrefs = userPrefsProvider.get();
    }

    /**
     * Unlike a(), the static setters have no explicit null check, so a null instance fails with a
     * plain NullPointerException when the field is written.
     */
    public static void injectRecommendRepository(RecommendPresenter instance, Provider<RecommendApi> recommendRepositoryProvider) {
        instance.recommendRepository = recommendRepositoryProvider.get();
    }

    public static void injectUserRepository(RecommendPresenter instance, Provider<ImageApi> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectUserPrefs(RecommendPresenter instance, Provider<UserPrefs> userPrefsProvider) {
        instance.userPrefs = userPrefsProvider.get();
    }
}
