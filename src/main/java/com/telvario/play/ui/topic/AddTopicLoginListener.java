package com.telvario.play.ui.topic;

import android.app.Dialog;

import account.UserSession;

import dialog.CommonDialog;

/**
 * Closes the dialog before starting login. The activity passed to the constructor is not kept.
 */
public class AddTopicLoginListener implements CommonDialog.OnDialogClickListener {
    public AddTopicLoginListener(TopicDetailActivity context) {}

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        UserSession.startLogin(true);
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
