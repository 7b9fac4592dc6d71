/*
 * Gets a SplashPresenterImpl from the provider on each call and stores it in SplashActivity's
 * package-private presenter field; that field is reachable only because this class is in the same
 * package.
 */
package com.dalsaria.health.fitness.ui;

import b.g;

import javax.inject.Provider;

/**
 * Sets the presenter field of a SplashActivity from the provider.
 */
public final class SplashActivityMembersInjector implements g<SplashActivity> {
    private final Provider<SplashPresenterImpl> presenterProvider;

    public SplashActivityMembersInjector(Provider<SplashPresenterImpl> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, in a or
        // injectPresenter.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<SplashActivity> create(Provider<SplashPresenterImpl> presenterProvider) {
        return new SplashActivityMembersInjector(presenterProvider);
    }

    @Override
    public void a(SplashActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked again on every call, so whether activities share a presenter
            // depends on that provider.
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * Sets only the presenter, without the null check done in a.
     */
    public static void injectPresenter(SplashActivity instance, Provider<SplashPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
