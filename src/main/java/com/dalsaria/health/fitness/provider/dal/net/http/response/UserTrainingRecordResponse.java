/*
 * Carries a UserTrainingRecord in a field named data, next to the status code and msg it inherits.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.UserTrainingRecord;

public class UserTrainingRecordResponse extends BaseHttpResponse {

    private UserTrainingRecord data;

    public UserTrainingRecord getData() {
        return data;
    }

    public void setData(UserTrainingRecord data) {
        this.data = data;
    }
}
