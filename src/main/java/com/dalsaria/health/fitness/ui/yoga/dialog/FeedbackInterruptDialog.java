/*
 * Shows a full-screen summary dialog when a training session finishes, is restarted or is quit,
 * and turns its button presses and the Back key into callbacks on a FeedbackInterruptListener. The
 * type passed to the constructor decides everything: which subtitle event goes to the EventBus at
 * construction, which duration onCreate shows and whether the second button appears, and which
 * callback each button or Back fires. Titles and times are plain fields filled by the setters and
 * read only in onCreate, so they must be set before the dialog is first shown. Every path that
 * reaches the listener dismisses the dialog first.
 */
package com.dalsaria.health.fitness.ui.yoga.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.util.ResUtils;
import com.dalsaria.health.fitness.util.TimeFormatter;

public class FeedbackInterruptDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * The three type codes. Any other value posts no event, leaves the duration and second button
     * as the layout has them, and makes clicks and Back only dismiss.
     */
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_RESTART = 2;
    public static final int TYPE_QUIT = 3;

    private FeedbackInterruptListener listener;
    private int type;
    private String planTitle;
    private String courseTitle;
    /**
     * Restart and quit show elapsedTime, finish shows totalDuration; a value never set stays 0 and
     * is formatted as such.
     */
    private long elapsedTime;
    private long totalDuration;


    public FeedbackInterruptDialog(Context context, int type, FeedbackInterruptListener listener) {
        super(context, R.style.DialogBase);
        this.type = type;
        this.listener = listener;
        // Restart posts no subtitle event. The event is sent when the dialog object is built, not
        // when it is shown.
        switch (type) {
            case TYPE_FINISH:
                EventBus.getInstance().post(new SubtitleHolder("xqy_xlwc"));
                break;
            case TYPE_QUIT:
                EventBus.getInstance().post(new SubtitleHolder("xqy_zttc"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_feedback_interrupt);
        Window window = getWindow();
        if (window != null) {
            // MATCH_PARENT in both directions makes the dialog cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The setters' values reach the views only here, so calling a setter after the dialog is
        // created does not change what it shows.
        FitTextView planTitle = findViewById(R.id.dialog_feedback_interrupt_plan_title_ftv);
        planTitle.setText(this.planTitle);
        FitTextView courseTitle = findViewById(R.id.dialog_feedback_interrupt_course_title_ftv);
        courseTitle.setText(this.courseTitle);
        FitTextView duration = findViewById(R.id.dialog_feedback_interrupt_duration_ftv);
        FitTextView continueTv = findViewById(R.id.dialog_feedback_interrupt_continue_ftv);
        // Continue is wired for every type. The over button gets listeners only in the restart and
        // quit cases, so in the finish case it is both hidden and unwired.
        continueTv.setOnFocusChangeListener(this);
        continueTv.setOnClickListener(this);
        FitTextView over = findViewById(R.id.dialog_feedback_interrupt_over_ftv);

        switch (type) {
            case TYPE_FINISH://完成了训练
                duration.setText(TimeFormatter.format(totalDuration));
                over.setVisibility(View.GONE);
                // A finished session keeps one button, relabelled here, which reports onFinish
                // when clicked.
                continueTv.setText("确定");
                break;
            case TYPE_RESTART://重新开始
                duration.setText(TimeFormatter.format(elapsedTime));
                over.setVisibility(View.VISIBLE);
                over.setOnFocusChangeListener(this);
                over.setOnClickListener(this);
                over.setText("重新开始");
                break;
            case TYPE_QUIT://中途退出
                duration.setText(TimeFormatter.format(elapsedTime));
                over.setVisibility(View.VISIBLE);
                over.setOnFocusChangeListener(this);
                over.setOnClickListener(this);
                // Quit keeps the over button's text from the layout.
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so the dialog is already closing when the listener
        // runs, and a null listener still closes it.
        dismiss();
        if (listener != null) {
            switch (v.getId()) {
                // The continue button maps finish to onFinish, restart to onContinue and quit to
                // onResumeTraining.
                case R.id.dialog_feedback_interrupt_continue_ftv:
                    switch (type) {
                        case TYPE_FINISH://完成了训练
                            listener.onFinish(type);
                            break;
                        case TYPE_RESTART://重新开始
                            listener.onContinue();
                            break;
                        case TYPE_QUIT://中途退出
                            listener.onResumeTraining();
                            break;
                        default:
                            break;
                    }
                    break;
                // Restart's second button restarts training. Quit's second button ends it through
                // onFinish with TYPE_QUIT, the same callback a finished session uses, so receivers
                // tell them apart by the type argument.
                case R.id.dialog_feedback_interrupt_over_ftv:
                    switch (type) {
                        case TYPE_RESTART://重新开始
                            listener.onRestartTraining();
                            break;
                        case TYPE_QUIT://中途退出
                            listener.onFinish(type);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only key-down events with a listener present are handled here; otherwise Dialog's
        // default key handling applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
            switch (keyCode) {
                // Back closes the dialog and is consumed. Finish reports onFinish as its button
                // does, but restart and quit get their own Back callbacks rather than the button
                // ones.
                case KeyEvent.KEYCODE_BACK:
                    dismiss();
                    if (type == TYPE_FINISH) {
                        if (listener != null) {
                            listener.onFinish(type);
                        }
                    } else if (type == TYPE_RESTART) {
                        listener.onRestartBack();
                    } else if (type == TYPE_QUIT) {
                        listener.onQuitBack();
                    }
                    return true;
                default:
                    return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused button switches to the focus text colour and back when focus leaves; the type
        // check skips any other view.
        if (v instanceof FitTextView) {
            ((FitTextView) v).setTextColor(ResUtils.getColor2(hasFocus
                    ? R.color.general_text_focus
                    : R.color.general_text));
        }
    }


    /**
     * Callbacks fired after dismissal: two Back variants, onFinish carrying the dialog type, and
     * one per remaining button action.
     */
    public interface FeedbackInterruptListener {
        void onQuitBack();

        void onRestartBack();

        void onFinish(int type);

        void onRestartTraining();

        void onContinue();

        void onResumeTraining();
    }
}
