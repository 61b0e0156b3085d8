/*
 * Handles the buttons of the auto-renew agreement dialog that PayInfoActivity shows: confirming
 * starts a payment, with Alipay when the Alipay option is selected and WeChat Pay otherwise, and
 * cancelling dismisses the dialog.
 */
package com.telvario.magic.ui.userInfo;

import android.app.Dialog;

import dialog.AgreementDialog;

public class AutoRenewDialogCallback implements AgreementDialog.Callback {

    private final PayInfoActivity activity;

    public AutoRenewDialogCallback(PayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        PayInfoActivity.requestPayWithType(
                activity,
                PayInfoActivity.getAlipayOption(activity).isSelected()
        );
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
