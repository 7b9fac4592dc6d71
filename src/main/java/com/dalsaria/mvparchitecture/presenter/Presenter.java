/*
 * Presenter that gets lifecycle callbacks and binds to a view through attach.
 */
package com.dalsaria.mvparchitecture.presenter;

import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface Presenter extends Lifecycle {

    void attach(MvpView mvpView);

}
