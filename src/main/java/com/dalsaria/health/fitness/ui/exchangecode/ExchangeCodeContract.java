/*
 * Declares the method the dialog calls with the entered code, and the view callback the presenter
 * calls once the code is accepted.
 */
package com.dalsaria.health.fitness.ui.exchangecode;

import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * Contract between the exchange (redeem) code dialog and its presenter.
 */
public interface ExchangeCodeContract {

    interface Presenter extends ViewContract {

        /**
         * Redeems the code typed by the user; the answer comes back through View2.
         */
        void exchangeCode(String code);
    }

    interface View2 extends MvpView {

        void onExchangeSuccess();
    }
}
