/*
 * Turns a login-result broadcast into an event-bus post: a BooleanFlagHolder when the intent
 * reports a login, otherwise a LogoutEvent.
 */
package com.dalsaria.health.fitness.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.bll.event.LogoutEvent;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;

public class LoginResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent data) {
        // A missing "user_is_login" extra defaults to false, so an intent without it is handled as
        // a logout and posts LogoutEvent.
        boolean isLogin = data.getBooleanExtra("user_is_login", false);
        if (isLogin) {
            EventBus.getInstance().post(new BooleanFlagHolder());
        } else {
            EventBus.getInstance().post(new LogoutEvent());
        }
    }
}
