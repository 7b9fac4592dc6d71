/*
 * Asks other parts of the app to open the login or member-purchase screen by sending an app-wide
 * broadcast with a fixed action, then logs the request. Receivers registered for those actions
 * decide what happens.
 */
package com.dalsaria.health.fitness.util;

import android.content.Intent;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.xlog.Logger;

public class BroadcastSender {
    private static final String TAG = "b";

    /**
     * 跳转到登入页面
     */
    public static void sendOpenLoginActivity() {
        FitnessApplication.instance.sendBroadcast(new Intent("com.dalsaria.fitness.login.action"));
        Logger.log(TAG, "sendOpenLoginActivity");
    }

    /**
     * 跳转到购买会员页面
     */
    public static void sendOpenBuyMemberActivity() {
        FitnessApplication.instance.sendBroadcast(new Intent("com.dalsaria.fitness.buy.member.action"));
        Logger.log(TAG, "sendOpenBuyMemberActivity");
    }
}
