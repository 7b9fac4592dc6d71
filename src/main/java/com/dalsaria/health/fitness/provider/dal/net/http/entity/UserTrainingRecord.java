/*
 * Read-only record of where the user last stopped. cid is a string and lastduration a boxed Long,
 * which is null when no position was sent.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Where the user stopped last time: the course (cid) and the position reached in it.
 */
public class UserTrainingRecord implements Serializable {

    private String cid;
    private Long lastduration;

    public String getCid() {
        return cid;
    }

    public Long getLastduration() {
        return lastduration;
    }
}
