/*
 * Dagger members injector for BuyMemberFragment that assigns its presenter field from the provider
 * it was built with.
 */
package com.dalsaria.health.fitness.ui.newmain.purchase;

import com.dalsaria.health.fitness.ui.buymember.BuyMemberPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BuyMemberFragmentMembersInjector implements MembersInjector<BuyMemberFragment> {

    private final Provider<BuyMemberPresenter> presenterProvider;

    public BuyMemberFragmentMembersInjector(Provider<BuyMemberPresenter> presenterProvider) {
        // This check only runs when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BuyMemberFragment> create(Provider<BuyMemberPresenter> presenterProvider) {
        return new BuyMemberFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BuyMemberFragment instance) {
        // Rejects a null fragment before touching the presenter field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form that sets the same field without the null check.
     */
    public static void injectPresenter(BuyMemberFragment instance, Provider<BuyMemberPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
