/*
 * Wraps a plan question entity in a ModelWrapper and adds a mutable answer string, so the question
 * and the user's answer travel together; the answer stays null until setAnswer is called.
 */
package com.dalsaria.health.fitness.ui.makeplan.question;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MakePlanQuestion;
import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

/**
 * Des:生产计划问题项
 */
public class MakePlanQuestionItem extends ModelWrapper<MakePlanQuestion.Question> {

    private String answer;

    public MakePlanQuestionItem(@NonNull MakePlanQuestion.Question question) {
        super(question);
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
