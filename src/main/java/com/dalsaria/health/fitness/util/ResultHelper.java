/*
 * init does nothing, and reportError always calls the callback's onError with a null cause, never
 * onSuccess. A null callback throws NullPointerException.
 */
package com.dalsaria.health.fitness.util;

import android.content.Context;

public class ResultHelper {
    private ResultHelper() {
    }

    public static void init(Context context) {
    }

    public static void reportError(Context context, final Callback callback) {
        callback.onError(null);
    }

    public interface Callback {

        void onSuccess();

        void onError(Throwable cause);
    }
}
