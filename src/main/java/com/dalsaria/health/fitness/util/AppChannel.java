/*
 * Returns the app's channel name, which starts as "test". While it is still "test", each call asks
 * i.a and keeps any non-empty answer. Later calls return the kept value with no further lookup.
 */
package com.dalsaria.health.fitness.util;

import android.text.TextUtils;

import com.a.a.a.i;
import com.dalsaria.health.fitness.application.FitnessApplication;

public final class AppChannel {
    private static String channel = "test";

    private AppChannel() {
    }

    public static String getChannel() {
        if (!"test".equals(channel)) {
            return channel;
        }

        channel = TextUtils.isEmpty(i.a(FitnessApplication.instance)) ?
                channel : i.a(FitnessApplication.instance);
        return channel;
    }
}
