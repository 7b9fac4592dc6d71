/*
 * Wraps one TrainingInfo.InfoBean.Action in a Serializable object whose action callers can read
 * and replace.
 */
package com.dalsaria.health.fitness.provider.holder;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;

import java.io.Serializable;

public class ActionHolder implements Serializable {

    private TrainingInfo.InfoBean.Action action;

    /**
     * The constructor stores the argument as given and makes no null check of its own.
     */
    public ActionHolder(@NonNull TrainingInfo.InfoBean.Action action) {
        this.action = action;
    }

    public TrainingInfo.InfoBean.Action getAction() {
        return action;
    }

    public void setAction(TrainingInfo.InfoBean.Action action) {
        this.action = action;
    }
}
