/*
 * Wraps the membership purchase endpoints: listing offers, creating an order, getting WeChat pay
 * parameters for an order and redeeming a code. Each method builds a request with RequestFactory,
 * parses a response class and applies the inherited succeedOrThrow step. All but redeemCash then
 * unwrap a single entity.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.remote.api.OrderApi;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.WechatPay;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BuyMemberResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.CashResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.OrderNoRespnse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.WechatPayResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import javax.inject.Inject;

public class VipApi extends RequestHelper implements OrderApi {
    @Inject
    RequestFactory http;

    public VipApi() {
        getStorage().inject(this);
    }

    @Override
    public y<BuyMemberInfo> getBuyMemberInfo() {
        return http.createRequest(ApiPaths.buildDefaultUrl("/v13/viplist"))
                .get()
                .execute(BuyMemberResponse.class)
                .a(RxTransforms.subscribeIo())
                .a(succeedOrThrow())
                .o(BuyMemberResponse::getBuyMemberInfo);
    }


    @Override
    public y<OrderNoInfo> createOrder(String mid, Long cid) {
        return http.createRequest(ApiPaths.buildDefaultUrl("/pay/orderno"))
                .addParameter("id", mid)
                .addParameter("did", cid)
                .post()
                .execute(OrderNoRespnse.class)
                .a(RxTransforms.subscribeIo())
                .a(succeedOrThrow())
                .o(OrderNoRespnse::getOrderNoInfo);
    }


    @Override
    public y<WechatPay> createWechatPay(String orderNo, Long amount) {
        return http.createRequest(ApiPaths.buildDefaultUrl("/pay/wechatappapi"))
                .addParameter("id", orderNo)
                .addParameter("did", amount)
                .get()
                .execute(WechatPayResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(WechatPayResponse::getWechatPay);
    }

    @Override
    public y<CashResponse> redeemCash(String userId, String cashNo) {
        return http.createRequest(ApiPaths.buildDefaultUrl("/v13/vipcode"))
                .addParameter("token", userId)
                .addParameter("code", cashNo)
                .post()
                .execute(CashResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow());
    }
}
