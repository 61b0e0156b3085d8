package com.telvario.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * A {@link BaseDialog} whose page sets itself up on the inflated view and places its window by
 * {@link #getGravity()}.
 */
public abstract class BaseDialogFragment extends BaseDialog {

    public abstract void initView(View view);

    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(getGravity());
        }
    }
}
