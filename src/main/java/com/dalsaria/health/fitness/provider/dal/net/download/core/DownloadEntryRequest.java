/*
 * Adds a FitDownloadEntry field to the request type it inherits from b_2. DownloadTask builds a
 * fresh instance for each attempt and calls inherited methods on it to form the HTTP request.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core;

import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;
import com.wangjiegulu.dal.request.a.d.b_2;

public class DownloadEntryRequest extends b_2 {
    private FitDownloadEntry entry;

    public static DownloadEntryRequest newInstance() {
        return new DownloadEntryRequest();
    }

    public DownloadEntryRequest() {

    }

    public FitDownloadEntry getEntry() {
        return entry;
    }

    public void setEntry(FitDownloadEntry entry) {
        this.entry = entry;
    }
}
