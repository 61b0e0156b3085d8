/*
 * Lets a signed-in user buy a VIP plan for someone else, identified by phone number. The plan list
 * comes from the launching intent or, when the intent carries none, from a network request. In
 * both cases plans whose names contain "连续" are dropped before the list reaches the adapter. The
 * three tabs and the horizontal list both go through onItemClick, which keeps curIndex and the
 * adapter's highlight on the same position. Tapping pay checks login, the phone field and the
 * selected plan, then offers payment methods and posts an order. The order's returned orderInfo is
 * handed to OpenRequest to run the chosen payment.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.common.entity.UserRechargeBean;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.ui.adapters.BuyVipForOtherAdapter;

import app.util2.ToastUtil;

import user.UserSession;

import dialog.ActionSheetDialog;

import api.VipApi;

import app.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import skin.SkinManager;

import app.share.OpenRequest;
import app.share.OpenResponse;

import http.HttpCallback;

public class PayVipForOthersActivity extends BackActivity implements View.OnClickListener, BuyVipForOtherAdapter.ItemClickListener {
    private RecyclerView mRecyclerView;
    private BuyVipForOtherAdapter mBuyVipForOtherAdapter;

    /**
     * Position in the plan list currently shown. The tabs set it to 0–2 and the adapter sets it
     * through onItemClick. The pay flow looks the plan up at this index, so it must stay below
     * the size of that list.
     */
    private int curIndex = 0;
    
    private LinearLayout tabOne;
    private LinearLayout tabTwo;
    private LinearLayout tabThree;

    private EditText etPhone;

    private Button btnPay;
    /**
     * Holds the plan lists shown by the adapter. Both loading paths assign it before btnPay is
     * enabled, so the pay click can read it through shownList().
     */
    private UserRechargeBean rechargeBean;

    /**
     * Puts the bean under the "userRechargeBean" key, which initRechargeList looks for; when the
     * key is absent the screen fetches the plan list itself.
     */
    public static void startActivity(Context context, UserRechargeBean bean) {
        Intent intent = new Intent(context, PayVipForOthersActivity.class);
        intent.putExtra("userRechargeBean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_vip_for_others_activity;
    }

    @Override
    public String getTitleText() {
        return "帮好友开通VIP会员";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View navigationView = findViewById(R.id.main_container);
        SkinManager.getInstance().apply(navigationView);
        // The toolbar and the status bar use the same colour value (0xFF00ADEF as an int here,
        // "#FF00ADEF" as a string below), so the two bars match.
        toolbarContainer.setBackgroundColor(0xFF00ADEF);
        // Zero elevation removes the toolbar shadow.
        toolbarContainer.setElevation(0);
        backButton.setImageResource(R.drawable.easy_photos_vector_ic_back_white_24dp);
        titleView.setTextColor(Color.WHITE);
        StatusBarUtils.setColor(this,"#FF00ADEF");
    }

    @Override
    public void initViews() {
        mRecyclerView = findViewById(R.id.recycler_view_pv_course_plan);
        // Starts at 0 to match tabOne, which is marked selected below.
        curIndex = 0;

        mRecyclerView = findViewById(R.id.recycler_view_pv_course_plan);
        tabOne = findViewById(R.id.tab_one);
        tabOne.setSelected(true);
        tabTwo = findViewById(R.id.tab_two);
        tabTwo.setSelected(false);
        tabThree = findViewById(R.id.tab_three);
        tabThree.setSelected(false);

        btnPay = findViewById(R.id.btn_pay);
        etPhone = findViewById(R.id.et_phone);

        TextView test1=findViewById(R.id.btn_test1);
        TextView test2=findViewById(R.id.btn_test2);
        TextView test3=findViewById(R.id.btn_test3);

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);

        btnPay.setOnClickListener(this);

        // Plans scroll horizontally, and item taps come back through this activity's onItemClick.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mBuyVipForOtherAdapter = new BuyVipForOtherAdapter();
        mRecyclerView.setAdapter(mBuyVipForOtherAdapter);
        mBuyVipForOtherAdapter.setOnItemClickListener(this);
        
        // Pay stays disabled until rechargeBean has been assigned, either from the intent or by
        // the network callback.
        btnPay.setEnabled(false);
        // Must run last, because it uses btnPay and mBuyVipForOtherAdapter, which are both set
        // above.
        initRechargeList();
    }

    /**
     * Each tab moves the selection through onItemClick with a fixed index of 0, 1 or 2, then
     * updates the tab highlight. The pay branch checks the login, the phone and the selected plan,
     * in that order, before showing the payment choice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_one:
                onItemClick(0);
                tabOne.setSelected(true);
                tabTwo.setSelected(false);
                tabThree.setSelected(false);
                break;
            case R.id.tab_two:
                onItemClick(1);
                tabOne.setSelected(false);
                tabTwo.setSelected(true);
                tabThree.setSelected(false);
                break;
            case R.id.tab_three:
                onItemClick(2);
                tabOne.setSelected(false);
                tabTwo.setSelected(false);
                tabThree.setSelected(true);
                break;
            case R.id.btn_pay:
                // When checkLogin reports no login, this click does nothing more in this method.
                boolean isLogin = UserSession.checkLogin(true);
                if (isLogin) {
                    //弹出支付方式
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        showToast("好友手机号不能为空");
                        return;
                    }
                    // Only reached with non-empty text, so each toast names one problem: the empty
                    // field first, then a bad format.
                    if (!isValidPhone(etPhone.getText().toString())) {
                        showToast("输入的手机号错误");
                        return;
                    }
                    String[] stringItems = {"支付宝", "微信"};
                    List<UserRechargeBean.UserRechargeItemBean> shown = shownList();
                    // Guards the lookup. shown is null when the active list was never filled, for
                    // example a null renew list. curIndex can also pass the end when a tab index
                    // is larger than the plan count, such as tab three (index 2) with two plans.
                    if (shown == null || curIndex >= shown.size()) {
                        showToast("请选择套餐");
                        return;
                    }
                    UserRechargeBean.UserRechargeItemBean itemBean = shown.get(curIndex);
                    // Plans whose name contains "连续" offer only Alipay; the others offer Alipay
                    // and WeChat. Alipay is at position 0 in both arrays, which is why the
                    // listener maps pos 0 to pay(true).
                    final String[] stringItems2= !itemBean.chargeName.contains("连续") ? stringItems : new String[]{"支付宝"};
                    final ActionSheetDialog dialog = new ActionSheetDialog(context, 1)
                            .setItemTextColor("#ff1000")
                            .setItems(stringItems2, new ActionSheetDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    pay(pos == 0);
                                }
                            });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The tab clicks call this too, so tabs and list share one index, and setSelectedPosition
        // moves the adapter's highlight to the same position.
        curIndex = position;
        mBuyVipForOtherAdapter.setSelectedPosition(position);
    }

    /**
     * Returns the list the adapter was given: the renew list when isChangeList() is true,
     * otherwise the normal list. rechargeBean must be non-null here.
     */
    private List<UserRechargeBean.UserRechargeItemBean> shownList() {
        return rechargeBean.isChangeList() ? rechargeBean.rechargeRenewList : rechargeBean.rechargeList;
    }

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     * Pattern.matches needs the whole string to match. For example, 13812345678 passes,
     * 12812345678 fails at the second digit, and the 10-digit 1381234567 fails on length. Spaces
     * or a country prefix also fail.
     */
    public static boolean isValidPhone(final String phoneNum) {
        if (StringUtils.isEmpty(phoneNum)) {
            return false;
        }
        String regex = "[1][3456789]\\d{9}";
        return Pattern.matches(regex, phoneNum);
    }

    /**
     * With a bean in the intent, no request is made: the list is filtered, shown and the discount
     * tag hidden. Without one, pay stays off and fetchRechargeList loads the plans.
     */
    public final void initRechargeList() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("userRechargeBean")) {
            rechargeBean = (UserRechargeBean) getIntent().getExtras().get("userRechargeBean");
            btnPay.setEnabled(true);
            //去掉连续开通业务
            if (rechargeBean.isChangeList()) {
                // Only the list chosen by isChangeList() is filtered and shown. A null list leaves
                // the adapter empty, and the pay click then shows the plan-selection toast.
                if (rechargeBean.rechargeRenewList != null) {
                    List<UserRechargeBean.UserRechargeItemBean> userRechargeItemBeanList = new ArrayList<>();
                    for (UserRechargeBean.UserRechargeItemBean item : rechargeBean.rechargeRenewList) {
                        if (!item.chargeName.contains("连续")) {
                            userRechargeItemBeanList.add(item);
                        }
                    }
                    // The filtered copy replaces the bean's own list, so positions from the
                    // adapter and lookups through shownList() index the same items.
                    rechargeBean.rechargeRenewList = userRechargeItemBeanList;
                    mBuyVipForOtherAdapter.setData(rechargeBean.rechargeRenewList);
                }
            } else if (rechargeBean.rechargeList != null) {
                List<UserRechargeBean.UserRechargeItemBean> userRechargeItemBeanList = new ArrayList<>();
                for (UserRechargeBean.UserRechargeItemBean item : rechargeBean.rechargeList) {
                    if (!item.chargeName.contains("连续")) {
                        userRechargeItemBeanList.add(item);
                    }
                }
                rechargeBean.rechargeList = userRechargeItemBeanList;
                mBuyVipForOtherAdapter.setData(rechargeBean.rechargeList);
            }
            // Only this path hides the tag; fetchRechargeList does not call it.
            mBuyVipForOtherAdapter.setShowDiscountTag(false);
            return;
        }
        btnPay.setEnabled(false);
        fetchRechargeList();
    }

    /**
     * Loads plans from VipApi and applies the same filtering as the intent path. Failure and error
     * both keep pay disabled and show the same toast; only success enables it.
     */
    public final void fetchRechargeList() {
        addDisposable(VipApi.getService().getVipRechargeList()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserRechargeBean>>() {
                    @Override
                    public void onFailure(HttpResponse<UserRechargeBean> data) {
                        btnPay.setEnabled(false);
                        ToastUtil.showTextToast(PayVipForOthersActivity.this, Toast.LENGTH_SHORT, "获取价目表失败");
                        Logger.debug("getVipRechargeList" + data.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<UserRechargeBean> data) {
                        // Assigned before pay is enabled, so a pay click cannot come before
                        // rechargeBean exists.
                        rechargeBean = data.getBody();
                        btnPay.setEnabled(true);
                        //去掉连续开通业务
                        if (rechargeBean.isChangeList()) {
                            if (rechargeBean.rechargeRenewList != null) {
                                List<UserRechargeBean.UserRechargeItemBean> userRechargeItemBeanList = new ArrayList<>();
                                for (UserRechargeBean.UserRechargeItemBean item : rechargeBean.rechargeRenewList) {
                                    if (!item.chargeName.contains("连续")) {
                                        userRechargeItemBeanList.add(item);
                                    }
                                }
                                rechargeBean.rechargeRenewList = userRechargeItemBeanList;
                                mBuyVipForOtherAdapter.setData(rechargeBean.rechargeRenewList);
                            }
                        } else if (rechargeBean.rechargeList != null) {
                            List<UserRechargeBean.UserRechargeItemBean> userRechargeItemBeanList = new ArrayList<>();
                            for (UserRechargeBean.UserRechargeItemBean item : rechargeBean.rechargeList) {
                                if (!item.chargeName.contains("连续")) {
                                    userRechargeItemBeanList.add(item);
                                }
                            }
                            rechargeBean.rechargeList = userRechargeItemBeanList;
                            mBuyVipForOtherAdapter.setData(rechargeBean.rechargeList);
                        }
                    }

                    @Override
                    public void onError() {
                        btnPay.setEnabled(false);
                        ToastUtil.showTextToast(PayVipForOthersActivity.this, Toast.LENGTH_SHORT, "获取价目表失败");
                        Logger.debug("getVipRechargeList onError");
                    }
                }));
    }

    /**
     * Order string from the last successful order request, passed to OpenRequest in the same
     * callback.
     */
    String orderInfo;

    /**
     * Posts the phone number, plan id and cash type. The server answers with JSON carrying
     * "orderInfo", which is handed to OpenRequest for the chosen platform. The progress dialog is
     * dismissed on both success and failure.
     */
    public final void pay(final boolean alipay) {
        showProgressDialog("请稍后...");
        // chargeType is always ANDROID and cashType follows the chosen method. The phone is read
        // from the field again at this point, and chargeId is sent as a string.
        Map params = new HashMap();
        params.put("chargeType", "ANDROID");
        params.put("cashType", alipay ? "ALIPAY" : "WECHATPAY");
        params.put("phone", etPhone.getText().toString());
        // Uses the plan at curIndex in shownList(), the same lookup onClick checked before opening
        // the action sheet.
        params.put("chargeId", "" +
                shownList().get(curIndex).chargeId);
        HttpUtils.post(this, ApiUrls.payForOthersUrl(),
                params, new HttpUtils.RequestCallback() {
                    // Only a pay action (202) with result 1 counts as paid. Any other combination
                    // shows the failure toast.
                    private void onPayResult(OpenResponse result2) {
                        //202 付款成功
                        if (result2.action == OpenRequest.ACTION_PAY && result2.result == 1) {
                            ToastUtil.showTextToastWithContext(PayVipForOthersActivity.this, "支付成功");
                        }else {
                            ToastUtil.showTextToastWithContext(PayVipForOthersActivity.this, "支付失败");
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideProgressOnSuccess(PayVipForOthersActivity.this);
                        Log.i("PayVipActivity", s);
                        // orderInfo is read from the top level of the JSON reply; fastjson's
                        // getString gives null for a missing key, and that value goes to
                        // OpenRequest as is.
                        JSONObject result = JSON.parseObject(s);
                        orderInfo = result.getString("orderInfo");
                        OpenRequest payManager= new OpenRequest();
                        payManager.setOrderInfo(orderInfo);
                        // The payment outcome arrives later through this listener and is judged by
                        // onPayResult.
                        payManager.setPlatformActionListener(result2 -> onPayResult(result2));
                        // The platform code follows the alipay flag chosen in the action sheet.
                        if (alipay) {
                            payManager.setPlatform(105);
                        } else {
                            payManager.setPlatform(102);
                        }
                        payManager.pay(PayVipForOthersActivity.this);
                    }

                    @Override
                    public void onFailure(String s) {
                        // Only the dialog is dismissed; no message is shown when the order request
                        // fails.
                        hideProgressOnError(PayVipForOthersActivity.this);
                    }
                });
    }

    private void hideProgressOnSuccess(PayVipForOthersActivity payVipForOthersActivity) {
        dismissProgressDialog();
    }

    private void hideProgressOnError(PayVipForOthersActivity payVipForOthersActivity) {
        dismissProgressDialog();
    }
}
