/*
 * Order reply with one server field, pid, and one local field, activityName. activityName stays
 * null until setActivityName is called.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * A created order. activityName is not sent by the server: the screen that ordered sets it, so
 * only that screen starts the payment when the order is broadcast.
 */
public class OrderNoInfo implements Serializable {

    /**
     * Read-only; null when the reply has no "pid" key.
     */
    private String pid;
    private String activityName;

    public String getPid() {
        return pid;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
