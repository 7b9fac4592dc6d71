/*
 * onCreate injects and attaches the presenter, then wires the two buttons: cancel dismisses, and
 * confirm passes the trimmed input to the presenter. The presenter answers through the View2
 * methods. onExchangeSuccess shows a toast and closes the dialog, and errors arrive through
 * showToast from the presenter.
 */
package com.dalsaria.health.fitness.ui.exchangecode.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitEditText;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.ui.base.BaseDialog;
import com.dalsaria.health.fitness.ui.exchangecode.ExchangeCodeContract;
import com.dalsaria.health.fitness.ui.exchangecode.ExchangeCodePresenter;

import javax.inject.Inject;

/**
 * 兑换码: the user types an exchange code and confirms; a redeemed code closes the dialog.
 */
public class ExchangeCodeDialog extends BaseDialog implements View.OnClickListener,
        ExchangeCodeContract.View2 {

    @Inject
    ExchangeCodePresenter presenter;

    private FitEditText codeEdit;
    private FitTextView confirmText;
    private FitTextView cancelText;

    public ExchangeCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base dialog already finds its views there.
        setContentView(R.layout.dialog_exchange_code);
        super.onCreate(savedInstanceState);

        // Injection must come before attach and before any click can arrive, because presenter is
        // null until inject returns.
        createViewerComponent().inject(this);
        presenter.attach(this);

        codeEdit = findViewById(R.id.dialog_exchange_code_input_fet);
        confirmText = findViewById(R.id.dialog_exchange_code_confirm_ftv);
        cancelText = findViewById(R.id.dialog_exchange_code_cancel_ftv);

        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Focus starts on the input field, so typed keys go to the code first.
        codeEdit.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelText) {
            dismiss();
        } else if (v == confirmText) {
            // Trimming turns input of only spaces into an empty string, which the presenter
            // rejects without a request.
            presenter.exchangeCode(codeEdit.getText().toString().trim());
        }
    }

    @Override
    public void onExchangeSuccess() {
        showToast("兑换成功");
        dismiss();
    }
}
