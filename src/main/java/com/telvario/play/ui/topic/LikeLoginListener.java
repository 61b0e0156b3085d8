package com.telvario.play.ui.topic;

import android.app.Dialog;

import account.UserSession;

import dialog.CommonDialog;

/**
 * Closes the dialog, then opens login through startLoginPage. The activity passed to the
 * constructor is not kept.
 */
public class LikeLoginListener implements CommonDialog.OnDialogClickListener {
    public LikeLoginListener(TopicDetailActivity context) {}

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        UserSession.startLoginPage();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
