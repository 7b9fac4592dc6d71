/*
 * Dagger factory that builds a new PlanPresenter on each get(): it constructs one with the view
 * from the view provider, then has the members injector fill its API fields before returning it.
 */
package com.dalsaria.health.fitness.ui.myplan;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.dalsaria.mvparchitecture.view.MvpView;

public final class PlanPresenterFactory implements Factory<PlanPresenter> {

    private final MembersInjector<PlanPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public PlanPresenterFactory(MembersInjector<PlanPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public PlanPresenter get() {
        // Construction and field injection happen together here, so callers only receive a
        // presenter whose API fields have already been set.
        return MembersInjectors.injectMembers(membersInjector, new PlanPresenter(viewProvider.get()));
    }

    public static Factory<PlanPresenter> create(MembersInjector<PlanPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new PlanPresenterFactory(membersInjector, viewProvider);
    }
}
