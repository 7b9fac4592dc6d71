/*
 * Holds the image URLs of one comment, filled by CommentHolder from that comment's image list, and
 * draws each one with a CoverCommentHolder whatever the view type.
 */
package com.dalsaria.health.fitness.ui.detail.theme.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.holder.CoverCommentHolder;
import com.wangjie.seizerecyclerview.c_2;

public class CoverAdapter extends ListAdapter<String> {
    @Override
    @ag
    public c_2 a(ViewGroup parent, int viewType) {
        return new CoverCommentHolder(parent, this);
    }
}
