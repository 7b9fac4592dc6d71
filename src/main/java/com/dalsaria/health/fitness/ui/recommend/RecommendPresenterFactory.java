/*
 * Builds a new RecommendPresenter on every call to b(). Each call asks the view provider for a
 * view, constructs the presenter with it, and then passes the presenter and the members injector
 * to j.a. The result of j.a is returned. No instance is cached between calls.
 */
package com.dalsaria.health.fitness.ui.recommend;

import b.a.e_2;
import b.a.j;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Creates a new presenter on every call, built for the provided view and then field-injected.
 */
public final class RecommendPresenterFactory implements e_2<RecommendPresenter> {

    private final MembersInjector<RecommendPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public RecommendPresenterFactory(MembersInjector<RecommendPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // These checks only run when assertions are enabled; otherwise null arguments are stored
        // as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public RecommendPresenter b() {
        // The constructor takes the view; the repositories are filled only afterwards.
        return j.a(membersInjector, new RecommendPresenter(viewProvider.get()));
    }

    /**
     * Same as calling the constructor, but typed as the e_2 interface so callers need not see this
     * class.
     */
    public static e_2<RecommendPresenter> create(MembersInjector<RecommendPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new RecommendPresenterFactory(membersInjector, viewProvider);
    }
}
