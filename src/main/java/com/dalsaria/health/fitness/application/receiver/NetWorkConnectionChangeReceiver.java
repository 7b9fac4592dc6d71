/*
 * Receives broadcasts and performs no work on them: onReceive reads neither the context nor the
 * intent.
 */
package com.dalsaria.health.fitness.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Description 用于监听系统网络连接变化情况
 */

public class NetWorkConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
