/*
 * Injects a RecommendActivity. a throws a NullPointerException with a message for a null activity,
 * and otherwise sets presenter from presenterProvider.get(). injectPresenter sets the same field
 * without that check, and create wraps the constructor.
 */
package com.dalsaria.health.fitness.ui.recommend;

import b.g;

import javax.inject.Provider;

/**
 * Sets the presenter field of a RecommendActivity from the provider.
 */
public final class RecommendActivityMembersInjector implements g<RecommendActivity> {
    private final Provider<RecommendPresenter> presenterProvider;

    public RecommendActivityMembersInjector(Provider<RecommendPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<RecommendActivity> create(Provider<RecommendPresenter> presenterProvider) {
        return new RecommendActivityMembersInjector(presenterProvider);
    }

    @Override
    public void a(RecommendActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(RecommendActivity instance, Provider<RecommendPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
