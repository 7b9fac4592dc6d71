/*
 * Bridges downloader callbacks onto the app event bus. Each of the five entry callbacks logs the
 * entry and posts a DownloadEntryHolder built from a copy of it, while the report-message callback
 * posts a NetRequestHolder. All five entry callbacks post the same holder type, so the event alone
 * does not tell which callback fired. FitnessApplication installs an instance through
 * DownloadConfigHolder.
 */
package com.dalsaria.health.fitness.application.configuration.network.download;

import com.dalsaria.health.fitness.provider.holder.DownloadEntryHolder;
import com.dalsaria.health.fitness.provider.holder.NetRequestHolder;
import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadListener;
import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadReportMessage;
import com.dalsaria.health.fitness.provider.dal.net.gson.GsonHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.xlog.Logger;

public class DownloadEventListener implements DownloadListener {
    public static final String TAG = "a";

    /**
     * The downloader keeps changing its entry while the bus hands events on later, so each event
     * carries a copy of the entry as it is when posted.
     */
    private static DownloadEntryHolder snapshot(FitDownloadEntry entry) {
        // The copy is made by writing the entry to JSON with the primary Gson and parsing it back,
        // so it holds exactly what that Gson instance writes and reads.
        return new DownloadEntryHolder(GsonHolder.getPrimaryGson().fromJson(GsonHolder.getPrimaryGson().toJson(entry), FitDownloadEntry.class));
    }

    @Override
    public void onDownloadPaused(FitDownloadEntry entry) {
        Logger.d(TAG, "onActivityPause entry:" + entry);
        EventBus.getInstance().post(snapshot(entry));
    }

    @Override
    public void onDownloadProgress(FitDownloadEntry entry) {
        Logger.d(TAG, "onDownloading entry:" + entry);
        EventBus.getInstance().post(snapshot(entry));
    }

    @Override
    public void onDownloadComplete(FitDownloadEntry entry) {
        Logger.d(TAG, "onComplete entry:" + entry);
        EventBus.getInstance().post(snapshot(entry));
    }

    @Override
    public void onDownloadFailed(FitDownloadEntry entry) {
        Logger.d(TAG, "onError entry:" + entry);
        EventBus.getInstance().post(snapshot(entry));
    }

    @Override
    public void onDownloadWaiting(FitDownloadEntry entry) {
        Logger.d(TAG, "onWait entry:" + entry);
        EventBus.getInstance().post(snapshot(entry));
    }

    @Override
    public void onDownloadError(DownloadReportMessage message) {
        Logger.d(TAG, "onReportMessage entry:" + message.toString());
        // The message is wrapped as it is, without a copy, unlike the entries above.
        EventBus.getInstance().post(new NetRequestHolder(message));
    }
}
