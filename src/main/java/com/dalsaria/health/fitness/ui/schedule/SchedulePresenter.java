/*
 * Loads the user's plans in two steps. It fetches the user, and only if that succeeds does it
 * fetch the schedule, turn each plan into a PlanItem and hand the list to the view. A user error
 * becomes showPlans(null), which the view treats as needing login. A schedule error becomes a
 * toast. Both subscriptions are passed to addDisposable, inherited from EventReporter.
 */
package com.dalsaria.health.fitness.ui.schedule;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Schedule;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeConsumerObserver;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.ui.schedule.vm.PlanItem;
import com.dalsaria.mvparchitecture.view.MvpView;

import d.a.y;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class SchedulePresenter extends EventReporter implements ScheduleContract.Presenter {

    /**
     * Held weakly so the presenter does not keep the view alive. view.get() is read at each
     * delivery.
     */
    private WeakReference<ScheduleContract.ScheduleView> view;

    @Inject
    ThemeListApi scheduleRepo;

    @Inject
    ImageApi userRepo;

    @Inject
    SchedulePresenter(MvpView view) {
        // Because of this cast, the supplied MvpView must also implement ScheduleView, or
        // construction throws ClassCastException.
        this.view = new WeakReference<>((ScheduleContract.ScheduleView) view);
    }

    @Override
    public void loadPlans() {
        userRepo.getUser("").a(RxTransforms.uiScheduler()).d(new SafeSingleObserver<User>() {
            @Override
            public void onSubscribe(d.a.c.c_2 disposable) {
                SchedulePresenter.this.addDisposable(disposable);
            }

            @Override
            public void onValue(User user) {
                // The chain maps the schedule to its plan list with getPlanList, passes it through
                // y::e, wraps each plan in a PlanItem, and delivers the outcome to onValue as a
                // single List<PlanItem>.
                scheduleRepo.getSchedule().a(RxTransforms.uiScheduler()).o(Schedule::getPlanList).a(RxTransforms.ioScheduler()).i(y::e).o(PlanItem::new)
                        .N().a(RxTransforms.uiScheduler()).a(new SafeConsumerObserver<List<PlanItem>>() {
                    @Override
                    public void onSubscribe(d.a.c.c_2 disposable) {
                        SchedulePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onValue(List<PlanItem> value) {
                        showPlans(value);
                    }


                    public void showPlans(List<PlanItem> plans) {
                        view.get().showPlans(plans);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        // A schedule failure does not call showPlans. Only the exception message
                        // is shown as a toast.
                        view.get().showToast(exception.getMessage());
                    }
                });
            }

            @Override
            public void onError(ApiException exception) {
                super.onError(exception);
                // The null list tells the view that the user could not be loaded.
                view.get().showPlans(null);
            }
        });


    }

}
