/*
 * A full-screen, transparent dialog fragment that shows a title, a message and two buttons; each
 * button reports to the listener, if one is set, and then dismisses the dialog. Back presses are
 * swallowed and outside touches do not cancel, so a button is the only way to close it. The
 * showing flag, together with a lookup by tag, blocks a second show while one is up, and dismiss
 * acts only when the dialog is showing or attached.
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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.R;

import skin.SkinManager;

public class DanceVoteDialog extends DialogFragment {

    public TextView leftButton;
    public TextView rightButton;
    public TextView titleView;
    public TextView messageView;
    public String   title;
    public String   message;
    public String   leftButtonText;


    @Override
    public void dismiss() {
        // Skips super.dismiss when the fragment was never shown or was already removed, and clears
        // the flag so a later show is allowed.
        if (showing || isAdded()) {
            super.dismiss();
            showing = false;
        }
    }

    public interface VoteListener {
        void onConfirm();

        void onCancel();
    }

    public VoteListener listener;

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog's window is adjusted here, before the view is returned, so it fills the
        // screen with no decor padding and has a see-through background behind the layout.
        rootView = inflater.inflate(R.layout.layout_vote, container, false);
        Dialog dialog = getDialog();
        // 框的位置、大小，特殊效果
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        SkinManager.getInstance().applySkin(rootView);
        bindViews();
        return rootView;
    }

    public final void bindViews() {
        leftButton = rootView.findViewById(R.id.votebutton);
        rightButton = rootView.findViewById(R.id.linquxiao);
        titleView = rootView.findViewById(R.id.tvTitle);
        messageView = rootView.findViewById(R.id.tvContent);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        // title, message and leftButtonText are read only once, here, so they must be set before
        // the view is created; later changes do not reach the screen.
        titleView.setText(title);
        messageView.setText(message);
        leftButton.setText(leftButtonText);
    }

    public boolean showing = false;

    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        // A fragment already added under the same tag also blocks the show, so two instances that
        // share a tag do not stack.
        if (showing || (fragment != null && fragment.isAdded())) {
            return;
        }
        super.show(manager, tag);
        // Set right after super.show; dismiss clears it again.
        showing = true;
    }
}
