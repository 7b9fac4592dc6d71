/*
 * Maps the JSON key data onto orderNoInfo through @SerializedName, with code and msg inherited
 * from BaseHttpResponse.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;
import com.google.gson.annotations.SerializedName;

public class OrderNoRespnse extends BaseHttpResponse {
    @SerializedName("data")
    private OrderNoInfo orderNoInfo;

    public OrderNoInfo getOrderNoInfo() {
        return orderNoInfo;
    }

    public void setOrderNoInfo(OrderNoInfo orderNoInfo) {
        this.orderNoInfo = orderNoInfo;
    }
}
