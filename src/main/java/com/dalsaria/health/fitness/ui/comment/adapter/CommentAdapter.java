/*
 * Backs the comment list. It holds the CommentItems, reports each item's content type as its view
 * type, and creates the matching holder: text for 1, image for 2 and an end-of-list row for 3.
 * Every holder gets this adapter and reads its item and the click listener back from it by
 * position.
 */
package com.dalsaria.health.fitness.ui.comment.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.comment.item.CommentItem;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends com.wangjie.seizerecyclerview.b_2 {

    private List<CommentItem> comments = new ArrayList<>();
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CommentItem item);
    }

    @Override
    public Object a(int i) {
        return getComment(i);
    }

    @ag
    @Override
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent, int viewType) {
        // Only content types 1, 2 and 3 get a holder; any other value returns null, so items must
        // carry one of these three.
        switch (viewType) {
            case 1:
                return new CommentTextViewHolder(parent,this);
            case 2:
                return new CommentImageViewHolder(parent,this);
            case 3:
                return new NoMoreViewHolder(parent,this);
        }
        return null;
    }


    public CommentItem getComment(int position) {
        return comments.get(position);
    }

    @Override
    public int b() {
        return comments.size();
    }

    @Override
    public int c(int position) {
        return comments.get(position).getContentType();
    }

    public void setComments(List<CommentItem> comments) {
        // The caller's list is stored itself, not copied, so later changes to that list are seen
        // here.
        this.comments = comments;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<CommentItem> getComments() {
        return comments;
    }
    public OnItemClickListener getListener() {
        return listener;
    }
}
