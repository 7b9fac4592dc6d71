/*
 * Checks the entered code and sends guests to login. Otherwise it calls OrderApi.redeemCash with
 * the app token and the code, passing the result through RxTransforms.ioToMain. Success posts
 * BooleanFlagHolder(true) on the EventBus and then calls onExchangeSuccess; failure shows the
 * exception message through the view's showToast. The subscription is handed to addDisposable from
 * the EventReporter base.
 */
package com.dalsaria.health.fitness.ui.exchangecode;

import android.text.TextUtils;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.provider.dal.net.http.response.CashResponse;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.remote.api.OrderApi;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.util.BroadcastSender;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import d.a.c.c_2;

/**
 * Redeems an exchange code for membership (/v13/vipcode) on behalf of the signed-in user.
 */
public class ExchangeCodePresenter extends EventReporter implements ExchangeCodeContract.Presenter {

    /**
     * Held weakly so a dismissed dialog is not kept alive by a pending request.
     */
    private WeakReference<ExchangeCodeContract.View2> viewRef;

    /**
     * Set by the members injector only after the constructor returns, so it is null inside the
     * constructor and must not be used there.
     */
    @Inject
    OrderApi orderRepository;

    @Inject
    public ExchangeCodePresenter(MvpView view) {
        // The view given must also implement View2, or this cast throws.
        viewRef = new WeakReference<>((ExchangeCodeContract.View2) view);
    }

    @Override
    public void exchangeCode(String code) {
        // The input check comes before the login check, so an empty code shows the prompt even to
        // a guest and never reaches the network.
        if (TextUtils.isEmpty(code)) {
            viewRef.get().showToast("请输入兑换码");
            return;
        }
        // Codes are redeemed for an account, so a guest is sent to login first.
        if (!checkLogin()) {
            BroadcastSender.sendOpenLoginActivity();
            return;
        }
        // The token is read from FitnessApplication.instance at request time, not kept in the
        // presenter.
        orderRepository.redeemCash(FitnessApplication.instance.getToken(), code)
                .a(RxTransforms.ioToMain())
                .d(new SafeSingleObserver<CashResponse>() {
                    @Override
                    public void a(c_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onValue(CashResponse cashResponse) {
                        // The membership changed, so open screens reload the user.
                        EventBus.getInstance().post(new BooleanFlagHolder(true));
                        viewRef.get().onExchangeSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A refused code shows the server's message.
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }
}
