/*
 * Shows one cover image of a comment: it loads the URL at its position in CoverAdapter into the
 * row's root view with Glide.
 */
package com.dalsaria.health.fitness.ui.detail.theme.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.CoverAdapter;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class CoverCommentHolder extends c_2 {

    private CoverAdapter adapter;

    public CoverCommentHolder(ViewGroup parent, CoverAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_item_cover, parent, false));
        this.adapter = adapter;
    }

    @Override
    public void a(c_2 holder, g position) {
        String imageUrl = this.adapter.getItem(position.d());
        // The root view itself is cast to FitImageView, so the adapter_comment_item_cover layout
        // must have a FitImageView as its root, or binding throws ClassCastException.
        l.c(a.getContext())
                .a(imageUrl)
                .d()
                .a((FitImageView) a);
    }
}
