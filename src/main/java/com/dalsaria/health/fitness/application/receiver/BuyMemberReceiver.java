/*
 * Any broadcast this receiver gets starts the VIP transaction flow through LauncherHelper. The
 * intent's action and extras are never read.
 */
package com.dalsaria.health.fitness.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.lerad.launcher.LauncherHelper;

/**
 * The type Member receiver.
 */
public class BuyMemberReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intentMyCamera) {
        LauncherHelper.startVipTransaction(context);
    }
}
