/*
 * Shows a discount coupon dialog with two buttons. Exit dismisses it; go-on sends the user to
 * login, claims the coupon, or, once claimed, tells a listener to use it. onCreate injects and
 * attaches the presenter, wires the buttons, shows the coupon picture and asks whether the user
 * can claim. It then registers for UserHolder events that repeat the injection and that check.
 * setDiscountInfo has to run before the dialog is created, and releasePresenter unregisters the
 * event observer.
 */
package com.dalsaria.health.fitness.ui.discount;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.business.holder.DiscountReceivedHolder;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.holder.UserHolder;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.DiscountInfo;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.BroadcastSender;
import com.dalsaria.health.fitness.util.ImageLoader;

import javax.inject.Inject;

public class DiscountDialog extends BaseDialog implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener, DiscountContract.View2 {

    @Inject
    DiscountPresenterImpl presenter;

    private FitTextView goOnText;
    private FitTextView exitText;
    private FitImageView bgImage;

    /**
     * Supplies pic, pic1 and the did used when claiming; it is only set through setDiscountInfo.
     */
    private DiscountInfo discountInfo;
    /**
     * Set on the first successful claim click and never cleared again.
     */
    private boolean claimed;
    /**
     * Written only by setCanClaim from the presenter; until loadDiscount answers it stays false,
     * so go-on sends to login.
     */
    private boolean canClaim;
    private OnCouponUseListener listener;

    private EventObservable<UserHolder> couponObservable;

    public DiscountDialog(Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_discount);
        super.onCreate(savedInstanceState);

        // The presenter field is filled by this inject, so presenter.attach must follow it.
        createViewerComponent().inject(this);
        presenter.attach(this);

        exitText = findViewById(R.id.dialog_discount_exit_ftv);
        goOnText = findViewById(R.id.dialog_discount_go_on_ftv);
        bgImage = findViewById(R.id.dialog_discount_bg_fiv);

        goOnText.setOnFocusChangeListener(this);
        goOnText.setOnKeyListener(this);
        goOnText.setOnClickListener(this);

        exitText.setOnFocusChangeListener(this);
        exitText.setOnKeyListener(this);
        exitText.setOnClickListener(this);

        // Go-on is the button focused when the dialog opens.
        goOnText.requestFocus();

        // discountInfo must already be set through setDiscountInfo, because getPic is called on it
        // here.
        ImageLoader.load(discountInfo.getPic(), bgImage);

        presenter.loadDiscount();

        // The observable is kept in a field so releasePresenter can unregister this exact
        // instance.
        couponObservable = EventBus.getInstance().register(UserHolder.class);

        // Re-inject and reload the discount whenever a user event arrives
        couponObservable.getObservable()
                .a(d.a.a.b.a_2.a())
                .d(couponObservable.new EventObserver<UserHolder>() {
                    @Override
                    public void onEvent(UserHolder userHolder) {
                        // Injection runs again and loadDiscount follows, so canClaim is recomputed
                        // for the user carried by the event.
                        createViewerComponent().inject(DiscountDialog.this);
                        presenter.loadDiscount();
                    }
                });
    }

    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    @Override
    public void show() {
        super.show();
        EventBus.getInstance().post(new SubtitleHolder("yhq_tc"));
    }


    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity with the two text views; a click on any other view
        // does nothing.
        if (v == exitText) {
            this.dismiss();
        } else if (v == goOnText) {
            // Example: a guest with canClaim false goes to login; a signed-in user's first click
            // claims and relabels the button; with a listener set, a second click uses the coupon
            // and dismisses.
            if (canClaim) {
                if (claimed && listener != null) {
                    listener.onCouponUse();
                    EventBus.getInstance().post(new SubtitleHolder("yhq_qsy"));
                    this.dismiss();
                } else {
                    // Without discountInfo the click does nothing and claimed stays false.
                    if (discountInfo != null) {
                        EventBus.getInstance().post(new SubtitleHolder("yhq_lq"));
                        claimed = true;
                        // The background switches to pic1 right away, before the claim request has
                        // answered.
                        ImageLoader.load(discountInfo.getPic1(), bgImage);
                        presenter.receiveCoupon(discountInfo.getDid());
                        goOnText.setText("立即使用");
                    }
                }
            } else {
                BroadcastSender.sendOpenLoginActivity();
            }

        }
    }


    public void setOnCouponUseListener(OnCouponUseListener l) {
        listener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only FitTextView views are restyled: focused ones get one fixed background and text
        // color pair, unfocused ones another.
        if (v instanceof FitTextView) {
            if (hasFocus) {
                v.setBackgroundColor(0xffffea04);
                ((FitTextView) v).setTextColor(0xff202020);
            } else {
                v.setBackgroundColor(0xff606060);
                ((FitTextView) v).setTextColor(0xffffffff);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false consumes no key, so every key event gets the default handling.
        return false;
    }

    @Override
    public void releasePresenter() {
        // Unregisters with the class name the observable was registered under, then runs the base
        // release.
        EventBus.getInstance().unregister(UserHolder.class.getName(), couponObservable);
        super.releasePresenter();
    }

    @Override
    public void onClaimSuccess() {
        showToast("领取成功");
        // Posts DiscountReceivedHolder on the event bus so other subscribers are told of the
        // claim.
        EventBus.getInstance().post(new DiscountReceivedHolder());
    }

    @Override
    public void setCanClaim(Boolean canClaim) {
        // The Boolean is unboxed into the primitive field, so a null argument throws
        // NullPointerException.
        this.canClaim = canClaim;
    }

    public interface OnCouponUseListener {
        void onCouponUse();
    }
}
