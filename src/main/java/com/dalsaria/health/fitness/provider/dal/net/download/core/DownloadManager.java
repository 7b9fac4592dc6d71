/*
 * Schedules downloads keyed by URL: enqueue starts a DownloadTask only while fewer than three are
 * running, parks later entries in a FIFO waiting list, and completes at once for entries whose
 * files already exist. Each task reports back through the private listener, which forwards every
 * state to the global listener in DownloadConfigHolder. On pause, completion or error that
 * listener also calls onTaskFinished, which drops the task, saves the entry and starts the oldest
 * waiting one. Entries pass through loadEntry, which reads or inserts the database row, before a
 * task starts. The three directory paths are resolved from the injected FileStorage in the
 * constructor.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.dalsaria.health.fitness.provider.archive.FileUtils;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.net.download.DownloadConfigHolder;
import com.dalsaria.health.fitness.provider.dal.net.download.DownloadRequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.download.core.util.DownloadHelper;
import com.dalsaria.health.fitness.provider.dal.storage.CacheDir;
import com.dalsaria.health.fitness.provider.dal.storage.FileStorage;
import com.dalsaria.health.fitness.provider.dal.util.NetworkUtils;
import com.dalsaria.health.fitness.provider.business.application.AppComponent;
import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DownloadManager {

    private static final String TAG = "f";

    /**
     * State codes that DownloadTask writes with setState; onTaskFinished compares against
     * DOWNLOAD_FAILURE to decide whether to save the entry.
     */
    public static final int DOWNLOAD_COMPLETE =4;
    public static final int DOWNLOAD_PAUSE =3;
    public static final int DOWNLOADING =2;
    public static final int DOWNLOAD_FAILURE =5;

    @Inject
    DownloadRequestFactory requestFactory;
    /**
     * Entries waiting for a free slot, in arrival order. onTaskFinished takes index 0, and enqueue
     * checks isWaiting first, so it queues a URL only once.
     */
    private volatile List<FitDownloadEntry> waitingQueue = new ArrayList<>();
    /**
     * Keyed by the entry's primary URL (getUrl), the same key pause and onTaskFinished use, even
     * while the task is fetching url2 or url3.
     */
    private volatile ArrayMap<String, DownloadTask> runningTasks = new ArrayMap<>();
    /**
     * enqueue sends an entry to the waiting list when runningTasks.size() > maxTasks - 1, so with
     * three tasks running the fourth URL waits.
     */
    private static final int maxTasks = 3;
    @Inject
    FitDownloadEntryDao dbManager;
    @Inject
    FileStorage cacheManager;
    /**
     * These three paths are passed to DownloadHelper.checkExistingDownload; downloadDir is also
     * the tree that clearCache deletes.
     */
    private static String downloadDir; //下载地址
    private static String planDir; //计划完成后压缩包解压地址
    private static String videoDir;//计划完成后视频地址

    /**
     * Each callback hands on to the global listener's method for the same state; onReport goes to
     * onDownloadError.
     */
    private DownloadListener listener = new DownloadListener() {

        @Override
        public void onPause(Context context, FitDownloadEntry entry) {
            Logger.debug(TAG, "fitDownloadEntry：" + entry.getUrl() + "---onPause"+"Dsize:"+ runningTasks.size()+",Wsize:"+waitingQueue.size());
            DownloadConfigHolder.getInstance().getConfig().onDownloadPaused(entry);
            // Pause, completion and error are the callbacks that free a slot; onDownloading and
            // onWait do not, because the task is still running or has not yet started.
            onTaskFinished(context,entry);
        }

        @Override
        public void onDownloading(Context context, FitDownloadEntry entry) {
            Logger.debug(TAG, "fitDownloadEntry："+ entry.getUrl() + "---onDownloading"+"Dsize:"+ runningTasks.size()+",Wsize:"+waitingQueue.size());
            DownloadConfigHolder.getInstance().getConfig().onDownloadProgress(entry);
        }

        @Override
        public void onComplete(Context context, FitDownloadEntry entry) {
            Logger.debug(TAG, "fitDownloadEntry："+ entry.getUrl() + "---onComplete"+"Dsize:"+ runningTasks.size()+",Wsize:"+waitingQueue.size());
            DownloadConfigHolder.getInstance().getConfig().onDownloadComplete(entry);
            onTaskFinished(context,entry);
        }

        @Override
        public void onError(Context context, FitDownloadEntry entry) {
            Logger.debug(TAG, "fitDownloadEntry："+entry.getUrl()+ "---onError"+"Dsize:"+ runningTasks.size()+",Wsize:"+waitingQueue.size());
            DownloadConfigHolder.getInstance().getConfig().onDownloadFailed(entry);
            // The entry's state is already DOWNLOAD_FAILURE when this runs, so onTaskFinished does
            // not save it. The row is then deleted, so the next enqueue finds no row and loadEntry
            // inserts the entry afresh. Delete errors are swallowed after the slot has already
            // been freed.
            onTaskFinished(context,entry);
            try {
                dbManager.delete(entry);//超过重试次数 删除 重新下载
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWait(Context context, FitDownloadEntry entry) {
            Logger.debug(TAG, "fitDownloadEntry："+ entry.getUrl() + "---onWait"+"Dsize:"+ runningTasks.size()+",Wsize:"+waitingQueue.size());
            DownloadConfigHolder.getInstance().getConfig().onDownloadWaiting(entry);
        }

        @Override
        public void onReport(Context context, DownloadReportMessage msg) {
            Logger.info(TAG,"OnReportMessage:"+msg.toString());
            // DownloadTask calls onReport for pauses and successes as well as failures, so the
            // global onDownloadError also receives messages such as "download success".
            DownloadConfigHolder.getInstance().getConfig().onDownloadError(msg);
        }
    };

    /**
     * Contract between DownloadTask and the manager. The manager's implementation treats onPause,
     * onComplete and onError as the end of a task, and onDownloading, onWait and onReport as
     * notifications only.
     */
    public interface DownloadListener {

        void onPause(Context context, FitDownloadEntry entry);

        void onDownloading(Context context, FitDownloadEntry entry);

        void onComplete(Context context, FitDownloadEntry entry);

        void onError(Context context, FitDownloadEntry entry);

        void onWait(Context context, FitDownloadEntry entry);

        void onReport(Context context, DownloadReportMessage msg);

    }

    /**
     * 下载管理类
     */
    public DownloadManager() {
        // Injection must come first, because the three directory lookups below read the injected
        // cacheManager.
        AppComponent.getInstance().component.inject(this);
        downloadDir = cacheManager.getDirectory(CacheDir.APP_CACHE_DOWNLOAD).getPath();
        planDir = cacheManager.getDirectory(CacheDir.APP_CACHE_DOWNLOAD_PLAN).getPath();
        videoDir = cacheManager.getDirectory(CacheDir.APP_CACHE_DOWNLOAD_VIDEO).getPath();
    }

    /**
     * 开启下载
     */
    public void enqueue(final Context context, FitDownloadEntry fitDownloadEntry) {
        Logger.info(TAG,"start");
        // When offline the entry fails at once: nothing is written to the database, and the entry
        // is neither queued nor retried.
        if (!NetworkUtils.isNetworkAvailable(context)) {//手机 没联网
            DownloadConfigHolder.getInstance().getConfig().onDownloadFailed(fitDownloadEntry);
            return;
        }//1、已存在下载中
        // Duplicates are detected by primary URL, and a second enqueue for a running URL is
        // ignored.
        if (runningTasks.containsKey(fitDownloadEntry.getUrl())) {
            Logger.debug(TAG, "---正在下载任务"+runningTasks.toString()+",Dsize:" + runningTasks.size() + ",Wsize:" + waitingQueue.size());
            return;
        }//2、该下载地址的文件是否已存在
        // An entry whose files are already in place completes without any network request. Its
        // onComplete also runs onTaskFinished, which saves the entry and may start a waiting
        // entry.
        boolean files_exists = DownloadHelper.checkExistingDownload(dbManager,fitDownloadEntry,planDir,downloadDir,videoDir);
        if (files_exists){
            Logger.debug(TAG, "fitDownloadEntry：" + fitDownloadEntry.getUrl() + "---文件已存在");
            listener.onComplete(context, loadEntry(fitDownloadEntry));
            return;
        }
        // 3、判断同时下载队列中相关任务是否已经超过3个
        if (runningTasks.size() > maxTasks -1 && !isWaiting(fitDownloadEntry)) {
            // Reached when three or more tasks are running and the URL is not queued yet. The
            // entry is stored as given; loadEntry runs only when it is dequeued.
            waitingQueue.add(fitDownloadEntry);
            listener.onWait(context, fitDownloadEntry);
            Logger.debug(TAG, "---加入等待队列"+runningTasks.toString()+",Dsize:" + runningTasks.size() + ",Wsize:" + waitingQueue.size());
            return;
        }
        // 4、已经在下载等待队列
        if (isWaiting(fitDownloadEntry)) {
            // Reached for a URL that is already queued, even when a slot is free, so re-enqueueing
            // cannot move a queued entry ahead.
            Logger.debug(TAG, "---正在等待队列" + runningTasks.toString()+",Dsize:" + runningTasks.size() + ",Wsize:" + waitingQueue.size());
            return;
        }
        Logger.debug(TAG, "---开始下载" + runningTasks.toString()+",Dsize:" + runningTasks.size() + ",Wsize:" + waitingQueue.size());
        // loadEntry swaps in the stored row when one exists for this URL, so the task resumes from
        // that row's saved currentLength and paths; a new entry is inserted first.
        runningTasks.put(fitDownloadEntry.getUrl(), requestFactory.createRequest(loadEntry(fitDownloadEntry)).download(context,listener));
    }



    /**
     * 暂停下载的队列
     */
    public void pause(FitDownloadEntry fitDownloadEntry) {
        // Only running tasks can be paused; waiting entries and unknown URLs are ignored. The slot
        // is freed later, when the task's loop exits and it reports onPause, or onComplete if the
        // file happened to be finished.
        if(runningTasks.isEmpty() || !runningTasks.containsKey(fitDownloadEntry.getUrl())) return;
        DownloadTask task = runningTasks.get(fitDownloadEntry.getUrl());
        task.setCancelled(true); // 无论当前是什么状态，都要置为pause
    }

    /**
     * 暂停所有下载线程
     */
    public void pauseAll() {
        // Unlike pause, this clears the map and the waiting list at once. The cancelled tasks
        // still call back later, and by then their URLs are already gone from runningTasks.
        for (String key : runningTasks.keySet()) {
            DownloadTask task = runningTasks.get(key);
            task.setCancelled(true);
        }
        runningTasks.clear();
        waitingQueue.clear();
    }

    /**
     * Linear scan comparing primary URLs; returns true at the first match.
     */
    private boolean isWaiting(FitDownloadEntry fitDownloadEntry) {
        boolean iswaiting = false;
        for (int i = 0; i < waitingQueue.size(); i++) {
            if (waitingQueue.get(i).getUrl().equals(fitDownloadEntry.getUrl())) {
                iswaiting = true;
                break;
            }
        }
        return iswaiting;
    }

    /**
     * Prefers the stored row for the URL over the argument and copies only the URL onto it, so the
     * argument's other fields are not used when a row exists. Otherwise the argument itself is
     * inserted and returned. Errors are logged, and if the lookup itself throws the result is
     * null.
     */
    private FitDownloadEntry loadEntry(FitDownloadEntry fitDownloadEntry) {
        FitDownloadEntry entry = null;
        try {
            if(dbManager.findByUrl(fitDownloadEntry.getUrl()) != null){
                entry = dbManager.findByUrl(fitDownloadEntry.getUrl());
                entry.setUrl(fitDownloadEntry.getUrl());
            }else {
                entry = fitDownloadEntry;
                dbManager.insertOrUpdate(fitDownloadEntry);
            }
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return entry;
    }

    /**
     * @param entry              下载实体
     */
    private void onTaskFinished(Context context, FitDownloadEntry entry) {
        // Removing by URL does nothing for entries that never held a slot, such as the
        // already-downloaded case in enqueue.
        try {
            runningTasks.remove(entry.getUrl());
            //执行更新操作
            if(DOWNLOAD_FAILURE != entry.getState()) dbManager.insertOrUpdate(entry);
            //若等待队列中有任务 直接下载
            if (!waitingQueue.isEmpty()) {
                // The oldest waiting entry takes the freed slot. It goes through loadEntry as in
                // enqueue, but skips the network and existing-file checks.
                FitDownloadEntry waitingEntry = waitingQueue.remove(0);
                runningTasks.put(waitingEntry.getUrl(), requestFactory.createRequest(loadEntry(waitingEntry)).download(context,listener));
            }
            Logger.debug(TAG, "fitDownloadEntry："+ entry.getUrl() + "---更新数据"+"Dsize:"+ runningTasks.size()+",Wsize:"+waitingQueue.size());
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Deletes only downloadDir, which holds partial and not-yet-moved files; finished files under
     * planDir and videoDir are kept. A saved entry whose file is gone restarts from zero, because
     * DownloadTask resets when the file is missing.
     */
    public void clearCache() {
        FileUtils.deletePath(downloadDir);
    }

}
