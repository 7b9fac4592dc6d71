/*
 * Wraps four server calls about a training plan, each keyed by the media id sent as the request
 * parameter "id". Every method builds its request from a path through ApiPaths.buildDefaultUrl and
 * httpClient and names the response class to parse. It then passes RxTransforms.ioScheduler() and
 * succeedOrThrow() into the chain in the same order. getTrainingInfo and getLastDuration hand the
 * chain a getter that yields the typed payload, while addPlan and deletePlan drop the response and
 * return y<Void>.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.TrainingApi;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.UserTrainingRecord;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.TrainingResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.UserTrainingRecordResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class TrainingApiImpl extends RequestHelper implements TrainingApi {

    @Inject
    RequestFactory httpClient;

    /**
     * The only field, httpClient, is read by every method, so injection is requested as the object
     * is built.
     */
    public TrainingApiImpl() {
        getStorage().inject(this);
    }

    @Override
    public y<TrainingInfo> getTrainingInfo(String mediaId) {
        // Only this call uses GET; the other three send the id by POST.
        return httpClient.createRequest(ApiPaths.buildDefaultUrl("/v2/planinfo"))
                .get()
                .addParameter("id", mediaId)
                .observable(TrainingResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(TrainingResponse::getTrainingInfo);
    }

    @Override
    public y<Void> addPlan(String mediaId) {
        // Nothing from the body reaches the caller, because the final lambda discards the parsed
        // BaseHttpResponse and returns y.d(); deletePlan below does the same.
        return httpClient.createRequest(ApiPaths.buildDefaultUrl("/v13/planadd"))
                .post()
                .addParameter("id", mediaId)
                .observable(BaseHttpResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .i(response -> y.d());
    }

    @Override
    public y<Void> deletePlan(String mediaId) {
        return httpClient.createRequest(ApiPaths.buildDefaultUrl("/v13/plandel"))
                .post()
                .addParameter("id", mediaId)
                .observable(BaseHttpResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .i(response -> y.d());
    }

    @Override
    public y<UserTrainingRecord> getLastDuration(String mediaId) {
        return httpClient.createRequest(ApiPaths.buildDefaultUrl("/v2/lastduration"))
                .post()
                .addParameter("id", mediaId)
                .observable(UserTrainingRecordResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(UserTrainingRecordResponse::getData);
    }


}
