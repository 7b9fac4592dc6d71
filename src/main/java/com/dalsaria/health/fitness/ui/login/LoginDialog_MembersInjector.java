/*
 * Copies a LoginPresenterImpl from its provider into a LoginDialog's presenter field. This happens
 * either through a(...), which refuses null, or through the static injectPresenter, which takes
 * any provider and has no null check.
 */
package com.dalsaria.health.fitness.ui.login;

import b.g;

import javax.inject.Provider;

/**
 * Puts a LoginPresenterImpl from the provider into the dialog's presenter field.
 */
public final class LoginDialog_MembersInjector implements g<LoginDialog> {
    private final Provider<LoginPresenterImpl> presenterProvider;

    public LoginDialog_MembersInjector(Provider<LoginPresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<LoginDialog> create(Provider<LoginPresenterImpl> presenterProvider) {
        return new LoginDialog_MembersInjector(presenterProvider);
    }

    @Override
    public void a(LoginDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection reads the provider again, so injecting twice stores whatever the provider
        // returns the second time.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            LoginDialog instance, Provider<LoginPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
