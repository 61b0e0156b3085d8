/*
 * Confirms an order by id and lets the user pay for it. init reads the "id" extra and calls
 * initViews, then confirmOrder, which posts the id and on success stores the ConfirmOrderBean in
 * orderBean before bindOrderInfo makes the sections visible and fills them. The chosen pay type is
 * an Integer tag on payTypeView (0 Alipay, 1 WeChat). showPayTypeDialog and bindOrderInfo write
 * it, and submitPayOrder reads it together with the instalment selection to build the
 * createPayOrder request. A usable response goes to startPay, which fires an OpenRequest, and
 * onPayResult opens the order detail screen when payment succeeds.
 */
package com.telvario.magic.art.ui.order;

import app.image.ImageLoader2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.view.LoadingDialog;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.ConfirmOrderBean;
import com.telvario.magic.art.entity.PayOrderBean;
import com.telvario.magic.art.ui.order.adapter.PayPeriodizationAdapter;

import app.util2.ToastUtil;

import api.ArtApiService;

import dialog.ActionSheetDialog;

import listener.OnViewClickListener;

import java.util.HashMap;
import java.util.Map;

import app.share.OpenRequest;
import app.share.OpenResponse;

import http.HttpCallback;

@Route(path = "/art/submitOrder")
public class OrderCommitActivity extends CancelAdapterBaseActivity implements View.OnClickListener {
    /**
     * init reads the extra itself as well, so this value does not depend on ARouter injection
     * having run.
     */
    @Autowired(name = "id")
    public String orderId;

    /**
     * 课程图片
     */
    public ImageView coverImage;
    /**
     * 课程名称
     */
    public TextView courseNameView;
    /**
     * 课程价格
     */
    public TextView coursePriceView;
    /**
     * 支付金额
     */
    public TextView payPriceView;
    /**
     * Row that opens the pay type dialog through onClick; bindOrderInfo sets it visible.
     */
    public LinearLayout payTypeLayout;
    /**
     * 支付方式
     */
    public TextView payTypeView;
    /**
     * 分期标签
     */
    public TextView periodizationLabel;
    /**
     * 分期选择列表
     */
    public RecyclerView periodizationList;
    /**
     * Holds the instalment options from orderBean.hbFqDataList; its selection is only sent when
     * the pay type tag is 0.
     */
    public PayPeriodizationAdapter periodizationAdapter;
    /**
     * 手机号码
     */
    public EditText phoneInput;
    /**
     * 实际支付
     */
    public TextView realityPayPriceView;
    /**
     * 支付按钮
     */
    public TextView payButton;

    /**
     * Null until confirmOrder succeeds; showPayTypeDialog and submitPayOrder both dereference it,
     * so they rely on the confirm step having finished.
     */
    public ConfirmOrderBean orderBean;

    /**
     * The array index doubles as the tag stored on payTypeView: 0 becomes cashType "ALIPAY" and
     * allows instalments, 1 becomes "WECHATPAY".
     */
    public String[] payTypeNames = {"支付宝", "微信"};

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        orderId = this.getIntent().getStringExtra("id");
        // A null or empty id ends the screen before any view is wired or any request is sent.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show(this, "参数错误");
            finish();
            return;
        }
        // Views must be looked up first, because the confirm callbacks write into the fields
        // initViews assigns.
        initViews();
        confirmOrder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_order_commit;
    }

    public final void initViews() {
        // The spacer takes the real status bar height, so content starts below the transparent
        // status bar set in init.
        findViewById(R.id.status_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getApplicationContext())));
        findViewById(R.id.iv_back).setOnClickListener(this);
        //选择的商品信息
        coverImage = findViewById(R.id.iv_img);
        courseNameView = findViewById(R.id.tv_course_name);
        coursePriceView = findViewById(R.id.tv_course_price);
        payPriceView = findViewById(R.id.tv_pay_price);
        //支付方式
        payTypeLayout = findViewById(R.id.ll_pay_type);
        payTypeLayout.setOnClickListener(this);
        payTypeView = findViewById(R.id.tv_pay_type);
        //分期
        periodizationLabel = findViewById(R.id.tv_periodization_label);
        periodizationList = findViewById(R.id.rv_periodization);
        // Instalment options scroll sideways in a single row, spaced by ItemSpaceDecoration.
        periodizationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        periodizationList.addItemDecoration(new ItemSpaceDecoration());
        periodizationAdapter = new PayPeriodizationAdapter();
        periodizationList.setAdapter(periodizationAdapter);
        periodizationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter keeps the chosen option; submitPayOrder reads it later through
                // hasSelection and getSelectedPeriodNum.
                periodizationAdapter.toggleSelection(position);
            }
        });
        //手机号码
        phoneInput = findViewById(R.id.et_phone_no);
        //支付金额
        realityPayPriceView = findViewById(R.id.tv_reality_pay_price);

        payButton = findViewById(R.id.tv_pay);
        payButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                //提交支付
                submitPayOrder();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the back button and the pay type row, told apart by view id.
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.ll_pay_type) {
            showPayTypeDialog();
        }
    }

    /**
     * 显示支付方式弹窗
     */
    public final void showPayTypeDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context, 1);
        actionSheetDialog.setItemTextColor("#ff1000")
                .setItems(payTypeNames, new ActionSheetDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        //选择了支付宝
                        if (i == 0 && orderBean.hbFqDataList != null && orderBean.hbFqDataList.size() > 0) {
                            periodizationLabel.setVisibility(View.VISIBLE);
                            periodizationList.setVisibility(View.VISIBLE);
                        } else {
                            // Hiding also clears the selection, so a period picked under Alipay is
                            // not sent after the user switches to WeChat.
                            if (periodizationLabel.getVisibility() == View.VISIBLE || periodizationList.getVisibility() == View.VISIBLE) {
                                periodizationLabel.setVisibility(View.GONE);
                                periodizationList.setVisibility(View.GONE);
                                periodizationAdapter.clearSelection();
                            }
                        }
                        payTypeView.setText(payTypeNames[i]);
                        // Stored as a boxed Integer index, which submitPayOrder unboxes with an
                        // (int) cast.
                        payTypeView.setTag(i);
                    }
                })
                .showDialog();
    }

    /**
     * Reused by both requests: confirmOrder and submitPayOrder each replace it with a new dialog,
     * and every callback dismisses the current one.
     */
    public LoadingDialog loadingDialog2;

    /**
     * 确定订单信息
     */
    public final void confirmOrder() {
        // Not cancelable, so the user waits until the confirm request ends.
        loadingDialog2 = new LoadingDialog.Builder().setMessage("正在确认订单").setCancelable(false).build();
        loadingDialog2.showDialog(getSupportFragmentManager());
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        addCallback(ArtApiService.getInstance().confirmOrder(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<ConfirmOrderBean>>() {
                    @Override
                    public void onFailure(HttpResponse<ConfirmOrderBean> body) {
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismissAllowingStateLoss();
                        }
                        if (body != null && !TextUtils.isEmpty(body.getMsgInfo())) {
                            ToastUtil.show(OrderCommitActivity.this, body.getMsgInfo());
                        } else {
                            ToastUtil.show(OrderCommitActivity.this, "确认订单失败");
                        }
                        // Any confirm failure closes the screen, because nothing can be shown or
                        // paid without orderBean.
                        finish();
                    }

                    @Override
                    public void onSuccess(HttpResponse<ConfirmOrderBean> body) {
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismissAllowingStateLoss();
                        }
                        // A success with no body also counts as failure; a server message is
                        // preferred over the generic text.
                        if (body == null || body.getBody() == null) {
                            if (body != null && !TextUtils.isEmpty(body.getMsgInfo())) {
                                ToastUtil.show(OrderCommitActivity.this, body.getMsgInfo());
                            } else {
                                ToastUtil.show(OrderCommitActivity.this, "确认订单失败");
                            }
                            finish();
                        } else {
                            // Assigned before bindOrderInfo, which reads every field from it.
                            orderBean = body.getBody();
                            bindOrderInfo();
                        }
                    }

                    @Override
                    public void onError() {
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismissAllowingStateLoss();
                        }
                        ToastUtil.show(OrderCommitActivity.this, "确认订单失败");
                        finish();
                    }
                }));
    }

    /**
     * 渲染订单信息
     */
    public final void bindOrderInfo() {
        //显示隐藏中间布局
        findViewById(R.id.cl_title).setVisibility(View.VISIBLE);
        // These sections appear only once order data has arrived.
        findViewById(R.id.fl_price).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_pay_type).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.fl_pay).setVisibility(View.VISIBLE);

        ImageLoader2.loadDefault(context, coverImage, orderBean.cover);
        courseNameView.setText(orderBean.title);
        // originPrice fills the course price, and price fills both pay price views. For example,
        // originPrice 199 and price 99 show "¥ 199", "¥ 99" and "¥ 99".
        coursePriceView.setText("¥ " + orderBean.originPrice);
        payPriceView.setText("¥ " + orderBean.price);
        // Defaults to Alipay (tag 0), matching the instalment list shown just below whenever
        // options exist.
        payTypeView.setText(payTypeNames[0]);
        payTypeView.setTag(0);

        if (orderBean.hbFqDataList != null && orderBean.hbFqDataList.size() > 0) {
            periodizationLabel.setVisibility(View.VISIBLE);
            periodizationList.setVisibility(View.VISIBLE);
            // addData appends to the adapter's list; this runs once, after the single successful
            // confirm.
            periodizationAdapter.addData(orderBean.hbFqDataList);
        }

        // An empty or null phone leaves the field blank for the user to fill.
        phoneInput.setText(TextUtils.isEmpty(orderBean.consigneePhone) ? "" : orderBean.consigneePhone);
        realityPayPriceView.setText("¥ " + orderBean.price);
    }

    /**
     * 提交支付
     */
    public final void submitPayOrder() {
        // Only presence and length are checked: a 10-character entry is rejected, while 11 or more
        // characters pass.
        String phoneNo = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtil.show(OrderCommitActivity.this, "请输入手机号码");
            return;
        }
        if (phoneNo.length() < 11) {
            ToastUtil.show(OrderCommitActivity.this, "请输入正确的手机号码");
            return;
        }
        loadingDialog2 = new LoadingDialog.Builder().setMessage("正在支付").setCancelable(false).build();
        loadingDialog2.showDialog(getSupportFragmentManager());
        // Final because onSuccess reads cashType back out of this map.
        final Map<String, Object> params = new HashMap<>();
        // The tag holds 0 once bindOrderInfo has run, so the cast has a value here. Tag 0 gives
        // "ALIPAY", and any other value, e.g. 1, gives "WECHATPAY".
        params.put("cashType", (int) payTypeView.getTag() == 0 ? "ALIPAY" : "WECHATPAY");
        params.put("chargeType", "ANDROID");
        params.put("courseId", orderBean.id);
        params.put("orgId", orderBean.orgId);
        params.put("phone", phoneNo);
        // hbFqNum is added only for Alipay with a chosen period; otherwise the key is absent.
        if ((int) payTypeView.getTag() == 0 && periodizationAdapter.hasSelection()) {
            params.put("hbFqNum", periodizationAdapter.getSelectedPeriodNum());
        }
        addCallback(ArtApiService.getInstance().createPayOrder(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<PayOrderBean>>() {
                    @Override
                    public void onFailure(HttpResponse<PayOrderBean> body) {
                        // Unlike the confirm step, payment failures keep the screen open so the
                        // user can try again.
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismissAllowingStateLoss();
                        }
                        if (body != null && !TextUtils.isEmpty(body.getMsgInfo())) {
                            ToastUtil.show(OrderCommitActivity.this, body.getMsgInfo());
                        } else {
                            ToastUtil.show(OrderCommitActivity.this, "支付失败");
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<PayOrderBean> body) {
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismissAllowingStateLoss();
                        }
                        // An empty orderInfo counts as failure, because startPay has nothing to
                        // hand to the OpenRequest without it.
                        if (body == null || body.getBody() == null || TextUtils.isEmpty(body.getBody().orderInfo)) {
                            if (body != null && !TextUtils.isEmpty(body.getMsgInfo())) {
                                ToastUtil.show(OrderCommitActivity.this, body.getMsgInfo());
                            } else {
                                ToastUtil.show(OrderCommitActivity.this, "支付失败");
                            }
                        } else {
                            // cashType comes from the sent params, so the platform chosen in
                            // startPay matches the request.
                            startPay(body.getBody().orderInfo, (String) params.get("cashType"), body.getBody().orderId);
                        }
                    }

                    @Override
                    public void onError() {
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismissAllowingStateLoss();
                        }
                        ToastUtil.show(OrderCommitActivity.this, "支付失败");
                    }
                }));
    }

    /**
     * 拉起支付
     */
    public final void startPay(String orderInfo, String cashType, final String orderId) {
        OpenRequest payment = new OpenRequest();
        payment.setOrderInfo(orderInfo);
        // The listener carries the server's order id from the pay response to onPayResult, not the
        // id this screen was opened with.
        payment.setPlatformActionListener(payResult -> onPayResult(orderId, payResult));
        // "ALIPAY" maps to platform 105, and any other cashType maps to 102.
        if ("ALIPAY".equals(cashType)) {
            payment.setPlatform(105);
        } else {
            payment.setPlatform(102);
        }
        payment.pay(OrderCommitActivity.this);
    }

    /**
     * Called from the OpenRequest listener set up in startPay.
     */
    private void onPayResult(String orderId, OpenResponse r) {
        // Only action 202 together with result 1 counts as paid. Every other result shows the
        // failure toast and keeps the screen open.
        if (r.action == 202 && r.result == 1) {
            ToastUtil.show(OrderCommitActivity.this, "支付成功");
            // After success, the detail screen opens for the new order and this screen closes, so
            // back does not return to checkout.
            OrderDetailActivity.start(OrderCommitActivity.this, orderId);
            finish();
        } else {
            ToastUtil.show(OrderCommitActivity.this, "支付失败");
        }
    }

    /**
     * Opens this screen with the order id in the "id" extra that init requires.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OrderCommitActivity.class);
        // An Application context has no activity task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Only the first item gets a left inset, and every item gets a right one, so gaps stay 12dp.
     * With three items: 12, a, 12, b, 12, c, 12.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view with no adapter position returns NO_POSITION (-1) and falls into the else
            // branch.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = DensityUtils.dp2px(12.0F);
                outRect.right = DensityUtils.dp2px(12.0F);
            } else {
                outRect.right = DensityUtils.dp2px(12.0F);
            }
        }
    }
}
