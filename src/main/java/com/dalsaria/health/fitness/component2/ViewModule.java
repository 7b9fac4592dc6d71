/*
 * Supplies the current MVP view and its Context to the injection graph. It holds the view only
 * through a WeakReference, so the module does not keep the screen reachable.
 */
package com.dalsaria.health.fitness.component2;

import android.content.Context;
import android.support.annotation.Nullable;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.health.fitness.scope.AppScope;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

@Module
@AppScope
public class ViewModule {

    /**
     * Once the view has been collected, get returns null. getView then yields null, and
     * provideContext also returns null.
     */
    private WeakReference<MvpView> view;

    public ViewModule(MvpView view) {
        this.view = new WeakReference<>(view);
    }

    @Provides
    public MvpView getView() {
        return view == null ? null : view.get();
    }

    @Provides
    @Nullable
    public Context provideContext() {
        if (view != null) {
            MvpView mvpView = view.get();
            if (mvpView != null) {
                return mvpView.getContext2();
            }
        }
        return null;
    }
}
