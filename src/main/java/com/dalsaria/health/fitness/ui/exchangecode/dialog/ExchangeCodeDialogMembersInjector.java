/*
 * Holds one presenter provider and copies its value into a dialog's presenter field. This happens
 * either through a(...) for a whole instance, or through the static injectPresenter with any
 * provider.
 */
package com.dalsaria.health.fitness.ui.exchangecode.dialog;

import b.g;

import com.dalsaria.health.fitness.ui.exchangecode.ExchangeCodePresenter;

import javax.inject.Provider;

/**
 * Sets the presenter field of an ExchangeCodeDialog from the provider.
 */
public final class ExchangeCodeDialogMembersInjector implements g<ExchangeCodeDialog> {
    private final Provider<ExchangeCodePresenter> presenterProvider;

    public ExchangeCodeDialogMembersInjector(Provider<ExchangeCodePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<ExchangeCodeDialog> create(Provider<ExchangeCodePresenter> presenterProvider) {
        return new ExchangeCodeDialogMembersInjector(presenterProvider);
    }

    @Override
    public void a(ExchangeCodeDialog instance) {
        // Only a(...) checks for null; injectPresenter writes the field directly and throws
        // NullPointerException for a null dialog.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is read once per injection, so each dialog gets what it returns at that
        // moment.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ExchangeCodeDialog instance, Provider<ExchangeCodePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
