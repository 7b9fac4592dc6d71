/*
 * Declares the discount dialog's contract: Presenter loads whether a coupon may be claimed and
 * claims one by id, and View2 receives setCanClaim and the claim-success callback.
 */
package com.dalsaria.health.fitness.ui.discount;

import com.dalsaria.mvparchitecture.contract.ViewContract;
import com.dalsaria.mvparchitecture.view.MvpView;

public class DiscountContract {
    interface Presenter extends ViewContract {
        void loadDiscount();

        void receiveCoupon(String actionId);

    }

    interface View2 extends MvpView {

        void onClaimSuccess();

        void setCanClaim(Boolean canClaim);
    }
}
