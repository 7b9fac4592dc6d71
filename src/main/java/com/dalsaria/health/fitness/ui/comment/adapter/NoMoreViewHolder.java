/*
 * Marks the end of the comment list with a fixed inflated layout; binding sets nothing because
 * this row shows no item data.
 */
package com.dalsaria.health.fitness.ui.comment.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.wangjie.seizerecyclerview.g;

public class NoMoreViewHolder extends com.wangjie.seizerecyclerview.c_2 {

    NoMoreViewHolder(ViewGroup parent, CommentAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_no_more_right, parent, false));
    }

    @Override
    public void a(com.wangjie.seizerecyclerview.c_2 holder, g positionInfo) {
    }
}
