/*
 * Any broadcast received opens the login screen through LauncherHelper, then writes an info log
 * under the "dev" tag. The intent is not read.
 */
package com.dalsaria.health.fitness.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.lerad.launcher.LauncherHelper;
import com.dalsaria.xlog.Logger;

public class LoginActivityShowReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intentMyCamera) {
        LauncherHelper.startLogin(context);
        Logger.i("dev", "LoginActivityShowReceiver");
    }
}
