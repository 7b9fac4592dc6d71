/*
 * Fills the presenter field of a ThemeDetailActivity from a Provider of ThemeDetailPresenterImpl.
 * It does this either through method a, which first rejects a null activity, or through the static
 * injectPresenter, which does not.
 */
package com.dalsaria.health.fitness.ui.detail.theme;

import b.g;

import javax.inject.Provider;

public final class ThemeDetailActivity_MembersInjector implements g<ThemeDetailActivity> {
    private final Provider<ThemeDetailPresenterImpl> presenterProvider;

    public ThemeDetailActivity_MembersInjector(Provider<ThemeDetailPresenterImpl> presenterProvider) {
        // Java asserts are checked only when assertions are enabled at run time; the final field
        // is set once here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<ThemeDetailActivity> create(
            Provider<ThemeDetailPresenterImpl> presenterProvider) {
        return new ThemeDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void a(ThemeDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call stores whatever get returns at that moment, replacing any presenter set
        // before.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ThemeDetailActivity instance, Provider<ThemeDetailPresenterImpl> presenterProvider) {
        // The same assignment as in a, but a null instance fails here at the field write instead
        // of at an explicit check.
        instance.presenter = presenterProvider.get();
    }
}
