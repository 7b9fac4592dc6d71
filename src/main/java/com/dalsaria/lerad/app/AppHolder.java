/*
 * Application base class that publishes itself through getInstance and listens for the etna
 * service broadcast, passing it to the subclass's onEtnaAction. The receiver is registered in
 * attachBaseContext, before onCreate sets the instance, so getInstance returns null until onCreate
 * has run.
 */
package com.dalsaria.lerad.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.dalsaria.lerad.api.LeradConstants.EtnaAction;

/**
 * 全局Application实例持有者，并监听etna服务广播
 *
 */
public abstract class AppHolder extends Application {
    private static AppHolder instance;
    protected EtnaReceiver receiver;

    public static AppHolder getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Registration goes through the base context, so it must follow the super call that
        // attaches it.
        registerEtnaReceiver();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private void registerEtnaReceiver() {
        receiver = new EtnaReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(EtnaAction.ACTION_ETNA_SERVICE);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android invokes onTerminate only in emulated process environments, so on a device the
        // receiver stays registered for the life of the process.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public abstract void onEtnaAction(@NonNull String action);

    private class EtnaReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (EtnaAction.ACTION_ETNA_SERVICE.equals(action)) {
                onEtnaAction(action);
            }
        }
    }
}
