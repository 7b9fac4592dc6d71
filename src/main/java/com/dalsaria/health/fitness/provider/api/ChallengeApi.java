/*
 * Fetches one challenge by id over HTTP. getChallenge builds a GET to /v2/themeinfo with an id
 * parameter and parses the body as ChallengeResponse. It then applies the inherited succeedOrThrow
 * step and unwraps data, then info.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ChallengeInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.response.ChallengeResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class ChallengeApi extends RequestHelper implements com.dalsaria.health.fitness.provider.remote.api.ChallengeApi {

    @Inject
    RequestFactory http;

    public ChallengeApi() {
        getStorage().inject(this);
    }

    @Override
    public y<ChallengeInfo> getChallenge(String id) {
        // ThemeDetailApi.getThemeDetail calls the same path with the same id parameter; only the
        // response class and the fields unwrapped differ, so a change to the endpoint affects
        // both.
        return http.createRequest(ApiPaths.buildDefaultUrl("/v2/themeinfo"))
                .get()
                .addParameter("id", id)
                .execute(ChallengeResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(ChallengeResponse::getData)
                .o(ChallengeResponse.DataBean::getInfo);
    }
}
