/*
 * Offers an init hook for an Activity whose body is empty, so calling it has no effect.
 */
package com.dalsaria.health.fitness.util;

import android.app.Activity;

public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void init(Activity activity) {
    }
}
