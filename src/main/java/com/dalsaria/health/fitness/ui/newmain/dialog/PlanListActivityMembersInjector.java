/*
 * Fills PlanListActivity's presenter field from a provider. Both the instance method and the
 * static helper set that one field.
 */
package com.dalsaria.health.fitness.ui.newmain.dialog;

import b.g;

import javax.inject.Provider;

public final class PlanListActivityMembersInjector implements g<PlanListActivity> {
    private final Provider<PlanListPresenter> presenterProvider;

    public PlanListActivityMembersInjector(Provider<PlanListPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<PlanListActivity> create(Provider<PlanListPresenter> presenterProvider) {
        return new PlanListActivityMembersInjector(presenterProvider);
    }

    /**
     * A null instance throws NullPointerException. Otherwise the presenter is taken fresh from the
     * provider on every call.
     */
    @Override
    public void a(PlanListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * Unlike the instance method, it has no null check and sets only the presenter.
     */
    public static void injectPresenter(PlanListActivity instance, Provider<PlanListPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
