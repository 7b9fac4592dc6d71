/*
 * Treats the data key as an object, not a list: it maps to the nested TrainerInfo, whose own
 * trainer key holds the Trainer array.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Trainer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainerResponse extends BaseHttpResponse {

    @SerializedName("data")
    private TrainerInfo trainerInfo;

    public TrainerInfo getTrainerInfo() {
        return trainerInfo;
    }

    public void setTrainerInfo(TrainerInfo trainerInfo) {
        this.trainerInfo = trainerInfo;
    }

    /**
     * Reached as getTrainerInfo().getTrainerList(), where either step can be null when its key is
     * missing.
     */
    public static class TrainerInfo{
        @SerializedName("trainer")
        List<Trainer> trainerList;

        public List<Trainer> getTrainerList() {
            return trainerList;
        }

        public void setTrainerList(List<Trainer> trainerList) {
            this.trainerList = trainerList;
        }
    }

}
