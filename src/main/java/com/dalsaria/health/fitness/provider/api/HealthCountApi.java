/*
 * Sends count requests to /v13/hcount. performAction passes only the id, and performActionWithArg
 * adds a period text. Both check the parsed BaseHttpResponse with the inherited succeedOrThrow
 * step and then discard it.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class HealthCountApi extends RequestHelper implements ActionApi {
    @Inject
    RequestFactory http;

    public HealthCountApi() {
        getStorage().inject(this);
    }

    @Override
    public y<Void> performAction(String tid) {
        return http.createRequest(ApiPaths.buildDefaultUrl("/v13/hcount"))
                .get()
                .addParameter("id", tid)
                .execute(BaseHttpResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .i(response -> y.d());
    }

    @Override
    public y<Void> performActionWithArg(String tid, String text) {
        // Identical to performAction except for the extra period parameter; a change to the path
        // or the check here should be mirrored there.
        return http.createRequest(ApiPaths.buildDefaultUrl("/v13/hcount"))
                .get()
                .addParameter("id", tid)
                .addParameter("period", text)
                .execute(BaseHttpResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .i(response -> y.d());
    }
}
