// Stands in for dal_request's DefaultGsonResponseConverter: reads the UTF-8 response body with Gson
// into the requested type.
package com.wangjiegulu.dal.request.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class c_2 implements com.wangjiegulu.dal.request.a.b.a_2 {
    private final Gson gson;

    private c_2(Gson gson) {
        this.gson = gson;
    }

    /** create */
    public static c_2 a() {
        return new c_2(b_2.b().create());
    }

    @Override
    public <T> T a(com.wangjiegulu.dal.request.a.d.a_2 request, byte[] body, Type type) {
        return gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
    }
}
