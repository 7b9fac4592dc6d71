/*
 * Holds one OrderNoInfo in a Serializable object that callers can read and replace after
 * construction; neither path checks for null.
 */
package com.dalsaria.health.fitness.provider.holder;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;

import java.io.Serializable;

public class OrderNoInfoHolder implements Serializable {
    private OrderNoInfo orderNoInfo;

    public OrderNoInfoHolder(OrderNoInfo orderNoInfo) {
        this.orderNoInfo = orderNoInfo;
    }

    public OrderNoInfo getOrderNoInfo() {
        return orderNoInfo;
    }

    public void setOrderNoInfo(OrderNoInfo orderNoInfo) {
        this.orderNoInfo = orderNoInfo;
    }
}
