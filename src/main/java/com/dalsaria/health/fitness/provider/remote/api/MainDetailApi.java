/*
 * Declares two calls that return through y: the detail items for one tab id, and the list of
 * TabInfo tabs.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;

import d.a.y;

import java.util.List;

/**
 * 主tab详情页 api
 */
public interface MainDetailApi {

    y<List<MainDetailItem>> getMainDetails(String tabId);

    y<List<TabInfo>> getTabs();
}
