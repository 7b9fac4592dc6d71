/*
 * Fetches the user's schedule and a theme's details from two GET endpoints. Each response passes
 * through succeedOrThrow() from RequestHelper before one getter picks out the payload. httpService
 * must be filled by the constructor's injection before either method runs.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Schedule;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.ScheduleResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.ThemeInfoListResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class ScheduleService extends RequestHelper implements ThemeListApi {

    @Inject
    RequestFactory httpService;

    public ScheduleService() {
        getStorage().inject(this);
    }

    @Override
    public y<Schedule> getSchedule() {
        // The caller receives only the Schedule taken from the response, not the wrapping
        // ScheduleResponse.
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v13/myproject")).get()
                .execute(ScheduleResponse.class).c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(ScheduleResponse::getSchedule);
    }

    @Override
    public y<ThemeInfoListResponse.DataBean> getThemeInfoList(String id) {
        // The theme id travels as the id query parameter, and only the data bean of the response
        // is passed on.
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v2/themeinfo")).get()
                .addParameter("id", id)
                .execute(ThemeInfoListResponse.class).c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(ThemeInfoListResponse::getData);
    }
}
