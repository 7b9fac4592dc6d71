package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * WeChat payment data for an order; callers only pass it along.
 */
public class WechatPay implements Serializable {
}
