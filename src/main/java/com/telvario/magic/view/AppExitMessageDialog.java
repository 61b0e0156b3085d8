/*
 * Shows a title-less confirmation dialog on a transparent background that the user can leave only
 * through its confirm or cancel button. onCreateView inflates the layout, configures the window,
 * looks up both buttons and wires them. Each button dismisses the dialog first and then forwards
 * the click to whichever listener was set through the chained setters. showIfNotShowing avoids
 * adding a second copy under the same tag.
 */
package com.telvario.magic.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.R;

import listener.DebouncedClickListener;

public class AppExitMessageDialog extends DialogFragment {

    public View rootView;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * These are read at click time, so they can be set before or after the dialog is shown; a null
     * listener just closes the dialog.
     */
    public View.OnClickListener confirmListener, cancelListener;

    public static AppExitMessageDialog newInstance(){
        return new AppExitMessageDialog();
    }

    public final void setupClickListeners(){
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(confirmListener != null){
                    confirmListener.onClick(v);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(cancelListener != null){
                    cancelListener.onClick(v);
                }
            }
        });
    }

    /**
     * Needs rootView inflated first and must run before setupClickListeners, which dereferences
     * both buttons.
     */
    public final void findViews(){
        confirmButton = rootView.findViewById(R.id.confirm_button_text);
        cancelButton = rootView.findViewById(R.id.cancel_button_text);
    }


    public boolean isDialogShowing(){
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * The argument is stored in the plain OnClickListener field, so any debouncing comes from the
     * passed object itself.
     */
    public AppExitMessageDialog setConfirmListener(DebouncedClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public AppExitMessageDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_app_exit_message,container,false);
        // DialogFragment creates its Dialog before asking for the content view, so getDialog is
        // usable here. requestWindowFeature must come before any content is set.
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes the back key, so together with setCanceledOnTouchOutside(false)
        // the dialog can only be closed with a button.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    //防止按返回键
                    return true;
                }
                return false;
            }
        });
        findViews();
        setupClickListeners();
        return rootView;
    }

    public void showIfNotShowing(FragmentManager fm){
        // The simple class name is used as the fragment tag, so all instances of this class share
        // one tag, and this method adds only one at a time.
        String className = this.getClass().getSimpleName();
        Fragment fragment = fm.findFragmentByTag(className);
        boolean isAdded = fragment != null && fragment.isAdded();
        if(!isDialogShowing() && !isAdded){
            super.show(fm,className);
        }
    }

}
