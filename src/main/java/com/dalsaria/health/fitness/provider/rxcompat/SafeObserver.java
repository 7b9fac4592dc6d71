/*
 * Base for observers that turn any throwable into an ApiException, hand it to the abstract
 * onError, and then log its message and cause under TAG. Subscription runs through a chain of
 * overridable hooks. safeSubscribe and a(Throwable) catch what their hooks throw and log it
 * instead of rethrowing. Subclasses must supply onError; every other hook has a default.
 */
package com.dalsaria.health.fitness.provider.rxcompat;

import com.dalsaria.health.fitness.provider.support.net.NetworkErrorChecker;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.xlog.Logger;

import d.a.b.f_2;
import d.a.c.c_2;
import io.reactivex.disposables.Disposable;

public abstract class SafeObserver<T> {

    public static final String TAG="q";

    public final void safeSubscribe(@f_2 c_2 disposable) {
        try {
            a(disposable);
        } catch (Throwable e) {
            Logger.logThrowable(TAG, e);
        }
    }


    /**
     * An ApiException passes through unchanged; a throwable that NetworkErrorChecker flags gets
     * the fixed code and message below, and any other throwable goes to the single-argument
     * constructor. Logging runs after onError even if onError threw.
     */
    public final void a(Throwable e) {
        ApiException apiException;
        if (e instanceof ApiException) {
            apiException = (ApiException) e;
        } else {
            if (NetworkErrorChecker.isNetworkError(e)) {
                apiException = new ApiException(10061874, "网络有点不对劲>_<!!", e);
            } else {
                apiException = new ApiException(e);
            }
        }
        try {
            onError(apiException);
        } catch (Throwable throwable) {
            Logger.logThrowable(TAG, throwable);
        }
        Logger.logMessage(TAG, apiException.getMessage());
        Logger.logThrowable(TAG, apiException.getCause());
    }

    public abstract void onError(ApiException e);

    /**
     * Subscription hooks, of which a subclass overrides the one it needs: the real
     * onSubscribe(Disposable) hands on to a(c_2), then onSubscribe(c_2), then onSubscribed(c_2).
     */
    public void onSubscribe(Disposable disposable) {
        a(c_2.wrap(disposable));
    }

    /**
     * A subclass that overrides this without calling super cuts off onSubscribe(c_2) and
     * onSubscribed.
     */
    public void a(c_2 disposable) { onSubscribe(disposable); }

    public void onSubscribe(c_2 disposable) {
        onSubscribed(disposable);
    }

    public void onSubscribed(c_2 disposable) {
    }
}
