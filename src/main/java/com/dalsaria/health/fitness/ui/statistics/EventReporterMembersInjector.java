/*
 * Fills EventReporter's statisticsApi field from a Provider<ActionApi>, either through the
 * instance method a or through the static injectStatisticsApi.
 */
package com.dalsaria.health.fitness.ui.statistics;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;

import javax.inject.Provider;

public final class EventReporterMembersInjector implements g<EventReporter> {
    private static final boolean $assertionsOff;
    private final Provider<ActionApi> statisticsApiProvider;

    static {
        // Always true, so the constructor's null check never throws, and a null provider only
        // causes a failure when get() is called on it.
        $assertionsOff = true;
    }

    public EventReporterMembersInjector(Provider<ActionApi> statisticsApiProvider) {
        if (!$assertionsOff && statisticsApiProvider == null) {
            throw new AssertionError();
        } else {
            this.statisticsApiProvider = statisticsApiProvider;
        }
    }

    public static g<EventReporter> create(Provider<ActionApi> statisticsApiProvider) {
        return new EventReporterMembersInjector(statisticsApiProvider);
    }

    @Override
    public void a(EventReporter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on each call, so whether reporters share one ActionApi depends
            // on the provider.
            instance.statisticsApi = this.statisticsApiProvider.get();
        }
    }

    public static void injectStatisticsApi(EventReporter instance, Provider<ActionApi> statisticsApiProvider) {
        // Unlike a, this has no null check on instance, so a null instance gives a
        // NullPointerException with no message.
        instance.statisticsApi = statisticsApiProvider.get();
    }
}
