/*
 * Shows the account's three balances (coin, bean and balance) with three buttons that lead to the
 * task center, the bean record list and the recharge screen. The caller's values arrive as intent
 * extras written by startActivity and are shown in initView. loadData then asks for the user info
 * and overwrites the three TextViews with the server's numbers. Each button first calls
 * UserSession.checkLogin(true) and opens nothing if that returns false. The charge button opens
 * UserWalletActivity or, when the QuaneRa preference is on, shows a dialog instead.
 */
package com.telvario.magic.mine.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import quanera.QuaneRaPrefs;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.entity.UserInfoBean;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.module.quaneRa.ShowPopControlDialog;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.task.TaskCenterActivity;
import com.telvario.magic.network.RetrofitClient;

import network.ResultObserver;

import user.UserSession;

@Route(path = "/moduleMine/myWallet")
public class MyWalletActivity extends BaseViewActivity {

    public TextView getBeanButton;

    public TextView queryBeanButton;

    public TextView chargeButton;

    /**
     * Raw extra from the caller, shown as passed; loadData's answer changes only the views, so
     * this field keeps the intent value.
     */
    public String coin;

    public String bean;

    public String balance;

    public TextView coinView;

    public TextView beanView;

    public TextView balanceView;

    /**
     * 打开任务中心
     */
    private void openTaskCenter(View view) {
        // A false result ends the click here, so nothing is opened for a user who is not logged
        // in.
        if (!UserSession.checkLogin(true)) {
            return;
        }
        TaskCenterActivity.startActivity(this);
    }

    /**
     * 打开用户麦唧豆
     */
    private void openUserDou(View view) {
        if (!UserSession.checkLogin(true)) {
            return;
        }
        UserDouActivity.startActivity(this);
    }

    /**
     * 用户麦唧钱包
     */
    private void openUserWallet(View view) {
        if (!UserSession.checkLogin(true)) {
            return;
        }
        // With the QuaneRa preference on, the charge button shows the pop control dialog in place
        // of the recharge screen.
        if(QuaneRaPrefs.isQuaneRaOpen(this)){
            ShowPopControlDialog.showPopControl(getSupportFragmentManager());
        }else{
            UserWalletActivity.startActivity(this);
        }
    }

    /**
     * The three extra keys must match the ones initView reads. A null argument becomes a null
     * extra, and TextView shows it as empty text.
     */
    public static void startActivity(Context context, String coin, String bean, String balance) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        intent.putExtra("maijiCoin", coin);
        intent.putExtra("maijiBean", bean);
        intent.putExtra("maijiBalance", balance);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        // The account's balances, as the user info holds them, replace what the caller passed.
        addCallback(RetrofitClient.getInstance().getApiService().getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<UserInfoBean>() {
                    @Override
                    public void onData(UserInfoBean info) {
                        // Each value goes through String.valueOf with no formatting, unlike
                        // UserWalletActivity, which shows its coin value with two decimals.
                        coinView.setText(String.valueOf(info.getAndroidBal()));
                        beanView.setText(String.valueOf(info.getMesBeans()));
                        balanceView.setText(String.valueOf(info.getBalance()));
                    }

                    // On failure the views keep whatever initView set from the intent.
                    @Override
                    public void onRequestError(HttpException e) {
                    }
                }));
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.showTitleBar(true).showBackButton(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("我的钱包");
        // Started through the route path without these extras, the TextViews stay empty until
        // loadData's answer fills them.
        coin = getIntent().getStringExtra("maijiCoin");
        balance = getIntent().getStringExtra("maijiBalance");
        bean = getIntent().getStringExtra("maijiBean");
        getBeanButton = findViewById(R.id.get_maiji_bean);
        getBeanButton.setOnClickListener(MyWalletActivity.this::openTaskCenter);
        queryBeanButton = findViewById(R.id.query_maijibean);
        queryBeanButton.setOnClickListener(MyWalletActivity.this::openUserDou);
        chargeButton = findViewById(R.id.charge_coin);
        chargeButton.setOnClickListener(MyWalletActivity.this::openUserWallet);
        coinView = findViewById(R.id.maiji_coin);
        beanView = findViewById(R.id.maiji_bean);
        balanceView = findViewById(R.id.maiji_balance);
        coinView.setText(coin);
        beanView.setText(bean);
        balanceView.setText(balance);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_wallet;
    }
}
