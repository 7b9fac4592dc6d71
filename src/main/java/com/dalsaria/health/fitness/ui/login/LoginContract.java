/*
 * The dialog starts the flow through loadQrCode. The presenter answers with showQrCode once the
 * image arrives, and with onLoginSuccess after the new user has been applied.
 */
package com.dalsaria.health.fitness.ui.login;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * Contract between the QR login dialog and its presenter.
 */
public interface LoginContract {

    interface Presenter extends ViewContract {

        /**
         * Shows the login QR code, then waits until the phone has logged this device in.
         */
        void loadQrCode();
    }

    interface View2 extends MvpView {

        void showQrCode(Bitmap qrCode);

        void onLoginSuccess();
    }
}
