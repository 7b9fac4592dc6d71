/*
 * Draws the video section of the detail screen with a DetailTopViewHolder for every position. It
 * hands that holder this adapter, so the holder can read the training id, user and VideoListener
 * kept here. The listener interface has one callback that passes the DetailVideoView when it is
 * ready, plus callbacks for play, pause and fullscreen clicks.
 */
package com.dalsaria.health.fitness.ui.detail.theme.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TrainingInfo;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.holder.DetailTopViewHolder;
import com.dalsaria.health.fitness.ui.detail.view.DetailVideoView;
import com.wangjie.seizerecyclerview.c_2;

public class VideoAdapter extends ListAdapter<TrainingInfo> {

    /**
     * c reports this for every position; a builds a holder only for this value and returns null
     * for any other.
     */
    private static final int TYPE_VIDEO = 688;

    private String trainingId;
    private User user;

    /**
     * Stays null until setListener runs.
     */
    private VideoListener listener;

    @Override
    @ag
    public c_2 a(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_VIDEO:
                return new DetailTopViewHolder(parent, this);
            default:
                break;
        }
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

    public VideoListener getListener() {
        return listener;
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    @Override
    public int c(int position) {
        return TYPE_VIDEO;
    }

    public interface VideoListener {
        void onVideoReady(DetailVideoView player);

        void onPlayClick();

        void onPauseClick();

        void onFullscreenClick();
    }
}
