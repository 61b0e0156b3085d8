/*
 * Sign-in dialog fragment that shows a message passed through its arguments, a spinning background
 * icon and an OK button. showDialog stores the message under "message" and shows the fragment, and
 * onCreateView reads it back. A SignDialog shown without those arguments makes getArguments() null
 * there. buttonClickListener fires once per close: from onOkClicked when OK is pressed, otherwise
 * from onDismissed. okClicked keeps the two paths from both firing. The rotation animation is
 * built in onCreateView and cancelled in onDestroyView.
 */
package com.telvario.common.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telvario.common.R;

/**
 * 签到弹窗
 *
 */
public class SignDialog extends DialogFragment {

    /** Shows the daily sign-in result with the server's message. */
    public static SignDialog showDialog(FragmentManager fragmentManager, String message) {
        SignDialog dialog = new SignDialog();
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        dialog.setArguments(arguments);
        // The class's simple name is used as the fragment tag.
        dialog.show(fragmentManager, SignDialog.class.getSimpleName());
        return dialog;
    }

    public View contentView;
    public RotateAnimation spinAnimation;
    /**
     * Set by onOkClicked and cleared by onDismissed, so it is true only while an OK-triggered
     * dismissal is in progress.
     */
    private boolean okClicked;

    private void onOkClicked(View view) {
        // The flag is set before dismiss(), because dismissing runs onDismissed, which must see it
        // and skip a second listener call.
        okClicked = true;
        if (buttonClickListener != null) {
            buttonClickListener.onClick();
        }
        dismiss();
    }

    private void onDismissed(DialogInterface dialog) {
        if (buttonClickListener != null && !okClicked) {
            buttonClickListener.onClick();
        }
        // The flag is reset so the next close of the same instance starts unflagged.
        okClicked = false;
        // this listener stands in for the fragment's own, so the fragment is closed here too
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in the field, so a later onCreateView on the same instance
        // reuses it instead of inflating again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_day_sign, container);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (spinAnimation == null) {
            // One full turn about the view's centre (0.5, 0.5 relative to itself) every 6000 ms,
            // at constant speed, restarting forever until cancelled.
            spinAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
            spinAnimation.setDuration(6000);
            spinAnimation.setRepeatCount(Animation.INFINITE);
            spinAnimation.setFillAfter(true);
            spinAnimation.setRepeatMode(Animation.RESTART);
            spinAnimation.setInterpolator(new LinearInterpolator());
        }
        ImageView showOperationBg = contentView.findViewById(R.id.iv_sign_icon_bg);
        showOperationBg.startAnimation(spinAnimation);
        TextView tvTitle = contentView.findViewById(R.id.tv_sign_title);
        TextView tvContent = contentView.findViewById(R.id.tv_sign_content);
        String message = getArguments().getString("message");
        // A missing message is shown as empty text.
        tvContent.setText(message == null ? "" : message);
        contentView.findViewById(R.id.btn_sign_ok).setOnClickListener(this::onOkClicked);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (spinAnimation != null) {
            // The field is nulled after cancelling, so the next onCreateView builds a fresh
            // animation.
            spinAnimation.cancel();
            spinAnimation = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp;
        getDialog().setCanceledOnTouchOutside(false);
        // The dismiss listener is installed in onStart, once the dialog exists, and it replaces
        // whatever listener the dialog had.
        getDialog().setOnDismissListener(this::onDismissed);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp = dialogWindow.getAttributes();
        // Only the width is forced to full screen; the height stays as the window's attributes set
        // it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public interface ButtonClickListener {
        void onClick();
    }

    public ButtonClickListener buttonClickListener;

    /**
     * Also settable directly through the public field; a null listener just suppresses both
     * callbacks.
     */
    public void setOnButtonClickListenerl(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
