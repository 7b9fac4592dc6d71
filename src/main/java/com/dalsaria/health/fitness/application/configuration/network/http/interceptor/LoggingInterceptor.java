/*
 * Writes one debug line under the http tag for each request passed to it, made from "request: "
 * and the value of request.a().
 */
package com.dalsaria.health.fitness.application.configuration.network.http.interceptor;

import com.dalsaria.xlog.Logger;

/**
 * Logs the url of each request once the other request interceptors have run.
 */
public class LoggingInterceptor implements com.wangjiegulu.dal.request.a.c.b_2 {

    private static final String TAG = "http";

    @Override
    public void a(com.wangjiegulu.dal.request.a.d.a_2 request) throws Throwable {
        Logger.debug(TAG, "request: " + request.a());
    }
}
