/*
 * Full-screen dialog that reports a training result and collects a fatigue rating. showResult
 * picks one of two ViewStub layouts from feedbackType, posts a subtitle event, and fills the
 * duration, calorie and action figures, each followed by a dimmed, smaller unit suffix. Only the
 * finished layout offers the tired, acceptable and easy choices, which set feedbackLevel to 3, 2
 * or 1 and move the check icon. The confirm button reports level and type to the listener, and the
 * back key reports the type alone. onCreate must have run before showResult, since it looks up the
 * text views showResult writes to.
 */
package com.dalsaria.health.fitness.ui.training.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitLinearLayout;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.FontManager;
import com.dalsaria.health.fitness.util.ResUtils;

public class FeedbackDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {
    private ViewStub unfinishedStub;
    private ViewStub finishedStub;
    private FitTextView actionText;
    private FitTextView durationText;
    private FitTextView calorieText;
    /**
     * These three views and checkedIcon are looked up only in showFinished, so they stay null when
     * the unfinished layout is shown.
     */
    private FitTextView tiredText;
    private FitTextView acceptableText;
    private FitTextView easyText;
    private FitTextView confirmText;
    private FitLinearLayout sportDataLayout;
    private Drawable checkedIcon;
    /**
     * Starts at 2, matching the acceptable choice that showFinished pre-checks; with the
     * unfinished layout nothing changes it, so confirm sends 2 there.
     */
    private int feedbackLevel = 2;
    /**
     * Set by showResult and passed unchanged to both listener methods; it is 0 until showResult
     * runs.
     */
    private int feedbackType;
    private FeedbackDialog.FeedbackListener listener;

    public FeedbackDialog(Context context, FeedbackDialog.FeedbackListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_training_feedback);
        Window window = getWindow();
        if (null != window) {
            // MATCH_PARENT in both directions makes the dialog cover the whole window area.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        unfinishedStub = findViewById(R.id.dialog_feedback_unfinished_vs);
        finishedStub = findViewById(R.id.dialog_feedback_finished_vs);
        sportDataLayout = findViewById(R.id.dialog_training_feedback_sport_data_rl);
        durationText = findViewById(R.id.dialog_training_feedback_duration_tv);
        durationText.setTypeface(FontManager.getInstance().getBoldTypeface());
        actionText = findViewById(R.id.dialog_training_feedback_action_tv);
        actionText.setTypeface(FontManager.getInstance().getBoldTypeface());
        calorieText = findViewById(R.id.dialog_training_feedback_calorie_tv);
        calorieText.setTypeface(FontManager.getInstance().getBoldTypeface());

        confirmText = findViewById(R.id.dialog_training_feedback_confirm_tv);
        confirmText.setOnClickListener(this);
        confirmText.setOnFocusChangeListener(this);
        // Confirm takes focus first; in touch mode the focus colour is applied directly as a
        // background.
        confirmText.requestFocus();
        if (confirmText.isInTouchMode()) {
            confirmText.setBackgroundColor(ResUtils.getColor2(R.color.trainingBtnFocus));
        }
    }

    /**
     * @param actionCount 动作个数
     */
    public void showResult(int feedbackType, long duration, long calorie, int actionCount) {
        this.feedbackType = feedbackType;
        // Types 0 and 1 post different subtitle keys; any other value posts nothing but still gets
        // the unfinished layout below.
        switch (feedbackType) {
            case 0:
                EventBus.getInstance().post(new SubtitleHolder("xqy_xlwc"));
                break;
            case 1:
                EventBus.getInstance().post(new SubtitleHolder("xqy_zttc"));
                break;
        }
        if (feedbackType == 1) {
            showFinished();
        } else {
            showUnfinished();
        }
        // Integer division by 1000 and then by 60 drops any remainder, so 125000 shows 2 and
        // anything below 60000 shows 0.
        durationText.setText(String.valueOf(duration / 1000 / 60));
        SpannableString durationRemark = new SpannableString(" 分钟");
        // 0x88FFFFFF is white at about half opacity. The span covers the whole suffix, including
        // its leading space, and the same two spans are repeated for the other two figures.
        durationRemark.setSpan(new ForegroundColorSpan(0x88FFFFFF), 0, durationRemark.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        durationRemark.setSpan(new AbsoluteSizeSpan(ScreenAdapter.getInstance().scale(28)), 0, durationRemark.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // append keeps the spans, so only the suffix is dimmed and shrunk while the number keeps
        // the view's own style.
        durationText.append(durationRemark);
        calorieText.setText(String.valueOf(calorie));
        SpannableString calorieRemark = new SpannableString(" 千卡");
        calorieRemark.setSpan(new ForegroundColorSpan(0x88FFFFFF), 0, calorieRemark.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        calorieRemark.setSpan(new AbsoluteSizeSpan(ScreenAdapter.getInstance().scale(28)), 0, calorieRemark.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        calorieText.append(calorieRemark);
        actionText.setText(String.valueOf(actionCount));
        SpannableString actionRemark = new SpannableString(" 组");
        actionRemark.setSpan(new ForegroundColorSpan(0x88FFFFFF), 0, actionRemark.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        actionRemark.setSpan(new AbsoluteSizeSpan(ScreenAdapter.getInstance().scale(28)), 0, actionRemark.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        actionText.append(actionRemark);
    }

    /**
     * Shows the unfinished layout and pushes the data block lower (600 against 378 in
     * showFinished).
     */
    private void showUnfinished() {
        finishedStub.setVisibility(View.GONE);
        unfinishedStub.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportDataLayout.getLayoutParams();
        params.topMargin = ScreenAdapter.getInstance().scale(600);
    }

    private void showFinished() {
        unfinishedStub.setVisibility(View.GONE);
        finishedStub.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sportDataLayout.getLayoutParams();
        params.topMargin = ScreenAdapter.getInstance().scale(378);

        // Setting a ViewStub visible inflates its layout, so these views can only be found after
        // the stub was made visible above.
        tiredText = findViewById(R.id.dialog_training_feedback_tired_tv);
        tiredText.setOnClickListener(this);
        tiredText.setOnFocusChangeListener(this);

        acceptableText = findViewById(R.id.dialog_training_feedback_acceptable_tv);
        acceptableText.setOnClickListener(this);
        checkedIcon = ResUtils.getDrawable(R.drawable.ic_checked_black);
        // The acceptable choice starts checked so the icon matches the default feedbackLevel of 2.
        acceptableText.setDrawable(checkedIcon, 8, 50, 50);
        acceptableText.setOnFocusChangeListener(this);

        easyText = findViewById(R.id.dialog_training_feedback_easy_tv);
        easyText.setOnClickListener(this);
        easyText.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each rating click sets feedbackLevel and clears the check icon from the other two, so
        // exactly one choice shows it; for example, tapping easy then confirm sends level 1.
        switch (v.getId()) {
            case R.id.dialog_training_feedback_confirm_tv: {
                if (null != listener) {
                    // With no listener the click is ignored. feedbackLevel is read at click time,
                    // so the last choice made wins.
                    listener.onConfirm(feedbackLevel, feedbackType);
                }
            }
            break;
            case R.id.dialog_training_feedback_tired_tv:
                feedbackLevel = 3;
                tiredText.setDrawable(checkedIcon, 8, 50, 50);
                easyText.setCompoundDrawables(null, null, null, null);
                acceptableText.setCompoundDrawables(null, null, null, null);
                break;
            case R.id.dialog_training_feedback_acceptable_tv: {
                feedbackLevel = 2;
                tiredText.setCompoundDrawables(null, null, null, null);
                easyText.setCompoundDrawables(null, null, null, null);
                acceptableText.setDrawable(checkedIcon, 8, 50, 50);
            }
            break;
            case R.id.dialog_training_feedback_easy_tv:
                feedbackLevel = 1;
                tiredText.setCompoundDrawables(null, null, null, null);
                easyText.setDrawable(checkedIcon, 8, 50, 50);
                acceptableText.setCompoundDrawables(null, null, null, null);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (null != listener) {
                    listener.onBack(feedbackType);
                }
                // Returning true marks the back key as handled even without a listener, so
                // super.onKeyDown is not reached for it and the listener decides what back does.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The cast holds because this listener is only registered on the four FitTextView buttons.
     * Gaining focus gives the highlight colour, and losing it restores white.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((FitTextView) v).setTextColor(ResUtils.getColor2(hasFocus ? R.color.actionFocusText : R.color.white));
    }

    /**
     * Receives the dialog's result: onConfirm gets the chosen level (1 easy, 2 acceptable, 3
     * tired) with the type given to showResult, while onBack gets only that type.
     */
    public interface FeedbackListener {
        /**
         * @param feedbackLevel 疲劳度
         * @param feedbackType 反馈类型
         */
        void onConfirm(int feedbackLevel, int feedbackType);

        /**
         * @param feedbackType 反馈类型
         */
        void onBack(int feedbackType);
    }
}
