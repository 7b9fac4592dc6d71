/*
 * Serializable data holder for one alert. Its fields are package-private, so outside the package
 * only id and currentnum are reachable, through their accessors.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import java.io.Serializable;

/**
 * Member alert from the message reply, also kept as a row of the AlertInfo table. The field id is
 * stored in the column pid; currentnum counts how often the alert was shown on this device.
 */
public class AlertInfo implements Serializable {

    String id;
    String page;
    String pageid;
    String num;
    String pic;
    /**
     * Local count only; the server copy never carries it, so a fresh alert starts at null.
     */
    Integer currentnum;

    public String getId() {
        return id;
    }

    /**
     * Null reads as 0, so a fresh alert can be counted up directly.
     */
    public Integer getCurrentnum() {
        // Example: a fresh alert reads 0, so setCurrentnum(getCurrentnum() + 1) stores 1. After
        // that the stored count is returned as is.
        return currentnum == null ? 0 : currentnum;
    }

    public void setCurrentnum(Integer currentnum) {
        this.currentnum = currentnum;
    }
}
