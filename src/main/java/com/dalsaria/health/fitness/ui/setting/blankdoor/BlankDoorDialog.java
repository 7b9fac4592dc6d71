/*
 * Shows a confirm dialog that downloads a file from a caller-supplied URL to a save path through
 * the shared ApkDownloader singleton, with a progress bar tracking the transfer. Callers pass the
 * URL and path through setDownloadArgs before the user presses confirm. The back key, the cancel
 * button and the home key each dismiss the dialog, zero the bar and cancel the downloader, and
 * show() repeats that reset so each showing starts with no download running. The download listener
 * and the home-key listener are both created once in onCreate and refer to this dialog's views.
 */
package com.dalsaria.health.fitness.ui.setting.blankdoor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.homekey.HomeKeyListener;
import com.dalsaria.health.fitness.control.view.FitProgressBar;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.animation.ViewAnimations;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.ApkDownloader;

public class BlankDoorDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private FitTextView confirmButton;
    private FitTextView cancelButton;
    private FitProgressBar progressBar;
    /**
     * url and savePath stay null until setDownloadArgs runs; onClick tests both with
     * TextUtils.isEmpty, so null or empty values make confirm start nothing.
     */
    private String url;
    private String savePath;

    public BlankDoorDialog(Context context) {
        super(context);
    }

    public void setDownloadArgs(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blank_door);
        initViews();
    }

    /**
     * Assigned in setupHomeKeyListener during onCreate; onStart and onStop dereference it, so they
     * rely on onCreate having run first.
     */
    private HomeKeyListener homeKeyListener;

    private void initViews() {
        confirmButton = findViewById(R.id.view_blank_door_confirm_btn);
        cancelButton = findViewById(R.id.view_blank_door_cancle_btn);

        progressBar = findViewById(R.id.view_blank_door_back_pb);

        confirmButton.setOnClickListener(this);
        confirmButton.setOnFocusChangeListener(this);

        cancelButton.setOnClickListener(this);
        cancelButton.setOnFocusChangeListener(this);

        // The callbacks below use progressBar, so they depend on the findViewById calls above
        // having filled it in.
        ApkDownloader.getInstance().setListener(new ApkDownloader.DownloadListener() {

            @Override
            public void onStart() {
                // Called once the file is saved and handed to the installer: the dialog closes
                // and the bar is reset while hidden.
                BlankDoorDialog.this.dismiss();
                progressBar.setProgress(0);
            }

            @Override
            public void onProgress(float progress) {
                // The cast drops the fraction, so a reported 42.9 shows as 42.
                progressBar.setProgress((int) progress);
            }

            @Override
            public void onError(Throwable t) {
                // Only the download is cancelled here; the dialog stays open and the bar keeps its
                // last value.
                ApkDownloader.getInstance().cancel();
            }
        });

        //这里要监听手机的home键
        setupHomeKeyListener();
    }

    @Override
    public void show() {
        // On the first show, Dialog.show() has not yet called onCreate, so the views are still
        // null and these checks skip the reset.
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        // Stops any download still running from an earlier showing before the dialog appears
        // again.
        ApkDownloader.getInstance().cancel();

        if (confirmButton != null) {
            // Undoes the disable done by confirm in onClick, so confirm works again on each new
            // showing.
            confirmButton.setEnabled(true);
        }

        if (cancelButton != null) {
            cancelButton.requestFocus();
        }

        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            progressBar.setProgress(0);
            ApkDownloader.getInstance().cancel();
            // Returning true consumes the back key, so the default back handling does not run
            // after the teardown above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // These steps run before the switch, so a second confirm press would restart a running
        // download from zero.
        progressBar.setProgress(0);
        ApkDownloader.getInstance().cancel();
        switch (v.getId()) {
            case R.id.view_blank_door_confirm_btn:
                // The button stays disabled even when url or savePath is empty and no download
                // starts; only show() enables it again.
                confirmButton.setEnabled(false);
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(savePath)) {
                    progressBar.setVisibility(View.VISIBLE);
                    ApkDownloader.getInstance().download(url, savePath);
                }
                break;

            case R.id.view_blank_door_cancle_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof FitTextView) {
            if (hasFocus) {
                // A focused button gets a yellow background with dark text, and an unfocused one
                // gets grey with white text.
                v.setBackgroundColor(0xffffea04);
                ((FitTextView) v).setTextColor(0xff333333);
                ViewAnimations.scaleBounce(v, 1.0f, 1.0f);
            } else {
                v.setBackgroundColor(0xff606060);
                ((FitTextView) v).setTextColor(0xffffffff);
                ViewAnimations.scaleBounce(v, 1.0f, 1.0f);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        homeKeyListener.register();
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeKeyListener.unregister();
    }

    private void setupHomeKeyListener() {
        // The receiver is registered here and in onStart, and unregistered in onStop, so it
        // listens only while the dialog is shown.
        homeKeyListener = new HomeKeyListener(getContext());
        homeKeyListener.setCallback(new HomeKeyListener.HomeKeyCallback() {
            @Override
            public void onHomeKey() {
                // Same teardown as the back key in onKeyDown.
                dismiss();
                progressBar.setProgress(0);
                ApkDownloader.getInstance().cancel();
            }

            @Override
            public void onRecentApps() {

            }
        });
        homeKeyListener.register();
    }

}
