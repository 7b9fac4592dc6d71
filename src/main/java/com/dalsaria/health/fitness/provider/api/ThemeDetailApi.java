/*
 * Fetches theme details by id. getThemeDetail issues a GET to /v2/themeinfo with the id parameter
 * and parses ThemeDetailResponse. After the inherited succeedOrThrow step it returns the
 * ThemeDetailInfo.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.ThemeApi;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeDetailInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.response.ThemeDetailResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class ThemeDetailApi extends RequestHelper implements ThemeApi {
    @Inject
    RequestFactory http;

    public ThemeDetailApi() {
        getStorage().inject(this);
    }

    @Override
    public y<ThemeDetailInfo> getThemeDetail(String tp) {
        // ChallengeApi.getChallenge hits this same path with the same id parameter but reads the
        // body as ChallengeResponse, so an endpoint change affects both.
        return http.createRequest(ApiPaths.buildDefaultUrl("/v2/themeinfo"))
                .get()
                .addParameter("id", tp)
                .execute(ThemeDetailResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(ThemeDetailResponse::getThemeDetailInfo);
    }
}
