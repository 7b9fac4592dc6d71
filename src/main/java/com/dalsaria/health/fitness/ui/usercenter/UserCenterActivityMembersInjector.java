/*
 * Assigns UserCenterActivity's presenter field from a provider. The instance method a rejects a
 * null activity with a NullPointerException before assigning; the static injectPresenter assigns
 * without that check.
 */
package com.dalsaria.health.fitness.ui.usercenter;

import b.g;

import javax.inject.Provider;

public final class UserCenterActivityMembersInjector implements g<UserCenterActivity> {
    private final Provider<UserCenterPresenter> presenterProvider;

    public UserCenterActivityMembersInjector(Provider<UserCenterPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled, so a null provider otherwise surfaces
        // later, when a or injectPresenter calls get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<UserCenterActivity> create(Provider<UserCenterPresenter> presenterProvider) {
        return new UserCenterActivityMembersInjector(presenterProvider);
    }

    @Override
    public void a(UserCenterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(UserCenterActivity instance, Provider<UserCenterPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
