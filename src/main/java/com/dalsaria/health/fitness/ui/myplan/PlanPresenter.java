/*
 * Turns the plan screen's requests into asynchronous API calls and reports results to its view on
 * the UI scheduler. The view is held through a WeakReference set in the constructor, and every
 * subscription is passed to addDisposable when it starts. Most calls report only on success:
 * delete and restart when the returned number is 0, add and auto-add when isBizSucceed is true.
 * loadUser reports on both success and error, passing null on error. loadPlanDetail reports twice,
 * first the raw PlanInfo and then the converted course list.
 */
package com.dalsaria.health.fitness.ui.myplan;

import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.provider.course.ScheduleItem;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.PlanResponse;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.ui.myplan.stats.PlanStatsItem;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import d.a.c.c_2;

public class PlanPresenter extends EventReporter implements PlanContract.Presenter {
    @Inject
    PlanApi planService;
    @Inject
    ImageApi userService;

    /**
     * Weak so that the presenter does not by itself keep the view alive; callbacks reach it
     * through get().
     */
    private WeakReference<PlanContract.View2> viewRef;

    @Inject
    PlanPresenter(MvpView view) {
        // The injected MvpView is cast to View2, so the bound view has to implement
        // PlanContract.View2 or construction throws ClassCastException.
        viewRef = new WeakReference<>((PlanContract.View2) view);
    }

    @Override
    public void loadPlanDetail(String planId) {
        planService.getPlanData(planId)
                .observeOn(RxTransforms.uiScheduler())
                .doOnNext((PlanResponse.DataBean infoDetailHttpResponse) -> {
                    // Runs before the mapping below, so the header is filled before the list is
                    // built.
                    viewRef.get().showPlanDetail(infoDetailHttpResponse.getInfo());
                })
                .map((PlanResponse.DataBean infoDetailHttpResponse) -> {
                    // Converts the raw items to ScheduleItems, then wraps each one in a
                    // PlanStatsItem, keeping their order.
                    List<ScheduleItem> itemList = planService.toPlanItems(infoDetailHttpResponse.getInfo().getItems());
                    List<PlanStatsItem> planList = new ArrayList<>();
                    for (ScheduleItem scheduleItem : itemList) {
                        planList.add(new PlanStatsItem(scheduleItem));
                    }
                    // An active block becomes one extra item at the end; three schedule items plus
                    // an active block give four items.
                    if (infoDetailHttpResponse.getActive() != null) {
                        ScheduleItem item = new ScheduleItem();
                        item.setActiveInfo(infoDetailHttpResponse.getActive());
                        planList.add(new PlanStatsItem(item));
                    }
                    return planList;
                })
                .subscribe(new SafeSingleObserver<List<PlanStatsItem>>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(List<PlanStatsItem> planStatsItems) {
                        // showPlans receives the list even when it is empty; the view decides what
                        // to do with it.
                        viewRef.get().showPlans(planStatsItems);
                    }
                });
    }

    @Override
    public void deletePlan(String planId) {
        planService.getPlanProgress(planId)
                .observeOn(RxTransforms.uiScheduler())
                .subscribe(new SafeSingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(Integer scheduleItemList) {
                        // Only a result equal to 0 counts as deleted; null or any other number
                        // leaves the view untouched, so the screen stays open.
                        if (scheduleItemList != null && scheduleItemList == 0) {
                            viewRef.get().onPlanDeleted();
                        }
                    }
                });
    }

    @Override
    public void restartPlan(String planId) {
        planService.getPlanStatus(planId)
                .observeOn(RxTransforms.uiScheduler())
                .subscribe(new SafeSingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(Integer status) {
                        // Only status 0 triggers onPlanRestarted; null and every other value are
                        // ignored.
                        if (status != null && status == 0) {
                            viewRef.get().onPlanRestarted();
                        }
                    }
                });
    }

    @Override
    public void autoAddPlan(String planId) {
        // Same submit call as addPlan; the two differ only in which view callback they reach on
        // success.
        planService.submitPlan(planId)
                .observeOn(RxTransforms.uiScheduler())
                .subscribe(new SafeSingleObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(BaseHttpResponse baseHttpResponse) {
                        if (baseHttpResponse != null && baseHttpResponse.isBizSucceed()) {
                            viewRef.get().onAutoAddSuccess();
                        }
                    }
                });
    }

    @Override
    public void addPlan(String planId) {
        planService.submitPlan(planId)
                .observeOn(RxTransforms.uiScheduler())
                .subscribe(new SafeSingleObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(BaseHttpResponse baseHttpResponse) {
                        if (baseHttpResponse != null && baseHttpResponse.isBizSucceed()) {
                            viewRef.get().onAddSuccess();
                        }
                    }
                });
    }

    @Override
    public void loadUser() {
        userService.getUser("")
                .observeOn(RxTransforms.uiScheduler())
                .subscribe(new SafeSingleObserver<User>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(User user) {
                        viewRef.get().onUserLoaded(user);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed user request is reported as a null user after the default error
                        // handling, which sends the view to login.
                        super.onError(e);
                        viewRef.get().onUserLoaded(null);
                    }
                });
    }
}
