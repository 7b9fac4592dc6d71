/*
 * Reads the JSON key data into planMakeResult via @SerializedName, while the inherited code and
 * msg feed the success checks in BaseHttpResponse.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanMakeResult;
import com.google.gson.annotations.SerializedName;

public class PlanMakeResponse extends BaseHttpResponse {

    @SerializedName("data")
    private PlanMakeResult planMakeResult;

    public PlanMakeResult getPlanMakeResult() {
        return planMakeResult;
    }

    public void setPlanMakeResult(PlanMakeResult planMakeResult) {
        this.planMakeResult = planMakeResult;
    }
}
