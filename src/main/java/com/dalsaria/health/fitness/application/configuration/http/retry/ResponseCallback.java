/*
 * Callback given each request with its result. When the result is a non-null BaseHttpResponse it
 * returns early, and the method has no other statements.
 */
package com.dalsaria.health.fitness.application.configuration.http.retry;

import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.wangjiegulu.dal.request.a.c.c_2;

public class ResponseCallback implements c_2 {

    @Override
    public void a(com.wangjiegulu.dal.request.a.d.a_2 request, Object result) throws Throwable {
        if (result != null && result instanceof BaseHttpResponse) {
            return;
        }
    }

}
