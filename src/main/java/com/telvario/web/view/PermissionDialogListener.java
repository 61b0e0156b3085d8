/*
 * Handles the two buttons of IntentActivity's permission dialog. It holds the dialog, the activity
 * and the image-or-video choice passed in by showPermissionDialog. A positive answer dismisses the
 * dialog and opens the matching gallery picker; a negative answer only dismisses it.
 */
package com.telvario.web.view;

import android.app.Dialog;

import dialog.CommonDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PermissionDialogListener implements CommonDialog.ButtonListener {
    public final CommonDialog permissionDialog;
    public final IntentActivity activity;
    public final boolean isImage;

    public PermissionDialogListener(CommonDialog permissionDialog, IntentActivity activity, boolean isImage) {
        this.permissionDialog = permissionDialog;
        this.activity = activity;
        this.isImage = isImage;
    }

    @Override
    public void onPositive(@NotNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        permissionDialog.dismiss();
        IntentActivity.openPickerFrom(this.activity, isImage);
    }

    @Override
    public void onNegative(@NotNull Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Nothing else happens on decline: no picker opens, the activity is not finished and
        // fileCallback stays set and unanswered.
        permissionDialog.dismiss();
    }
}
