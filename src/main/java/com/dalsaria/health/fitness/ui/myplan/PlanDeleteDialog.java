/*
 * Confirmation dialog used for both cancelling and restarting a plan; which action its confirm
 * button runs depends only on whether content text was set. With no content, confirm calls
 * onCancelPlan, shows a cancel toast and posts a SubtitleHolder; with content, it calls
 * onRestartPlan and shows a restart toast. After either action the dialog dismisses itself, while
 * the back button or the Back key only dismisses it.
 */
package com.dalsaria.health.fitness.ui.myplan;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.CircleImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.ui.animation.ViewAnimations;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.ImageLoader;

public class PlanDeleteDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private FitTextView contentView;
    private Callback callback;
    /**
     * Optional message; non-empty content both replaces the layout's text and switches confirm to
     * the restart action.
     */
    private String content;

    public PlanDeleteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_delete);
        FitTextView sureButton = findViewById(R.id.dialog_course_delete_sure_btn);
        FitTextView backButton = findViewById(R.id.dialog_course_delete_back_btn);
        ImageLoader.loadImage((CircleImageView) findViewById(R.id.dialog_course_delete_icon), R.drawable.icon_fail);
        sureButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sureButton.setOnFocusChangeListener(this);
        backButton.setOnFocusChangeListener(this);
        // The confirm button holds focus when the dialog opens.
        sureButton.requestFocus();
        contentView = findViewById(R.id.dialog_course_delete_content_tv);
        // content is applied only here, when the dialog is created on its first show, so
        // setContent has to come before that to change the text; the confirm branch reads it again
        // at click time.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_course_delete_back_btn: {
                dismiss();
                break;
            }
            case R.id.dialog_course_delete_sure_btn: {
                // With no callback set, confirm only dismisses, with no toast and no event.
                if (callback != null) {
                    if (TextUtils.isEmpty(content)) {
                        callback.onCancelPlan();
                        showToast(getContext().getResources().getString(R.string.common_plan_cancle_success));

                        EventBus.getInstance().post(new SubtitleHolder("js_qxjh"));
                    } else {
                        callback.onRestartPlan();
                        showToast(getContext().getResources().getString(R.string.common_plan_restart));
                    }
                }
                // Dismisses after either action, and also when no callback is set.
                dismiss();
                break;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof FitTextView) {
            if (hasFocus) {
                v.setBackgroundColor(0xffffea04);
                ((FitTextView) v).setTextColor(0xff333333);
                ViewAnimations.scaleBounce(v, 1, 1);
            } else {
                v.setBackgroundColor(0xff606060);
                ((FitTextView) v).setTextColor(0xffffffff);
                ViewAnimations.scaleBounce(v, 1, 1);
            }
            ((FitTextView) v).setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                dismiss();
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * Implemented by MyPlanDetailDialog; exactly one method runs per confirm, chosen by whether
     * content is set.
     */
    public interface Callback {
        void onCancelPlan();

        void onRestartPlan();
    }
}
