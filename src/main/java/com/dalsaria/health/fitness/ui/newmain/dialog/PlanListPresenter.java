/*
 * Loads the theme list for a tab and hands the result to the view on the UI thread. The view is
 * held weakly, and the repository is injected after construction by
 * PlanListPresenterMembersInjector.
 */
package com.dalsaria.health.fitness.ui.newmain.dialog;

import com.dalsaria.health.fitness.provider.dal.net.http.response.ThemeInfoListResponse;
import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class PlanListPresenter extends EventReporter implements PlanListContract.Presenter {

    /**
     * A weak reference, so the presenter does not keep the activity reachable.
     */
    private WeakReference<PlanListContract.View2> viewRef;

    @Inject
    public PlanListPresenter(MvpView view) {
        viewRef = new WeakReference<>((PlanListContract.View2) view);
    }

    /**
     * Null right after the constructor; it is only set when the members injector runs.
     */
    @Inject
    ThemeListApi repository;

    @Override
    public void loadThemeInfo(String tabId) {
        // The result is observed on the UI thread and passed to the view from that observer.
        repository.getThemeInfoList(tabId)
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<ThemeInfoListResponse.DataBean>() {
                    // Passing the subscription to addDisposable ties it to the presenter's
                    // disposable handling rather than leaving it unowned.
                    @Override
                    public void onSubscribe(d.a.c.c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(ThemeInfoListResponse.DataBean dataBean) {
                        viewRef.get().showThemeInfo(dataBean);
                    }
                });
    }
}
