/*
 * Declares order and payment calls, all of them returning through y.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.WechatPay;
import com.dalsaria.health.fitness.provider.dal.net.http.response.CashResponse;

import d.a.y;

public interface OrderApi {
    /**
     * createOrder and createWechatPay take the same pair of a media id and a boxed member id,
     * while redeemCash takes a cash string and an order number string.
     */
    y<OrderNoInfo> createOrder(String mediaId, Long memberId);

    y<CashResponse> redeemCash(String cash, String orderNo);

    y<WechatPay> createWechatPay(String mediaId, Long memberId);

    y<BuyMemberInfo> getBuyMemberInfo();
}
