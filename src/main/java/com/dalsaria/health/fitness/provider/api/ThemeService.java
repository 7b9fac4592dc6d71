/*
 * Reads two sets of data for the main screen from GET endpoints: the theme list for a given sex
 * and the tab layout. Each method builds a request from the injected RequestFactory, runs the
 * response through succeedOrThrow(), and then takes the payload out with getters.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainTabInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.MainTabInfoResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.ThemeListResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.MainTabApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import java.util.List;

import javax.inject.Inject;

public class ThemeService extends RequestHelper implements MainTabApi {

    @Inject
    RequestFactory httpService;

    public ThemeService() {
        getStorage().inject(this);
    }

    @Override
    public y<List<ThemeInfo>> getThemes(boolean isMale) {
        // true maps to sex=1 and false to sex=2, so there is no third value. The result is
        // unwrapped twice, first to the data bean and then to its theme list.
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v13/theme")).addParameter("sex",
                isMale ? "1" : "2").get()
                .execute(ThemeListResponse.class).c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(ThemeListResponse::getData)
                .o(ThemeListResponse.DataBean::getTheme)
                ;
    }

    @Override
    public y<MainTabInfo> getMainTab() {
        // Only the data field of the nav response is returned to the caller.
        return httpService.createRequest(ApiPaths.buildDefaultUrl("/v13/nav")).get()
                .execute(MainTabInfoResponse.class).c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(MainTabInfoResponse::getData);
    }
}
