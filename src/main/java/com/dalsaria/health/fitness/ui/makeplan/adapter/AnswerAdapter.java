/*
 * Creates the view holders for a question's answers. Every holder made by a gets the shared
 * FilterListAdapter, from which it reads its answer by position, and the same click listener, so
 * clicks on all answers reach one OnAnswerClickListener.
 */
package com.dalsaria.health.fitness.ui.makeplan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MakePlanQuestion;
import com.dalsaria.health.fitness.ui.adapter.FilterListAdapter;
import com.wangjie.seizerecyclerview.b.d_2;
import com.wangjie.seizerecyclerview.c_2;

public class AnswerAdapter extends d_2 {

    private FilterListAdapter<MakePlanQuestion.Answer> answers;
    private AnswerViewHolder.OnAnswerClickListener listener;

    public AnswerAdapter(Context context, FilterListAdapter<MakePlanQuestion.Answer> answers, AnswerViewHolder.OnAnswerClickListener listener) {
        super(context);
        this.answers = answers;
        this.listener = listener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        AnswerViewHolder viewHolder = new AnswerViewHolder(answers, parent);
        viewHolder.setOnAnswerClickListener(listener);
        return viewHolder;
    }
}
