/*
 * Shows the parental guard intro page, which either hands off to the setting screen in first-time
 * mode or lets the user back out. init makes the status bar transparent with light icons, then
 * initViews sizes the status bar placeholder and wires the back and open buttons.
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

import listener.OnViewClickListener;

@Route(path = "/quanera/open", extras = 101)
public class QuaneRaOpenActivity extends CancelAdapterBaseActivity {
    public static void launch() {
        ARouter.getInstance().build("/quanera/open").navigation();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_guard_open;
    }

    public final void initViews() {
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // The status_bar placeholder is stretched to the system status bar height so the content
        // starts below the transparent bar.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);

        findViewById(R.id.iv_back).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_open).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Passing false makes the setting screen create a new configuration instead of
                // updating one, and finishing keeps this page out of the back stack.
                QuaneRaSettingActivity.start(false);
                finish();
            }
        });
    }
}
