/*
 * Read-only model of the single plan reply: data wraps DataBean, which holds a PlanInfo and an
 * ActiveInfo, both set only when the reply is read.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ActiveInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanInfo;

import java.io.Serializable;

/**
 * Reply whose JSON "data" object holds the plan under "info" and an optional activity under
 * "active".
 */
public class PlanResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private PlanInfo info;
        /**
         * getActive returns null when the reply has no such object, so callers must check it
         * before use.
         */
        private ActiveInfo active;

        public PlanInfo getInfo() {
            return info;
        }

        public ActiveInfo getActive() {
            return active;
        }
    }
}
