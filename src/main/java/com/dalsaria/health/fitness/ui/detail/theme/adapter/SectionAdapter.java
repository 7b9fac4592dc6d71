/*
 * Draws a list of strings and builds a StarViewHolder bound to this adapter for every view type;
 * the adapter adds no state of its own.
 */
package com.dalsaria.health.fitness.ui.detail.theme.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.holder.StarViewHolder;
import com.wangjie.seizerecyclerview.c_2;

public class SectionAdapter extends ListAdapter<String> {

    @Override
    @ag
    public c_2 a(ViewGroup parent, int viewType) {
        return new StarViewHolder(parent, this);
    }

}
