package com.dalsaria.health.fitness.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;

public final class PayResultUtils {

    private static final String EXTRA_BACK = "back";
    private static final String EXTRA_OUT_TRADE_NO = "Out_trade_no";

    private PayResultUtils() { }

    public static void startPayment(Activity activity, OrderNoInfo orderNoInfo) {
    }

    public static boolean isPaySuccess(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            int result = bundle.getInt(EXTRA_BACK);
            String orderNo = bundle.getString(EXTRA_OUT_TRADE_NO);
            if(1 == result && !StringUtils.isEmpty(orderNo)) {
                return true;
            }
        }
        return false;
    }
}
