/*
 * A permission message dialog that the user cannot cancel by touching outside or pressing back.
 * onCreateView inflates the layout, makes the window transparent and untitled, then looks up the
 * message text and close icon and wires their clicks. Tapping the message dismisses and then runs
 * confirmClickListener; tapping the close icon dismisses and then runs cancelClickListener. Both
 * listeners are public fields the caller sets before a tap, and either may be null.
 */
package com.telvario.magic.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telvario.magic.R;

public class PermissionMessageDialog extends DialogFragment {

    public PermissionMessageDialog() {

    }


    public View rootView;

    public TextView messageText;
    public ImageView closeIcon;

    public View.OnClickListener confirmClickListener;
    public View.OnClickListener cancelClickListener;


    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_message_permission, container, false);

        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // True for the back key on any action consumes it, so back never closes the dialog and the
        // two views are the way out.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                }
                return false;
            }
        });

        // Both helpers read rootView, so they must follow the inflate above.
        initViews();
        bindClickListeners();

        return rootView;
    }

    public final void initViews() {
        messageText = rootView.findViewById(R.id.text_message_permission);
        closeIcon = rootView.findViewById(R.id.image_dialog_permission_close);
        closeIcon.setColorFilter(getResources().getColor(R.color.f4c500));
    }

    public final void bindClickListeners() {
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss comes before the callback, so anything the callback shows appears
                // after this dialog has begun closing.
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
    }
}
