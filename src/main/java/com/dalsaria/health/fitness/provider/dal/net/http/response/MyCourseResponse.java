/*
 * Read-only model of the course reply: data wraps DataBean, whose plan list and num count have no
 * setters and are set only when the reply is read, so either may be null when its key is absent.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.CourseBeanInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply whose JSON "data" object lists the user's courses under "plan" with their count in "num".
 */
public class MyCourseResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<CourseBeanInfo> plan;
        /**
         * Kept as a String, so the count is neither parsed nor checked against the size of plan
         * here.
         */
        private String num;

        public List<CourseBeanInfo> getPlan() {
            return plan;
        }

        public String getNum() {
            return num;
        }
    }
}
