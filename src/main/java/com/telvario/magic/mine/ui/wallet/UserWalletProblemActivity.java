/*
 * Shows the common-problems page, a titled screen with a back button whose content comes entirely
 * from its layout. loadData fetches nothing.
 */
package com.telvario.magic.mine.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;

public class UserWalletProblemActivity extends BaseViewActivity {

    /**
     * Opened from the problem link on the recharge screen; it takes no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserWalletProblemActivity.class));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.showTitleBar(true).showBackButton(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("常见问题");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_wallet_problem;
    }
}
