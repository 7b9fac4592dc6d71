/*
 * Reads the JSON key data into makePlanQuestion via @SerializedName and leaves it null when the
 * key is absent, with status taken from BaseHttpResponse.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MakePlanQuestion;
import com.google.gson.annotations.SerializedName;

public class PlanQuestionResponse extends BaseHttpResponse {

    @SerializedName("data")
    private MakePlanQuestion makePlanQuestion;

    public MakePlanQuestion getMakePlanQuestion() {
        return makePlanQuestion;
    }

    public void setMakePlanQuestion(MakePlanQuestion makePlanQuestion) {
        this.makePlanQuestion = makePlanQuestion;
    }
}
