/*
 * List adapter for DoublePoster items that builds a DoublePosterHolder for each item view and
 * stores a PosterListener for poster clicks and the more action.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.DoublePoster;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.newmain.viewholder.DoublePosterHolder;

public class PosterAdapter extends ListAdapter<DoublePoster> {
    private PosterListener listener;

    @Override
    @ag
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent, int i) {
        // The view type is ignored; the adapter is passed to the holder so the holder can reach
        // it.
        return new DoublePosterHolder(parent, this);
    }

    public PosterListener getListener() {
        // Returns null until setListener is called.
        return listener;
    }

    public void setListener(PosterListener listener) {
        this.listener = listener;
    }

    public interface PosterListener{
        void onPosterClick(DoublePoster poster);
        void onMoreClick();
    }
}
