/*
 * Rx helpers for HTTP responses and blocking work. Two static transformers check each
 * BaseHttpResponse's business status and raise its exception into the stream on failure. The
 * instance methods wrap a synchronous call in a deferred Observable, so the work runs at
 * subscription and any Throwable becomes onError. Two accessors return the settings and storage
 * held by the AppComponent singleton.
 */
package com.dalsaria.health.fitness.provider.rx;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.health.fitness.provider.business.inject.app.AppSettings;
import com.dalsaria.health.fitness.provider.business.inject.component.AppStorage;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.xfunc.func.ActionFunc;
import com.dalsaria.xfunc.func.MapFunc;
import com.dalsaria.xfunc.func.ValueFunc;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RequestHelper {

    /**
     * Passes a response through unchanged when isBizSucceed(false) holds. Otherwise it throws from
     * inside map, which ends the stream with onError instead of emitting.
     */
    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> succeedOrThrow() {
        return upstream -> upstream.map(tBaseHttpResponse -> {
            if (!tBaseHttpResponse.isBizSucceed(false)) {
                throw tBaseHttpResponse.toCompatException();
            }
            return tBaseHttpResponse;
        });
    }


    /**
     * Runs the same check as succeedOrThrow, but applies mapper only to a succeeded response; an
     * exception thrown by mapper also becomes onError.
     */
    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> mapSucceed(final MapFunc<T, R> mapper) {
        return upstream -> upstream.map(tBaseHttpResponse -> {
            if (!tBaseHttpResponse.isBizSucceed(false)) {
                throw tBaseHttpResponse.toCompatException();
            }
            return mapper.apply(tBaseHttpResponse);
        });
    }


    public AppSettings getSettings() {
        return AppComponent.getInstance().settings;
    }

    public AppStorage getStorage() {
        return AppComponent.getInstance().storage;
    }

    /**
     * Because of defer, action runs again on each subscription, not when the Observable is built.
     * A null result makes Observable.just throw NullPointerException, which the catch turns into
     * an error.
     */
    public <T> Observable<T> runWithTimeout(ValueFunc<T> action) {
        return Observable.<T>defer(() -> {
            try {
                return Observable.just(action.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        }).timeout(30, TimeUnit.SECONDS);
    }

    /**
     * Emits each list element as its own item, then completes. An empty list completes with no
     * items, and a null list makes fromIterable throw, which is returned as an error.
     */
    public <T> Observable<T> runList(ValueFunc<List<T>> action) {
        return Observable.<T>defer(() -> {
            try {
                return Observable.fromIterable(action.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }

    /**
     * Never emits an item. Callers see only onComplete after action.run() returns, or onError if
     * it throws.
     */
    public Observable<Void> runAction(ActionFunc action) {
        return Observable.<Void>defer(() -> {
            try {
                action.run();
                return Observable.empty();
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }
}
