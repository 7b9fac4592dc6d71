/*
 * Builds ThemeDetailPresenterImpl instances. newInstance constructs a presenter around the view
 * from viewProvider and returns what j.a gives back for membersInjector and that presenter; b
 * simply delegates to newInstance.
 */
package com.dalsaria.health.fitness.ui.detail.theme;

import b.a.e_2;
import b.a.j;
import b.g;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class ThemeDetailPresenter_Factory implements e_2 {
    private final g<ThemeDetailPresenterImpl> membersInjector;
    private final Provider<MvpView> viewProvider;

    public ThemeDetailPresenter_Factory(
            g<ThemeDetailPresenterImpl> membersInjector,
            Provider<MvpView> viewProvider) {
        // Both providers are asserted non-null; the checks run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object b() {
        return newInstance();
    }

    public ThemeDetailPresenterImpl newInstance() {
        // Every call builds a new presenter and calls viewProvider.get again.
        return j.a(
                membersInjector, new ThemeDetailPresenterImpl(viewProvider.get()));
    }

    public static e_2<ThemeDetailPresenterImpl> create(
            g<ThemeDetailPresenterImpl> membersInjector,
            Provider<MvpView> viewProvider) {
        return new ThemeDetailPresenter_Factory(membersInjector, viewProvider);
    }
}
