/*
 * Maps the JSON key data onto trainingInfo via @SerializedName, beside the code and msg it
 * inherits from BaseHttpResponse.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.google.gson.annotations.SerializedName;

public class TrainingResponse extends BaseHttpResponse {

    @SerializedName("data")
    private TrainingInfo trainingInfo;

    public TrainingInfo getTrainingInfo() {
        return trainingInfo;
    }

    public void setTrainingInfo(TrainingInfo trainingInfo) {
        this.trainingInfo = trainingInfo;
    }

}
