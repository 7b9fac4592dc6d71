/*
 * Wraps a purchase response: @SerializedName maps the JSON key data onto buyMemberInfo, which
 * stays null if that key is absent, next to the inherited code and msg.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.google.gson.annotations.SerializedName;

public class BuyMemberResponse extends BaseHttpResponse{

    @SerializedName("data")
    private BuyMemberInfo buyMemberInfo;

    public BuyMemberInfo getBuyMemberInfo() {
        return buyMemberInfo;
    }

    public void setBuyMemberInfo(BuyMemberInfo buyMemberInfo) {
        this.buyMemberInfo = buyMemberInfo;
    }
}
