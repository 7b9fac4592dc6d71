/*
 * Sets the presenter field of a DiscountDialog from a Provider of DiscountPresenterImpl. It does
 * this through method a, which rejects a null dialog, or through the static injectPresenter, which
 * does not.
 */
package com.dalsaria.health.fitness.ui.discount;

import b.g;

import javax.inject.Provider;

public final class DiscountDialog_MembersInjector implements g<DiscountDialog> {
    private final Provider<DiscountPresenterImpl> presenterProvider;

    public DiscountDialog_MembersInjector(Provider<DiscountPresenterImpl> presenterProvider) {
        // The assert runs only when assertions are enabled; the final field is written once.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<DiscountDialog> create(Provider<DiscountPresenterImpl> presenterProvider) {
        return new DiscountDialog_MembersInjector(presenterProvider);
    }

    @Override
    public void a(DiscountDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call stores the provider's current result, replacing any presenter set before.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            DiscountDialog instance, Provider<DiscountPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
