/*
 * Every public method passes to print with a fixed priority: DEBUG for debug and d, INFO for info,
 * i, log(tag, message) and logMessage, and ERROR for every variant that takes a throwable. print
 * reads the volatile printer once and filters by the debug flag, so both can be changed from
 * another thread and the next call sees the change.
 */
package com.dalsaria.xlog;

import android.util.Log;

/**
 * Static log facade. Nothing is printed until a printer is set. With debug off, only errors
 * reach the printer; debug and info messages are dropped.
 */
public final class Logger {

    /**
     * Writes one log entry somewhere. The message may be null, and so may the throwable.
     */
    public interface Printer {
        void print(int priority, String tag, String message, Throwable throwable);
    }

    /**
     * Null until setPrinter is called; setting null again stops all output.
     */
    private static volatile Printer printer;

    /**
     * Starts true, so every priority is printed until setDebug(false).
     */
    private static volatile boolean debug = true;

    private Logger() {

    }

    public static void setPrinter(Printer logPrinter) {
        printer = logPrinter;
    }

    /**
     * Off in release: debug, info and plain messages are then dropped, errors are still printed.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void debug(String tag, String message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, String message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void info(String tag, String message) {
        print(Log.INFO, tag, message, null);
    }

    public static void i(String tag, String message) {
        print(Log.INFO, tag, message, null);
    }

    public static void log(String tag, String message) {
        print(Log.INFO, tag, message, null);
    }

    public static void logMessage(String tag, String message) {
        print(Log.INFO, tag, message, null);
    }

    /**
     * Same name as log(String, String) but logs at ERROR. A call such as log(tag, null) does not
     * compile, because both overloads match.
     */
    public static void log(String tag, Throwable throwable) {
        print(Log.ERROR, tag, null, throwable);
    }

    public static void error(String tag, Throwable throwable) {
        print(Log.ERROR, tag, null, throwable);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        print(Log.ERROR, tag, null, throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        print(Log.ERROR, tag, null, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void logException(String tag, Exception exception) {
        print(Log.ERROR, tag, null, exception);
    }

    private static void print(int priority, String tag, String message, Throwable throwable) {
        // Copied to a local first, so the null check and the call use the same printer even if
        // setPrinter runs in between.
        Printer current = printer;
        // Log.WARN is 5, so with debug off DEBUG (3) and INFO (4) are dropped and ERROR (6) is
        // printed.
        if (current == null || (!debug && priority < Log.WARN)) {
            return;
        }
        current.print(priority, tag, message, throwable);
    }
}
