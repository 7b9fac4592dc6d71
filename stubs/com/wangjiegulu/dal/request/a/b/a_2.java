// Stands in for dal_request's ResponseConverter: turns a response body into the requested type.
package com.wangjiegulu.dal.request.a.b;

import java.lang.reflect.Type;

public interface a_2 {
    <T> T a(com.wangjiegulu.dal.request.a.d.a_2 request, byte[] body, Type type) throws Exception;
}
