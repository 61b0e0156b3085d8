/*
 * Adds a blocking spinner ProgressDialog to the older base page and turns off its skin step. The
 * dialog is built once and reused.
 */
package com.telvario.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

@Deprecated
public abstract class CancelAdapterBaseActivity extends RebuildBaseActivity {
    public ProgressDialog progressDialog;

    /**
     * 撤销对话框
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // The cancel settings are applied only on first creation, but the message is reset on
            // every showProgress call, so a reused dialog always shows the latest text.
            progressDialog.setMessage(msg);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This must be set before super.onCreate, which checks it to decide whether to apply
        // SkinManager to the decor view.
        immersionEnabled = false;
        super.onCreate(savedInstanceState);
    }
}
