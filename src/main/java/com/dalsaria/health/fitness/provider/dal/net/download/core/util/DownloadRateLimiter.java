/*
 * Process-wide throttle. tryAcquire succeeds at most once per 100 ms, and only a successful call
 * moves the timestamp: after a success at 1000 ms, calls at 1050 and 1099 fail and a call at 1100
 * succeeds.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core.util;

public class DownloadRateLimiter {
    private static DownloadRateLimiter instance;
    private long minIntervalMs = 100;  // 两次获取之间的最小间隔（毫秒）
    private long lastAcquireTime;

    private DownloadRateLimiter() {}

    public static synchronized DownloadRateLimiter getInstance() {
        if (instance == null) {
            instance = new DownloadRateLimiter();
        }
        return instance;
    }

    public synchronized boolean tryAcquire() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastAcquireTime;
        if (elapsed >= minIntervalMs) {
            lastAcquireTime = now;
            return true;
        }
        return false;
    }
}
