/*
 * Carries one FitDownloadEntry in a Serializable object, set once through the public constructor.
 */
package com.dalsaria.health.fitness.provider.holder;

import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;

import java.io.Serializable;

public class DownloadEntryHolder implements Serializable {

    private FitDownloadEntry downloadEntry;

    /**
     * Private, so code outside this class must supply an entry to build one.
     */
    private DownloadEntryHolder() {
    }

    public DownloadEntryHolder(FitDownloadEntry downloadEntry) {
        this.downloadEntry = downloadEntry;
    }

    public FitDownloadEntry getDownloadEntry() {
        return downloadEntry;
    }
}
