/*
 * Reads the JSON key data into cashInfo through @SerializedName, while the status fields come from
 * BaseHttpResponse.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.CashInfo;
import com.google.gson.annotations.SerializedName;

public class CashResponse extends BaseHttpResponse{

    @SerializedName("data")
    private CashInfo cashInfo;

    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }
}
