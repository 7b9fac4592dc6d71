/*
 * Declares two calls returning through y: one MainTabInfo, and a ThemeInfo list chosen by a
 * boolean theme type.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainTabInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeInfo;

import d.a.y;

import java.util.List;

/**
 * 首页tab api
 */
public interface MainTabApi {

    y<MainTabInfo> getMainTab();

    y<List<ThemeInfo>> getThemes(boolean themeType);
}
