/*
 * Injects a NewMainActivity. a throws a NullPointerException with a message for a null activity,
 * and otherwise sets presenter from presenterProvider.get(). create and the constructor only
 * capture the provider.
 */
package com.dalsaria.health.fitness.ui.newmain;

import b.g;

import javax.inject.Provider;

/**
 * Sets the presenter field of a NewMainActivity from the provider.
 */
public final class NewMainActivityMembersInjector implements g<NewMainActivity> {
    private final Provider<HomePresenter> presenterProvider;

    public NewMainActivityMembersInjector(Provider<HomePresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<NewMainActivity> create(Provider<HomePresenter> presenterProvider) {
        return new NewMainActivityMembersInjector(presenterProvider);
    }

    @Override
    public void a(NewMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection takes a new presenter from the provider.
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * Sets only the presenter, without the null check done in a.
     */
    public static void injectPresenter(NewMainActivity instance, Provider<HomePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
