/*
 * Shows the page for an already enabled parental guard, where the user can change the settings or
 * turn the mode off. Both actions first open QuaneRaVerifyDialog with an integer argument: 2 for
 * changing the settings and 1 for turning the mode off. This page does nothing further itself. A
 * single shared listener routes all three buttons by view id.
 */
package com.telvario.common.module.quaneRa;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.R;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;

import listener.OnViewClickListener;

@Route(path = "/quanera/update", extras = 101)
public class QuaneRaUpdateActivity extends CancelAdapterBaseActivity {
    public static void launch() {
        ARouter.getInstance().build("/quanera/update").navigation();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_guard_update;
    }

    /**
     * One listener instance serves the back, update and close buttons. It is kept as a field so
     * initViews can attach it to each of them.
     */
    public OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                finish();
            } else if (id == R.id.btn_update) {
                QuaneRaVerifyDialog.newInstance(2).showVerifyDialog(getSupportFragmentManager());
            } else if (id == R.id.btn_close) {
                QuaneRaVerifyDialog.newInstance(1).showVerifyDialog(getSupportFragmentManager());
            }
        }
    };

    public final void initViews() {
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Matches the placeholder to the status bar height so the content clears the transparent
        // bar.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);

        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_update).setOnClickListener(clickListener);
        findViewById(R.id.btn_close).setOnClickListener(clickListener);
    }
}
