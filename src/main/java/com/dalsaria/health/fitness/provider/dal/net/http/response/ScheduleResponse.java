/*
 * Puts the reply's data key straight into a Schedule field with no wrapper bean, so getSchedule
 * returns null when data is absent.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Schedule;
import com.google.gson.annotations.SerializedName;

/**
 * Reply whose JSON "data" object maps to schedule through the annotation.
 */
public class ScheduleResponse extends BaseHttpResponse {

    @SerializedName("data")
    private Schedule schedule;

    public Schedule getSchedule() {
        return schedule;
    }
}
