/*
 * Builds DownloadRequest objects; DownloadManager receives this factory by injection instead of
 * calling newInstance itself.
 */
package com.dalsaria.health.fitness.provider.dal.net.download;

import com.dalsaria.health.fitness.provider.dal.db.model.FitDownloadEntry;

public class DownloadRequestFactory {

    public DownloadRequest createRequest(FitDownloadEntry entry) {
        return DownloadRequest.newInstance(entry);
    }

}
