/*
 * Turns the fragment lifecycle callbacks and setUserVisibleHint into four visibility hooks: first
 * visible, visible, first invisible and invisible. onFirstUserVisible fires only after both the
 * activity-created callback and the first visible hint have happened, in whichever order they
 * arrive. A ViewDelegate created in onAttach is started on every resume, stopped on every pause
 * and released in onDestroy, and every MvpView call is forwarded to it. The class can also build a
 * Dagger ActivityComponent bound to this fragment.
 */
package com.dalsaria.health.fitness.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.component2.ActivityComponent;
import com.dalsaria.health.fitness.component2.DaggerActivityComponent;
import com.dalsaria.health.fitness.component2.ViewModule;
import com.dalsaria.health.fitness.ui.base.ViewDelegate;
import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

/**
 * 1.显示隐藏； = onUserVisible()
 * 2.注解装配
 * 3.懒加载
 */

public class BaseLazyFragment extends Fragment implements MvpView {

    private static final String TAG = "a";

    /**
     * isFirstLoaded records that one of the two checkFirstVisible triggers has already happened;
     * the three isFirst flags start true, are each cleared once and are never reset.
     */
    private boolean isFirstLoaded = false;
    private boolean isFirstResume = true;
    private boolean isFirstUserVisible = true;
    private boolean isFirstUserInvisible = true;

    /**
     * Created in onAttach, so every MvpView method here, as well as onResume and onPause, needs
     * onAttach to have run first; before that, each of them throws NullPointerException.
     */
    private ViewDelegate presenter;

    public BaseLazyFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new ViewDelegate(getActivity());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onCreate()"));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onCreateView()"));
        // Fragment's default returns null, so a subclass that shows a view must override this and
        // return that view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onActivityCreated()"));
        // One of the two triggers for onFirstUserVisible; the other is the first
        // setUserVisibleHint(true).
        checkFirstVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each call builds a new component from the application's userComponent and a ViewModule
     * wrapping this fragment, and nothing is cached; it reads FitnessApplication.instance, which
     * must already be set.
     */
    public ActivityComponent createComponent() {
        return DaggerActivityComponent.builder()
                .userComponent(FitnessApplication.instance.userComponent)
                .viewModule(new ViewModule(this))
                .build();
    }

    /**
     * 视图创建完成且首次可见都发生后才回调 onFirstUserVisible()
     */
    private void checkFirstVisible() {
        // Acts as a two-call gate: the first call only sets the flag, and every later call fires
        // onFirstUserVisible. For example, a pager calls setUserVisibleHint(true) before the view
        // exists, which sets the flag, and onActivityCreated then makes the second call, so the
        // hook runs with the view ready. If a visible hint never arrives, only one call happens
        // and the hook never fires.
        if (isFirstLoaded) {
            onFirstUserVisible();
        } else {
            isFirstLoaded = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The delegate is started on every resume, including the first, before the visibility
        // logic below runs.
        presenter.onStart();

        // The first resume is skipped because first visibility is reported through
        // checkFirstVisible, so onUserVisible here only covers a return to the screen, such as
        // coming back while this page is the current one.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onPause()"));
        presenter.onStop();
        // Only a fragment whose hint says visible reports onUserInvisible, so pages that are
        // already hidden stay silent when the host pauses.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onStop()"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onDestroy()"));
        presenter.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first true hint and the first false hint each take their own path once, and later
        // hints go to onUserVisible or onUserInvisible. A host that hides the page first therefore
        // triggers onFirstUserInvisible even though the page was never shown.
        if (isVisibleToUser) {
            if (isFirstUserVisible) {
                isFirstUserVisible = false;
                checkFirstVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstUserInvisible) {
                isFirstUserInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * These four hooks only log here; subclasses override them to act on visibility changes.
     */
    public void onFirstUserVisible() {
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onFirstUserVisible()"));
    }

    public void onUserVisible() {
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onUserVisible()"));
    }

    public void onFirstUserInvisible() {
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onFirstUserInvisible()"));
    }

    public void onUserInvisible() {
        Logger.debug(TAG, (getClass().getSimpleName() + " -> onUserInvisible()"));
    }

    @Override
    public MvpView addLifecycle(Lifecycle lifecycle) {
        return presenter.addLifecycle(lifecycle);
    }

    @Override
    public MvpView addReleasable(Releasable releasable) {
        return presenter.addReleasable(releasable);
    }

    @Override
    public Context getContext2() {
        return presenter.getContext2();
    }

    @Override
    public void showToast(String message) {
        presenter.showToast(message);
    }

    @Override
    public void showToast(int stringResource) {
        presenter.showToast(stringResource);
    }

    @Override
    public void showProgress(String message) {
        presenter.showProgress(message);
    }

    @Override
    public void showProgress(int stringResource) {
        presenter.showProgress(stringResource);
    }

    @Override
    public void dismissProgress() {
        presenter.dismissProgress();
    }

}
