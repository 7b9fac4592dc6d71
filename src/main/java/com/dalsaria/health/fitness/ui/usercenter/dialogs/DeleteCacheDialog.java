/*
 * A two-button dialog whose layout is inflated in onCreate, with focus starting on the confirm
 * button. Only a click on that button calls the registered OnConfirmListener, and only when one is
 * set. Any click, and the Back key, then closes the dialog. Both buttons share one focus handler
 * that swaps their colours and weight so the focused one stands out.
 */
package com.dalsaria.health.fitness.ui.usercenter.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.CircleImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.ui.animation.ViewAnimations;
import com.dalsaria.health.fitness.util.ImageLoader;

public class DeleteCacheDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private FitTextView backButton;
    private FitTextView sureButton;
    /**
     * Optional; when null, confirming just closes the dialog. Set it before the user can click,
     * since onClick reads it at click time.
     */
    OnConfirmListener listener;

    public DeleteCacheDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_cache);
        // Must follow setContentView, because findViewById only finds views once the layout is
        // inflated.
        initViews();
    }

    private void initViews() {
        CircleImageView image = findViewById(R.id.view_delete_cache_icon);
        ImageLoader.load(image, R.drawable.icon_fail);
        backButton = findViewById(R.id.view_delete_cache_back_btn);
        sureButton = findViewById(R.id.view_delete_cache_sure_btn);

        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        backButton.setOnFocusChangeListener(this);
        sureButton.setOnFocusChangeListener(this);

        // Starting focus on the confirm button means a single select press confirms; focusing it
        // also runs onFocusChange, so it is styled as focused from the start.
        sureButton.requestFocus();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed here and only dismisses, so the listener is never called on Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The back button also lands here and falls through to dismiss without notifying the
        // listener.
        if (v == sureButton && listener != null) {
            listener.onConfirm();
        }
        dismiss();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both buttons get identical styling and the same scaleBounce(v, 1, 1) call whichever way
        // focus goes; only colours and bold weight depend on hasFocus.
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

    public interface OnConfirmListener {
        void onConfirm();
    }
}
