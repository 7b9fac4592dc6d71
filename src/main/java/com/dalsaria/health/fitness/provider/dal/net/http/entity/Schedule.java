/*
 * Gson-mapped plan list, where "plan" fills planList with Plan entries. Their status, done,
 * todaynum, dodays, allday and plannum are boxed Integers. Each is null when its key is missing,
 * so it must be checked before unboxing.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's plans with their progress.
 */
public class Schedule implements Serializable {

    @SerializedName("plan")
    private List<Plan> planList;

    public List<Plan> getPlanList() {
        return planList;
    }

    /**
     * One plan. status 1 means running (anything else: expired); done 1 means finished; todaynum
     * is the number of courses today (0: rest day); dodays of allday days are done; plannum is
     * the number of courses in the plan; completion is the progress text.
     */
    public static class Plan implements Serializable {

        /**
         * Mapped from "planid". Apart from doDays, the other fields keep their JSON names.
         */
        @SerializedName("planid")
        private String planId;
        private String title;
        private String cover;
        private String completion;
        /**
         * Use Integer.valueOf(1).equals(status) or a null check first. Unboxing a null status in
         * status == 1 throws NullPointerException.
         */
        private Integer status;
        private Integer done;
        private Integer todaynum;
        @SerializedName("dodays")
        private Integer doDays;
        private Integer allday;
        private Integer plannum;

        public String getPlanId() {
            return planId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCompletion() {
            return completion;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getDone() {
            return done;
        }

        public Integer getTodaynum() {
            return todaynum;
        }

        public Integer getDoDays() {
            return doDays;
        }

        public Integer getAllday() {
            return allday;
        }

        public Integer getPlannum() {
            return plannum;
        }

        /**
         * A course of the plan; callers only pass it along.
         */
        public static class Course implements Serializable {
        }
    }
}
