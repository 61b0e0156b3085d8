/*
 * Runs the membership purchase screen. Each onResume fetches the price list into userRecharge,
 * fills the user header, and feeds one of its two plan lists to a horizontal adapter. A plan can
 * be picked in the list or with three tabs, and both set the shared selectedIndex. The auto-renew
 * toggle swaps which list is shown. The pay button needs login, then a verification step, then the
 * agreement tick before it opens the payment page. The verification callback can also ask for
 * Alipay or WeChat and request an order whose orderInfo goes to OpenRequest, and the page closes
 * on a paid result.
 */
package com.telvario.magic.ui.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DecodeFormat;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.base.BaseActivity;
import com.telvario.common.entity.UserRechargeBean;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.common.module.web.WebPageActivity;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.ui.NotingActivity;
import com.telvario.magic.ui.adapters.BuyVipAdapter;

import app.util2.ToastUtil;

import user.UserSession;
import dialog.ActionSheetDialog;

import api.VipApi;

import app.ApiUrls;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.image.ImageLoader2;

import skin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.share.OpenRequest;

import quanera.QuaneRaHelper;

import http.HttpCallback;

/**
 * 购买会员界面
 */
@Route(path = "/mine/vipBuy", extras = 101)
public class PayVipActivity extends BackActivity implements View.OnClickListener, BuyVipAdapter.ItemClickListener {

    /**
     * Set by the generated injector from the "orgId" extra, so it is null when the launching
     * intent lacks that extra. It is passed to PayInfoActivity and sent as a field of the order
     * request.
     */
    @Autowired(name = "orgId")
    public String orgId;

    /**
     * 充值列表
     */
    public UserRechargeBean userRecharge;

    /**
     * 是否同意会员服务协议
     */
    public boolean agreed = false;

    /**
     * 是否自动续费
     */
    public boolean renewMode = false;

    /**
     * 选定的档位
     */
    public int selectedIndex = 0;

    /**
     * Filled only by showPrices, from positions 0, 1 and 2 of the chosen price list.
     */
    public TextView price1Text;
    public TextView price2Text;
    public TextView price3Text;
    /**
     * Exactly one of the three tabs is selected at a time, and its position matches selectedIndex
     * (tab1 is 0, tab3 is 2).
     */
    public LinearLayout tab3Layout;
    public LinearLayout tab2Layout;
    public LinearLayout tab1Layout;
    public Button payButton;
    public RecyclerView recyclerView;

    /**
     * Holds whichever list is on screen, rechargeList or rechargeRenewList. Payment code indexes
     * its data with selectedIndex.
     */
    public BuyVipAdapter adapter;
    /**
     * Its selected state decides which way the next click flips it, and renewMode is kept equal to
     * that state.
     */
    public ImageView renewToggle;
    public ImageView avatarView;
    public ImageView vipBadge;
    public TextView nicknameText;
    public TextView expireText;
    public ImageView levelIcon;
    public TextView tipsText;
    public TextView agreementText;
    /**
     * Shows one icon when agreed is false and another when it is true, and each tap swaps both.
     */
    public ImageView agreementCheck;
    /**
     * 支付的订单信息
     */
    public String orderInfo;

    /**
     * 页面入口
     */
    public static void startActivity(Activity activity) {
        // Asks the config endpoint for the value stored under the key vip_switch before it decides
        // where to go.
        HashMap<String, String> baseParamsMap = new HashMap<>();
        baseParamsMap.put("paramKey", "vip_switch");
        HttpUtils.requestJson(activity, ApiUrls.getConfigParamUrl(), baseParamsMap, new HttpUtils.JsonCallback() {
            @Override
            public void onResult(JSONObject result) {
                // A null result opens nothing at all.
                if (result != null) {
                    Logger.error("PayVipActivity", result.toJSONString());
                    // Only the exact string true opens this page. Any other keyVal opens
                    // NotingActivity titled with the page name instead.
                    if (result.getString("keyVal").equals("true")) {
                        // A Handler built with no arguments uses the current thread's Looper, so
                        // each navigation runs as a posted message after this callback returns.
                        new Handler().post(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(activity, PayVipActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        new Handler().post(new Runnable() {
                            public void run() {
                                NotingActivity.start(activity, "购买会员");
                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_vip;
    }

    @Override
    public String getTitleText() {
        return "购买会员";
    }

    @Override
    public void initViews() {

        // Every view here is looked up before any listener is set or any data arrives. The click
        // handlers and load callbacks read these fields without checking them for null.
        tipsText = findViewById(R.id.pay_vip_tips);
        recyclerView = findViewById(R.id.rechargeListRecycler);
        avatarView = findViewById(R.id.user_avatar_pvip);
        nicknameText = findViewById(R.id.user_nickname_pvip);
        ImageView avatarFrame = findViewById(R.id.iv_avatar_frame_pvip);
        vipBadge = findViewById(R.id.vip_badge_pvip);
        expireText = findViewById(R.id.vip_expire_pvip);
        levelIcon = findViewById(R.id.level_icon_pvip);
        tab1Layout = findViewById(R.id.tab1Layout);
        tab2Layout = findViewById(R.id.tab2Layout);
        tab3Layout = findViewById(R.id.tab3Layout);
        price3Text = findViewById(R.id.tab3Price);
        price2Text = findViewById(R.id.tab2Price);
        price1Text = findViewById(R.id.tab1Price);

        renewToggle = findViewById(R.id.autoRenew);
        agreementText = findViewById(R.id.agreementText);
        agreementCheck = findViewById(R.id.agree);

        // A horizontal LinearLayoutManager lays the plans out in one scrollable row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BuyVipAdapter();
        recyclerView.setAdapter(adapter);

        payButton = findViewById(R.id.pay3Button);
        // The label is chosen once, from UserSession.isVip at setup time. A later payment does not
        // change it on this page.
        payButton.setText(UserSession.isVip() ? "我要续费" : "确认购买");
        // Starts on the first tab at index 0, matching the starting state that onClick's tab cases
        // keep.
        selectedIndex = 0;
        tab1Layout.setSelected(true);
        tab2Layout.setSelected(false);
        tab3Layout.setSelected(false);
        // Stays disabled until the price list loads: onSuccess enables the button, and onError and
        // onFailure disable it again.
        payButton.setEnabled(false);

        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        adapter.setOnItemClickListener(this);

        findViewById(R.id.rechargeForOthers).setOnClickListener(this);
        findViewById(R.id.recommendFriend).setOnClickListener(this);
        renewToggle.setOnClickListener(this);

        agreementCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips agreed and its icon together, so the pay check and the picture always
                // agree.
                if (agreed) {
                    agreed = false;
                    agreementCheck.setImageResource(R.mipmap.wdjf_xz);
                } else {
                    agreed = true;
                    agreementCheck.setImageResource(R.mipmap.wdjf_xz_y);
                }
            }
        });
        // Must run after agreementText has been found above, because it writes spans into that
        // view.
        setupAgreementText();
        setupExtras();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate comes first so that the layout and the inherited toolbarContainer,
        // backButton and titleView exist before they are styled.
        super.onCreate(savedInstanceState);
        View rootView = findViewById(R.id.activity_pay_vip);
        SkinManager.getInstance().applySkin(rootView);
        // The toolbar and the status bar get the same color string, so the two look like one band.
        toolbarContainer.setBackgroundColor(Color.parseColor("#FF00ADEF"));
        toolbarContainer.setElevation(0);
        backButton.setColorFilter(Color.WHITE);
        titleView.setTextColor(Color.WHITE);
        StatusBarUtils.setStatusBarColor(this, "#FF00ADEF");
    }

    public final void setupExtras() {
    }

    /**
     * 初始化会员协议
     */
    public final void setupAgreementText() {
        // The span covers the whole bracketed title. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
        // right next to it from becoming part of the link.
        SpannableString agreementTitle = new SpannableString("《会员服务协议》");
        agreementTitle.setSpan(new UserAgreementSpan(), 0, agreementTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString autoRenewTitle = new SpannableString("《自动续费服务条款》");
        autoRenewTitle.setSpan(new AutoRenewSpan(), 0, autoRenewTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Builds the line in reading order: a lead-in text, the membership agreement link, a
        // joining word, then the auto-renew terms link.
        agreementText.setText("我已阅读并同意");
        agreementText.append(agreementTitle);
        agreementText.append("和");
        agreementText.append(autoRenewTitle);
        // LinkMovementMethod lets the ClickableSpans receive taps. The transparent highlight color
        // hides the tint shown while a link is pressed.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes prices and VIP state when the user comes back from
        // another page, such as the payment page.
        loadRechargeList();
    }

    /**
     * 加载会员充值列表
     */
    public final void loadRechargeList() {
        HttpCallback<HttpResponse<UserRechargeBean>> getVipRechargeList = new HttpCallback<HttpResponse<UserRechargeBean>>() {
            @Override
            public void onError() {
                // A failed load keeps payment blocked until a later successful load.
                payButton.setEnabled(false);
                ToastUtil.showTextToast(PayVipActivity.this, 0, "获取价目表失败");
                Logger.debug("getVipRechargeList onError");
            }

            @Override
            public void onFailure(HttpResponse<UserRechargeBean> response) {
                payButton.setEnabled(false);
                ToastUtil.showTextToast(PayVipActivity.this, 0, "获取价目表失败");
                Logger.debug("getVipRechargeList" + response.toString());
            }

            @Override
            public void onSuccess(HttpResponse<UserRechargeBean> response) {
                // The body becomes the shared userRecharge that the auto-renew,
                // recharge-for-others and verification paths read later.
                userRecharge = response.getBody();
                //头像
                Glide.with(avatarView)
                        .load(userRecharge.userIcon)
                        .centerCrop()
                        .placeholder(R.mipmap.default_img)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .transform(new CircleCrop())
                        .into(avatarView);
                //等级图标
                if (UserSession.getUserInfo() != null && !TextUtils.isEmpty(UserSession.getUserInfo().getLevIcon())) {
                    ImageLoader2.loadDefault(PayVipActivity.this, levelIcon, UserSession.getUserInfo().getLevIcon());
                }
                //昵称
                nicknameText.setText(TextUtils.isEmpty(userRecharge.babyName) ? "萌宝昵称" : userRecharge.babyName);
                //vip信息
                if (userRecharge.isVip == 1) {
                    vipBadge.setVisibility(View.VISIBLE);
                    expireText.setText("有效期: " + userRecharge.expireTime);
                } else {
                    vipBadge.setVisibility(View.INVISIBLE);
                    expireText.setVisibility(View.INVISIBLE);
                }

                payButton.setEnabled(true);

                String tips = "";
                // isChangeList picks the renew list and shows the top price row, otherwise the
                // normal list is used and that row is hidden. renewMode and the toggle are not
                // changed here.
                if (userRecharge.isChangeList()) {
                    findViewById(R.id.linearPriceTop).setVisibility(View.VISIBLE);
                    if (userRecharge.rechargeRenewList != null) {
                        adapter.setData(userRecharge.rechargeRenewList);
                        // The tip comes from the adapter's own selected position, and only when
                        // that position exists. For example, a 3-item list with position 0 shows
                        // item 0's tips.
                        if (userRecharge.rechargeRenewList.size() > adapter.getSelectedPosition()) {
                            tips = userRecharge.rechargeRenewList.get(adapter.getSelectedPosition()).tips;
                        }
                    }
                } else {
                    findViewById(R.id.linearPriceTop).setVisibility(View.GONE);
                    if (userRecharge.rechargeList != null) {
                        adapter.setData(userRecharge.rechargeList);
                        if (userRecharge.rechargeList.size() > adapter.getSelectedPosition()) {
                            tips = userRecharge.rechargeList.get(adapter.getSelectedPosition()).tips;
                        }
                    }
                }

                // An empty or null tip hides the tips line, so no blank row is left.
                if (TextUtils.isEmpty(tips)) {
                    tipsText.setVisibility(View.GONE);
                } else {
                    tipsText.setVisibility(View.VISIBLE);
                    tipsText.setText(tips);
                }
            }
        };

        // The subscription is registered with addDisposable, and the request goes through
        // RxSchedulers.applySchedulers before the callback above receives the result.
        addDisposable(VipApi.getService().getVipRechargeList()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(getVipRechargeList));
    }

    /**
     * 选择档位后的回调
     *
     * @param pos 档位位置
     */
    @Override
    public void onItemClick(int pos) {
        // Keeps selectedIndex and the adapter's highlight on the same item, since payment reads
        // selectedIndex and the load callback reads the adapter's position. pos must be a valid
        // index into the adapter's data.
        selectedIndex = pos;
        adapter.setSelectedPosition(pos);
        UserRechargeBean.UserRechargeItemBean item = adapter.getData().get(pos);
        if (TextUtils.isEmpty(item.tips)) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(item.tips);
        }
    }

    /**
     * 显示价格
     *
     * @param bean    价格信息
     * @param isRenew 是否为连续续费
     */
    public final void showPrices(UserRechargeBean bean, boolean isRenew) {
        // A null bean, for example when auto-renew is toggled before the list has loaded, leaves
        // every view unchanged.
        if (bean == null) {
            return;
        }
        //价格list
        List<UserRechargeBean.UserRechargeItemBean> priceList;
        // Uses the same list that onClick has just given to the adapter, so the prices match the
        // rows shown.
        if (isRenew) {
            priceList = bean.rechargeRenewList;
        } else {
            priceList = bean.rechargeList;
        }
        //价格一
        float price = priceList.get(0).chargePrice;
        // Shows whole prices without decimals: 30.0 gives 30.0 - 30 = 0, which is not above
        // 0.000001, so it shows 30. For 19.9 the fraction 0.9 passes the test, so it shows 19.9.
        String priceStr = price - (int) price > 0.000001f ? String.valueOf(priceList.get(0).chargePrice) :
                String.valueOf(((int) priceList.get(0).chargePrice));
        price1Text.setText("￥" + priceStr);
        //价格二
        price = priceList.get(1).chargePrice;
        priceStr = price - (int) price > 0.000001f ? String.valueOf(priceList.get(1).chargePrice) :
                String.valueOf(((int) priceList.get(1).chargePrice));
        price2Text.setText("￥" + priceStr);
        //价格三
        price = priceList.get(2).chargePrice;
        priceStr = price - (int) price > 0.000001f ? String.valueOf(priceList.get(2).chargePrice) :
                String.valueOf(((int) priceList.get(2).chargePrice));
        price3Text.setText("￥" + priceStr);
        //用户头像
        Glide.with(this).load(UserSession.getUserInfo().getUserIcon()).circleCrop().into(avatarView);
        //用户等级
        ImageLoader2.loadDefault(this, levelIcon, UserSession.getUserInfo().getLevIcon());
        //用户昵称
        nicknameText.setText(bean.babyName);

        if (bean.isVip == 1) {
            vipBadge.setVisibility(View.VISIBLE);
            expireText.setText("有效期: " + bean.expireTime);
        } else {
            vipBadge.setVisibility(View.INVISIBLE);
            expireText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 触发点击事件
     *
     * @param view 触发控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rechargeForOthers:
                // When showVerifyDialog returns true the click stops here. Otherwise the current
                // userRecharge is passed on, and it is still null if no list has loaded yet.
                if (QuaneRaHelper.showVerifyDialog(this, 3, 2, verifyCallback)) return;

                PayVipForOthersActivity.startActivity(this, userRecharge);
                break;
            case R.id.recommendFriend:
                if (QuaneRaHelper.showVerifyDialog(this, 3, 3, verifyCallback)) return;

                RecommendFriendActivity.startActivity(this);
                break;
            case R.id.pay3Button:
                //判断是否登录
                if (!UserSession.checkLogin(true)) {
                    return;
                }
                // The checks run in this order: login, then guard verification, then the agreement
                // tick. The plan is picked from the shown list at selectedIndex, which must be in
                // range.
                if (QuaneRaHelper.showVerifyDialog(this, 3, 1, verifyCallback)) return;

                // The check stops the purchase before any page opens and shows the
                // required-agreement toast instead.
                if (!agreed) {
                    ToastUtil.showTextToast(this, 0, "请阅读并同意《会员服务协议》和《自动续费服务声明》");
                    return;
                }

                //跳转我要支付界面
                UserRechargeBean.UserRechargeItemBean rechargeItem = adapter.getData().get(selectedIndex);
                // The price is sent as String.valueOf of the float, so 30f arrives as 30.0, unlike
                // the shorter form shown in the tabs.
                PayInfoActivity.startPayPage(this, rechargeItem.chargeName, String.valueOf(rechargeItem.chargePrice), orgId, rechargeItem.chargeId);
                break;
            case R.id.autoRenew:
                // Each tap flips the toggle, renewMode and the adapter's data together. Before any
                // load an empty list is shown, and showPrices then returns at once for the null
                // bean.
                if (renewToggle.isSelected()) {
                    renewToggle.setSelected(false);
                    renewMode = false;
                    adapter.setData(userRecharge != null ? userRecharge.rechargeList : new ArrayList<UserRechargeBean.UserRechargeItemBean>());
                    showPrices(userRecharge, renewMode);
                } else {
                    renewToggle.setSelected(true);
                    renewMode = true;
                    adapter.setData(userRecharge != null ? userRecharge.rechargeRenewList : new ArrayList<UserRechargeBean.UserRechargeItemBean>());
                    showPrices(userRecharge, renewMode);
                }
                break;
            case R.id.tab1Layout:
                // Tab clicks change only selectedIndex and the selected states. selectedIndex is
                // later used to index the shown list for payment.
                selectedIndex = 0;
                tab1Layout.setSelected(true);
                tab2Layout.setSelected(false);
                tab3Layout.setSelected(false);
                break;
            case R.id.tab2Layout:
                selectedIndex = 1;
                tab1Layout.setSelected(false);
                tab2Layout.setSelected(true);
                tab3Layout.setSelected(false);
                break;
            case R.id.tab3Layout:
                selectedIndex = 2;
                tab1Layout.setSelected(false);
                tab2Layout.setSelected(false);
                tab3Layout.setSelected(true);
                break;
        }
    }

    /**
     * Sends ALIPAY when isAliDomesticPay is true and WECHATPAY otherwise. The charge id comes from
     * the shown list at selectedIndex. The progress dialog shown first is dismissed on both success
     * and failure.
     */
    public final void requestPayOrder(boolean isAliDomesticPay) {
        // The dialog opens before the request. Both callbacks below dismiss it, so the screen is
        // not left blocked.
        showProgressDialog("请稍后...");
        HashMap<String, String> params = new HashMap<>();
        // chargeType is always ANDROID. orgId may be null if the page was opened without that
        // extra.
        params.put("chargeType", "ANDROID");
        params.put("orgId", orgId);
        params.put("cashType", isAliDomesticPay ? "ALIPAY" : "WECHATPAY");
        // The charge id is read at call time from the shown list, so the plan picked last before
        // this call is the one ordered.
        params.put("chargeId", "" + adapter.getData().get(selectedIndex).chargeId);

        HttpUtils.StringCallback callback = new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                Log.i("PayVipActivity", response);
                // The raw response is parsed as a JSON object, and orderInfo is read from it
                // without a prior check.
                JSONObject o = JSON.parseObject(response);
                // orderInfo is kept on the activity and passed unchanged to OpenRequest.
                orderInfo = o.getString("orderInfo");
                Log.e("orderInfo", orderInfo + "");

                if (isAliDomesticPay) {

                    // On the Alipay path a non-empty agreementUrl wins. That URL opens in an
                    // outside viewer with FLAG_ACTIVITY_NEW_TASK and no OpenRequest payment
                    // starts, so the page stays open.
                    String agreementUrl = o.getString("agreementUrl");
                    if (!TextUtils.isEmpty(agreementUrl)) {
                        Intent actionIntent = new Intent(Intent.ACTION_VIEW);
                        actionIntent.setData(Uri.parse(agreementUrl));
                        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(actionIntent);
                    } else {
                        OpenRequest payManager = new OpenRequest();
                        // Platform code 105 is used on the Alipay path and 102 on the WeChat path.
                        // Both listeners treat the result in the same way.
                        payManager.setPlatform(105);
                        payManager.setOrderInfo(orderInfo);
                        payManager.setPlatformActionListener(payResult -> {
                            // Only a pay action (202) with result 1 counts as success. That path
                            // marks the VIP state as changed and closes the page; any other result
                            // only shows a failure toast.
                            if (payResult.action == OpenRequest.ACTION_PAY && payResult.result == 1) {
                                ToastUtil.showTextToastWithContext(PayVipActivity.this, "支付成功");
                                UserSession.setVip(true);
                                finish();
                            } else {
                                ToastUtil.showTextToastWithContext(PayVipActivity.this, "支付失败");
                            }
                        });
                        payManager.pay(PayVipActivity.this);
                    }
                } else {
                    // The WeChat path always goes straight to OpenRequest with the returned
                    // orderInfo and never looks for an agreementUrl.
                    OpenRequest payManager = new OpenRequest();
                    payManager.setPlatform(102);
                    payManager.setOrderInfo(orderInfo);
                    payManager.setPlatformActionListener(payResult -> {
                        if (payResult.action == OpenRequest.ACTION_PAY && payResult.result == 1) {
                            ToastUtil.showTextToastWithContext(PayVipActivity.this, "支付成功");
                            UserSession.setVip(true);
                            finish();
                        } else {
                            ToastUtil.showTextToastWithContext(PayVipActivity.this, "支付失败");
                        }
                    });
                    payManager.pay(PayVipActivity.this);
                }
            }

            @Override
            public void onFailure(String error) {
                // A null or empty error shows no toast, but the dialog is still dismissed.
                if (!TextUtils.isEmpty(error))
                    Toast.makeText(MagicApplication.getContext(), error, Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        };
        // Posts the params to the VIP pay URL. The callback above handles both outcomes.
        HttpUtils.request(this, ApiUrls.getVipPayUrl(), params, callback);
    }

    /**
     * 打开隐私政策
     */
    public void privacyPolicyClick(View view) {
        // Opens the privacy policy page in the in-app web page, with a string resource as the
        // title.
        String title = getResources().getString(R.string.privacy_policy);
        String url = "https://h5.app.example/app/MainPrivacyPolicy/android/";
        WebPageActivity.launch(this, title, url);
    }

    /**
     * 打开用户协议
     */
    public void userProtocolClick(View view) {
        // Opens the user agreement page in the in-app web page.
        String title = getResources().getString(R.string.user_protocol);
        String url = "https://h5.app.example/app/UserAgreement/";
        WebPageActivity.launch(this, title, url);
    }

    /**
     * 会员协议
     */
    public class UserAgreementSpan extends ClickableSpan {
        /**
         * Tapping the membership agreement link opens the user agreement page, titled with the
         * user_protocol string.
         */
        @Override
        public void onClick(View view) {
            String title = getResources().getString(R.string.user_protocol);
            String url = "https://h5.app.example/app/UserAgreement/";
            WebPageActivity.launch(PayVipActivity.this, title, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in the bg_blue color with no underline. updateDrawState sets this
            // look for each link on every draw.
            ds.setColor(getResources().getColor(R.color.bg_blue));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 自动续费服务条款
     */
    public class AutoRenewSpan extends ClickableSpan {
        /**
         * Tapping the auto-renew terms link opens its own page. The title comes from the
         * privacy_policy string.
         */
        @Override
        public void onClick(View view) {
            String title = getResources().getString(R.string.privacy_policy);
            String url = "https://www.app.example/app/AutomaticRenewal/";
            WebPageActivity.launch(PayVipActivity.this, title, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.bg_blue));
            ds.setUnderlineText(false);
        }
    }

    /**
     * The same listener object is passed to every showVerifyDialog call, and it acts on the status
     * it receives.
     */
    public QuaneRaVerifyDialog.VerifySuccessListener verifyCallback=new QuaneRaVerifyDialog.VerifySuccessListener() {
        @Override
        public void onVerifySuccess(int status, String action) {
            switch (status) {
                case 1://支付
                    String[] names;
                    boolean renew = renewMode;
                    // A plan whose name contains 连续 offers only Alipay. Any other plan offers
                    // Alipay first and WeChat second.
                    if (adapter.getData().get(selectedIndex).chargeName.contains("连续")) {
                        names = new String[]{"支付宝"};
                    } else {
                        names = new String[]{"支付宝", "微信"};
                    }
                    ActionSheetDialog dialog = new ActionSheetDialog(PayVipActivity.this, 1)
                            .setItemTextColor("#ff1000")
                            .setItems(names, new ActionSheetDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(int which) {
                                    // Item 0 is always Alipay, so which == 0 requests an ALIPAY
                                    // order. With two items, which == 1 requests WECHATPAY.
                                    requestPayOrder(which == 0);
                                }
                            });
                    dialog.show();
                    break;

                case 2://为他人购买
                    // Status 2 opens the recharge-for-others page with the loaded price data.
                    PayVipForOthersActivity.startActivity(PayVipActivity.this, userRecharge);
                    break;
                case 3://推荐好友
                    // Status 3 opens the recommend-a-friend page.
                    RecommendFriendActivity.startActivity(PayVipActivity.this);
                    break;
            }
        }
    };
}
