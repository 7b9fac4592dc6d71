/*
 * Wraps one FitDownloadEntry as a request object built only through newInstance. download hands
 * this request, the entry and the manager's listener to a fresh DownloadTask and returns that task
 * once its work has been submitted.
 */
package com.dalsaria.health.fitness.provider.dal.net.download;

import android.content.Context;

import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadManager;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadTask;
import com.wangjiegulu.dal.request.a.d.a_2;

public final class DownloadRequest extends a_2 {

    public static final String TAG = "b";
    private FitDownloadEntry entry;

    public static DownloadRequest newInstance(FitDownloadEntry entry) {
        return new DownloadRequest(entry);
    }

    private DownloadRequest(FitDownloadEntry entry) {
        this.entry = entry;
    }

    public DownloadTask download(Context context, DownloadManager.DownloadListener downloadListener) {
        // Each call makes a new task; the returned task is what DownloadManager stores in
        // runningTasks and later cancels through setCancelled.
        return new DownloadTask().start(context, this, entry, downloadListener);
    }

}
