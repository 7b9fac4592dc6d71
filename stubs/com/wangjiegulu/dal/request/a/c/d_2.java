// Stands in for dal_request's retry policy: asked after each failed attempt (retryCount = failures
// so far, from 1) whether to send the request again; it may change the request's url first.
package com.wangjiegulu.dal.request.a.c;

public interface d_2 {
    boolean a(com.wangjiegulu.dal.request.a.d.a_2 request, Integer retryCount, Throwable throwable) throws Exception;
}
