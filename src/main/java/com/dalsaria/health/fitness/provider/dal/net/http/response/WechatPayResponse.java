/*
 * Fills wechatPay from the JSON data key through @SerializedName, alongside the inherited status
 * code and message.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.WechatPay;
import com.google.gson.annotations.SerializedName;

public class WechatPayResponse extends BaseHttpResponse{

    @SerializedName("data")
    private WechatPay wechatPay;

    public WechatPay getWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(WechatPay wechatPay) {
        this.wechatPay = wechatPay;
    }
}
