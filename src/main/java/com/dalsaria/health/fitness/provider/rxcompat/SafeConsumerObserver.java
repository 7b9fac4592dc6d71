/*
 * Extends SafeObserver and implements ai, routing each value through the onValue and onResult
 * hooks. Any throwable those hooks raise is logged under TAG and not rethrown. onError is empty
 * here, so converted errors reach only the logging that SafeObserver does after calling it.
 */
package com.dalsaria.health.fitness.provider.rxcompat;

import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.xlog.Logger;

import d.a.ai;
import d.a.b.f_2;
import d.a.c.c_2;

public abstract class SafeConsumerObserver<T> extends SafeObserver implements ai<T> {


    @Override
    public void onError(ApiException e) {

    }

    /**
     * Value hooks, of which a subclass overrides one: onValue, then onResult.
     */
    public void onValue(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }


    /**
     * Final, so subclasses customise value handling only through the hooks above it.
     */
    @Override
    public final void a(@f_2 T value) {
        try {
            onValue(value);
        } catch (Throwable e) {
            Logger.logThrowable(TAG, e);
        }
    }


}
