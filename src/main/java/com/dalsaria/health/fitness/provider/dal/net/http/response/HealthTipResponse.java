/*
 * Fills healthTip from the JSON data key through @SerializedName, and the field stays null when
 * that key is missing.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.HealthTip;
import com.google.gson.annotations.SerializedName;

public class HealthTipResponse extends BaseHttpResponse {

    @SerializedName("data")
    private HealthTip healthTip;

    public HealthTip getHealthTip() {
        return healthTip;
    }

    public void setHealthTip(HealthTip healthTip) {
        this.healthTip = healthTip;
    }
}
