/*
 * List adapter for TriplePoster items that builds a TriplePosterHolder for each item view and
 * stores a TriplePosterListener for poster clicks and refresh requests.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.TriplePoster;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.newmain.viewholder.TriplePosterHolder;

public class TriplePosterAdapter extends ListAdapter<TriplePoster> {
    private TriplePosterListener listener;

    @Override
    @ag
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent, int i) {
        // The view type is ignored; the adapter is passed to the holder so the holder can reach
        // it.
        return new TriplePosterHolder(parent, this);
    }

    public TriplePosterListener getListener() {
        // Returns null until setListener is called.
        return listener;
    }

    public void setListener(TriplePosterListener listener) {
        this.listener = listener;
    }

    public interface TriplePosterListener{
        void onPosterClick(TriplePoster poster);
        void onRefresh();
    }
}
