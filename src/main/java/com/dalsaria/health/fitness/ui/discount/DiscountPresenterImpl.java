/*
 * Serves the discount dialog through a weak reference to its View2. One request reads the current
 * user to decide claim rights; the other posts a coupon claim built with RequestFactory. Both pass
 * RxTransforms.ioToMain() to a, and their SafeSingleObserver callbacks give the handle to
 * addDisposable.
 */
package com.dalsaria.health.fitness.ui.discount;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import d.a.c.c_2;

/**
 * Presenter for the discount dialog: loadDiscount tells the view whether the user may claim (only
 * a signed-in user may), and receiveCoupon claims the coupon on the server.
 */
public class DiscountPresenterImpl extends EventReporter implements DiscountContract.Presenter {
    @Inject
    ImageApi discountRepository;

    @Inject
    UserPrefs couponRepository;

    private WeakReference<DiscountContract.View2> viewRef;

    @Inject
    public DiscountPresenterImpl(MvpView view) {
        // The MvpView is cast to View2, so a view that does not implement it throws
        // ClassCastException here.
        viewRef = new WeakReference<>((DiscountContract.View2) view);
    }

    @Override
    public void loadDiscount() {
        // A guest cannot claim, so the view sends a claim click to login instead.
        discountRepository.getUser("").a(RxTransforms.ioToMain()).d(new SafeSingleObserver<User>() {
            @Override
            public void a(c_2 d) {
                addDisposable(d);
            }

            @Override
            public void onValue(User user) {
                // isLogin on the fetched user becomes the dialog's canClaim.
                viewRef.get().setCanClaim(user.isLogin());
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failed lookup also sets canClaim false, and no toast is shown.
                viewRef.get().setCanClaim(false);
            }
        });
    }

    /**
     * Claims the coupon with the given id for the signed-in user (/v13/adddis).
     */
    @Override
    public void receiveCoupon(String actionId) {
        // The form carries the token from UserPrefs and did set to actionId, and is sent as a
        // POST.
        new RequestFactory().createRequest(ApiPaths.buildDefaultUrl(ApiPaths.DiscountPaths.ADD_DISCOUNT))
                .addParameter("token", couponRepository.getToken())
                .addParameter("did", actionId)
                .post()
                .execute(BaseHttpResponse.class)
                .a(RequestHelper.succeedOrThrow())
                .a(RxTransforms.ioToMain())
                .d(new SafeSingleObserver<BaseHttpResponse>() {
                    @Override
                    public void a(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(BaseHttpResponse response) {
                        viewRef.get().onClaimSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }
}
