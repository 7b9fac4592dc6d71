/*
 * Pairs the view and presenter roles of the plan-making screen: the presenter loads questions and
 * submits answers, and the view receives the questions, a background picture and the final result.
 */
package com.dalsaria.health.fitness.ui.makeplan;

import com.dalsaria.health.fitness.ui.makeplan.question.MakePlanQuestionItem;
import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.HashMap;
import java.util.List;

public interface MakePlanContract {

    interface PlanView extends MvpView{

        void showQuestions(List<MakePlanQuestionItem> questions);

        void showResult(String e, String planId);

        void showBackground(String bgpic);
    }

    interface PlanPresenter extends ViewContract {

        void loadQuestions();

        void submitPlan(HashMap<String, String> answers);
    }
}
