/*
 * Creates SchedulePresenter instances. Each get() builds a new presenter from the view the
 * Provider supplies, passes it with the members injector to j.a, and returns that call's result.
 */
package com.dalsaria.health.fitness.ui.schedule;

import b.a.e_2;
import b.a.j;
import b.g;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class SchedulePresenter_Factory implements e_2<SchedulePresenter> {
    /**
     * The constructor's null checks on both arguments run only when assertions are enabled for
     * this class.
     */
    private static final boolean assertionsOff = !SchedulePresenter_Factory.class.desiredAssertionStatus();
    private final g<SchedulePresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public SchedulePresenter_Factory(g<SchedulePresenter> membersInjector, Provider<MvpView> viewProvider) {
        assert assertionsOff || membersInjector != null;
        this.membersInjector = membersInjector;
        assert assertionsOff || viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public SchedulePresenter get() {
        return j.a(membersInjector, new SchedulePresenter(viewProvider.get()));
    }

    public static e_2<SchedulePresenter> create(g<SchedulePresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new SchedulePresenter_Factory(membersInjector, viewProvider);
    }
}
