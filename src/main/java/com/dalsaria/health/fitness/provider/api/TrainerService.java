/*
 * Talks to two trainer endpoints with POST. One returns a page of trainers; the other sends a
 * trainer id to /v13/trainercount and returns the msg text of the response. Both use the injected
 * RequestFactory and pass responses through succeedOrThrow() first.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Trainer;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.TrainerResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.TrainerApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrainerService extends RequestHelper implements TrainerApi {

    @Inject
    RequestFactory httpService;

    public TrainerService() {
        getStorage().inject(this);
    }

    @Override
    public y<List<Trainer>> getTrainers(int page, int limit) {
        // page and limit are posted as given, and nothing here checks that they are positive.
        // Example: page 2 and limit 10 post page=2 and limit=10.
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v13/trainer")).post()
                .addParameter("page", page)
                .addParameter("limit", limit)
                .execute(TrainerResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(httpResponse -> {
                    if (httpResponse.getTrainerInfo() == null
                            || httpResponse.getTrainerInfo().getTrainerList() == null) {
                        // A response with no trainers gives an empty list (a null from a map step
                        // would end the stream as an error in RxJava 2).
                        return new ArrayList<Trainer>();
                    } else {
                        // This is the same list object the response holds, not a copy.
                        return httpResponse.getTrainerInfo().getTrainerList();
                    }
                })
                ;
    }

    @Override
    public y<String> getTrainerInfo(String id) {
        // The caller gets getMsg() of the response rather than a data object, so the result is
        // whatever text the server put in that field.
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v13/trainercount")).post()
                .addParameter("id", id)
                .execute(BaseHttpResponse.class).c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(BaseHttpResponse::getMsg);
    }
}
