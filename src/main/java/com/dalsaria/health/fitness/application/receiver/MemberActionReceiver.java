/*
 * Filters broadcasts by comparing the intent action with key. On a match it reads the string extra
 * stored under that same key, and when that extra matches EXPECTED_VALUE it posts two events to
 * the bus.
 */
package com.dalsaria.health.fitness.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.holder.FlagHolder;
import com.dalsaria.health.fitness.provider.bll.event.MemberActionEvent;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;

/**
 * 监听用户的会员操作等事件
 */

public class MemberActionReceiver extends BroadcastReceiver {

    public static final String EXPECTED_VALUE = "1";

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = "";
        String action = intent.getAction();
        // A mismatch returns early.
        boolean actionMatches = StringUtils.equal(key, action);

        if (!actionMatches) {
            return;
        }

        // The same key serves both as the expected action and as the extra's name, so changing one
        // changes both.
        String value = intent.getStringExtra(key);
        if (StringUtils.equal(value, EXPECTED_VALUE)) {
            // MemberActionEvent is posted first and FlagHolder(true) second, so subscribers to
            // both see them in that order.
            EventBus.getInstance().post(new MemberActionEvent());
            EventBus.getInstance().post(new FlagHolder(true));
        }
    }
}
