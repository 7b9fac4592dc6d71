/*
 * Reply wrapper over BaseHttpResponse that adds the "data" object. Callers reach the challenge
 * through getData().getInfo(). getData() returns null when the reply has no data.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ChallengeInfo;

import java.io.Serializable;

/**
 * Reply whose JSON "data" object holds the challenge under "info".
 */
public class ChallengeResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private ChallengeInfo info;

        public ChallengeInfo getInfo() {
            return info;
        }
    }
}
