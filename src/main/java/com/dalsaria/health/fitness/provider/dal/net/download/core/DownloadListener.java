/*
 * Callback contract through which download code reports each state change of a FitDownloadEntry.
 * Errors carry a DownloadReportMessage instead, such as the one DownloadHelper.buildRequest
 * assembles.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core;

import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;

public interface DownloadListener {

    void onDownloadPaused(FitDownloadEntry downloadEntry);

    void onDownloadError(DownloadReportMessage reportMessage);

    void onDownloadProgress(final FitDownloadEntry downloadEntry);

    void onDownloadComplete(final FitDownloadEntry downloadEntry);

    void onDownloadFailed(final FitDownloadEntry downloadEntry);

    void onDownloadWaiting(final FitDownloadEntry downloadEntry);

}
