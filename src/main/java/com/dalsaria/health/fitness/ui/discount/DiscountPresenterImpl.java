package com.dalsaria.health.fitness.ui.discount;

import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Presenter for the discount dialog; both loadDiscount and receiveCoupon have empty bodies, so
 * setCanClaim and onClaimSuccess are never called from here.
 */
public class DiscountPresenterImpl extends EventReporter implements DiscountContract.Presenter {
    @Inject
    ImageApi discountRepository;

    @Inject
    UserPrefs couponRepository;

    private WeakReference<DiscountContract.View2> viewRef;

    @Inject
    public DiscountPresenterImpl(MvpView view) {
        // The view is held weakly so the presenter does not keep a dismissed dialog alive; the
        // cast fails if the view is not a View2.
        viewRef = new WeakReference<>((DiscountContract.View2) view);
    }

    @Override
    public void loadDiscount() {
    }

    @Override
    public void receiveCoupon(String actionId) {
    }
}
