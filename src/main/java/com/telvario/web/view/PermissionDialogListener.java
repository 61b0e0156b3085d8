package com.telvario.web.view;

import android.app.Dialog;

import dialog.CommonDialog;

import internal.NullChecks;

import org.jetbrains.annotations.NotNull;

/**
 * Confirm opens the picker for the chosen media type; cancel only dismisses, without opening it.
 */
public final class PermissionDialogListener implements CommonDialog.OnButtonClickListener {
    public final CommonDialog permissionDialog;
    public final IntentActivity activity;
    /**
     * True opens the image picker, false the video picker.
     */
    public final boolean isImage;

    public PermissionDialogListener(CommonDialog permissionDialog, IntentActivity activity, boolean is_Image) {
        this.permissionDialog = permissionDialog;
        this.activity = activity;
        this.isImage = is_Image;
    }

    @Override
    public void onConfirm(@NotNull Dialog dialog) {
        NullChecks.checkParameterNotNull(dialog, "dialog");
        permissionDialog.dismiss();
        IntentActivity.openPickerFrom(this.activity, isImage);
    }

    @Override
    public void onCancel(@NotNull Dialog dialog) {
        NullChecks.checkParameterNotNull(dialog, "dialog");
        permissionDialog.dismiss();
    }
}
