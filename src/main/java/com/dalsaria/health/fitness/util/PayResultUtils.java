/*
 * Starts the launcher's payment activity for an order and reads its result. startPayment uses
 * request code 0 and puts the order id under the same extra key that isPaySuccess checks in the
 * reply, so a caller's onActivityResult should pass its arguments straight to isPaySuccess.
 */
package com.dalsaria.health.fitness.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.health.fitness.provider.holder.FlagHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.lerad.api.LeradConstants;

public final class PayResultUtils {

    private static final String EXTRA_BACK = "back";
    /**
     * The same key is written into the request and read back from the result.
     */
    private static final String EXTRA_OUT_TRADE_NO = "Out_trade_no";

    private static final int REQUEST_CODE_PAY = 0;

    private PayResultUtils() { }

    /**
     * Opens the launcher's payment page for the order; it answers the activity on request code 0
     * with the extras isPaySuccess reads. Without a payment page nothing is paid, and a false flag
     * frees the buy buttons again.
     */
    public static void startPayment(Activity activity, OrderNoInfo orderNoInfo) {
        Intent intent = new Intent(LeradConstants.LauncherActions.ACTION_VIP_TRANSACTION);
        intent.putExtra(EXTRA_OUT_TRADE_NO, orderNoInfo.getPid());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_PAY);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            EventBus.getInstance().post(new FlagHolder(false));
        }
    }

    public static boolean isPaySuccess(int requestCode, int resultCode, Intent intent) {
        // The code must match REQUEST_CODE_PAY; otherwise the result belongs to another request
        // and counts as a failure.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            // A missing "back" extra reads as 0, so only an explicit 1 together with a non-empty
            // order number counts as paid.
            int result = bundle.getInt(EXTRA_BACK);
            String orderNo = bundle.getString(EXTRA_OUT_TRADE_NO);
            if(1 == result && !StringUtils.isEmpty(orderNo)) {
                return true;
            }
        }
        return false;
    }
}
