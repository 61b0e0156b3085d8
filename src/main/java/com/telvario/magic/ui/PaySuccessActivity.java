/*
 * Shows a payment-success screen with a white, light-mode status bar and the skin applied to all
 * its views. Two back controls just finish; the check-order button opens the user's order list and
 * then finishes; the home button hands off to navigateToHome. Once the layout is bound, the
 * success panel is forced visible and the empty panel hidden.
 */
package com.telvario.magic.ui;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.util.StatusBarUtils;

import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;

import skin.SkinManager;

public class PaySuccessActivity extends BaseActivity {

    public RelativeLayout successLayout;
    public LinearLayout emptyLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent pixel format is set on the window before the content view is inflated.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        StatusBarUtils.setLightMode(this);

        setContentView(R.layout.activity_pay_success);
        SkinManager.getInstance().apply(getWindow().getDecorView());
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.to_check_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting the order list removes this screen from the back
                // stack, so pressing back there does not return here.
                startActivity(new Intent(PaySuccessActivity.this, MallUserOrderActivity.class));
                finish();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.back_hone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToHome();
            }
        });
        successLayout = findViewById(R.id.success_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        successLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

    }

}
