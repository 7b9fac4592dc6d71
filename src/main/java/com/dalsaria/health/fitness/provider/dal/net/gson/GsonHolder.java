/*
 * Holds two Gson instances, each built from its own GsonBuilder returned by b_2.b() when the class
 * loads, so callers share them without rebuilding.
 */
package com.dalsaria.health.fitness.provider.dal.net.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wangjiegulu.dal.request.gson.b_2;

public final class GsonHolder {
    private static final Gson primaryGson = createGsonBuilder().create();
    private static final Gson secondaryGson = createGsonBuilder().create();

    private GsonHolder() {
    }

    public static Gson getSecondaryGson() {
        return secondaryGson;
    }

    public static Gson getPrimaryGson() {
        return primaryGson;
    }

    private static GsonBuilder createGsonBuilder() {
        return b_2.b();
    }
}
