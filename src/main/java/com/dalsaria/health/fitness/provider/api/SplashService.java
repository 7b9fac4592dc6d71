/*
 * Loads boot screen data from /v13/boot and gives callers the SplashData taken from the response.
 * The RequestFactory comes from injection in the constructor.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.SplashData;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.SplashResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.SplashApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class SplashService extends RequestHelper implements SplashApi {

    @Inject
    RequestFactory httpService;

    public SplashService() {
        getStorage().inject(this);
    }

    @Override
    public y<SplashData> getSplash() {
        // No get() or post() is called on this request, so the HTTP method is whatever
        // createRequest sets by default.
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v13/boot")).execute(SplashResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(SplashResponse::getSplashData)
                ;
    }
}
