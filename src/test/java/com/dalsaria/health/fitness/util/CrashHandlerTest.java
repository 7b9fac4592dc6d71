/*
 * Checks that the installed CrashHandler writes a log for an uncaught exception, including its
 * cause, and then hands the same exception to the default handler that was set before it. The test
 * puts a recording handler in place, installs the crash handler over it and crashes a new thread.
 * It then polls the crash folder until the log text appears, because the log is written on a
 * thread of the handler's own. The before and after methods keep the process-wide default handler
 * from leaking into other tests.
 */
package com.dalsaria.health.fitness.util;

import android.os.Environment;

import com.dalsaria.health.fitness.provider.dal.storage.CacheDir;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Process-wide default handler from before the test, put back afterwards because both the test
     * and install() replace it.
     */
    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void saveHandler() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    /** The log is written on a thread of the handler's own: read the folder until it holds the text. */
    private static String waitForLog(File dir, String text) throws Exception {
        // Polls every 20 ms for up to 10 seconds, then fails with the folder and the awaited text
        // in the message.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            File[] logs = dir.listFiles((d, name) -> name.endsWith(".log"));
            // listFiles gives null while the folder does not exist yet, and exactly one .log file
            // is required, so a stray earlier log also makes the wait fail.
            if (logs != null && logs.length == 1) {
                String content = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
                if (content.contains(text)) {
                    return content;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no crash log with " + text + " in " + dir);
    }

    @Test
    public void uncaughtExceptionIsLoggedThenPassedToPreviousHandler() throws Exception {
        // External storage is reported as mounted for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Copy-on-write list, because the worker thread adds to it while the test thread reads it.
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        // Set before install(), so this recorder is the handler the crash handler finds already in
        // place and passes exceptions to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        CrashHandler.getInstance().install();
        RuntimeException crash = new IllegalStateException("t2 crash", new IOException("t2 cause"));

        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        // The default handler runs on the worker thread itself, so once join returns the exception
        // has already been handed on.
        worker.join(10_000);

        // Exactly one exception reached the previous handler, and it is the very object thrown.
        assertEquals(Collections.singletonList(crash), passedOn);
        File dir = new File(StorageHelper.getRootPath() + CacheDir.ROOT.getPath() + CacheDir.APP_CRASH.getPath());
        // Waiting for the cause's message shows that the cause chain is written, not only the top
        // exception.
        String log = waitForLog(dir, "t2 cause");
        assertTrue(log.contains("IllegalStateException: t2 crash"));
    }
}
