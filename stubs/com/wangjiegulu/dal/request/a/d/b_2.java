// Stands in for dal_request's XRequestBuilder, an OkHttp Request.Builder: a(url), b(header, value),
// g() builds the request for the shared client.
package com.wangjiegulu.dal.request.a.d;

import okhttp3.Request;

public class b_2 extends Request.Builder {
    public b_2 a(String url) {
        url(url);
        return this;
    }

    public b_2 b(String name, String value) {
        header(name, value);
        return this;
    }

    public Request g() {
        return build();
    }
}
