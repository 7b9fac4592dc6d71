/*
 * Extends SafeObserver and implements ae, adding value and completion entry points that each run a
 * chain of overridable hooks. Both entry points catch anything those hooks throw and log it under
 * TAG2 instead of rethrowing. Errors arrive through SafeObserver and are forwarded to onApiError,
 * which does nothing by default.
 */
package com.dalsaria.health.fitness.provider.rxcompat;

import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.xlog.Logger;

import d.a.ae;
import d.a.c.c_2;

public abstract class SafeSingleObserver<T> extends SafeObserver implements ae<T> {


    public static final String TAG2="r";

    @Override
    public void onError(ApiException e) {
        onApiError(e);
    }

    public void onApiError(ApiException e) {
    }

    /**
     * Value hooks, of which a subclass overrides one: onValue, then onNextValue, then a(T).
     */
    public void onValue(T t) {
        onNextValue(t);
    }

    public void onNextValue(T t) {
        a(t);
    }

    public void a(T value) {
    }


    /**
     * A throwable from any value hook is logged and not rethrown.
     */
    @Override
    public final void a_(T value) {
        try {
            onValue(value);
        } catch (Throwable e) {
            Logger.logThrowable(TAG2, e);
        }
    }

    /**
     * A throwable from any completion hook is logged and not rethrown.
     */
    @Override
    public final void ao_() {
        try {
            onFinished();
        } catch (Throwable e) {
            Logger.logThrowable(TAG2, e);
        }
    }

    /**
     * Completion hooks: onFinished, then onCompleted, then b().
     */
    public void onFinished() {
        onCompleted();
    }

    public void onCompleted() {
        b();
    }

    public void b() {
    }

}
