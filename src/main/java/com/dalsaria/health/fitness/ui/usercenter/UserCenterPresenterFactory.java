/*
 * Builds UserCenterPresenter instances without caching them. Each get() call creates a new
 * presenter around the view viewProvider currently supplies, passes it with the members injector
 * to j.a, and returns that call's result.
 */
package com.dalsaria.health.fitness.ui.usercenter;

import b.a.e_2;
import b.a.j;
import b.g;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class UserCenterPresenterFactory implements e_2 {
    private final g<UserCenterPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public UserCenterPresenterFactory(g<UserCenterPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // These asserts only run with assertions enabled; otherwise a null argument surfaces on
        // the first get().
        assert membersInjector != null;
        assert viewProvider != null;
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public UserCenterPresenter get() {
        return newInstance();
    }

    public UserCenterPresenter newInstance() {
        return j.a(
                membersInjector, new UserCenterPresenter(viewProvider.get()));
    }

    public static e_2<UserCenterPresenter> create(g<UserCenterPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new UserCenterPresenterFactory(membersInjector, viewProvider);
    }
}
