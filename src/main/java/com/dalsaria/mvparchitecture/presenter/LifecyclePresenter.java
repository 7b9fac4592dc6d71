/*
 * Presenter that registers itself with the view on attach, so the view's start, stop and release
 * calls reach it; its own callbacks do nothing.
 */
package com.dalsaria.mvparchitecture.presenter;

import com.dalsaria.mvparchitecture.view.MvpView;

public class LifecyclePresenter implements Presenter {

    @Override
    public void attach(MvpView mvpView) {
        mvpView.addLifecycle(this);
    }

    @Override
    public void release() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
