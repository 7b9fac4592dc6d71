package com.dalsaria.health.fitness.provider.support.rx.scheduler.core.impl;

import d.a.af;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands out the shared schedulers by id. The ids go by what the callers do with them: results that
 * update views are observed on COMPUTATION (14211), so it is the UI thread; work handed to MAIN (4997)
 * with subscribeOn (database, files) runs in the background.
 */
public final class SchedulerProvider {

    public static final int IO = 34617;
    public static final int MAIN = 4997;
    public static final int COMPUTATION = 14211;

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private final af io = af.wrap(Schedulers.io());
    private final af main = af.wrap(Schedulers.computation());
    private final af computation = af.wrap(AndroidSchedulers.mainThread());

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The scheduler for IO, MAIN or COMPUTATION; any other id is rejected.
     */
    public af getScheduler(int id) {
        switch (id) {
            case IO:
                return io;
            case MAIN:
                return main;
            case COMPUTATION:
                return computation;
            default:
                throw new IllegalArgumentException("unknown scheduler id: " + id);
        }
    }
}
