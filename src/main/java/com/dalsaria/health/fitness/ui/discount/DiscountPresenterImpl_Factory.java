/*
 * Builds DiscountPresenterImpl instances. newInstance constructs a presenter around the view from
 * viewProvider and returns what j.a gives back for membersInjector and that presenter; b delegates
 * to newInstance and returns the result as Object.
 */
package com.dalsaria.health.fitness.ui.discount;

import b.a.e_2;
import b.a.j;
import b.g;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class DiscountPresenterImpl_Factory implements e_2 {
    private final g<DiscountPresenterImpl> membersInjector;
    private final Provider<MvpView> viewProvider;

    public DiscountPresenterImpl_Factory(
            g<DiscountPresenterImpl> membersInjector,
            Provider<MvpView> viewProvider) {
        // Both providers are asserted non-null; these checks run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object b() {
        return newInstance();
    }

    public DiscountPresenterImpl newInstance() {
        // Every call builds a new presenter and calls viewProvider.get again.
        return j.a(
                membersInjector, new DiscountPresenterImpl(viewProvider.get()));
    }

    public static e_2<DiscountPresenterImpl> create(
            g<DiscountPresenterImpl> membersInjector,
            Provider<MvpView> viewProvider) {
        return new DiscountPresenterImpl_Factory(membersInjector, viewProvider);
    }
}
