/*
 * Keeps one process-wide download listener in a lazily created singleton. DownloadManager reads it
 * through getConfig on every state change, so setConfig must run before any download starts.
 */
package com.dalsaria.health.fitness.provider.dal.net.download;

import com.dalsaria.health.fitness.provider.dal.net.download.core.DownloadListener;

/**
 * 全局下载回调的持有者
 */
public class DownloadConfigHolder {
    private DownloadListener config;

    private DownloadConfigHolder() {
    }

    public static DownloadConfigHolder getInstance() {
        return SingletonHolder.instance;
    }

    public void setConfig(DownloadListener config) {
        this.config = config;
    }

    public DownloadListener getConfig() {
        return config;
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the instance is
         * created lazily and only once.
         */
        private static DownloadConfigHolder instance = new DownloadConfigHolder();
    }
}
