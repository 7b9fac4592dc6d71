/*
 * This is the concrete DefaultMvpView that the base dialog, layouts and activity instantiate as
 * their delegate.
 */
package com.dalsaria.health.fitness.ui.base;

import android.content.Context;

import com.dalsaria.mvparchitecture.view.DefaultMvpView;

public class ViewDelegate extends DefaultMvpView {

    public ViewDelegate(Context mContext) {
        super(mContext);
    }

}
