/*
 * Shows a contact QR image and a back control that dismisses the dialog. onCreate reads qrUrl once
 * and hands it to ImageLoader together with R.drawable.qr_code_qq. setQrUrl must therefore be
 * called before the dialog is first shown, or the new URL is not loaded.
 */
package com.dalsaria.health.fitness.ui.buymember;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.util.ImageLoader;

/**
 * Description :联系客服
 */
public class CustomerServiceDialog extends BaseDialog {
    private FitTextView backView;
    private FitImageView qrView;
    /**
     * Stays null unless setQrUrl is called.
     */
    private String qrUrl;

    public CustomerServiceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_service);
        backView = findViewById(R.id.dialog_contact_qr_code_tv_back);
        backView.setOnClickListener(v -> dismiss());
        qrView = findViewById(R.id.dialog_contact_qr_bg_fiv);
        ImageLoader.load(qrUrl,qrView,R.drawable.qr_code_qq);
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Any key, not only Back, dismisses the dialog, and the key is still passed on to the base
        // handling.
        dismiss();
        return super.onKeyDown(keyCode, event);
    }
}
