/*
 * Fills splashData from the JSON data key via @SerializedName, alongside the inherited status code
 * and message.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.SplashData;
import com.google.gson.annotations.SerializedName;

public class SplashResponse extends BaseHttpResponse {

    @SerializedName("data")
    private SplashData splashData;

    public SplashData getSplashData() {
        return splashData;
    }

    public void setSplashData(SplashData splashData) {
        this.splashData = splashData;
    }
}
