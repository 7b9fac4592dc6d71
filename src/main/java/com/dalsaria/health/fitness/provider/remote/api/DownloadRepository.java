/*
 * Declares operations on FitDownloadEntry records keyed by a string, from listing and lookup
 * through start, pause, stop and removal.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import android.content.Context;

import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadReportMessage;

import d.a.y;

import java.util.List;

public interface DownloadRepository {

    y<List<FitDownloadEntry>> getAllDownloads();

    /**
     * This is the only lookup here that returns an entry directly instead of through y.
     */
    FitDownloadEntry getDownload(String key);

    y<Integer> queryDownloadStatus(DownloadReportMessage message);

    void startDownload(Context context, FitDownloadEntry entry);

    void deletePlanDownloads(String key);

    void stopAllDownloads();

    void pauseDownload(FitDownloadEntry entry);

    void removeDownload(String key);

    void clearDownloads();
}
