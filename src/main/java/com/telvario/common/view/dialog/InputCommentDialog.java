/*
 * AppCompatDialog that hides the soft keyboard for commentEditText's window before it closes. The
 * caller must assign imm and commentEditText. If either is null, dismiss closes the dialog without
 * touching the keyboard.
 */
package com.telvario.common.view.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 输入弹窗
 *
 */
public class InputCommentDialog extends AppCompatDialog {
    public InputMethodManager imm;
    public EditText commentEditText;

    protected InputCommentDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        if (imm != null && commentEditText != null) {
            // This runs before super.dismiss, while the edit text is still attached and its window
            // token is valid.
            imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {

    }

    public interface OnTextSendListener {

    }
}
