package com.telvario.common.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvario.common.view.LoadingDialog;
import com.telvario.common.view.MGRefreshLayout;

import state.StateLayoutManager;

/**
 * The views of a page built from an {@link ActivityConfig}, as {@link ActivityHelper} reaches them.
 */
public interface ViewDelegate {

    StateLayoutManager getStateView();

    LinearLayout getContentLayout();

    MGRefreshLayout getRefreshLayout();

    View getTitleBarView();

    TextView getTitleView();

    ImageButton getBackButton();

    LoadingDialog showLoading(boolean canceledOnTouchOutside, String loadingMsg, boolean cancelable);

    void loadData();
}
