/*
 * Downloads an APK over HTTP into the app cache, compares its MD5 with the expected value and,
 * when they match, opens the system package installer for it. One shared instance, bound to the
 * application context, runs each download on an AsyncTask. download starts a task, cancel stops
 * it, and reset also deletes an unfinished file. Progress, start and error events go to a single
 * listener, and these callbacks run on the background thread. The byte counters, the current task
 * and the file are fields shared between the task and the public methods.
 */
package com.dalsaria.health.fitness.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.util.HashUtils;
import com.dalsaria.xlog.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class ApkDownloader {
    private static final String TAG = "e";

    /**
     * Cleared when the downloading toast is posted and set after the hash step. reset reads it to
     * decide whether the file may be deleted.
     */
    private boolean downloadComplete = false;
    /**
     * Holds the Content-Length and the bytes read so far, as floats for the percentage math. For
     * example, 1024 of 4096 bytes gives 25.0.
     */
    private float totalBytes;
    private float downloadedBytes;
    private Context context;
    private File apkFile;

    private DownloadTask downloadTask;
    private DownloadListener listener;

    /**
     * The holder class delays creation until the first getInstance call, and class initialisation
     * makes the instance unique across threads. FitnessApplication.instance must be set before
     * that first call.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static ApkDownloader INSTANCE = new ApkDownloader();
    }

    static String getTag() {
        return TAG;
    }

    private ApkDownloader() {
        this.context = FitnessApplication.instance.getApplicationContext();
    }

    public static ApkDownloader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each call creates a new task and replaces the field. Only the newest task is reached by
     * cancel and by saveFile's cancellation check. The parameters must stay in url, md5 order,
     * because doInBackground reads them by index.
     */
    public void download(String url, String md5) {
        downloadTask = new DownloadTask();
        downloadTask.execute(url, md5);
    }

    /**
     * Zeroes the counters so the next progress report starts from 0. Only a task in the RUNNING
     * state is cancelled. cancel(true) interrupts the worker, and the read loop then stops on
     * isCancelled.
     */
    public void cancel() {
        totalBytes = 0;
        downloadedBytes = 0;
        if (downloadTask != null &&
                downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
        }
    }

    /**
     * A null or empty file is silently ignored. The file is made readable by all so the installer,
     * which runs outside this app, can open it from the private cache. The extension is the
     * lowercased text after the last dot, so "fitness_secrete.apk" gives "apk". A name with no dot
     * yields the whole name. Only "apk" starts the installer. FLAG_ACTIVITY_NEW_TASK is required
     * because the context is the application, not an Activity. Any failure is logged.
     */
    private void installApk(File apkFile) {
        if (apkFile == null || apkFile.length() == 0) {
            return;
        }

        try {
            apkFile.setReadable(true, false);
            Uri uri = Uri.fromFile(apkFile);
            String fileName = apkFile.getName();
            String extension = fileName.substring(fileName.lastIndexOf('.') + 1, fileName.length()).toLowerCase(Locale.CHINA);
            if (TextUtils.isEmpty(extension)) {
                throw new Exception("Invalid extension !!!");
            }

            if ("apk".equals(extension)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Throwable throwable) {
            Logger.log(ApkDownloader.getTag(), throwable);
        }
    }

    /**
     * Writes only when the target file is missing or empty. An existing non-empty file is returned
     * as is, and the stream is never read. Each 1 KB chunk adds to downloadedBytes and reports a
     * percentage before it is written. The loop ends early on cancellation and leaves a partial
     * file. downloadedBytes is zeroed only by cancel, so it keeps counting from an earlier
     * download unless cancel or reset ran first.
     */
    private File saveFile(String fileName, InputStream inputStream) throws Exception {
        String storagePath = getStoragePath();
        if (TextUtils.isEmpty(storagePath)) {
            throw new Exception("Storage path empty !!!");
        }

        File file = new File(storagePath, fileName);
        if (!file.exists() || file.length() == 0) {
            file.delete();
            file.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int length;
            while ((length = inputStream.read(bytes)) != -1 && !downloadTask.isCancelled()) {
                downloadedBytes += length;
                float progress = (downloadedBytes * 100) / totalBytes;
                if (listener != null) {
                    listener.onProgress(progress);
                }

                fileOutputStream.write(bytes, 0, length);
            }

            fileOutputStream.flush();
            fileOutputStream.close();
        }

        return file;
    }

    /**
     * Creates cacheDir/ApkDownload when needed. It then marks the folder searchable by all users,
     * which together with installApk's world-readable flag lets the installer reach the file. On
     * error it returns "", and both callers treat that as failure.
     */
    private String getStoragePath() {
        String result = "";
        try {
            File apkDownloadDirectory = new File(context.getCacheDir().getPath() + File.separator + "ApkDownload");

            if (!apkDownloadDirectory.exists()) {
                apkDownloadDirectory.mkdirs();
            }
            apkDownloadDirectory.setExecutable(true, false);

            result = apkDownloadDirectory.getPath();
        } catch (Throwable throwable) {
            Logger.log(ApkDownloader.getTag(), throwable);
        }
        return result;
    }

    /**
     * Cancels first, then deletes the file only when the download has not completed, so a finished
     * APK stays on disk.
     */
    public void reset() {
        cancel();
        if (!downloadComplete && apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Failures are logged per item, so one failing close does not stop the rest.
     */
    private void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable throwable) {
                    Logger.log(ApkDownloader.getTag(), throwable);
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadTask extends AsyncTask<String, Float, File> {

        @Override
        protected File doInBackground(String... params) {
            InputStream inputStream = null;
            try {
                String url = params[0];
                // The name is fixed, so every download reuses the same file in the same folder.
                String fileName = "fitness_secrete.apk";
                String md5 = params[1];

                String storagePath;

                try {
                    if (TextUtils.isEmpty(fileName)) {
                        throw new Exception("Invalid fileName !!!");
                    }

                    storagePath = getStoragePath();
                    if (TextUtils.isEmpty(storagePath)) {
                        throw new Exception("Storage path empty !!!");
                    }

                    // The file is stored in the shared field before any network work so reset can
                    // delete a partial download. An old copy is removed first, because saveFile
                    // skips any existing non-empty file.
                    apkFile = new File(storagePath, fileName);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }

                    // doInBackground runs off the main thread, so the toast is posted to the main
                    // looper. This step also clears downloadComplete.
                    showDownloadingToast();

                    // The connect and read timeouts are 30 seconds each. Responses 200 and 206 are
                    // accepted, and any other code reports onError and then throws into the catch
                    // below.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.setRequestMethod("GET");

                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK ||
                            responseCode == HttpURLConnection.HTTP_PARTIAL) {
                        // HttpURLConnection returns -1 here when the server sends no length.
                        totalBytes = connection.getContentLength();
                        inputStream = connection.getInputStream();
                    } else {
                        Exception exception = new Exception("responseCode not 200 or 206");
                        if (listener != null) {
                            listener.onError(exception);
                        }

                        throw exception;
                    }

                    apkFile = saveFile(fileName, inputStream);
                    // A cancelled download returns the partial file with no hash check, install or
                    // onStart.
                    if (downloadTask.isCancelled()) {
                        return apkFile;
                    }

                    // The match must be an exact string match. A null md5 argument throws here and
                    // ends in the catch below, which reports onError.
                    String apkMd5 = HashUtils.md5(apkFile);
                    if (md5.equals(apkMd5)) {
                        installApk(apkFile);
                    }

                    // Set whether or not the hashes matched. onStart fires only now, after saving
                    // and any installer launch.
                    downloadComplete = true;

                    if (listener != null) {
                        listener.onStart();
                    }

                    return apkFile;
                } catch (Throwable throwable) {
                    if (listener != null) {
                        listener.onError(throwable);
                    }

                    Logger.log(ApkDownloader.getTag(), throwable);
                    return null;
                }
            } finally {
                // Runs on every path, including early returns and exceptions.
                if (inputStream != null) {
                    closeQuietly(inputStream);
                }
            }

        }

        private void showDownloadingToast() {
            downloadComplete = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "\u6587\u4ef6\u6b63\u5728\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void showInstalledToast() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "\u6587\u4ef6\u5df2\u4e0b\u8f7d\u5e76\u5b89\u88c5", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Callbacks arrive on the download thread. onProgress receives a percentage of the reported
     * length.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(float progress);

        void onError(Throwable throwable);
    }
}
