/*
 * Contract for a component that is attached to an MvpView, then initialised, and later released.
 */
package com.dalsaria.mvparchitecture.contract;

import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface ViewContract extends Releasable {

    void attach(MvpView mvpView);

    void init();

}
