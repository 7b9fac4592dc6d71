// Stands in for dal_request's XHttpManager: the process-wide request settings: response converter,
// request interceptors (run in the order registered), response interceptors, retry policy and the
// debug switch (logs each request's outcome).
package com.wangjiegulu.dal.request;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private com.wangjiegulu.dal.request.a.b.a_2 converter;
    private final List<com.wangjiegulu.dal.request.a.c.b_2> requestInterceptors = new ArrayList<>();
    private final List<com.wangjiegulu.dal.request.a.c.c_2> responseInterceptors = new ArrayList<>();
    private com.wangjiegulu.dal.request.a.c.d_2 retryPolicy;
    private boolean debug;

    public static a_2 a() {
        return INSTANCE;
    }

    public a_2 a(com.wangjiegulu.dal.request.a.b.a_2 converter) {
        this.converter = converter;
        return this;
    }

    public a_2 a(com.wangjiegulu.dal.request.a.c.b_2 interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    public a_2 a(com.wangjiegulu.dal.request.a.c.c_2 interceptor) {
        responseInterceptors.add(interceptor);
        return this;
    }

    public a_2 a(com.wangjiegulu.dal.request.a.c.d_2 retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public a_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }

    public com.wangjiegulu.dal.request.a.b.a_2 getConverter() {
        return converter;
    }

    public List<com.wangjiegulu.dal.request.a.c.b_2> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<com.wangjiegulu.dal.request.a.c.c_2> getResponseInterceptors() {
        return responseInterceptors;
    }

    public com.wangjiegulu.dal.request.a.c.d_2 getRetryPolicy() {
        return retryPolicy;
    }

    public boolean isDebug() {
        return debug;
    }
}
