/*
 * Serves as a base activity that runs a payment flow driven by event-bus messages and forwards its
 * MvpView calls to a ViewDelegate. On creation it locks landscape, keeps the screen on in full
 * screen, and subscribes to three event types. An order event starts payment when it names this
 * activity's class, a name event shows a toast and closes most screens, and a pay-success event
 * marks the activity paid while it is resumed. The payment result arrives in onActivityResult,
 * which also posts the outcome back to the bus, and onDestroy drops the subscriptions.
 */
package com.dalsaria.health.fitness.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.m;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.component2.ActivityComponent;
import com.dalsaria.health.fitness.component2.DaggerActivityComponent;
import com.dalsaria.health.fitness.component2.ViewModule;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.holder.FlagHolder;
import com.dalsaria.health.fitness.provider.holder.NameHolder;
import com.dalsaria.health.fitness.provider.holder.OrderNoInfoHolder;
import com.dalsaria.health.fitness.provider.model.event.PaySuccessHolder;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.OrderNoInfo;
import com.dalsaria.health.fitness.util.BusUtils;
import com.dalsaria.health.fitness.util.PayResultUtils;
import com.dalsaria.health.fitness.util.RawSoundPlayer;
import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.view.BaseMvpView;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;
import com.dalsaria.health.fitness.ui.SplashActivity;

import android.widget.Toast;

public class PayActivity extends m implements MvpView {

    private static final String TAG = "a";
    /**
     * The bus subscriptions are kept in fields so that onDestroy can unregister each one under its
     * event class name.
     */
    private EventObservable<OrderNoInfoHolder> orderHolder;
    private EventObservable<NameHolder> messageHolder;
    private EventObservable<PaySuccessHolder> payHolder;
    public OrderNoInfo orderInfo;
    private BaseMvpView presenter;
    /**
     * This flag is true only between onResume and onPause, and it gates the pay-success handler.
     */
    private boolean resumed;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation is requested and the keep-screen-on and full-screen flags are set before
        // super.onCreate. lockLandscape is protected, so a subclass can change the orientation it
        // asks for.
        lockLandscape();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        presenter = new ViewDelegate(this);
        // Screen adaptation applies only in touch mode with a landscape-shaped display: 1920x1080
        // metrics pass the width > height test, while 1080x1920 metrics do not.
        if (getWindow().getDecorView().isInTouchMode()) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (dm.widthPixels > dm.heightPixels) {
                ScreenAdapter.getInstance().applyDisplayMetrics(dm);
            }
        }
        orderHolder = EventBus.getInstance().observe(OrderNoInfoHolder.class);
        orderHolder.asObservable()
                .a(RxTransforms.uiScheduler())
                .d(orderHolder.new EventObserver<OrderNoInfoHolder>() {
                    @Override
                    public void onEvent(OrderNoInfoHolder orderNoInfoHolder) {
                        // The event carries the target activity's simple class name. Comparing it
                        // with getClass() means a subclass instance reacts only to orders naming
                        // that subclass, not PayActivity.
                        if (StringUtils.equal(orderNoInfoHolder.getOrderNoInfo().getActivityName(), PayActivity.this.getClass().getSimpleName())) {
                            // The order is stored in the public orderInfo field before the payment
                            // starts.
                            orderInfo = orderNoInfoHolder.getOrderNoInfo();
                            PayResultUtils.startPayment(PayActivity.this, orderInfo);
                        }
                    }
                });
        messageHolder = EventBus.getInstance().observe(NameHolder.class);
        messageHolder.asObservable()
                .a(RxTransforms.uiScheduler())
                .d(messageHolder.new EventObserver<NameHolder>() {
                    @Override
                    public void onEvent(NameHolder nameHolder) {
                        // The activity finishes unless the running class is named NewMainActivity
                        // or SplashActivity. The toast is shown either way, through the
                        // application context rather than this activity.
                        if (!NewMainActivity.class.getSimpleName().equals(PayActivity.this.getClass().getSimpleName()) && !SplashActivity.class.getSimpleName().equals(PayActivity.this.getClass().getSimpleName())) {
                            PayActivity.this.finish();
                        }
                        Toast.makeText(FitnessApplication.instance, nameHolder.getName(), Toast.LENGTH_SHORT).show();
                    }
                });
        payHolder = EventBus.getInstance().observe(PaySuccessHolder.class);
        payHolder.asObservable()
                .a(RxTransforms.uiScheduler())
                .d(payHolder.new EventObserver<PaySuccessHolder>() {
                    @Override
                    public void onEvent(PaySuccessHolder paySuccessHolder) {
                        // Events that arrive while the activity is not resumed are dropped by this
                        // handler.
                        if (isActivityResumed()) {
                            setPaid(true);
                            EventBus.getInstance().post(new BooleanFlagHolder(true));
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FlagHolder carries the result in both cases. The paid flag and BooleanFlagHolder(true)
        // follow only a success, while a failure shows a fixed toast instead.
        boolean paySucess = PayResultUtils.isPaySuccess(requestCode, resultCode, data);
        EventBus.getInstance().post(new FlagHolder(paySucess));
        if (paySucess) {
            setPaid(true);
            EventBus.getInstance().post(new BooleanFlagHolder(true));
        } else {
            showToast("未支付");
        }
    }

    /**
     * This is set to true on a successful result or a pay-success event, and nothing in this class
     * resets it to false.
     */
    private boolean paid = false;

    public boolean getPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public ActivityComponent createComponent() {
        return DaggerActivityComponent
                .builder()
                .userComponent(FitnessApplication.instance.userComponent)
                .viewModule(new ViewModule(this))
                .build();
    }

    @Override
    protected void onStart() {
        // BusUtils registration happens each time the activity starts, before the superclass start
        // handling.
        BusUtils.register(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onStop();
        // Leaving the foreground also releases the shared sound player and clears resumed, so
        // pay-success events are ignored until the next onResume.
        RawSoundPlayer.releasePlayer();
        resumed = false;
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    protected void onDestroy() {
        // Each observable is unregistered under the class name it was observed for, before
        // super.onDestroy, and the delegate is released after it.
        EventBus.getInstance().unregister(OrderNoInfoHolder.class.getName(), orderHolder);
        EventBus.getInstance().unregister(NameHolder.class.getName(), messageHolder);
        EventBus.getInstance().unregister(PaySuccessHolder.class.getName(), payHolder);
        super.onDestroy();
        presenter.release();
    }

    protected void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public MvpView addLifecycle(Lifecycle lifecycle) {
        return presenter.addLifecycle(lifecycle);
    }

    @Override
    public MvpView addReleasable(Releasable releasable) {
        return presenter.addReleasable(releasable);
    }

    @Nullable
    @Override
    public Context getContext2() {
        return presenter.getContext2();
    }

    @Override
    public void showToast(String msg) {
        presenter.showToast(msg);
    }

    @Override
    public void showToast(int msgId) {
        presenter.showToast(msgId);
    }

    @Override
    public void showProgress(String msg) {
        presenter.showProgress(msg);
    }

    @Override
    public void showProgress(int msgId) {
        presenter.showProgress(msgId);
    }

    @Override
    public void dismissProgress() {
        presenter.dismissProgress();
    }
}
