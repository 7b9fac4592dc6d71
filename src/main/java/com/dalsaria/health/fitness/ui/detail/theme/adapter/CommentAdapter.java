/*
 * Lists CommentItem entries and picks a holder for each item: the view type is whatever the item's
 * getHeight returns, with 852 giving a NoCoverCommentHolder and 635 a CommentHolder.
 */
package com.dalsaria.health.fitness.ui.detail.theme.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.comment.item.CommentItem;
import com.dalsaria.health.fitness.ui.detail.theme.holder.CommentHolder;
import com.dalsaria.health.fitness.ui.detail.theme.holder.NoCoverCommentHolder;
import com.wangjie.seizerecyclerview.c_2;

public class CommentAdapter extends ListAdapter<CommentItem> {
    @Override
    @ag
    public c_2 a(ViewGroup parent, int viewType) {
        switch (viewType) {
            // comment without images
            case 852:
                return new NoCoverCommentHolder(parent, this);
            // comment with images
            case 635:
                return new CommentHolder(parent, this);
            default:
                break;
        }
        // Any other value that getHeight returns reaches this null.
        return null;
    }

    @Override
    public int c(int position) {
        // Reads the item straight from getItems, so position must lie within the current list.
        return getItems().get(position).getHeight();
    }
}
