/*
 * Declares two calls returning through y: a Schedule with no arguments, and theme info list data
 * for a type id.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Schedule;
import com.dalsaria.health.fitness.provider.dal.net.http.response.ThemeInfoListResponse;

import d.a.y;

public interface ThemeListApi {

    y<Schedule> getSchedule();

    y<ThemeInfoListResponse.DataBean> getThemeInfoList(String typeId);
}
