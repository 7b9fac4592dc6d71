/*
 * Fills MyPlanActivity's injected presenter field from a Provider, either through the instance
 * method a or through the static injectPresenter.
 */
package com.dalsaria.health.fitness.ui.schedule;

import b.g;

import javax.inject.Provider;

public final class MyPlanActivity_MembersInjector implements g<MyPlanActivity> {
    /**
     * True when assertions are disabled for this class. The constructor's null check on the
     * provider runs only when assertions are enabled.
     */
    private static final boolean assertionsOff = !MyPlanActivity_MembersInjector.class.desiredAssertionStatus();
    private final Provider<SchedulePresenter> presenterProvider;

    public MyPlanActivity_MembersInjector(Provider<SchedulePresenter> presenterProvider) {
        assert assertionsOff || presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static g<MyPlanActivity> create(Provider<SchedulePresenter> presenterProvider) {
        return new MyPlanActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void a(MyPlanActivity instance) {
        // A null instance is rejected explicitly before the Provider is queried. injectPresenter
        // has no such check and would fail on the field write instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(MyPlanActivity instance, Provider<SchedulePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
