/*
 * Copies a BuyMemberPresenter from the Provider given at construction into
 * BuyMemberDialog.presenter2, either through the instance method a or through the static
 * injectPresenter. a rejects a null dialog with NullPointerException, while injectPresenter has no
 * such check. Each call asks the provider again, so whether dialogs share a presenter depends on
 * that provider.
 */
package com.dalsaria.health.fitness.ui.buymember;

import javax.inject.Provider;

public final class BuyMemberDialogMembersInjector implements b.g<BuyMemberDialog> {
    private static final boolean assertionsDisabled = true;
    private final Provider<BuyMemberPresenter> presenterProvider;

    public BuyMemberDialogMembersInjector(Provider<BuyMemberPresenter> presenterProvider) {
        if (assertionsDisabled || presenterProvider != null) {
            this.presenterProvider = presenterProvider;
            return;
        }
        throw new AssertionError();
    }

    public static b.g<BuyMemberDialog> create(Provider<BuyMemberPresenter> presenterProvider) {
        return new BuyMemberDialogMembersInjector(presenterProvider);
    }

    @Override
    public void a(BuyMemberDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter2 = presenterProvider.get();
    }

    public static void injectPresenter(BuyMemberDialog instance, Provider<BuyMemberPresenter> presenterProvider) {
        instance.presenter2 = presenterProvider.get();
    }
}
