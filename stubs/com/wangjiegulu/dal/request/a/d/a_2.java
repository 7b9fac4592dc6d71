// Stands in for dal_request's XRequest: url, method, headers and parameters of one API call.
// a(Class) gives the d.a.y Observable: on subscribe the registered request interceptors run in
// order, the request is sent through OkHttp (parameters as query string for GET, as form body for
// POST; gzip bodies unzipped), the body is converted to the class and the response interceptors see
// it. Failed attempts are resent while the retry policy allows, re-reading the url each time.
package com.wangjiegulu.dal.request.a.d;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a_2 {
    private static final String TAG = "XRequest";

    private String url;
    private boolean post;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public a_2() {
    }

    /** create */
    public static a_2 e(String url) {
        return new a_2().a(url);
    }

    /** getUrl */
    public String a() {
        return url;
    }

    /** setUrl */
    public a_2 a(String url) {
        this.url = url;
        return this;
    }

    /** addHeader */
    public a_2 a(String name, Object value) {
        headers.put(name, String.valueOf(value));
        return this;
    }

    /** addParameter */
    public a_2 b(String name, Object value) {
        parameters.put(name, String.valueOf(value));
        return this;
    }

    public a_2 addParameter(String name, Object value) {
        return b(name, value);
    }

    /** GET */
    public a_2 c() {
        post = false;
        return this;
    }

    public a_2 get() {
        return c();
    }

    /** POST */
    public a_2 d() {
        post = true;
        return this;
    }

    public a_2 post() {
        return d();
    }

    /** how many times a failed request may be retried */
    public int e() {
        return 3;
    }

    /** observable: the response converted to the class */
    public <T> d.a.y<T> a(Class<T> resultClass) {
        return d.a.y.wrap(Observable.<T>create(emitter -> {
            try {
                emitter.onNext(send(resultClass));
                emitter.onComplete();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        }));
    }

    public <T> d.a.y<T> execute(Class<T> resultClass) {
        return a(resultClass);
    }

    public <T> d.a.y<T> observable(Class<T> resultClass) {
        return a(resultClass);
    }

    private <T> T send(Class<T> resultClass) throws Throwable {
        com.wangjiegulu.dal.request.a_2 manager = com.wangjiegulu.dal.request.a_2.a();
        for (com.wangjiegulu.dal.request.a.c.b_2 interceptor : manager.getRequestInterceptors()) {
            interceptor.a(this);
        }
        int failures = 0;
        while (true) {
            try {
                T result = manager.getConverter().a(this, fetch(), resultClass);
                for (com.wangjiegulu.dal.request.a.c.c_2 interceptor : manager.getResponseInterceptors()) {
                    interceptor.a(this, result);
                }
                return result;
            } catch (Throwable t) {
                failures++;
                if (manager.isDebug()) {
                    Log.w(TAG, (post ? "POST " : "GET ") + url + " failed (" + failures + ")", t);
                }
                if (manager.getRetryPolicy() == null || !manager.getRetryPolicy().a(this, failures, t)) {
                    throw t;
                }
            }
        }
    }

    private byte[] fetch() throws IOException {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                form.add(parameter.getKey(), parameter.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                query.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
            builder.url(query.build()).get();
        }
        try (Response response = com.wangjiegulu.dal.request.a.a_2.a().getClient().newCall(builder.build()).execute()) {
            if (com.wangjiegulu.dal.request.a_2.a().isDebug()) {
                Log.d(TAG, response.request().method() + " " + response.request().url() + " -> " + response.code());
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            InputStream in = body.byteStream();
            if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
