/*
 * Builds a BuyMemberPresenter from the MvpView that the view provider returns, passes it together
 * with the members injector to b.a.j.a, and returns that result. createPresenter constructs a new
 * presenter on each call, and b only delegates to it. The static create is a shortcut for the
 * constructor.
 */
package com.dalsaria.health.fitness.ui.buymember;

import javax.inject.Provider;

public final class BuyMemberPresenterFactory implements b.a.e_2 {
    private static final boolean assertionsDisabled = true;
    private final b.g<BuyMemberPresenter> membersInjector;
    private final Provider<com.dalsaria.mvparchitecture.view.MvpView> viewProvider;

    public BuyMemberPresenterFactory(b.g<BuyMemberPresenter> membersInjector, Provider<com.dalsaria.mvparchitecture.view.MvpView> viewProvider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsDisabled && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    public BuyMemberPresenter createPresenter() {
        // The constructor only receives the view, so buyMemberRepository and userRepository are
        // still null inside it; field injection can only happen on the built object.
        return b.a.j.a(
                this.membersInjector,
                new BuyMemberPresenter(this.viewProvider.get()));
    }

    public static b.a.e_2<BuyMemberPresenter> create(b.g<BuyMemberPresenter> membersInjector, Provider<com.dalsaria.mvparchitecture.view.MvpView> viewProvider) {
        return new BuyMemberPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public Object b() {
        return createPresenter();
    }
}
