/*
 * View-side interface that a presenter talks to: chainable registration of lifecycle and
 * releasable objects, toasts and a progress message from text or resource ids, dismissing
 * progress, and a Context that may be null.
 */
package com.dalsaria.mvparchitecture.view;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;

public interface MvpView {

    MvpView addReleasable(Releasable releasable);

    MvpView addLifecycle(Lifecycle lifecycle);

    void showToast(String content);

    void showToast(int content);

    void showProgress(String msg);

    void showProgress(int msg);

    @Nullable
    Context getContext2();

    void dismissProgress();

}
