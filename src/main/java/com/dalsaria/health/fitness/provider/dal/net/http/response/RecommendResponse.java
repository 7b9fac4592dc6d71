/*
 * Maps the JSON key data onto recommendData through @SerializedName, beside the code and msg
 * inherited from BaseHttpResponse.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Recommend;
import com.google.gson.annotations.SerializedName;

public class RecommendResponse extends BaseHttpResponse{

    @SerializedName("data")
    private Recommend recommendData;

    public Recommend getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(Recommend recommendData) {
        this.recommendData = recommendData;
    }
}
