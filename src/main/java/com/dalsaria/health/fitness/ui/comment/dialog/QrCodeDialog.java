/*
 * Dialog that shows a QR code bitmap and closes on any key. setQrCode takes effect only after
 * onCreate has looked up the image view, so it must be called once the dialog is shown.
 */
package com.dalsaria.health.fitness.ui.comment.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;

public class QrCodeDialog extends BaseDialog {

    private FitImageView qrCodeView;

    public QrCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        qrCodeView = findViewById(R.id.dialog_comment_in_qr_code_iv);
    }

    public QrCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setQrCode(Bitmap bitmap) {
        if (qrCodeView != null )
            qrCodeView.setImageBitmap(bitmap);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Every key event, down or up, dismisses the dialog and is then passed on.
        dismiss();
        return super.dispatchKeyEvent(event);
    }
}
