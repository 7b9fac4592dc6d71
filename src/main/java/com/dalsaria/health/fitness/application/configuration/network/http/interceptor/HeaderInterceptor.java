/*
 * Passes two fixed pairs, a gzip Accept-Encoding and a UTF-8 JSON Content-Type, to every parameter
 * object it receives.
 */
package com.dalsaria.health.fitness.application.configuration.network.http.interceptor;

/**
 * Description：头部参数
 */

public class HeaderInterceptor implements com.wangjiegulu.dal.request.a.c.b_2 {
    @Override
    public void a(com.wangjiegulu.dal.request.a.d.a_2 params) throws Throwable {
        params.a("Accept-Encoding", "gzip");
        params.a("Content-Type", "application/json;charset=utf-8");
    }
}
