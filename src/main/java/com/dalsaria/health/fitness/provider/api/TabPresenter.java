/*
 * Loads a tab list, and the detail items for one tab, from /v2 endpoints. Each call is parsed into
 * its response class, run on RxTransforms.ioScheduler(), passed through succeedOrThrow() and
 * reduced to a list. The only state is httpApi, set by the constructor's injection call.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.MainDetailResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.TabListResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import java.util.List;

import javax.inject.Inject;

public class TabPresenter extends RequestHelper implements MainDetailApi {
	@Inject
	RequestFactory httpApi;

	public TabPresenter() {
		getStorage().inject(this);
	}

	/**
	 * Sends no parameters and emits the list from TabListResponse.getTabInfoList().
	 */
	@Override
	public y<List<TabInfo>> getTabs() {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v2/tab")).c()
				.a(TabListResponse.class).c(RxTransforms.ioScheduler())
				.a(succeedOrThrow()).o(TabListResponse::getTabInfoList);
	}

	/**
	 * Sends tabId as the tabid parameter and emits the item list from MainDetailResponse.
	 */
	@Override
	public y<List<MainDetailItem>> getMainDetails(String tabId) {
		return httpApi.createRequest(ApiPaths.buildDefaultUrl("/v2/tabinfo"))
				.c().b("tabid", tabId).a(MainDetailResponse.class)
				.c(RxTransforms.ioScheduler()).a(succeedOrThrow())
				.o(MainDetailResponse::getMainDetailItemList);
	}

}
