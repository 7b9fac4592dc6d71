/*
 * Carries a DiscountInfo in a field named data, alongside the inherited code and msg.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.DiscountInfo;

public class DiscountResponse extends BaseHttpResponse {

    private DiscountInfo data;

    public DiscountInfo getData() {
        return data;
    }

    public void setData(DiscountInfo data) {
        this.data = data;
    }
}
