/*
 * Shows a guide step in a transparent DialogFragment with a skip button and a next button. Each
 * button dismisses the dialog and then calls the matching GuideListener method. The public shown
 * flag guards against double display: showIfNotShowing sets it after show, the overridden dismiss
 * clears it, and onCancel clears it when an outside touch or the back key closes the dialog.
 */
package com.telvario.magic.game.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.game.R;

public class GuideDialog extends DialogFragment {
    
    public View rootView;

    public GuideListener listener;
    
    public ImageView skipButton;
    public ImageView nextButton;

    public interface GuideListener {
        void onSkip();
        void onNext();
    }
    
    /**
     * Set by showIfNotShowing and cleared by this class's dismiss or by a cancel.
     */
    public boolean shown = false;

    @Override
    public void dismiss() {
        // Only dismisses when shown is set; dismissing an instance that showIfNotShowing never
        // showed does nothing.
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        shown = false;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.game_guide_dialog, container, false);
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        initViews();
        bindButtons();
        return rootView;
    }
    
    public final void initViews () {
        skipButton = rootView.findViewById(R.id.iv_skip);
        nextButton = rootView.findViewById(R.id.iv_btn);
    }
    
    public final void bindButtons() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the listener runs with shown already false and
                // can show this dialog again.
                dismiss();
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNext();
                }
            }
        });
    }
    
    /**
     * Returns this for chaining; null is accepted and the buttons then only dismiss.
     */
    public GuideDialog setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }
    
    public void showIfNotShowing(@NonNull FragmentManager manager) {
        String tag = getClass().getSimpleName();
        Fragment newInstance = manager.findFragmentByTag(tag);
        // Checks the flag and whether a fragment under the tag "GuideDialog" is already added.
        if (!shown) {
            if (newInstance == null || !newInstance.isAdded()) {
                show(manager, tag);
                shown = true;
            }
        }
    }
}
