/*
 * Gives dialogs the MvpView behavior by forwarding every interface call to a ViewDelegate built
 * from the dialog's context in each constructor. The delegate is started after show and stopped
 * after dismiss, but only releasePresenter releases it, so the owner calls that when the dialog is
 * done for good. Once created, the dialog window is stretched to fill the screen, and
 * createViewerComponent builds a dependency graph tied to this dialog.
 */
package com.dalsaria.health.fitness.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.component2.ActivityComponent;
import com.dalsaria.health.fitness.component2.DaggerActivityComponent;
import com.dalsaria.health.fitness.component2.ViewModule;
import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.BaseMvpView;
import com.dalsaria.mvparchitecture.view.MvpView;

public class BaseDialog extends Dialog implements MvpView {

    public BaseDialog(Context context) {
        // The one-argument form always applies the R.style.DialogBase theme, while the other
        // constructor lets the caller choose the theme.
        super(context, R.style.DialogBase);
        initPresenter();
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ViewDelegate(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getWindow may return null, so the MATCH_PARENT size in both directions and the centering
        // are applied only when a window exists.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with a null root drops the root element's layout_ attributes. The resulting
        // View goes to the View overload, which is not overridden here, so this call does not
        // recurse.
        setContentView(getLayoutInflater().inflate(layoutResId, null, false));
    }

    @NonNull
    public ActivityComponent createViewerComponent() {
        // A new component is built on every call, combining the application's userComponent with a
        // ViewModule that wraps this dialog.
        return DaggerActivityComponent
                .builder()
                .userComponent(FitnessApplication.instance.userComponent)
                .viewModule(new ViewModule(this))
                .build();
    }


    private BaseMvpView presenter;

    @Override
    public void show() {
        super.show();
        presenter.onStart();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        presenter.onStop();
    }

    public void releasePresenter() {
        presenter.release();
    }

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
