/*
 * Builds a request from an absolute URL by passing it through UrlHelper.ensureAltCdnPrefix and
 * handing the result to a_2.e.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.request;

import com.dalsaria.health.fitness.provider.dal.net.http.url.UrlHelper;

public class RequestFactory {
    public com.wangjiegulu.dal.request.a.d.a_2 createRequest(String absUrl) {
        return com.wangjiegulu.dal.request.a.d.a_2.e(UrlHelper.ensureAltCdnPrefix(absUrl));
    }
}
