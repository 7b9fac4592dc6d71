/*
 * Gson-mapped card with read-only string fields. SerializedName maps coverpic, planid and plantype
 * to camel-case fields, while thid and tptype keep their JSON names.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fitness type card of a main-screen section; keys are lowercase like the poster entries.
 */
public class FitnessType implements Serializable {

    private String thid;
    private String tptype;
    /**
     * The JSON key stays lowercase. If this field is renamed without keeping the annotation, it
     * will be left null.
     */
    @SerializedName("coverpic")
    private String coverPic;
    @SerializedName("planid")
    private String planId;
    @SerializedName("plantype")
    private String planType;

    public String getThid() {
        return thid;
    }

    public String getTptype() {
        return tptype;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanType() {
        return planType;
    }
}
