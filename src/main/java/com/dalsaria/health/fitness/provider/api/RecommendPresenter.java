/*
 * Fetches recommendation data for one theme id from /v2/themeinfo through the injected
 * RequestFactory, and emits the reply's getRecommendData() value. The constructor's injection call
 * must set httpApi before getRecommend is used.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.RecommendApi;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Recommend;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.RecommendResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class RecommendPresenter extends RequestHelper implements RecommendApi {
	@Inject RequestFactory httpApi;
	public RecommendPresenter(){
		getStorage().inject(this);
	}
	@Override
	public y<Recommend> getRecommend(String id) {
		// Sends id together with ctyp set to 2, parses the reply into RecommendResponse and checks
		// it with succeedOrThrow().
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v2/themeinfo"))
    			.c()
				.b("id",id).b("ctyp", "2")
	    		.a(RecommendResponse.class)
	    		.c(RxTransforms.ioScheduler())
	    		.a(succeedOrThrow())
	    		.o(RecommendResponse::getRecommendData);
	}

}
