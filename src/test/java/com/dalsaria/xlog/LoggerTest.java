/*
 * Checks which Logger calls reach the Android log and in what form. Robolectric's ShadowLog
 * records android.util.Log entries by tag, so each test counts and reads the entries under one
 * tag. Logger's printer and debug switch are static and outlive a test, so each test is followed
 * by a reset to the release setup.
 */
package com.dalsaria.xlog;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The application sets up the log as in a release build: DefaultLogPrinter with debug off.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private static final String TAG = "LoggerTest";

    @After
    public void restoreReleaseSetup() {
        // Runs after every test, including the one that removes the printer, so later tests start
        // from the release setup.
        Logger.setPrinter(new DefaultLogPrinter());
        Logger.setDebug(false);
    }

    @Test
    public void withDebugOffOnlyErrorsReachThePrinter() {
        // With debug off, these three calls add no entry at all.
        Logger.debug(TAG, "debug line");
        Logger.info(TAG, "info line");
        Logger.log(TAG, "plain line");
        Logger.logError(TAG, "upload failed", new IOException("timeout"));

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(TAG);
        assertEquals(1, items.size());
        // The one entry is the logError line, at error level.
        assertEquals(Log.ERROR, items.get(0).type);
        // The stack trace follows the message on the next lines.
        assertTrue(items.get(0).msg, items.get(0).msg.startsWith("upload failed\n"));
        assertTrue(items.get(0).msg, items.get(0).msg.contains("java.io.IOException: timeout"));
    }

    @Test
    public void debugOnPrintsEveryLevelAndWithoutPrinterNothingIsPrinted() {
        Logger.setDebug(true);
        Logger.d(TAG, "debug line");
        Logger.i(TAG, "info line");
        Logger.error(TAG, new IllegalStateException("broken"));

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(TAG);
        assertEquals(3, items.size());
        assertEquals(Log.DEBUG, items.get(0).type);
        assertEquals("debug line", items.get(0).msg);
        assertEquals(Log.INFO, items.get(1).type);
        // A throwable alone prints just its stack trace.
        assertTrue(items.get(2).msg, items.get(2).msg.startsWith("java.lang.IllegalStateException: broken"));

        // With no printer set, logError drops the line and throws nothing.
        Logger.setPrinter(null);
        Logger.logError(TAG, "lost", new IOException("x"));
        assertEquals(3, ShadowLog.getLogsForTag(TAG).size());
    }
}
