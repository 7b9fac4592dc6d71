/*
 * Joins the message and the throwable's stack trace into one string and writes it with
 * Log.println, using the caller's priority and tag.
 */
package com.dalsaria.xlog;

import android.util.Log;

/**
 * Prints through android.util.Log; a throwable's stack trace goes on the lines after the message.
 */
public class DefaultLogPrinter implements Logger.Printer {

    @Override
    public void print(int priority, String tag, String message, Throwable throwable) {
        StringBuilder text = new StringBuilder();
        if (message != null) {
            text.append(message);
        }
        if (throwable != null) {
            // A newline goes in only after a message, so a throwable logged alone starts on the
            // first line.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(Log.getStackTraceString(throwable));
        }
        // With both message and throwable null, an empty string is still passed to Log.println.
        Log.println(priority, tag, text.toString());
    }
}
