/*
 * Declares one call with no arguments that returns a y of SplashData.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.SplashData;

import d.a.y;

public interface SplashApi {

    y<SplashData> getSplash();
}
