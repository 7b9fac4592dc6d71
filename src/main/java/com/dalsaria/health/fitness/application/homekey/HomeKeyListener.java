/*
 * Turns the system close-system-dialogs broadcast into home-key and recent-apps callbacks.
 * setCallback must come before register, since it creates the receiver; until then register and
 * unregister do nothing. The registered flag stops repeated calls from registering twice or from
 * unregistering a receiver that is not registered, which Android rejects with an exception.
 */
package com.dalsaria.health.fitness.application.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyListener {
    private IntentFilter filter;
    private Context context;
    private boolean registered = false;

    private SystemDialogReceiver receiver;
    private HomeKeyCallback callback;

    public HomeKeyListener(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setCallback(HomeKeyCallback callback) {
        this.callback = callback;
        // A new receiver is created on every call.
        receiver = new SystemDialogReceiver();
    }

    public void register() {
        if (receiver != null && !registered) {
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public void unregister() {
        if (receiver != null && registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    /**
     * Inner, not static, so it reads the current callback field at each broadcast.
     */
    class SystemDialogReceiver extends BroadcastReceiver {
        private static final String REASON_KEY = "reason";
        private static final String RECENT_APPS = "recentapps";
        private static final String HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra(REASON_KEY);
                // The null check must come before the switch, since a switch on a null String
                // throws NullPointerException; reasons other than the two keys are ignored.
                if (reason != null && callback != null) {
                    switch (reason) {
                        case HOME_KEY:
                            callback.onHomeKey();
                            break;
                        case RECENT_APPS:
                            callback.onRecentApps();
                            break;
                    }
                }
            }
        }
    }


    /**
     * Invoked on the thread that delivers the broadcast, which is the main thread for a receiver
     * registered without a handler.
     */
    public interface HomeKeyCallback {
        void onHomeKey();

        void onRecentApps();
    }
}
