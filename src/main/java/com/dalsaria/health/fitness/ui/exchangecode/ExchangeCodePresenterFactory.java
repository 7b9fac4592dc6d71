/*
 * The presenter's constructor casts the supplied view to ExchangeCodeContract.View2, so
 * viewProvider must supply a view that implements it. viewProvider is read once per b() call, and
 * the result of j.a is returned as given.
 */
package com.dalsaria.health.fitness.ui.exchangecode;

import b.a.e_2;
import b.a.j;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Creates a new presenter on every call, built for the provided view and then field-injected.
 */
public final class ExchangeCodePresenterFactory implements e_2<ExchangeCodePresenter> {

    private final MembersInjector<ExchangeCodePresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    /**
     * The asserts act only when assertions are enabled; create forwards both arguments here
     * unchanged.
     */
    public ExchangeCodePresenterFactory(MembersInjector<ExchangeCodePresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ExchangeCodePresenter b() {
        // The constructor takes the view; the repositories are filled only afterwards.
        return j.a(membersInjector, new ExchangeCodePresenter(viewProvider.get()));
    }

    public static e_2<ExchangeCodePresenter> create(MembersInjector<ExchangeCodePresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new ExchangeCodePresenterFactory(membersInjector, viewProvider);
    }
}
