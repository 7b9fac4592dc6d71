/*
 * Adjusts and inspects media URLs. The ensure methods prepend a prefix unless that prefix already
 * appears anywhere in the URL, and isCdnUrl tests whether an absolute URL's host contains
 * CDN_DOMAIN.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.url;

import android.net.Uri;

import com.dalsaria.health.fitness.provider.archive.StringUtils;

/**
 * URL 相关的工具类
 */
public final class UrlHelper {

    private static final String CDN_DOMAIN = "media-cdn.example";

    private UrlHelper() {

    }

    public static String ensureCdnPrefix(String relativeUrl) {
        String cdnPrefix = getCdnPrefix();
        return relativeUrl.contains(cdnPrefix) ? relativeUrl : cdnPrefix + relativeUrl;
    }

    public static String ensureAltCdnPrefix(String relativeUrl) {
        String altCdnPrefix = getAltCdnPrefix();
        return relativeUrl.contains(altCdnPrefix) ? relativeUrl : altCdnPrefix + relativeUrl;
    }

    public static boolean isCdnUrl(String url) {
        return null != url &&
                !url.startsWith("/") &&
                !StringUtils.isEmpty(Uri.parse(url).getHost()) &&
                Uri.parse(url).getHost().contains(CDN_DOMAIN);
    }

    public static String getCdnPrefix() {
        return "";
    }

    public static String getAltCdnPrefix() {
        return "";
    }

}
