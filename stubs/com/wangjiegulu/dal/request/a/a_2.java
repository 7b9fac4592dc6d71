// Stands in for dal_request's XHttpClient: the shared OkHttp client (30 s timeouts). a(request)
// prepares a call whose b() executes it and returns the response as e.ad.
package com.wangjiegulu.dal.request.a;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static a_2 a() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** newCall */
    public PendingCall a(Request request) {
        return new PendingCall(client.newCall(request));
    }

    public static final class PendingCall {
        private final okhttp3.Call call;

        PendingCall(okhttp3.Call call) {
            this.call = call;
        }

        /** execute */
        public e.ad b() throws IOException {
            return new e.ad(call.execute());
        }
    }
}
