/*
 * Bridges local download records, the download manager and one report endpoint. Start, pause and
 * pause-all go straight to the injected DownloadManager. Removal and clearing run as
 * fire-and-forget jobs on the background scheduler; they delete each file before its
 * FitDownloadEntryDao row and print and swallow any error. getDownload decides from stored lengths
 * or an MD5 match whether a finished file is present, and queryDownloadStatus posts a
 * DownloadReportMessage and yields the response code.
 */
package com.dalsaria.health.fitness.provider.api;

import android.content.Context;

import com.dalsaria.health.fitness.provider.archive.FileUtils;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.dal.db.dao.contract.FitDownloadEntryDao;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadManager;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadReportMessage;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.dal.util.HashUtils;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.xlog.Logger;

import d.a.aa;
import d.a.y;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class DownloadApi extends RequestHelper implements DownloadRepository {
    private final static String TAG = "z";

    @Inject
    FitDownloadEntryDao fitDownloadDao;

    @Inject
    DownloadManager downloadManager;
    @Inject
    RequestFactory http;

    public DownloadApi() {
        getStorage().inject(this);
    }

    @Override
    public void startDownload(Context context, FitDownloadEntry downloadEntry) {
        downloadManager.enqueue(context, downloadEntry);
    }

    /**
     * Pauses the entry in the download manager.
     */
    @Override
    public void pauseDownload(FitDownloadEntry downloadEntry) {
        downloadManager.pause(downloadEntry);
    }

    @Override
    public void stopAllDownloads() {
        downloadManager.pauseAll();
    }

    @Override
    public void removeDownload(String url) {
        // Returns at once; the caller gets no signal of completion or failure, since both
        // subscriber methods below are empty.
        y.a((aa<Object>) emitter -> {
            try {
                // A null result makes the next line throw; the catch prints it and nothing is
                // deleted.
                FitDownloadEntry downloadById = fitDownloadDao.findByUrl(url);
                // The file goes first, then the row; if deletePath throws, the row stays and the
                // entry can still be found by url.
                FileUtils.deletePath(downloadById.getDownloadPath());
                fitDownloadDao.delete(downloadById);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        })
                .c(RxTransforms.backgroundScheduler())
                .d(new SafeSingleObserver<Object>() {
                    @Override
                    public void a(d.a.c.c_2 d) {

                    }

                    @Override
                    public void a(Object value) {

                    }
                });
    }

    /**
     * Deletes the file and row of every entry for the plan.
     */
    @Override
    public void deletePlanDownloads(String planId) {
        y.a((aa<Object>) emitter -> {
            try {
                Logger.info(TAG, "deleteCacheByPlanId:" + planId);
                // A null list is skipped, and an empty list logs size 0 and deletes nothing; an
                // exception part-way through the loop stops it and leaves later entries' files and
                // rows in place.
                List<FitDownloadEntry> downloadEntries = fitDownloadDao.findByPlanId(planId);
                if (downloadEntries != null) {
                    Logger.info(TAG, "deleteCacheByPlanId:" + planId + ",size:" + downloadEntries.size());
                    for (int i = 0; i < downloadEntries.size(); i++) {
                        FileUtils.deletePath(downloadEntries.get(i).getDownloadPath());
                        fitDownloadDao.delete(downloadEntries.get(i));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        })
                .c(RxTransforms.backgroundScheduler())
                .d(new SafeSingleObserver<Object>() {
                    @Override
                    public void a(d.a.c.c_2 d) {

                    }

                    @Override
                    public void a(Object value) {

                    }
                });
    }

    @Override
    public FitDownloadEntry getDownload(String url) {
        try {
            FitDownloadEntry downloadEntry = fitDownloadDao.findByUrl(url);
            // A missing row or an empty download path counts as not downloaded, without touching
            // the file system.
            if (downloadEntry == null || StringUtils.isEmpty(downloadEntry.getDownloadPath())) {
                return null;
            }
            File file = new File(downloadEntry.getDownloadPath());
            /**
             * 分别用记录长度和文件MD5判断下载的文件是否已存在
             */
            if ((downloadEntry.getCurrentLength() == downloadEntry.getTotalLength() && downloadEntry.getTotalLength() > 0)
                    || (file.exists() && downloadEntry.getMd5().equals(HashUtils.md5(file)))) {
                Logger.debug(TAG, "url:" + downloadEntry.getUrl() + "文件已存在");
                return downloadEntry;
            }
        } catch (Throwable e) {
            // Any failure, such as a null stored MD5 when the file exists, is logged and reported
            // as not downloaded by returning null.
            Logger.error(TAG, e);
        }
        return null;
    }

    @Override
    public y<List<FitDownloadEntry>> getAllDownloads() {
        // findAll's result, null included, is passed to the emitter unchanged.
        return y.a((aa<List<FitDownloadEntry>>) emitter -> emitter.a(fitDownloadDao.findAll()))
                .c(RxTransforms.backgroundScheduler());
    }

    /**
     * Removes rows plan by plan, then clears the manager cache. Each deletePlanDownloads call starts its
     * own async job, so rows may still exist when clearCache runs.
     */
    @Override
    public void clearDownloads() {
        y.a((aa<Object>) emitter -> {
            try {
                List<FitDownloadEntry> downloadEntries = fitDownloadDao.findAll();
                if (downloadEntries != null) {
                    for (int i = 0; i < downloadEntries.size(); i++) {
                        // Called once per entry, so a plan with several entries is passed to
                        // deletePlanDownloads several times; each call reads the rows again and
                        // deletes whatever it finds.
                        deletePlanDownloads(downloadEntries.get(i).getPlanId());
                    }
                }
                downloadManager.clearCache();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        })
                .c(RxTransforms.backgroundScheduler())
                .d(new SafeSingleObserver<Object>() {
                    @Override
                    public void a(d.a.c.c_2 d) {

                    }

                    @Override
                    public void a(Object value) {

                    }
                });
    }

    @Override
    public y<Integer> queryDownloadStatus(DownloadReportMessage reportMessage) {
        // reportMessage is dereferenced here before any request is built, so a null message throws
        // straight to the caller rather than through the chain.
        Logger.info("report", "reportMsg:" + reportMessage.toString());
        // Wire names differ from the message getters: the plan id goes out as detailurl, the
        // remark as path and the download count as trytimes.
        return http.createRequest(ApiPaths.buildDefaultUrl("/v13/updownload"))
                .addParameter("downurl", reportMessage.getDownloadUrl())
                .addParameter("trytimes", reportMessage.getDownloadCount())
                .addParameter("msg", reportMessage.getErrorMessage())
                .addParameter("detailurl", reportMessage.getPlanId())
                .addParameter("path", reportMessage.getRemark())
                .post()
                .execute(BaseHttpResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(BaseHttpResponse::getCode);
    }


}
