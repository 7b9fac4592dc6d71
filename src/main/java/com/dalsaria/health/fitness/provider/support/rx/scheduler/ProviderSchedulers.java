/*
 * Static shortcuts over SchedulerProvider's singleton: each call looks up the same af stored for
 * the id, so repeated calls return the same object; BACKGROUND has no shortcut here.
 */
package com.dalsaria.health.fitness.provider.support.rx.scheduler;

import com.dalsaria.health.fitness.provider.support.rx.scheduler.core.impl.SchedulerProvider;

import d.a.af;

/**
 * Named access to the shared schedulers.
 */
public final class ProviderSchedulers {

    private ProviderSchedulers() {
    }

    public static af ioScheduler() {
        return SchedulerProvider.getInstance().getScheduler(SchedulerProvider.IO);
    }

    public static af uiScheduler() {
        return SchedulerProvider.getInstance().getScheduler(SchedulerProvider.UI);
    }
}
