package com.dalsaria.health.fitness.provider.rxcompat;

import com.dalsaria.health.fitness.provider.support.rx.compat.error.ApiException;
import com.dalsaria.xlog.Logger;

import d.a.ae;
import d.a.c.c_2;

/**
 * By default errors are only logged, because onError does nothing until a subclass overrides it.
 */
public abstract class SafeSingleObserver<T> extends SafeObserver implements ae<T> {


    public static final String TAG2="r";

    @Override
    public void onError(ApiException e) {

    }

    @Override
    public abstract void a(c_2 disposable);

    public abstract void onValue(T t);


    /**
     * Exceptions thrown in onValue are logged and never sent back into the stream.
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
     * Completion calls onFinished, and any exception it throws is logged.
     */
    @Override
    public final void ao_() {
        try {
            onFinished();
        } catch (Throwable e) {
            Logger.logThrowable(TAG2, e);
        }
    }

    public void onFinished() {
    }

}
