package com.dalsaria.mvparchitecture.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Reuses one toast and one progress dialog for the life of this view.
 */
public class DefaultMvpView extends BaseMvpView {

    private ProgressDialog progressDialog;

    private Toast toast;

    public DefaultMvpView(Context context) {
        super(context);
    }

    @Override
    public void showToast(String content) {
        if (!isContextAlive()) {
            return;
        }

        // A single toast is created once and its text replaced, so rapid calls update it rather
        // than stack new toasts.
        if (toast == null) {
            toast = Toast.makeText(contextRef.get(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(content);
        toast.show();
    }

    @Override
    public void showProgress(String msg) {
        if (!isContextAlive()) {
            return;
        }

        // The dialog is built once on the first call; later calls only change the message and show
        // it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(contextRef.get());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // Cancelled while its window is still added, also once the activity is finishing or in its
        // onDestroy, so it does not outlive the activity; a window the system has closed is left.
        if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null) {
            progressDialog.cancel();
        }
    }
}
