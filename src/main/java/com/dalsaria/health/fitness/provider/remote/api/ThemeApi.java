/*
 * Declares one call mapping a theme id to a y of ThemeDetailInfo.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeDetailInfo;

import d.a.y;

public interface ThemeApi {

    y<ThemeDetailInfo> getThemeDetail(String themeId);
}
