/*
 * Recharge screen: it shows the coin balance and a two-column grid of recharge options, and turns
 * the selected option into a payment. loadData sends two separate requests, one for the Android
 * recharge options and one for the coin balance. showRechargeList stores the options and builds a
 * grid whose cells set selectedIndex when tapped. The confirm button needs the options to have
 * loaded, then offers Alipay or WeChat. startPay sends the selected option's settingsId and passes
 * the returned order info to an OpenRequest. A successful payment reloads both the balance and the
 * options.
 */
package com.telvario.magic.mine.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.entity.MaiJiBiBean;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.RechargeBean;
import com.telvario.magic.mine.entity.WalletRechargeBean;

import app.util2.ViewFactory;
import app.util2.ToastUtil;

import dialog.ActionSheetDialog;

import api.ApiClient;

import app.share.OpenRequest;

import network.ResultObserver;
import network.JsonRequestBuilder;

/**
 * 用户余额
 *
 */
@Route(path = "/moduleMine/userWallet")
public class UserWalletActivity extends BaseViewActivity implements View.OnClickListener {

    public TextView moneyView;

    public TextView confirmButton;

    public TextView problemButton;

    public RecyclerView rechargeList;

    /**
     * Stays null until the options request succeeds. onClick checks it before offering payment,
     * and startPay reads the selected entry from it.
     */
    public WalletRechargeBean rechargeData;

    /**
     * Index into rechargeData's list; it starts at the first option. It is not reset when a reload
     * builds a new grid, so the same position stays highlighted.
     */
    public int selectedIndex = 0;

    /**
     * Order string from the last recharge answer, saved before it goes to the payment request.
     */
    public String orderInfo;

    private void openRechargeRecord(View view) {
        UserWalletRechargeRecordActivity.startActivity(this);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserWalletActivity.class));
    }

    @Override
    public void loadData() {
        // The two requests below run on their own. Either one can fail without affecting the
        // other, and an error leaves the screen as it was.
        RequestBody param = new JsonRequestBuilder()
                .put("settingsType", "ANDROID")
                .build();
        addCallback(ApiClient.getMineService().getRechargeSettingsList(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<WalletRechargeBean>() {
                    @Override
                    public void onData(WalletRechargeBean data) {
                        showRechargeList(data);
                    }

                    @Override
                    public void onRequestError(HttpException e) {

                    }
                }));
        addCallback(ApiClient.getMineService().queryAc()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<MaiJiBiBean>() {
                    @Override
                    public void onData(MaiJiBiBean data) {
                        // androidBal is parsed as a double and shown with two decimals, so "12.5"
                        // becomes "12.50". A value that is not a number makes parseDouble throw
                        // NumberFormatException.
                        moneyView.setText("麦唧币：" + String.format("%.2f",Double.parseDouble(data.androidBal)));
                    }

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
        this.moneyView = findViewById(R.id.textView_money);
        this.confirmButton = findViewById(R.id.textView_confirm);
        this.problemButton = findViewById(R.id.textView_problem);
        this.rechargeList = findViewById(R.id.recyclerView);

        // Two columns, so the options appear in pairs per row.
        rechargeList.setLayoutManager(new GridLayoutManager(this,2));
        TextView textView = ViewFactory.createTitleView(this, "充值记录", Color.BLACK);
        textView.setVisibility(View.VISIBLE);
        textView.setText("充值记录");
        // The title-bar text view opens the recharge record list when tapped.
        textView.setOnClickListener(UserWalletActivity.this::openRechargeRecord);
        wrapWithStateView(textView);

        SpannableString ss = new SpannableString("3.查看常见问题");
        // The span starts at index 4 and runs to the end. It colors "常见问题" blue and leaves "3.查看"
        // in the default color.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00bfff")), 4, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.problemButton.setText(ss);
        // Both buttons share this activity's onClick, which tells them apart by view id.
        this.problemButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    public final void showRechargeList(WalletRechargeBean data) {
        // The data is stored before the adapter is built, so onClick and startPay use the same
        // list that the grid shows.
        this.rechargeData = data;
        // A new adapter is built on every answer, so the reload after a payment replaces the whole
        // grid.
        this.rechargeList.setAdapter(new BaseModelAdapter<WalletRechargeBean.ListBean>(data.getList(), R.layout.item_wallet) {
            @Override
            public void bindItem(@NonNull BaseHolder helper, int position) {
                FrameLayout frameLayout = helper.getView(R.id.frameLayout);
                TextView title = helper.getView(R.id.textView_title);
                TextView number = helper.getView(R.id.textView_money);
                TextView giveNum = helper.getView(R.id.textView_number);
                ImageView imageView = helper.getView(R.id.imageView);

                final WalletRechargeBean.ListBean item = items.get(position);
                // The selected cell gets the blue frame and every other cell gets the gray one.
                if (selectedIndex == position) {
                    frameLayout.setBackgroundResource(R.drawable.selector_blue_frame_6dp);
                } else {
                    frameLayout.setBackgroundResource(R.drawable.selector_gray_frame_6dp);
                }
                // A bonus of zero or less removes the bonus text from the layout. The image only
                // becomes invisible and keeps its space.
                if(item.getGiveMjb() <=0){
                    giveNum.setVisibility(View.GONE);
                    imageView.setVisibility(View.INVISIBLE);
                }else {
                    giveNum.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    giveNum.setText("+" + item.getGiveMjb() + "麦唧币");
                }
                // Title and price both use rechargeAmt. For example, 6 shows as "6麦唧币" and "￥6".
                title.setText(item.getRechargeAmt() + "麦唧币");
                number.setText("￥" + item.getRechargeAmt());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cell that is already selected does nothing. Otherwise the
                        // whole grid is rebound, so the previous cell loses its blue frame.
                        if (selectedIndex != position) {
                            selectedIndex = position;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    public final void startPay(boolean isAlipay) {
        // The loading dialog is shown before the request. The success and error paths both call
        // setRefreshEnabled.
        showLoading(true, "请稍后...", true).showIfNotShowing(getSupportFragmentManager());
        // settingsId comes from the option at selectedIndex. onClick reaches this only after
        // rechargeData has been set.
        RequestBody param = new JsonRequestBuilder()
                .put("settingsType", "ANDROID")
                .put("cashType", isAlipay ? "ALIPAY" : "WECHATPAY")
                .put("settingsId", rechargeData.getList().get(selectedIndex).getSettingsId())
                .build();
        addCallback(ApiClient.getMineService().recharge(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<RechargeBean>() {
                    @Override
                    public void onData(RechargeBean bean) {
                        setRefreshEnabled();
                        orderInfo=bean.orderInfo;
                        OpenRequest manager = new OpenRequest();
                        manager.setOrderInfo(orderInfo);
                        // Only an ACTION_PAY result of 1 counts as success. Success shows a toast
                        // and reloads the balance and options; anything else only shows the
                        // failure toast.
                        manager.setPlatformActionListener(payResult -> {
                            if (payResult.action == OpenRequest.ACTION_PAY && payResult.result == 1) {
                                ToastUtil.show(UserWalletActivity.this, "支付成功");
                                loadData();
                            } else {
                                ToastUtil.show(UserWalletActivity.this, "支付失败");
                            }
                        });
                        if (isAlipay) {
                            //设置支付方式支付宝
                            manager.setPlatform(105);
                        } else {
                            //设置支付方式微信
                            manager.setPlatform(102);
                        }
                        // Called last, after the order info, the listener and the platform are all
                        // set on the request.
                        manager.pay(UserWalletActivity.this);
                    }

                    @Override
                    public void onRequestError(HttpException e) {
                        setRefreshEnabled();
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_wallet;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textView_problem) {
            UserWalletProblemActivity.startActivity(this);
        } else if (id == R.id.textView_confirm) {
            // Stops a payment before the options have arrived, because startPay reads an entry
            // from rechargeData.
            if (rechargeData == null) {
                Toast.makeText(UserWalletActivity.this, "没有获取到充值选项", Toast.LENGTH_SHORT).show();
                return;
            }
            new ActionSheetDialog(UserWalletActivity.this, 1)
                    .setItemTextColor("#ff1000")
                    .setItems(new String[]{"支付宝", "微信"}, new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Position 0 is the first item, Alipay; any other position pays by
                            // WeChat.
                            startPay(position == 0);
                        }
                    }).show();
        }
    }

}
