package com.dalsaria.health.fitness.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;

public class BuyMemberResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intentMyCamera) {
        // The flag object is created and then dropped, so nothing else sees it.
        new BooleanFlagHolder(true);
    }
}
