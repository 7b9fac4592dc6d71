/*
 * Drives the plan-making flow for a PlanView held through a weak reference. loadQuestions fetches
 * the questions, forwards the background picture to the view and delivers the questions as
 * MakePlanQuestionItem objects. submitPlan sends the collected answers and reports the outcome
 * through showResult. A success reaches the view at least about two seconds after submission, and
 * a failure always two seconds after the error. Every subscription is registered with the
 * inherited addDisposable, and a new submission first calls az_ on the previous submission's
 * subscription.
 */
package com.dalsaria.health.fitness.ui.makeplan;

import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanListApi;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MakePlanQuestion;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeConsumerObserver;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.ui.makeplan.question.MakePlanQuestionItem;
import com.dalsaria.mvparchitecture.view.MvpView;

import d.a.c.c_2;
import d.a.y;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MakePlanPresenterImpl extends EventReporter implements MakePlanContract.PlanPresenter {

    /**
     * Weak, so the presenter does not keep the view reachable. The constructor casts the injected
     * MvpView, so construction fails with ClassCastException unless the view implements PlanView.
     */
    private WeakReference<MakePlanContract.PlanView> viewRef;

    /**
     * Filled in by MakePlanPresenterMembersInjector after construction, so neither field can be
     * used inside the constructor.
     */
    @Inject
    PlanListApi makePlanUseCase;
    @Inject
    ImageApi userUseCase;

    /**
     * Subscription of the latest submitPlan request, set in onSubscribe; it is null until the
     * first submission.
     */
    private c_2 disposable;

    @Inject
    MakePlanPresenterImpl(MvpView view) {
        this.viewRef = new WeakReference<>((MakePlanContract.PlanView) view);
    }

    @Override
    public void loadQuestions() {
        // The lambdas forward the response's bgpic to showBackground, take its question list and
        // wrap each question in a MakePlanQuestionItem. The observer receives the resulting list
        // and hands it to showQuestions.
        makePlanUseCase.getPlanQuestions()
                .a(RxTransforms.uiScheduler())
                .g(question -> viewRef.get().showBackground(question.getBgpic()))
                .o(MakePlanQuestion::getQuestionList)
                .i(y::e)
                .o(MakePlanQuestionItem::new)
                .N()
                .a(new SafeConsumerObserver<List<MakePlanQuestionItem>>() {
                    @Override
                    public void onResult(List<MakePlanQuestionItem> o) {
                        viewRef.get().showQuestions(o);
                    }

                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed load only shows a toast with the error message.
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void submitPlan(HashMap<String, String> answers) {

        // Does nothing on the first call, when no submission has subscribed yet; later calls pass
        // the previous subscription to az_ before starting a new request.
        if (disposable != null) {
            disposable.az_();
        }
        // Captured before subscribing, so onValue measures the full round trip. Example: a reply
        // after 800 ms is held for another 2 s and shown at about 2.8 s, while a reply after 2500
        // ms is shown at once.
        long startTime = System.currentTimeMillis();

        makePlanUseCase.submitPlanAnswers(answers)
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<String>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        // Stored so that the next submitPlan call can pass it to az_, and also
                        // registered with addDisposable.
                        MakePlanPresenterImpl.this.disposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(String planId) {
                        // a fast answer is delayed so that the progress stays visible for a while
                        if (System.currentTimeMillis() - startTime > 2000) {
                            viewRef.get().showResult("ok", planId);
                        } else {
                            delayShowResult(planId);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures ignore the elapsed time and always go through the fixed
                        // two-second delay.
                        delayShowFailure(e);
                    }
                });
    }

    /**
     * Reports a failed submission from the onValue of the y.b(2, TimeUnit.SECONDS) single. Code 3
     * shows plan_limit with the exception message; any other code, or a null exception, shows fail
     * with an empty string.
     */
    private void delayShowFailure(ApiException ef) {
        y.b(2, TimeUnit.SECONDS)
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Long>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(Long aLong) {
                        if (ef != null && ef.getCode() == 3) {
                            // The exception message travels in the planId argument, so the result
                            // dialog receives it as its second string.
                            viewRef.get().showResult("plan_limit", ef.getMessage());
                        } else {
                            viewRef.get().showResult("fail", "");
                        }
                    }
                });
    }

    /**
     * Shows the successful result with the given plan id once the two-second single emits; it is
     * used only when the reply came within 2000 ms of submission.
     */
    private void delayShowResult(String planId) {
        y.b(2, TimeUnit.SECONDS)
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Long>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(Long aLong) {
                        viewRef.get().showResult("ok", planId);
                    }
                });
    }
}
