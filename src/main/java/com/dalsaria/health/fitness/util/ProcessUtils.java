/*
 * Finds the name of the running process by matching this process id against ActivityManager's list
 * of running app processes, then compares it with the package name to tell the main process from
 * the others. A missing service, a missing list or an unlisted pid all give null, which
 * isMainProcess reads as not the main process.
 */
package com.dalsaria.health.fitness.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Tells the main process apart from the app's secondary processes.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * True when this process is named after the package, which is the main process.
     */
    public static boolean isMainProcess(Context context) {
        // equals is called on the package name, so a null process name gives false rather than an
        // exception.
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * Name of the current process from the running app process list; null when it is not listed.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
