// Stands in for dal_request's IRequestInterceptor: runs on each request before it is sent and may
// add headers or parameters.
package com.wangjiegulu.dal.request.a.c;

public interface b_2 {
    void a(com.wangjiegulu.dal.request.a.d.a_2 request) throws Throwable;
}
