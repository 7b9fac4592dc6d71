// Stands in for dal_request's IResponseInterceptor: sees each converted result before it is emitted.
package com.wangjiegulu.dal.request.a.c;

public interface c_2 {
    void a(com.wangjiegulu.dal.request.a.d.a_2 request, Object result) throws Throwable;
}
