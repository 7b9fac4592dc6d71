package com.dalsaria.health.fitness.provider.rxcompat;

import android.support.annotation.Nullable;

import com.dalsaria.health.fitness.provider.support.rx.scheduler.core.impl.SchedulerProvider;
import com.dalsaria.xfunc.func.Action;

import d.a.ad;
import d.a.af;
import d.a.am;

import java.lang.ref.WeakReference;

/**
 * Rx 变换统一管理类
 */
public final class RxTransforms {


    private RxTransforms() {
    }

    @Deprecated
    private static <T> ad<T, T> subscribeWith(int scheduler) {
        // Chooses the thread for subscribing; the number is passed straight to SchedulerProvider
        // as a scheduler id.
        return upstream -> upstream.c(SchedulerProvider.getInstance().getScheduler(scheduler));
    }

    @Deprecated
    public static <T> ad<T, T> subscribeIo() {
        // 34617 is the same id that ioScheduler uses.
        return subscribeWith(34617);
    }

    @Deprecated
    public static <T> ad<T, T> subscribeMain() {
        // 4997 is the same id that mainScheduler uses.
        return subscribeWith(4997);
    }

    @Deprecated
    private static <T> ad<T, T> observeWith(int scheduler) {
        // Chooses the thread on which downstream items are delivered.
        return upstream -> upstream.a(SchedulerProvider.getInstance().getScheduler(scheduler));
    }

    @Deprecated
    private static <T> am<T, T> observeWithSingle(int scheduler) {
        return upstream -> upstream.a(SchedulerProvider.getInstance().getScheduler(scheduler));
    }

    @Deprecated
    public static <T> ad<T, T> observeIo() {
        return observeWith(34617);
    }

    @Deprecated
    public static <T> ad<T, T> observeMain() {
        return observeWith(4997);
    }

    @Deprecated
    public static <T> ad<T, T> observeSingle() {
        // 14211 is the same id that computationScheduler uses.
        return observeWith(14211);
    }

    @Deprecated
    public static <T> am<T, T> observeCompletable() {
        return observeWithSingle(14211);
    }

    @Deprecated
    public static <T> ad<T, T> bindWeakReference(@Nullable WeakReference weak) {
        // Moves delivery onto the computation scheduler, then drops items once the weak referent
        // is gone.
        return upstream -> upstream.a(SchedulerProvider.getInstance().getScheduler(14211)).a(filterAlive(weak));
    }


    /**
     * io 线程
     */
    public static af ioScheduler() {
        return SchedulerProvider.getInstance().getScheduler(34617);
    }

    /**
     * 主线程
     */
    public static af mainScheduler() {
        return SchedulerProvider.getInstance().getScheduler(4997);
    }

    /**
     * CPU 密集型
     */
    public static af computationScheduler() {
        return SchedulerProvider.getInstance().getScheduler(14211);
    }


    /**
     * subscribe on io, observe on the main thread
     */
    public static <T> ad<T, T> ioToMain() {
        return upstream -> upstream.c(ioScheduler()).a(computationScheduler());
    }


    /**
     * run method on error
     */
    public static <T> ad<T, T> onErrorRun(Action action) {
        // The action runs both on the first hook and again on error, so it should be safe to run
        // twice.
        return upstream -> upstream.d(action::call)
                .f(throwable -> action.call());
    }

    /**
     * run method on next or error
     */
    public static <T> ad<T, T> doOnNextAndError(Action action) {
        // The action runs after every item and once on error, and does not run on normal
        // completion.
        return upstream -> upstream.g(t -> action.call())
                .f(throwable -> action.call());
    }

    public static <T> am<T, T> doOnNextAndErrorCompletable(Action action) {
        return upstream -> upstream.c(t -> action.call())
                .d(throwable -> action.call());
    }


    public static <T> ad<T, T> filterAlive(@Nullable WeakReference reference) {
        // A null reference drops every item, and so does one whose target has been collected.
        return upstream -> upstream.c(t -> reference != null && reference.get() != null);
    }

}
