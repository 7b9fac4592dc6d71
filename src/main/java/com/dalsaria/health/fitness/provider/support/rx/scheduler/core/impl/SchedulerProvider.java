/*
 * A singleton that builds three af objects once, at class load, by passing RxJava's io and
 * computation schedulers and Android's main-thread scheduler to af.wrap; getScheduler picks one of
 * them by switching on the id constants.
 */
package com.dalsaria.health.fitness.provider.support.rx.scheduler.core.impl;

import d.a.af;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands out the shared schedulers by id. The ids go by what the callers do with them: results that
 * update views are observed on UI (14211), the UI thread; work handed to BACKGROUND (4997) with
 * subscribeOn (database, files) runs in the background.
 */
public final class SchedulerProvider {

    /**
     * Callers must pass one of these three constants; any other int, such as 0, makes getScheduler
     * throw IllegalArgumentException.
     */
    public static final int IO = 34617;
    public static final int BACKGROUND = 4997;
    public static final int UI = 14211;

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private final af io = af.wrap(Schedulers.io());
    /**
     * BACKGROUND maps to the computation pool, and IO maps to the io pool.
     */
    private final af background = af.wrap(Schedulers.computation());
    private final af ui = af.wrap(AndroidSchedulers.mainThread());

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The scheduler for IO, BACKGROUND or UI; any other id is rejected.
     */
    public af getScheduler(int id) {
        switch (id) {
            case IO:
                return io;
            case BACKGROUND:
                return background;
            case UI:
                return ui;
            default:
                throw new IllegalArgumentException("unknown scheduler id: " + id);
        }
    }
}
