/*
 * Shows a single kind of row, a TitleHolder, and stores the listener that TitleHolder calls when
 * its start-comment view is clicked.
 */
package com.dalsaria.health.fitness.ui.detail.theme.adapter;

import android.support.annotation.ag;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.detail.theme.holder.TitleHolder;
import com.wangjie.seizerecyclerview.c_2;

public class TitleAdapter extends ListAdapter<String> {

    /**
     * c returns this for every position, and it is the only viewType that a maps to a holder;
     * other values get null.
     */
    private static final int TYPE_TITLE = 547;

    /**
     * May stay null; TitleHolder checks for null first and ignores the click in that case.
     */
    private OnStartCommentClickListener listener;

    @Override
    @ag
    public c_2 a(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleHolder(parent, this);
            default:
                break;
        }
        return null;
    }

    public OnStartCommentClickListener getListener() {
        return listener;
    }

    public void setListener(OnStartCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int c(int position) {
        return TYPE_TITLE;
    }

    public interface OnStartCommentClickListener {
        void onStartCommentClick(View view);
    }
}
