/*
 * Holds the training data for the middle section of the detail screen and draws each entry with a
 * MiddleDetailHolder. That holder reads trainingId, user and listener from here on every bind and
 * click. It then hands the id and user down to its own nested ActionAdapter.
 */
package com.dalsaria.health.fitness.ui.detail.theme.adapter;

import android.support.annotation.ag;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.holder.MiddleDetailHolder;
import com.wangjie.seizerecyclerview.c_2;

public class ActionListAdapter extends ListAdapter<TrainingInfo> {

    /**
     * The only view type: c reports it for every position, and it is the only value for which a
     * builds a holder.
     */
    private static final int TYPE_ACTION_LIST = 50;

    private String trainingId;
    private User user;

    private ItemListener listener;

    @Override
    @ag
    public c_2 a(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ACTION_LIST:
                return new MiddleDetailHolder(parent, this);
            default:
                break;
        }
        // Any viewType other than 50 falls through to this null.
        return null;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ItemListener getListener() {
        return listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int c(int position) {
        return TYPE_ACTION_LIST;
    }

    public interface ItemListener {
        void onItemClick(View view, int position, String title);

        void onMoreClick();
    }
}
