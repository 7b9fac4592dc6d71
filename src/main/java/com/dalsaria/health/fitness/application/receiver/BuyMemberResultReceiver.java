package com.dalsaria.health.fitness.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;

public class BuyMemberResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intentMyCamera) {
        // A finished purchase is handed to the bus, so open screens reload the user.
        EventBus.getInstance().post(new BooleanFlagHolder(true));
    }
}
