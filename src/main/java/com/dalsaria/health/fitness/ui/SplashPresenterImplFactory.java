/*
 * Produces a SplashPresenterImpl on each b() call: it reads one view from viewProvider, constructs
 * the presenter around that view, and returns whatever j.a gives back when it is passed
 * membersInjector and the new instance. Both collaborators are fixed in the constructor and never
 * reassigned.
 */
package com.dalsaria.health.fitness.ui;

import b.a.e_2;
import b.a.j;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Builds a SplashPresenterImpl from the view provider, then runs its members injector on it.
 */
public final class SplashPresenterImplFactory implements e_2<SplashPresenterImpl> {
    private final MembersInjector<SplashPresenterImpl> membersInjector;
    private final Provider<MvpView> viewProvider;

    /**
     * The asserts only run when assertions are enabled, so otherwise a null argument is stored as
     * given. create forwards its two arguments here unchanged.
     */
    public SplashPresenterImplFactory(MembersInjector<SplashPresenterImpl> membersInjector,
                                      Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public SplashPresenterImpl b() {
        // Construction first, field injection second: the fields are null inside the constructor.
        return j.a(membersInjector, new SplashPresenterImpl(viewProvider.get()));
    }

    public static e_2<SplashPresenterImpl> create(MembersInjector<SplashPresenterImpl> membersInjector,
                                                  Provider<MvpView> viewProvider) {
        return new SplashPresenterImplFactory(membersInjector, viewProvider);
    }
}
