/*
 * Asks the user whether to leave plan making, offering a continue button and a back button.
 * Continue closes the dialog and tells the listener. Back also posts a SubtitleHolder on the
 * EventBus before closing and telling the listener. The back key only closes the dialog, and focus
 * swaps each button's background colour, text colour and boldness.
 */
package com.dalsaria.health.fitness.ui.makeplan.result;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.af;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.CircleImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.ui.animation.ViewAnimations;
import com.dalsaria.health.fitness.util.ImageLoader;

public class MakePlanBackDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Optional: both callbacks are skipped while it is null. MakePlanDialog sets itself as the
     * listener, while MakePlanProgressDialog never sets one.
     */
    private BackDialogListener listener;
    private FitTextView continueText;
    private FitTextView backText;

    public MakePlanBackDialog(Context context) {
        super(context);
    }

    public void setBackDialogListener(BackDialogListener listener) {
        this.listener = listener;
    }

    public interface BackDialogListener {
        void onBackClicked();

        void onContinueClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate runs, and initViews runs after both, once
        // findViewById can find the buttons.
        setContentView(R.layout.dialog_make_plan_back);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        CircleImageView failIcon = findViewById(R.id.view_make_plan_fail_icon);
        ImageLoader.loadResource(failIcon, R.drawable.icon_fail);

        continueText = findViewById(R.id.ftv_dialog_make_plan_continue);
        backText = findViewById(R.id.ftv_dialog_make_plan_back);

        continueText.setOnClickListener(this);
        backText.setOnClickListener(this);
        continueText.setOnFocusChangeListener(this);
        backText.setOnFocusChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, @af KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key by closing the dialog without calling either listener
            // callback.
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof FitTextView) {
            if (hasFocus) {
                // Focused buttons get a solid highlight colour, darker text and bold type;
                // unfocused buttons get the grey colour, light text and normal type.
                v.setBackgroundColor(0xFFFFEA04);
                ((FitTextView) v).setTextColor(0xFF333333);
                ViewAnimations.scaleBounce(v, 1.0f, 1.0f);
            } else {
                v.setBackgroundColor(0xFF606060);
                ((FitTextView) v).setTextColor(0xFFFFFFFF);
                ViewAnimations.scaleBounce(v, 1.0f, 1.0f);
            }
            ((FitTextView) v).setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftv_dialog_make_plan_continue:
                // Dismissed before the callback, so any window the listener opens appears with
                // this dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.onContinueClicked();
                }
                break;
            case R.id.ftv_dialog_make_plan_back:
                // Only the back choice posts this event, and it does so before dismissing.
                EventBus.getInstance().post(new SubtitleHolder("js_tczd"));
                dismiss();
                if (listener != null) {
                    // MakePlanDialog reacts to this callback by dismissing itself.
                    listener.onBackClicked();
                }
                break;
            default:
                break;
        }
    }
}
