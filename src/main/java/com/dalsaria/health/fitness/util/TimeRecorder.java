/*
 * Holds one process-wide timestamp and an on/off flag as volatile statics, so any thread reads the
 * latest record; only init and setEnabled switch the flag off here, and onEvent just writes a log
 * line.
 */
package com.dalsaria.health.fitness.util;

import android.content.Context;

import com.dalsaria.xlog.Logger;

/**
 * Local usage statistics: logs named events, and measures the time from a recorded moment (a
 * purchase click) to the next event report, which takes it once and switches recording off.
 */
public final class TimeRecorder {

    private static final String TAG = "TimeRecorder";

    private static volatile boolean enabled;
    private static volatile long recordedAt;

    private TimeRecorder() {
    }

    /**
     * Starts each process with nothing recorded.
     */
    public static void init(Context context) {
        enabled = false;
        recordedAt = 0;
    }

    /**
     * Remembers the moment and turns recording on, so the next report carries the elapsed time.
     */
    public static void record(long timeMillis) {
        recordedAt = timeMillis;
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Milliseconds since the recorded moment.
     */
    public static long getTime() {
        // Does not look at the flag: after init, with recordedAt at 0, this returns the whole
        // current time in ms.
        return System.currentTimeMillis() - recordedAt;
    }

    /**
     * Logs a named statistics event.
     */
    public static void onEvent(Context context, String event) {
        Logger.info(TAG, "event: " + event);
    }
}
