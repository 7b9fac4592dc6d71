/*
 * Follows the same delegation pattern as the frame layout base: a ViewDelegate created in every
 * constructor answers all MvpView calls. The delegate starts on window attach, stops on detach,
 * and is released only through releasePresenter. Setting up the delegate also chooses the layer
 * type, forcing software rendering for this view on API 17 and below.
 */
package com.dalsaria.health.fitness.ui.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.component2.ActivityComponent;
import com.dalsaria.health.fitness.component2.DaggerActivityComponent;
import com.dalsaria.health.fitness.component2.ViewModule;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.BaseMvpView;
import com.dalsaria.mvparchitecture.view.MvpView;

public class BaseRelativeLayout extends FitRelativeLayout implements MvpView {

    //constructor

    public BaseRelativeLayout(Context context) {
        super(context);
        initPresenter();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    //presenter

    private BaseMvpView presenter;

    /**
     * This runs from each constructor, so initLayerType runs while every instance is being
     * constructed.
     */
    public void initPresenter() {
        presenter = new ViewDelegate(getContext());
        initLayerType();
    }

    /**
     * Because this is reached from the constructor, an override in a subclass runs before that
     * subclass's own field initializers, so it sees their default values.
     */
    protected void initLayerType(){
        // JELLY_BEAN_MR1 is API level 17, so devices at or below it get a software layer and newer
        // ones keep the default layer type.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    //component

    protected ActivityComponent getViewerComponent() {
        // Returns a new component on each call, built from the application's userComponent and a
        // ViewModule around this layout.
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
        presenter.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This only stops the delegate, so a view that is reattached starts the same delegate
        // again.
        presenter.onStop();
    }

    public void releasePresenter() {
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
