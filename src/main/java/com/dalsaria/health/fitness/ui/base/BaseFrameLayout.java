/*
 * Makes a FitFrameLayout act as an MvpView by delegating each interface method to a ViewDelegate
 * created in every constructor. The delegate starts when the layout is attached to a window and
 * stops when it is detached. Release happens only through releasePresenter, so a layout that is
 * detached and later reattached keeps the same delegate.
 */
package com.dalsaria.health.fitness.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.component2.ActivityComponent;
import com.dalsaria.health.fitness.component2.DaggerActivityComponent;
import com.dalsaria.health.fitness.component2.ViewModule;
import com.dalsaria.health.fitness.control.layout.FitFrameLayout;
import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.BaseMvpView;
import com.dalsaria.mvparchitecture.view.MvpView;

public class BaseFrameLayout extends FitFrameLayout implements MvpView {

    //constructor

    public BaseFrameLayout(Context context) {
        super(context);
        initPresenter();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    //presenter

    private BaseMvpView presenter;

    /**
     * This method is public and runs from each constructor, so calling it again replaces the
     * delegate with a fresh one built from the same context.
     */
    public void initPresenter() {
        presenter = new ViewDelegate(getContext());
    }

    //component

    protected ActivityComponent getViewerComponent() {
        // Builds a new component on every call from the application's userComponent and a
        // ViewModule wrapping this layout.
        return DaggerActivityComponent
                .builder()
                .userComponent(FitnessApplication.instance.userComponent)
                .viewModule(new ViewModule(this))
                .build();
    }

    //life cycle

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onStart runs after the superclass attach handling, so the view is already in a window
        // when the delegate starts.
        presenter.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onStop();
    }

    public void releasePresenter() {
        // Detaching only stops the delegate, so this is the sole path that releases it.
        presenter.release();
    }

    //mvp view impl

    @Override
    public MvpView addLifecycle(Lifecycle lifecycle) {
        return presenter.addLifecycle(lifecycle);
    }

    @Override
    public MvpView addReleasable(Releasable releasable) {
        return presenter.addReleasable(releasable);
    }

    @Nullable
    @Override
    public Context getContext2() {
        return presenter.getContext2();
    }

    @Override
    public void showToast(String msg) {
        presenter.showToast(msg);
    }

    @Override
    public void showToast(int msgId) {
        presenter.showToast(msgId);
    }

    @Override
    public void showProgress(String msg) {
        presenter.showProgress(msg);
    }

    @Override
    public void showProgress(int msgId) {
        presenter.showProgress(msgId);
    }

    @Override
    public void dismissProgress() {
        presenter.dismissProgress();
    }

}
