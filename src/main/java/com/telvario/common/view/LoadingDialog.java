package com.telvario.common.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.common.R;

/**
 * Waiting dialog: a spinner and an optional message, shown over the page while a request runs.
 */
public class LoadingDialog extends DialogFragment {

    private static final String TAG = "LoadingDialog";

    private String message;
    private TextView messageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_loading, container, false);
        messageView = view.findViewById(R.id.tv_loading_message);
        showMessage();
        return view;
    }

    public void setMessage(String message) {
        this.message = message;
        showMessage();
    }

    public void updateMessage(String message) {
        setMessage(message);
    }

    private void showMessage() {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void showDialog(FragmentManager manager) {
        if (isAdded() || manager.isStateSaved()) {
            return;
        }
        show(manager, TAG);
    }

    public void showIfNotShowing(FragmentManager manager) {
        if (!isShowing2()) {
            showDialog(manager);
        }
    }

    public boolean isShowing2() {
        return getDialog() != null && getDialog().isShowing();
    }

    public static class Builder {
        private String message;
        private boolean cancelable = true;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanCancel(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog();
            dialog.message = message;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
