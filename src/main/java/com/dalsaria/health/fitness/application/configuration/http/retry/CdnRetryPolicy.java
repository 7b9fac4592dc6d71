/*
 * Decides whether a failed request is retried. When a retry is allowed and the request address has
 * host api.example, it rebuilds the address on cdn.example, keeping the scheme, path and encoded
 * query.
 */
package com.dalsaria.health.fitness.application.configuration.http.retry;

import android.net.Uri;

import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.wangjiegulu.dal.request.a.c.d_2;

public class CdnRetryPolicy implements d_2 {
    @Override
    public boolean a(com.wangjiegulu.dal.request.a.d.a_2 request, Integer retryCount, Throwable throwable) throws Exception {
        // Both checks must pass. If request.e() returns 3, retry counts 0 to 3 qualify and 4 does
        // not, and once the count is over the bound the throwable check is never evaluated.
        boolean shouldRetry = retryCount <= request.e() && com.wangjiegulu.dal.request.c.a_2.a(throwable);
        if (shouldRetry) {
            Uri uri = Uri.parse(request.a());
            // On retry, requests to the main host are sent to the mirror host instead
            if(StringUtils.equal(uri.getHost(), "api.example")) {
                // A query such as id=7 is reattached as "?id=7". With no query, nothing is
                // appended, so no bare "?" is left.
                request.a(ApiPaths.joinUrl(uri.getScheme(), "cdn.example", uri.getPath())
                        + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery()));
            }
        }

        return shouldRetry;
    }
}
