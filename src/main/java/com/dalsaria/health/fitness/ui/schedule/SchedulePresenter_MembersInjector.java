/*
 * Sets a SchedulePresenter's injected fields from three Providers. The ActionApi goes through
 * EventReporterMembersInjector.injectStatisticsApi, while the ThemeListApi and ImageApi fill
 * scheduleRepo and userRepo. The static inject methods each set a single field, for callers that
 * need only one of them.
 */
package com.dalsaria.health.fitness.ui.schedule;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class SchedulePresenter_MembersInjector implements g<SchedulePresenter> {
    /**
     * As in the other injectors, the constructor's null checks on the three providers run only
     * when assertions are enabled.
     */
    private static final boolean assertionsOff = !SchedulePresenter_MembersInjector.class.desiredAssertionStatus();
    private final Provider<ActionApi> sessionProvider;
    private final Provider<ThemeListApi> scheduleRepoProvider;
    private final Provider<ImageApi> userRepoProvider;

    public SchedulePresenter_MembersInjector(
        Provider<ActionApi> sessionProvider,
        Provider<ThemeListApi> scheduleRepoProvider,
        Provider<ImageApi> userRepoProvider) {
        assert assertionsOff || sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert assertionsOff || scheduleRepoProvider != null;
        this.scheduleRepoProvider = scheduleRepoProvider;
        assert assertionsOff || userRepoProvider != null;
        this.userRepoProvider = userRepoProvider;
    }

    public static g<SchedulePresenter> create(
            Provider<ActionApi> sessionProvider,
            Provider<ThemeListApi> scheduleRepoProvider,
            Provider<ImageApi> userRepoProvider) {
        return new SchedulePresenter_MembersInjector(sessionProvider, scheduleRepoProvider, userRepoProvider);
    }

    @Override
    public void a(SchedulePresenter instance) {
        // A null instance fails fast with a descriptive message, before any Provider is queried.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The EventReporter part is filled first, then the presenter's own fields. Each Provider's
        // get() is called once per injection, and whatever it returns at that moment is stored.
        EventReporterMembersInjector.injectStatisticsApi(instance, sessionProvider);
        instance.scheduleRepo = scheduleRepoProvider.get();
        instance.userRepo = userRepoProvider.get();
    }

    /**
     * Unlike a, these static setters do not check the instance for null.
     */
    public static void injectScheduleRepo(SchedulePresenter instance, Provider<ThemeListApi> scheduleRepoProvider) {
        instance.scheduleRepo = scheduleRepoProvider.get();
    }

    public static void injectUserRepo(SchedulePresenter instance, Provider<ImageApi> userRepoProvider) {
        instance.userRepo = userRepoProvider.get();
    }
}
