/*
 * Draws the title row of the comment section; its start-comment view reports clicks to
 * TitleAdapter's listener and changes its own style on focus. Binding does nothing, since the row
 * has no data for each item.
 */
package com.dalsaria.health.fitness.ui.detail.theme.holder;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.detail.theme.adapter.TitleAdapter;
import com.dalsaria.health.fitness.util.ResUtils;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class TitleHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener {
    private TitleAdapter adapter;

    private FitTextView startCommentView;

    public TitleHolder(ViewGroup parent, TitleAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_title, parent, false));
        this.adapter = adapter;

        startCommentView = a.findViewById(R.id.adapter_comment_title_start_comment_tv);
        startCommentView.setOnClickListener(this);
        startCommentView.setOnFocusChangeListener(this);
    }

    @Override
    public void a(c_2 holder, g position) {
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while the adapter has no listener set.
        if (adapter.getListener() != null) {
            adapter.getListener().onStartCommentClick(v);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because this listener is registered only on startCommentView, which is a
        // FitTextView.
        FitTextView tv = (FitTextView) v;
        // Gaining focus switches to the focus colour and bold type; losing focus restores the
        // normal colour and style.
        tv.setTextColor(ResUtils.getColor2(hasFocus ? R.color.general_text_focus : R.color.general_text));
        tv.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
    }
}
