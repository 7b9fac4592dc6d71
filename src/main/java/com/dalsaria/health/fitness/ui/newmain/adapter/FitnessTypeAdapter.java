/*
 * List adapter for FitnessType items that builds a FitnessTypeHolder for each item view and stores
 * a FitnessTypeListener for item clicks and the more action.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.FitnessType;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.newmain.viewholder.FitnessTypeHolder;

public class FitnessTypeAdapter extends ListAdapter<FitnessType> {
    private FitnessTypeListener listener;

    @Override
    @ag
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent, int i) {
        // Every view type gets the same holder kind; the adapter itself is passed in so the holder
        // can reach it.
        return new FitnessTypeHolder(parent, this);
    }

    public FitnessTypeListener getListener() {
        // Returns null until setListener is called.
        return listener;
    }

    public void setListener(FitnessTypeListener listener) {
        this.listener = listener;
    }

    public interface FitnessTypeListener{
        void onFitnessTypeClick(FitnessType fitnessType);
        void onMoreClick();
    }
}
