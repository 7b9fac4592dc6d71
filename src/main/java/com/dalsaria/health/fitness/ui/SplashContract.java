/*
 * Pairs Presenter with View2: the view calls loadHealthTip and boot, and the presenter answers
 * through showHealthTip and, for boot, an optional offerUpdate that comes before onBootFinished.
 */
package com.dalsaria.health.fitness.ui;

import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * Contract between the splash screen and its presenter.
 */
public interface SplashContract {

    interface Presenter extends ViewContract {

        /**
         * Shows one stored tip through View2.showHealthTip and refreshes the stored tips.
         */
        void loadHealthTip();

        /**
         * Asks the boot data, then loads the user; View2.onBootFinished follows whether or not
         * either request succeeds.
         */
        void boot();
    }

    interface View2 extends MvpView {

        void showHealthTip(String tip);

        /**
         * The view treats this as the last boot callback and leaves the splash after it.
         */
        void onBootFinished();

        /**
         * The boot data names a new app version: offers its download (url and the md5 it must have).
         */
        void offerUpdate(String apkUrl, String apkMd5);
    }
}
