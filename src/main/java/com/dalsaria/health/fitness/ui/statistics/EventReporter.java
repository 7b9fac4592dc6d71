/*
 * Sends named events to ActionApi and can first record them locally through TimeRecorder. Each
 * request's subscription object goes into the inherited DisposableManager set, so a later init or
 * release reaches it too. When TimeRecorder is enabled, the next report carries the recorded time
 * and switches recording off, so only that one request includes the time. Failures and completions
 * are only logged together with the event name.
 */
package com.dalsaria.health.fitness.ui.statistics;

import android.content.Context;

import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeNoopObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.util.TimeRecorder;
import com.dalsaria.xlog.Logger;

import javax.inject.Inject;

import d.a.c.c_2;

public class EventReporter extends DisposableManager {

    /**
     * Filled by EventReporterMembersInjector; reportEvent throws NullPointerException if it is
     * called before injection.
     */
    @Inject
    ActionApi statisticsApi;

    public boolean checkLogin() {
        return AppComponent.getInstance().isLoggedIn();
    }

    public void reportEvent(String event) {
        // Recording is switched off before the request, so a second reportEvent right after this
        // one takes the plain branch: reporting "a" sends the time, then reporting "b" sends only
        // "b".
        if (TimeRecorder.isEnabled()) {
            TimeRecorder.setEnabled(false);
            // The time is sent as the decimal string of TimeRecorder.getTime(); both branches use
            // the same RxTransforms.ioToMain() and SafeNoopObserver chain.
            statisticsApi.performActionWithArg(event, String.valueOf(TimeRecorder.getTime()))
                    .a(RxTransforms.ioToMain())
                    .d(new SafeNoopObserver<Void>() {
                        @Override
                        public void onSubscribe(c_2 disposable) {
                            // Registering here lets init or release on this object reach a request
                            // that is still in flight.
                            addDisposable(disposable);
                        }

                        @Override
                        public void onError(ApiException e) {
                            // super.onError runs first and the failure is then only logged;
                            // nothing is retried or rethrown.
                            super.onError(e);
                            Logger.info("onEvent", "示例统计失败：event = " + event);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            Logger.info("onEvent", "示例统计完成：event = " + event);
                        }
                    });
        } else {
            statisticsApi.performAction(event)
                    .a(RxTransforms.ioToMain())
                    .d(new SafeNoopObserver<Void>() {
                        @Override
                        public void onSubscribe(c_2 disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            Logger.info("onEvent", "示例统计失败：event = " + event);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            Logger.info("onEvent", "示例统计完成：event = " + event);
                        }
                    });
        }
    }

    /**
     * Same as trackEventWithOption with report true, so the event is always reported to the
     * server as well.
     */
    public void trackEvent(Context context, String event) {
        trackEventWithOption(context, event, true);
    }

    /**
     * @param report 为 true 时同时调用 reportEvent 上报事件
     */
    public void trackEventWithOption(Context context, String event, boolean report) {
        // The local TimeRecorder record is made whether or not report is true, and before any
        // server request.
        TimeRecorder.onEvent(context, event);
        if (report)
            reportEvent(event);
    }

}
