/*
 * Serves BuyMemberDialog, or a view given to bind, by fetching the user, the purchase info and new
 * orders through the injected ImageApi and OrderApi, and passing each result to the view held in
 * viewRef. Every request registers its disposable through addDisposable, and each error goes to
 * the view's showToast after SafeSingleObserver's own onError. Order failures also post
 * FlagHolder(false), which the dialog uses to clear its pending flag. Orders created by
 * createOrder are not paid here: the view hands them back to postOrderCreated, which posts them on
 * the EventBus.
 */
package com.dalsaria.health.fitness.ui.buymember;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.health.fitness.provider.holder.FlagHolder;
import com.dalsaria.health.fitness.provider.holder.OrderNoInfoHolder;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.OrderApi;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.util.PayResultUtils;

import d.a.c.c_2;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class BuyMemberPresenter extends EventReporter implements BuyMemberContract.Presenter {
    /**
     * A weak reference, so it does not by itself keep the view reachable; every callback reads it
     * with get() only when a result is delivered.
     */
    private WeakReference<BuyMemberContract.View2> viewRef;
    @Inject
    OrderApi buyMemberRepository;
    @Inject
    ImageApi userRepository;

    /**
     * The MvpView is cast to View2 here, so a view of any other type fails with ClassCastException
     * when the presenter is built.
     */
    @Inject
    BuyMemberPresenter(com.dalsaria.mvparchitecture.view.MvpView view) {
        super();
        this.viewRef = new WeakReference<>((BuyMemberContract.View2) view);
    }

    /**
     * Points the presenter at the main screen's purchase page and ties its subscriptions to it.
     */
    public void bind(BuyMemberContract.BuyMemberView view) {
        // Replaces viewRef before attach; since callbacks read viewRef at delivery, results of
        // requests already running also go to the new view.
        this.viewRef = new WeakReference<>(view);
        attach(view);
    }

    public void requestUser() {
        loadUser();
    }

    @Override
    public void loadUser() {
        this.userRepository.getUser("").a(RxTransforms.ioToMain()).d(new SafeSingleObserver<User>() {
            @Override
            public void a(c_2 d) {
                BuyMemberPresenter.this.addDisposable(d);
            }

            @Override
            public void onValue(User user) {
                ((BuyMemberContract.View2) viewRef.get()).onUserLoaded(user);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ((BuyMemberContract.View2) viewRef.get()).showToast(e.getMessage());
            }
        });
    }

    @Override
    public void loadBuyMemberInfo(boolean autoSubmit) {
        // Besides the observer below, a separate callback on the same response passes its bgpic to
        // showBackground, so background and list come from one response.
        this.buyMemberRepository.getBuyMemberInfo().a(RxTransforms.ioToMain()).g(new d.a.f.g<BuyMemberInfo>() {
            @Override
            public void a(BuyMemberInfo s) {
                ((BuyMemberContract.View2) viewRef.get()).showBackground(s.getBgpic());
            }
        }).d(new SafeSingleObserver<BuyMemberInfo>() {
            @Override
            public void a(c_2 d) {
                BuyMemberPresenter.this.addDisposable(d);
            }

            @Override
            public void onValue(BuyMemberInfo buyMemberInfo) {
                ((BuyMemberContract.View2) viewRef.get()).showBuyMemberInfo(buyMemberInfo, autoSubmit);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ((BuyMemberContract.View2) viewRef.get()).showToast(e.getMessage());
            }
        });
    }

    @Override
    public void createOrder(String purchaseId, Long discountId) {
        buyMemberRepository.createOrder(purchaseId, discountId).a(RxTransforms.ioToMain()).d(new SafeSingleObserver<OrderNoInfo>() {
            @Override
            public void a(c_2 d) {
                BuyMemberPresenter.this.addDisposable(d);
            }

            @Override
            public void onValue(OrderNoInfo orderNoInfo) {
                ((BuyMemberContract.View2) viewRef.get()).onOrderCreated(orderNoInfo);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ((BuyMemberContract.View2) viewRef.get()).showToast(e.getMessage());
                // FlagHolder(false) reports the failed order on the EventBus; BuyMemberDialog
                // clears purchasePending on it so the user can click again.
                EventBus.getInstance().post(new FlagHolder(false));
            }
        });
    }

    @Override
    public void postOrderCreated(OrderNoInfo orderNoInfo) {
        // Wraps the order in an OrderNoInfoHolder and posts it; the subscribers to that type, not
        // this presenter, continue with the order.
        EventBus.getInstance().post(new OrderNoInfoHolder(orderNoInfo));
    }

    @Override
    public void startPay(Context context, String orderNo, Long discountId) {
        // Touch screens pay at once: the order is created for the item and its payment page is
        // opened from the given activity, whose onActivityResult reads the result.
        buyMemberRepository.createOrder(orderNo, discountId).a(RxTransforms.ioToMain()).d(new SafeSingleObserver<OrderNoInfo>() {
            @Override
            public void a(c_2 d) {
                BuyMemberPresenter.this.addDisposable(d);
            }

            @Override
            public void onValue(OrderNoInfo orderNoInfo) {
                // Payment starts only when the context is an Activity; for any other context the
                // created order is not used further.
                if (context instanceof Activity) {
                    PayResultUtils.startPayment((Activity) context, orderNoInfo);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ((BuyMemberContract.View2) viewRef.get()).showToast(e.getMessage());
                // Failure is reported exactly as in createOrder: a toast on the view and
                // FlagHolder(false) on the EventBus.
                EventBus.getInstance().post(new FlagHolder(false));
            }
        });
    }

}
