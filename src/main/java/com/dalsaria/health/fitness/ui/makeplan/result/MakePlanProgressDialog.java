/*
 * Shows an animated progress view while the plan is being submitted. The back key needs two
 * presses: the first only records the time, and a second within 2000 ms closes this dialog and
 * opens a MakePlanBackDialog, which has no listener set here.
 */
package com.dalsaria.health.fitness.ui.makeplan.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.af;
import android.view.KeyEvent;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.ui.makeplan.view.MakePlanProgressView;

public class MakePlanProgressDialog extends Dialog {

    private long lastBackPressTime;
    private MakePlanBackDialog backDialog;

    public MakePlanProgressDialog(Context context) {
        super(context, R.style.DialogBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_make_plan_progress);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        backDialog = new MakePlanBackDialog(getContext());
        MakePlanProgressView progressView = findViewById(R.id.progress);
        progressView.startAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, @af KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a second back press within two seconds leaves the progress
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                dismiss();
                if (!backDialog.isShowing()) {
                    backDialog.show();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
