/*
 * Carries one DownloadReportMessage in a Serializable object, set once through the public
 * constructor.
 */
package com.dalsaria.health.fitness.provider.holder;

import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadReportMessage;

import java.io.Serializable;

public class NetRequestHolder implements Serializable {

    private DownloadReportMessage request;

    /**
     * Private, so code outside this class must supply a message to build one.
     */
    private NetRequestHolder() {
    }

    public NetRequestHolder(DownloadReportMessage request) {
        this.request = request;
    }

    public DownloadReportMessage getRequest() {
        return request;
    }
}
