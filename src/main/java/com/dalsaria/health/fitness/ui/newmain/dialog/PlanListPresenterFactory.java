/*
 * Creates PlanListPresenter instances. Each presenter is constructed with the view from a
 * provider, and the result is then passed through j.a together with the members injector, which
 * fills the injected fields.
 */
package com.dalsaria.health.fitness.ui.newmain.dialog;

import b.a.e_2;
import b.a.j;
import b.g;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class PlanListPresenterFactory implements e_2<PlanListPresenter> {

    private final g<PlanListPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public PlanListPresenterFactory(g<PlanListPresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    /**
     * Delegates to get, so both entry points produce a presenter in the same way.
     */
    @Override
    public PlanListPresenter b() {
        return get();
    }

    /**
     * Every call builds a new presenter, asking viewProvider for the view each time.
     */
    public PlanListPresenter get() {
        return j.a(membersInjector, new PlanListPresenter(viewProvider.get()));
    }

    public static e_2<PlanListPresenter> create(g<PlanListPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new PlanListPresenterFactory(membersInjector, viewProvider);
    }
}
