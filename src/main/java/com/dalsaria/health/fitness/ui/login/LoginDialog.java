/*
 * onCreate injects and attaches the presenter, finds the QR image view, wires the back text to
 * dismiss and calls loadQrCode last, after qrImage is assigned for showQrCode. Every dismissal,
 * whether by back, by a successful login or otherwise, also calls releasePresenter.
 */
package com.dalsaria.health.fitness.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;

import javax.inject.Inject;

/**
 * 登录: shows the login QR code to scan with the phone and closes once the device is logged in.
 */
public class LoginDialog extends BaseDialog implements LoginContract.View2 {

    @Inject
    LoginPresenterImpl presenter;

    private FitImageView qrImage;

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base dialog already finds its views there.
        setContentView(R.layout.dialog_login);
        super.onCreate(savedInstanceState);

        // Uses injectLoginDialog, not the generic inject; the presenter field stays null until it
        // returns.
        createViewerComponent().injectLoginDialog(this);
        presenter.attach(this);

        qrImage = findViewById(R.id.dialog_login_qr_fiv);
        FitTextView backText = findViewById(R.id.dialog_login_back_ftv);
        backText.setOnClickListener(v -> dismiss());
        // Focus goes to the back text, the only control given a click listener here, so it can be
        // pressed at once.
        backText.requestFocus();

        presenter.loadQrCode();
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the dialog is closed before the presenter is released.
        super.dismiss();
        // Stops the waiting for a login together with the dialog.
        releasePresenter();
    }

    @Override
    public void showQrCode(Bitmap qrCode) {
        qrImage.setImageBitmap(qrCode);
    }

    @Override
    public void onLoginSuccess() {
        showToast("登录成功");
        dismiss();
    }
}
