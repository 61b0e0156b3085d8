/*
 * Dialog button handler for the add-topic login prompt: both buttons dismiss the dialog, and only
 * the positive one then calls UserSession.checkLogin(true); the activity passed in is not kept.
 */
package com.telvario.play.ui.topic;

import android.app.Dialog;

import user.UserSession;

import dialog.CommonDialog;

public class AddTopicLoginListener implements CommonDialog.ButtonListener {
    public AddTopicLoginListener(TopicDetailActivity context) {}

    @Override
    public void onPositive(Dialog dialog) {
        dialog.dismiss();
        UserSession.checkLogin(true);
    }

    @Override
    public void onNegative(Dialog dialog) {
        dialog.dismiss();
    }
}
