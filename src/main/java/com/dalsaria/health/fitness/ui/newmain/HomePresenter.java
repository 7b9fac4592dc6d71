/*
 * Presenter for the home screen that fetches tab data and user data from injected APIs and passes
 * each result to a view it holds weakly. Every request follows one pattern: the API result is
 * chained with RxTransforms.uiScheduler() and a SafeSingleObserver whose onSubscribe hands the
 * disposable to addDisposable from EventReporter, so the base class tracks those subscriptions.
 * The repository fields are set by HomePresenterMembersInjector after the constructor returns, so
 * they are null inside the constructor and the methods here work only after injection.
 */
package com.dalsaria.health.fitness.ui.newmain;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.lerad.launcher.LauncherHelper;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import d.a.c.c_2;

public class HomePresenter extends EventReporter implements NewMainContract.MainPresenter{
    @Inject
    MainDetailApi tabRepository;
    @Inject
    ImageApi userRepository;
    @Inject
    UserPrefs configRepository;

    /**
     * Held weakly so the presenter does not keep the view reachable; get() returns null once the
     * view has been collected.
     */
    private WeakReference<NewMainContract.MainView> view;

    @Inject
    public HomePresenter(MvpView view) {
        // The cast throws ClassCastException if the injected MvpView is not a
        // NewMainContract.MainView.
        this.view = new WeakReference<>((NewMainContract.MainView) view);
    }

    @Override
    public void loadData() {
        tabRepository.getTabs().a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<List<TabInfo>>() {
                    @Override
                    public void onSubscribe(c_2 disposable) {
                        HomePresenter.this.addDisposable(disposable);
                    }
                    @Override
                    public void onValue(List<TabInfo> tabs) {
                        view.get().showTabs(tabs);
                    }
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void setLoading(final boolean loading) {
        // The boolean plays no part in the request; it is captured and handed back with the loaded
        // user to onUserLoaded, so the view decides what it means.
        userRepository.getUser("").a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<User>() {
                    @Override
                    public void onSubscribe(c_2 disposable) {
                        HomePresenter.this.addDisposable(disposable);
                    }
                    @Override
                    public void onValue(User user) {
                        view.get().onUserLoaded(user, loading);
                    }
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        view.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void setVipVisible(final boolean status) {
        // Requests the user with the token from LauncherHelper.getWxToken for the application
        // instance. The lambda below opens the member dialog with that user only when status is
        // true, while onValue passes the user to updateUser whatever status is.
        userRepository.getUser(LauncherHelper.getWxToken(FitnessApplication.instance))
                .a(RxTransforms.uiScheduler())
                .g(user -> {
                    if (status) {
                        view.get().showMemberDialog(user);
                    }
                }).d(new SafeSingleObserver<User>() {
            @Override
            public void onSubscribe(c_2 disposable) {
                HomePresenter.this.addDisposable(disposable);
            }

            @Override
            public void onValue(User user) {
                view.get().updateUser(user);
            }
        });


    }
}
