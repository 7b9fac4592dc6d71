/*
 * Records uncaught exceptions from any thread by logging them and writing the stack trace to a
 * timestamped file on external storage. It then passes the exception on to the handler that was
 * the default before install. There is one shared instance, and install must run before crashes
 * can be recorded.
 */
package com.dalsaria.health.fitness.util;

import android.os.Environment;

import com.dalsaria.health.fitness.provider.dal.storage.CacheDir;
import com.dalsaria.xlog.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "i";

    private Thread.UncaughtExceptionHandler defaultHandler;

    private static class InstanceHolder {
        private static CrashHandler INSTANCE = new CrashHandler();
    }

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void install() {
        // The previous default is saved before it is replaced, so crashes keep reaching it
        // afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        // Recording happens first, because the chained handler may end the process.
        handleException(e);

        // When no earlier handler existed, the crash is only recorded.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void handleException(final Throwable throwable) {
        Logger.log(TAG, throwable);
        writeCrashLog(throwable);
    }

    /**
     * The main trace is printed first. Then each cause in the getCause chain is printed again as
     * its own full trace, so nested causes appear more than once.
     */
    private void writeCrashLog(Throwable throwable) {
        StringBuilder stringBuilder = new StringBuilder();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        String result = stringWriter.toString();
        stringBuilder.append(result);

        try {
            long timestamp = java.lang.System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());

            // The name joins local time and epoch milliseconds, so two crashes in the same second
            // still get distinct files.
            String fileName = time + "-" + timestamp + ".log";
            // Nothing is saved unless external storage is mounted. The directory and file name are
            // joined without separators, so the CacheDir paths must carry their own slashes,
            // including a trailing one.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String directory = StorageHelper.getRootPath() + CacheDir.ROOT.getPath() + CacheDir.APP_CRASH.getPath();
                File logDirectory = new File(directory);
                if (!logDirectory.exists()) {
                    logDirectory.mkdirs();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(directory + fileName);
                fileOutputStream.write(stringBuilder.toString().getBytes("UTF-8"));
                fileOutputStream.close();
            }
        } catch (Exception e) {
            Logger.log(TAG, e);
        }
    }
}
