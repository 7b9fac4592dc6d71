/*
 * Read-only model of the plan list reply: data wraps DataBean, which pairs one InfoBean with a
 * list of AimInfo; all fields are set when the reply is read and may be null when their keys are
 * absent.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.AimInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanListInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply whose JSON "data" object holds the plan list under "info" and its aims under "aim".
 */
public class PlanListResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Typed as InfoBean, a subclass that adds no fields, so callers can pass it wherever a
         * PlanListInfo is expected.
         */
        private InfoBean info;
        private List<AimInfo> aim;

        public InfoBean getInfo() {
            return info;
        }

        public List<AimInfo> getAim() {
            return aim;
        }

        /**
         * Same fields as PlanListInfo.
         */
        public static class InfoBean extends PlanListInfo {
        }
    }
}
