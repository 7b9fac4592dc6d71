/*
 * Collects static helpers built on the schedulers that SchedulerProvider.getInstance() hands out
 * for the IO, BACKGROUND and UI constants. Each helper returns a lambda that chains calls on its
 * upstream argument, so nothing touches the upstream until that lambda is invoked. The deprecated
 * group goes through private factories keyed by a scheduler constant, while ioToMain and the
 * Action helpers use the public scheduler getters or a caller's Action.
 */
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
        return upstream -> upstream.c(SchedulerProvider.getInstance().getScheduler(scheduler));
    }

    @Deprecated
    public static <T> ad<T, T> subscribeIo() {
        return subscribeWith(SchedulerProvider.IO);
    }

    @Deprecated
    public static <T> ad<T, T> subscribeBackground() {
        return subscribeWith(SchedulerProvider.BACKGROUND);
    }

    @Deprecated
    private static <T> ad<T, T> observeWith(int scheduler) {
        return upstream -> upstream.a(SchedulerProvider.getInstance().getScheduler(scheduler));
    }

    @Deprecated
    private static <T> am<T, T> observeWithSingle(int scheduler) {
        return upstream -> upstream.a(SchedulerProvider.getInstance().getScheduler(scheduler));
    }

    @Deprecated
    public static <T> ad<T, T> observeIo() {
        return observeWith(SchedulerProvider.IO);
    }

    @Deprecated
    public static <T> ad<T, T> observeBackground() {
        return observeWith(SchedulerProvider.BACKGROUND);
    }

    @Deprecated
    public static <T> ad<T, T> observeSingle() {
        return observeWith(SchedulerProvider.UI);
    }

    @Deprecated
    public static <T> am<T, T> observeCompletable() {
        return observeWithSingle(SchedulerProvider.UI);
    }

    @Deprecated
    public static <T> ad<T, T> bindWeakReference(@Nullable WeakReference weak) {
        // Moves delivery onto the UI thread, then drops items once the weak referent is gone.
        return upstream -> upstream.a(SchedulerProvider.getInstance().getScheduler(SchedulerProvider.UI)).a(filterAlive(weak));
    }


    /**
     * io 线程
     */
    public static af ioScheduler() {
        return SchedulerProvider.getInstance().getScheduler(SchedulerProvider.IO);
    }

    /**
     * 后台线程
     */
    public static af backgroundScheduler() {
        return SchedulerProvider.getInstance().getScheduler(SchedulerProvider.BACKGROUND);
    }

    /**
     * 主线程
     */
    public static af uiScheduler() {
        return SchedulerProvider.getInstance().getScheduler(SchedulerProvider.UI);
    }


    /**
     * subscribe on io, observe on the main thread
     */
    public static <T> ad<T, T> ioToMain() {
        // Both schedulers come from the public getters, looked up when the returned lambda is
        // applied.
        return upstream -> upstream.c(ioScheduler()).a(uiScheduler());
    }


    /**
     * run method on error
     */
    public static <T> ad<T, T> onErrorRun(Action action) {
        // Uses the one Action on two paths, as action::call given to upstream.d and as a wrapper
        // given to upstream.f; the wrapper ignores the throwable it receives.
        return upstream -> upstream.d(action::call)
                .f(throwable -> action.call());
    }

    /**
     * run method on next or error
     */
    public static <T> ad<T, T> doOnNextAndError(Action action) {
        // Both lambdas ignore their arguments, so the Action receives neither the item nor the
        // throwable.
        return upstream -> upstream.g(t -> action.call())
                .f(throwable -> action.call());
    }

    /**
     * Follows the same pattern for am, wiring the Action through upstream.c and upstream.d.
     */
    public static <T> am<T, T> doOnNextAndErrorCompletable(Action action) {
        return upstream -> upstream.c(t -> action.call())
                .d(throwable -> action.call());
    }


    /**
     * The predicate is false for every item when the reference is null or its referent has been
     * cleared, and true otherwise; the referent is read again for each item.
     */
    public static <T> ad<T, T> filterAlive(@Nullable WeakReference reference) {
        return upstream -> upstream.c(t -> reference != null && reference.get() != null);
    }

}
