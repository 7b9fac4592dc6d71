/*
 * Builds MakePlanPresenterImpl instances for the injection graph. Each get or newInstance call
 * takes a fresh view from the view provider and constructs the presenter with it. It then passes
 * that presenter, together with the members injector, to j.a and returns the result.
 */
package com.dalsaria.health.fitness.ui.makeplan;

import b.a.e_2;
import b.a.j;
import b.g;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class MakePlanPresenterFactory implements e_2 {

    private final g<MakePlanPresenterImpl> membersInjector;

    private final Provider<MvpView> viewProvider;

    public MakePlanPresenterFactory(
            g<MakePlanPresenterImpl> membersInjector, Provider<MvpView> viewProvider) {
        // Both dependencies are checked only by assertions, so with assertions disabled a null is
        // stored without error.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public MakePlanPresenterImpl newInstance() {
        return j.a(
                membersInjector, new MakePlanPresenterImpl(viewProvider.get()));
    }

    public static e_2<MakePlanPresenterImpl> create(
            g<MakePlanPresenterImpl> membersInjector, Provider<MvpView> viewProvider) {
        return new MakePlanPresenterFactory(membersInjector, viewProvider);
    }
}
