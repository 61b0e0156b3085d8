/*
 * Shows a download progress bar in a full-screen, transparent DialogFragment. Callers open it with
 * showIfNotShowing and then push values through updateProgress. onCreateView inflates the layout,
 * and initProgressBar caches the SeekBar in the progressBar field that updateProgress reads.
 */
package com.telvario.magic.game.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.game.R;

public class DownloadProgressDialog extends DialogFragment {
    
    /**
     * Inflated view tree, set in onCreateView; initProgressBar reads it, so that method must run
     * after inflation.
     */
    public View rootView;
    
    // 进度条相关
    public SeekBar progressBar;
    
    @SuppressLint("SetTextI18n")
    public final void initProgressBar() {
        progressBar = rootView.findViewById(R.id.progressBar);
        // Disabled so the user cannot drag the thumb; the bar only moves through updateProgress.
        progressBar.setEnabled(false);
    }
    
    /**
     * 是否展示中
     */
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
    
    /**
     * A call made before onCreateView has run finds progressBar null and is dropped, so the bar
     * starts at its layout value instead.
     */
    public void updateProgress(int progress) {
        if (progressBar != null)
            progressBar.setProgress(progress);
    }
    
    public void showIfNotShowing(@NonNull FragmentManager manager) {
        // The tag is the simple class name, "DownloadProgressDialog". Any fragment already added
        // under it blocks a second show, even when this instance's dialog is not yet visible.
        String tag = getClass().getSimpleName();
        Fragment newInstance = manager.findFragmentByTag(tag);
        if (!isDialogShowing()) {
            if (newInstance == null || !newInstance.isAdded()) {
                show(manager, tag);
            }
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.dialog_download_progress, container, false);
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        // Clearing the decor padding and setting MATCH_PARENT for both sizes lets the layout cover
        // the whole window; the zero-colour drawable makes the window background transparent.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        initProgressBar();
        return rootView;
    }
}
