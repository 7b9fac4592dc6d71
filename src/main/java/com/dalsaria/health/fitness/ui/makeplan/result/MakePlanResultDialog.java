/*
 * Dialog that reports the result of submitting the plan questionnaire, showing one of three panels
 * picked from the status string: success for "ok", fail for "fail", and the plan-limit panel for
 * any other value, null included. onCreate sets the layout and then reveals that panel. It wires
 * click and focus handlers on the panel's two buttons and focuses a default one. Each button click
 * calls the matching ResultListener method, if a listener is set, and then dismisses the dialog.
 * Focus changes restyle whichever button gained or lost focus.
 */
package com.dalsaria.health.fitness.ui.makeplan.result;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.CircleImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.ui.animation.ViewAnimations;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.ImageLoader;

/**
 * des: 提交问卷结果提示弹窗
 */
public class MakePlanResultDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Status values compared in showResultView and showFailOrLimitView; STATUS_PLAN_LIMIT is never
     * compared directly, so the limit panel is reached by any status that is neither STATUS_OK nor
     * STATUS_FAIL.
     */
    public static final String STATUS_OK = "ok";
    public static final String STATUS_FAIL = "fail";
    public static final String STATUS_PLAN_LIMIT = "plan_limit";


    /**
     * Callbacks fired from onClick just before dismiss: onBack only from the success back button,
     * onConfirm from both the success and limit sure buttons, and onRetry only from the fail retry
     * button.
     */
    public interface ResultListener {
        void onBack();

        void onConfirm(String planId);

        void onRetry();
    }

    /**
     * Only the shown panel's buttons are assigned; backButton and sureButton are shared by
     * whichever panel is revealed, and fields of hidden panels stay null.
     */
    private FitTextView successTitleView;
    private FitTextView backButton;
    private FitTextView retryButton;
    private FitTextView sureButton;

    private FitTextView successBackButton;

    /**
     * Read once in showSuccessView during onCreate, so setTitle has to be called before onCreate
     * runs; a null or empty title keeps the layout's own text.
     */
    private String title;

    private String status;
    /**
     * Passed as is to onConfirm; it is null when the dialog is built with the status-only
     * constructor.
     */
    private String planId;

    private ResultListener listener;

    public MakePlanResultDialog(Context context, String status, String planId) {
        super(context);
        this.planId = planId;
        this.status = status;
    }

    /**
     * The listener can also be set later through setResultListener; that must happen before a button
     * is clicked for it to receive the event.
     */
    public MakePlanResultDialog(Context context, String status, String planId, ResultListener listener) {
        super(context);
        this.planId = planId;
        this.status = status;
        this.listener = listener;
    }

    /**
     * Leaves planId and listener null, so a confirm click without a later setResultListener only
     * dismisses.
     */
    public MakePlanResultDialog(Context context, String status) {
        super(context);
        this.status = status;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_plan_result);
        // Picks which layout to show from status and shows it.
        showResultView();
    }

    private void showResultView() {

        // STATUS_OK.equals tolerates a null status; for example, a null status goes to
        // showFailOrLimitView and, failing the STATUS_FAIL check there too, ends on the limit
        // panel.
        if (!STATUS_OK.equals(status)) {
            showFailOrLimitView();
        } else {
            showSuccessView();
        }
    }

    private void showSuccessView() {

        // Reveals only the success panel; the fail and limit panels are left hidden.
        findViewById(R.id.dialog_make_plan_success_vs).setVisibility(View.VISIBLE);
        CircleImageView iconView = findViewById(R.id.view_make_plan_success_icon);
        ImageLoader.display(iconView, R.drawable.icon_succuss);
        successBackButton = findViewById(R.id.view_make_plan_success_back_btn);
        sureButton = findViewById(R.id.view_make_plan_success_sure_btn);
        successTitleView = findViewById(R.id.view_make_plan_success_title_ftv);

        if (!TextUtils.isEmpty(title)) {
            successTitleView.setText(title);
        }

        successBackButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        successBackButton.setOnFocusChangeListener(this);
        sureButton.setOnFocusChangeListener(this);
        // The focus listeners are attached before requestFocus, so this initial focus already runs
        // onFocusChange and shows the highlighted style.
        sureButton.requestFocus();


        // Posts a new BooleanFlagHolder on the event bus each time the success panel is built, and
        // never for the fail or limit panels.
        EventBus.getInstance().post(new BooleanFlagHolder());
    }

    private void showFailOrLimitView() {
        if (STATUS_FAIL.equals(status)) {
            findViewById(R.id.dialog_make_plan_fail_vs).setVisibility(View.VISIBLE);
            backButton = findViewById(R.id.view_make_plan_fail_back_btn);
            retryButton = findViewById(R.id.view_make_plan_fail_retry_btn);
            backButton.setOnClickListener(this);
            retryButton.setOnClickListener(this);
            backButton.setOnFocusChangeListener(this);
            retryButton.setOnFocusChangeListener(this);
            // Retry gets the default focus on the fail panel, while the limit panel focuses its
            // back button instead.
            retryButton.requestFocus();

            CircleImageView faildIconView = findViewById(R.id.view_make_plan_fail_icon);
            ImageLoader.display(faildIconView, R.drawable.icon_fail);
        } else {

            // Reached for any status other than STATUS_OK and STATUS_FAIL.
            findViewById(R.id.dialog_make_plan_limit_vs).setVisibility(View.VISIBLE);

            backButton = findViewById(R.id.view_make_plan_limit_back_btn);
            sureButton = findViewById(R.id.view_make_plan_limit_sure_btn);
            backButton.setOnClickListener(this);
            backButton.setOnFocusChangeListener(this);
            sureButton.setOnClickListener(this);
            sureButton.setOnFocusChangeListener(this);
            backButton.requestFocus();

            CircleImageView expensiveIconView = findViewById(R.id.view_make_plan_limit_icon);
        }
    }


    /**
     * Back key closes the dialog and consumes the event without calling any listener method,
     * unlike the success back button, which calls onBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        // Only buttons of the revealed panel have this listener, so only their cases can fire
        // here.
        switch (v.getId()) {

            // Back on the fail and limit panels closes the dialog without notifying the listener.
            case R.id.view_make_plan_fail_back_btn: {
                dismiss();
                break;
            }

            case R.id.view_make_plan_fail_retry_btn: {

                // With no listener set, every button still dismisses the dialog; the callback is
                // simply skipped.
                if (listener != null) {
                    listener.onRetry();
                }

                dismiss();

                break;
            }
            case R.id.view_make_plan_limit_back_btn: {

                dismiss();
                break;
            }
            case R.id.view_make_plan_limit_sure_btn: {

                if (listener != null) {
                    // Same callback and planId as the success sure button, so the listener cannot
                    // tell from this call which panel was confirmed.
                    listener.onConfirm(planId);
                }

                dismiss();

                break;
            }
            case R.id.view_make_plan_success_back_btn: {

                if (listener != null) {
                    listener.onBack();
                }

                dismiss();
                break;
            }
            case R.id.view_make_plan_success_sure_btn: {

                if (listener != null) {
                    listener.onConfirm(planId);
                }

                dismiss();

                break;
            }
        }
    }

    /**
     * Focused buttons get the 0xffffea04 background, the same value RoundProgressView uses for its
     * arc, with dark text, and unfocused ones go back to grey with white text; both branches call
     * scaleBounce with the same 1.0f arguments, and views that are not FitTextView are ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof FitTextView) {
            if (hasFocus) {
                v.setBackgroundColor(0xffffea04);
                ((FitTextView) v).setTextColor(0xff333333);

                ViewAnimations.scaleBounce(v, 1.0f, 1.0f);
            } else {
                v.setBackgroundColor(0xff606060);
                ((FitTextView) v).setTextColor(Color.WHITE);

                ViewAnimations.scaleBounce(v, 1.0f, 1.0f);
            }
        }

    }
}
