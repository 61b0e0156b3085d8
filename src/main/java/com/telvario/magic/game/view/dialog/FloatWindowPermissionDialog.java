/*
 * Asks the user about the floating-window permission in a DialogFragment that the user closes
 * through its confirm or cancel button. The shown flag is set by the overridden show and cleared
 * by the overridden dismiss, and it stops a second show while this instance is up. Each button
 * reports to the PermissionListener first and then dismisses.
 */
package com.telvario.magic.game.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.game.R;

import skin.SkinManager;

public class FloatWindowPermissionDialog extends DialogFragment {
    
    public View rootView;
    
    /**
     * May be null; the buttons then just dismiss.
     */
    public PermissionListener listener;
    
    public interface PermissionListener {
        void onConfirm();
        
        void onCancel();
    }
    
    public boolean shown = false;
    
    @Override
    public void dismiss() {
        // Calling dismiss on a dialog that was neither shown nor restored does nothing.
        if (shown || isAdded()) {
            super.dismiss();
            shown = false;
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.layout_floatwindow_permission_dialog, container, false);
        Dialog dialog = getDialog();
        // This is requested in onCreateView, before the fragment's view becomes the dialog's
        // content, which requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key, together with the disabled outside touch, leaves the two
                // buttons as the user's ways to close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        
        // The skin is applied to the whole inflated tree before bindButtons looks up the two
        // buttons in it.
        SkinManager.getInstance().apply(rootView);
        bindButtons();
        return rootView;
    }
    
    public final void bindButtons() {
        rootView.findViewById(R.id.tv_confirm_doublebtn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_cancel_doublebtn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }
    
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        Fragment newInstance = manager.findFragmentByTag(tag);
        // Skips when this instance was already shown or when a fragment under the same tag is
        // added. shown is set only after super.show has been called.
        if (!shown) {
            if (newInstance == null || !newInstance.isAdded()) {
                super.show(manager, tag);
                shown = true;
            }
        }
    }
}
