/*
 * Declares one call mapping an item id to a y of Recommend.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Recommend;

import d.a.y;

/**
 * 获取推荐API
 */
public interface RecommendApi {

    y<Recommend> getRecommend(String itemId);
}
