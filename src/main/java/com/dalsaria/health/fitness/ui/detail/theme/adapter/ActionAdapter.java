/*
 * Supplies the rows of the nested action list: each row is a ThemeDetailViewHolder built with this
 * adapter, so the holder can reach the course id, user and listener kept here through the public
 * getters. Each of these fields stays null until its setter runs.
 */
package com.dalsaria.health.fitness.ui.detail.theme.adapter;

import android.support.annotation.ag;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.holder.ThemeDetailViewHolder;
import com.wangjie.seizerecyclerview.c_2;

public class ActionAdapter extends ListAdapter<TrainingInfo.InfoBean.Action> {

    private String courseId;
    private User user;

    /**
     * MiddleDetailHolder sets itself here and relays item and header clicks to the outer
     * ActionListAdapter's listener.
     */
    private ActionListener listener;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ActionListener getListener() {
        return listener;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    @ag
    public c_2 a(ViewGroup parent, int viewType) {
        return new ThemeDetailViewHolder(parent, this);
    }

    public interface ActionListener {
        void onItemClick(View view, int position, String title);

        void onHeaderClick();
    }

}
