/*
 * Gson-mapped coupon offer with three read-only string fields. Each is null when its key is
 * missing from the reply.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * A coupon offer: did is the coupon to receive, pic and pic1 the pictures before and after.
 */
public class DiscountInfo implements Serializable {

    private String did;
    private String pic;
    private String pic1;

    public String getDid() {
        return did;
    }

    public String getPic() {
        return pic;
    }

    public String getPic1() {
        return pic1;
    }
}
