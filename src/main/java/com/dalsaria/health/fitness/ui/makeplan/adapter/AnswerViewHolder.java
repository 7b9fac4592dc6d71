/*
 * Shows one answer of the current question as a focusable text button. The bind method a looks up
 * the answer at the holder's position in the shared FilterListAdapter, then writes the answer's
 * name as the text and its id as the view tag. A click reports that position to the
 * OnAnswerClickListener, and focus changes switch the background drawable, text colour and
 * boldness.
 */
package com.dalsaria.health.fitness.ui.makeplan.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MakePlanQuestion;
import com.dalsaria.health.fitness.ui.adapter.FilterListAdapter;
import com.dalsaria.health.fitness.ui.animation.ViewAnimations;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class AnswerViewHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener {

    private FilterListAdapter<MakePlanQuestion.Answer> answers;
    private FitTextView answerText;

    public AnswerViewHolder(FilterListAdapter<MakePlanQuestion.Answer> answers, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_make_plan, parent, false));
        this.answers = answers;
        // Click and focus listeners are set on the text view found in the inflated layout, so that
        // view is the one that reacts.
        answerText = a.findViewById(R.id.adapter_make_plan_selection_ftv);
        answerText.setOnClickListener(this);
        answerText.setOnFocusChangeListener(this);
    }

    @Override
    public void a(c_2 holder, g payload) {
        MakePlanQuestion.Answer answer = answers.d().get(Q().d());
        String answerTitle = answer.getName();
        answerText.setText(answerTitle);
        // The tag carries the answer id, which MakePlanDialog reads back in onAnswerClick as the
        // value stored for the question's parameter.
        answerText.setTag(answer.getId());
    }

    private OnAnswerClickListener listener;

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position comes from Q().d(), the same expression a uses to index answers.d(), so
            // the listener gets the index into the current answer list.
            listener.onAnswerClick(v, Q().d());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof FitTextView) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.shape_make_plan_selection_button_focus);
                ((FitTextView) v).setTextColor(0xFF333333);
                // Both branches call scaleBounce with the same 1.0 factors; only the drawable and
                // colours differ between the two focus states.
                ViewAnimations.scaleBounce(v, 1.0f, 1.0f);
            } else {
                v.setBackgroundResource(R.drawable.shape_make_plan_selection_button_normal);
                ((FitTextView) v).setTextColor(0xFFFFFFFF);
                ViewAnimations.scaleBounce(v, 1.0f, 1.0f);
            }
            ((FitTextView) v).setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
        this.listener = listener;
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(View answer, int position);
    }
}
