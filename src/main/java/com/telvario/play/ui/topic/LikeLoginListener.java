/*
 * Dialog button handler for the like login prompt: both buttons dismiss the dialog, and only the
 * positive one then calls UserSession.toLogin(); the activity passed in is not kept.
 */
package com.telvario.play.ui.topic;

import android.app.Dialog;

import user.UserSession;

import dialog.CommonDialog;

public class LikeLoginListener implements CommonDialog.ButtonListener {
    public LikeLoginListener(TopicDetailActivity context) {}

    @Override
    public void onPositive(Dialog dialog) {
        dialog.dismiss();
        UserSession.toLogin();
    }

    @Override
    public void onNegative(Dialog dialog) {
        dialog.dismiss();
    }
}
