package com.telvario.common.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog of a fixed height (in pixels): its window is that tall, at the bottom of
 * the screen.
 */
public class MGBottomSheetDialog extends BottomSheetDialog {

    private final int height;

    public MGBottomSheetDialog(@NonNull Context context, int theme, int height) {
        super(context, theme);
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
