/*
 * Runs the mall checkout screen. It takes an order preview handed over through an in-memory cache
 * and draws one card per merchant, each with its goods, coupon choices, shipping fee and subtotal,
 * plus a grand total in the footer. Subtotals are recomputed in several places: the first render,
 * the shipping-fee replies and both coupon pop-ups. Each recomputation starts from an undiscounted
 * amount kept in the card's total-price view tag, and the footer is then re-summed from the cards'
 * displayed texts. Submitting checks for an address and opens a password dialog. The order is
 * built and posted only when that dialog's bus event arrives, after which the server's orderInfo
 * goes to OpenRequest and the payment result opens the order list. Cards in goodsContainer must
 * keep the same order as createOrderBean.orderMerChantList, because every recomputation looks a
 * card up by merchant index.
 */
package com.telvario.magic.ui;

import config.BaseUrlConfig;

import app.image.ImageLoader2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.util.Logger;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseActivity;
import com.telvario.common.entity.AddressBean;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.module.quaneRa.ShowPopControlDialog;
import com.telvario.common.view.MyGridView;
import com.telvario.magic.R;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.ConfirmCreateOrderBean;
import com.telvario.magic.mine.ui.address.AddressManagerActivity;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.base.network.ServerConfig;

import prefs.AppPreferences;
import app.util2.ObjectCache;
import app.util2.ToastUtil;

import user.UserSession;

import app.ApiUrls;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.share.OpenRequest;
import app.share.OpenResponse;

/**
 * @des 订单结算
 */

@Route(path = "/mall/order_pay")
public class MallPlaceActivity extends BaseActivity {


    /**
     * Shown only when the mer_wechat_pay system parameter comes back as "true" (see
     * loadWechatPayConfig). initViews hides it first.
     */
    public RadioButton wechatPayRadio;//微信支付
    public RadioButton alipayRadio;//支付宝支付
    /**
     * Set by the payment RadioGroup listener: the alipay radio gives 0 and any other checked id
     * gives 1. It chooses the cashType string sent with the order and the platform number passed
     * in launchPay.
     */
    public int payType = 0;//0-支付宝，1-微信支付

    /**
     * Taken once from ObjectCache in onCreate. Every render, fee and coupon method reads its
     * merchant list, and the coupon pop-ups write the chosen indices back into its merchant
     * entries, which getMsg later serialises.
     */
    public ConfirmCreateOrderBean createOrderBean;//订单预览


    /**
     * Filled by the generated ARouter injector and again in onCreate from the extras. "goodbuypop"
     * selects the single-purchase path in getMsg; any other value selects the cart path, which
     * also sends carIds.
     */
    @Autowired(name = "sourceType")
    public String sourceType = "goodbuypop";

    public LinearLayout cashSectionLayout;
    public TextView totalPriceText;
    public TextView cashPriceLabel;
    public TextView beanPriceLabel;
    public TextView totalCountText;
    public TextView addressNameText;
    public TextView submitButton;//提交订单


    public LinearLayout addressEmptyLayout;
    public RelativeLayout addressLayout;
    public TextView addressMobileText;
    public TextView addressDetailText;

    /**
     * The delivery address. It comes from preferences in onCreate, from the server's first saved
     * address in loadDefaultAddress, or from the address picker's result. Submitting is refused
     * while it is null, and calculateExpressFees skips fee requests without it.
     */
    public AddressBean addressBean;
    /**
     * When true, renderOrderList drops all coupons, subtotals and the footer show 0.00, and a
     * create-order reply counts as success only when its code is "00000".
     */
    public boolean isZeroPrice = false;//0元购

    /**
     * Holds one inflated item_order_place card per merchant, added in orderMerChantList order.
     * Child i is always read as merchant i.
     */
    public LinearLayout goodsContainer;//商品

    public String liveId;
    public String goodsId;


    /**
     * Sent as carIds only on the cart path, that is, when sourceType is not "goodbuypop".
     */
    public String carIds;//购物车id

    /**
     * Created while the activity is constructed, so it posts to that thread's looper, normally the
     * main thread. The background thread and network callbacks use it to touch views.
     */
    public Handler handler5 = new Handler();

    /**
     * Receives the outcome of launchPay. Only action 202 with result 1 shows the success toast;
     * every other outcome shows the failure toast. In both cases the user order list opens and
     * this screen finishes.
     */
    private void onPayResult(OpenResponse payResult) {
        if (payResult.action == 202 && payResult.result == 1)
            ToastUtil.show(this, "支付成功");
        else ToastUtil.show(this, "支付失败");
        startActivity(new Intent(this, MallUserOrderActivity.class));
        finish();
    }


    /**
     * Bus handler that actually places the order. The submit button only opens the password
     * dialog; this handler runs on the main thread when that dialog posts MJ_CONTROL, and other
     * message ids are ignored. It builds keyMap from the current coupon indices, the address and
     * the footer total, then posts it to one of four endpoints.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage message) {
        /*密码校验后的提示码*/
        if (EventMessage.MsgId.MJ_CONTROL.equals(message.getMsgId())) {
            // Request body shared by both branches; the address and channel keys are added after
            // the branch.
            Map<String, Object> keyMap = new HashMap<>();
            if (sourceType.equals("goodbuypop")) {
                // One JSON entry per merchant, each holding its goods and whichever coupons the
                // pop-ups left selected. An index of -1 means none is selected.
                JSONArray chantGoodsList = new JSONArray();
                for (ConfirmCreateOrderBean.OrderMerChantListBean orderMerChantListBean : createOrderBean.orderMerChantList) {
                    JSONObject chantObj = new JSONObject();
                    chantObj.put("chantId", orderMerChantListBean.storeId);
                    JSONArray goodsList = new JSONArray();
                    for (ConfirmCreateOrderBean.OrderMerChantListBean.MallOrderGoodsListBean goodBean : orderMerChantListBean.mallOrderGoodsList) {
                        JSONObject goodJson = new JSONObject();
                        goodJson.put("mallGoodsAmount", goodBean.mallGoodsAmount);
                        goodJson.put("mallGoodsId", goodBean.mallGoodsId);
                        goodJson.put("skuId", goodBean.skuId);
                        goodJson.put("chantId", orderMerChantListBean.storeId);
                        if (!TextUtils.isEmpty(goodBean.skuimg)) goodJson.put("skuimg", goodBean.skuimg);
                        goodsList.add(goodJson);
                    }

                    chantObj.put("goodsList", goodsList);
                    // useCoupon indexes couponList, and both couponId and userCouponId receive
                    // that coupon's couponId.
                    if (orderMerChantListBean.useCoupon != -1) {
                        chantObj.put("couponId", orderMerChantListBean.couponList.get(orderMerChantListBean.useCoupon).couponId);
                        chantObj.put("userCouponId", orderMerChantListBean.couponList.get(orderMerChantListBean.useCoupon).couponId);
                    }
                    // useCouponOther indexes distributorCouponList; the chosen entry's id is sent
                    // as chantDiscountCouponId.
                    if (orderMerChantListBean.useCouponOther != -1)
                        chantObj.put("chantDiscountCouponId", orderMerChantListBean.distributorCouponList.get(orderMerChantListBean.useCouponOther).id);
                    chantGoodsList.add(chantObj);
                }
                keyMap.put("chantGoodsList", chantGoodsList);
                // The first good of the first merchant decides the buy type of the whole order,
                // the same test the screen used to choose cash or bean display.
                keyMap.put("buyType", createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).buyType);
                if (createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                    keyMap.put("payTotalPrice", totalPriceText.getText().toString());
                } else {
                    // Bean orders send only the part before the first dot of the footer text. For
                    // example, "0.00" in zero-price mode becomes "0", while "120" stays "120".
                    keyMap.put("payTotalBeans", totalPriceText.getText().toString().split("\\.")[0]);
                }
                if (createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                    keyMap.put("cashType", payType == 0 ? "ALIPAY" : "WECHATPAY");
                } else {
                    // Bean orders always send "ALIPAY" as cashType, whatever radio is checked.
                    keyMap.put("cashType", "ALIPAY");
                }
            } else {
                // Cart path: the per-merchant structure is the same, but the buy type is fixed to
                // "CASH" and the cart ids are sent along.
                JSONArray chantGoodsList = new JSONArray();
                for (ConfirmCreateOrderBean.OrderMerChantListBean orderMerChantListBean : createOrderBean.orderMerChantList) {
                    JSONObject chantObj = new JSONObject();
                    chantObj.put("chantId", orderMerChantListBean.storeId);
                    JSONArray goodsList = new JSONArray();
                    for (ConfirmCreateOrderBean.OrderMerChantListBean.MallOrderGoodsListBean goodBean : orderMerChantListBean.mallOrderGoodsList) {
                        JSONObject goodJson = new JSONObject();
                        goodJson.put("mallGoodsAmount", goodBean.mallGoodsAmount);
                        goodJson.put("mallGoodsId", goodBean.mallGoodsId);
                        goodJson.put("skuId", goodBean.skuId);
                        goodJson.put("chantId", orderMerChantListBean.storeId);
                        if (!TextUtils.isEmpty(goodBean.skuimg)) goodJson.put("skuimg", goodBean.skuimg);
                        goodsList.add(goodJson);
                    }

                    chantObj.put("goodsList", goodsList);
                    if (orderMerChantListBean.useCoupon != -1) {
                        chantObj.put("userCouponId", orderMerChantListBean.couponList.get(orderMerChantListBean.useCoupon).couponId);
                        chantObj.put("couponId", orderMerChantListBean.couponList.get(orderMerChantListBean.useCoupon).couponId);
                    }
                    if (orderMerChantListBean.useCouponOther != -1)
                        chantObj.put("chantDiscountCouponId", orderMerChantListBean.distributorCouponList.get(orderMerChantListBean.useCouponOther).id);
                    chantGoodsList.add(chantObj);
                }
                keyMap.put("chantGoodsList", chantGoodsList);
                keyMap.put("carIds", carIds);
                keyMap.put("buyType", "CASH");
                keyMap.put("payTotalPrice", totalPriceText.getText().toString());
                keyMap.put("cashType", payType == 0 ? "ALIPAY" : "WECHATPAY");
            }
            // Region and street are joined with no separator, exactly as the address view displays
            // them.
            keyMap.put("userAdress", addressBean.region + addressBean.address);
            keyMap.put("userName", addressBean.name);
            keyMap.put("userPhone", addressBean.mobileNum);
            keyMap.put("payType", "ANDROID");
            keyMap.put("merberDisCount", "false");
            keyMap.put("saleModule", "HOTSELLING");
            // A non-empty liveId adds the live goods id and saleChannel 1.
            if (!TextUtils.isEmpty(liveId)) {
                keyMap.put("liveGoodsId", liveId);
                keyMap.put("saleChannel", 1);
            }
            // Single-purchase orders may go to a seckill endpoint instead of plain order creation.
            // Each early return below skips the create-order call.
            if (sourceType.equals("goodbuypop")) {
                // Falls through to plain order creation when the first good has no seckill, or
                // when its seckill type is "1" but speckillMemberId is null.
                if (createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).currentSeckill == null || (createOrderBean.speckillMemberId == null && createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).currentSeckill.type.equals("1"))) {
                } else {
                    // Seckill type "1" with a non-empty member id posts the full keyMap to the
                    // seckill order endpoint and pays with the returned orderInfo.
                    if (!TextUtils.isEmpty(createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).currentSeckill.type) && createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).currentSeckill.type.equals("1") && !TextUtils.isEmpty(createOrderBean.speckillMemberId)) {
                        keyMap.put("seckillId", createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).currentSeckill.seckillId);
                        keyMap.put("speckillMemberId", createOrderBean.speckillMemberId);
                        HttpUtil.postMapAsync(MallPlaceActivity.this, ApiUrls.seckillOrderUrl(), keyMap, new HttpUtil.JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject resp) {
                                if (resp != null) {
                                    launchPay(resp.getString("orderInfo"));
                                }
                            }
                        });
                        return;
                    } else {
                        // Every other seckill case posts only the sku id and amount. The target is
                        // the seckill's exposer URL, built from the BaseUrlConfig base URL and
                        // passed through ServerConfig.resolve, and payment uses orderInfo from
                        // that reply.
                        Map<String, Object> skpMap = new HashMap<>();
                        skpMap.put("skuId", createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).skuId);
                        skpMap.put("mallGoodsAmount", createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).mallGoodsAmount);
                        HttpUtil.postMapAsync(MallPlaceActivity.this, ServerConfig.resolve((String) BaseUrlConfig.get("BASE_URL_CUSTOM", "https://api.shop.example") + "/mer/" + createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).currentSeckill.seckillId + "/exposer"), skpMap, new HttpUtil.JsonCallback() {
                            @Override
                            public void onSuccess(JSONObject resp) {
                                if (resp != null) {
                                    launchPay(resp.getString("orderInfo"));

                                }
                            }
                        });
                        return;
                    }
                }
                // Plain order creation; the reply decides between showing success at once and
                // launching payment.
                HttpUtil.postMapAsync(MallPlaceActivity.this, ApiUrls.createOrderUrl(), keyMap, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject resp) {
                        if (resp != null) {
                            Logger.e(currentActivityName, resp.toJSONString());
                            // Zero-price mode checks the reply's code rather than its order state.
                            if (isZeroPriceMode()) {
                                if ("00000".equals(resp.getString("code"))) {
                                    ToastUtil.show(MallPlaceActivity.this, "支付成功");
                                    startActivity(new Intent(MallPlaceActivity.this, PaySuccessActivity.class));
                                    finish();
                                } else showToast(resp.getString("msg") + "");
                            } else {
                                Logger.e(currentActivityName, resp.toJSONString());
                                // An order already in WAITDELIVER needs no payment step, so
                                // success is shown directly.
                                if ("WAITDELIVER".equals(resp.getString("orderSts"))) {
                                    ToastUtil.show(MallPlaceActivity.this, "支付成功");
                                    startActivity(new Intent(MallPlaceActivity.this, PaySuccessActivity.class));
                                    finish();
                                } else {
                                    // Cash orders go on to payment with orderInfo; bean orders are
                                    // treated as paid once the order is created.
                                    if (createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                                        launchPay(resp.getString("orderInfo"));
                                    } else {
                                        ToastUtil.show(MallPlaceActivity.this, "支付成功");
                                        startActivity(new Intent(MallPlaceActivity.this, PaySuccessActivity.class));
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                // Cart orders always go on to payment with the returned orderInfo.
                HttpUtil.postMapAsync(MallPlaceActivity.this, ApiUrls.createCartOrderUrl(), keyMap, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject resp) {
                        if (resp != null) {
                            launchPay(resp.getString("orderInfo"));
                        }
                    }
                });
            }
        }
    }

    /**
     * Back first closes an open coupon pop-up, which also commits its pending choice through the
     * dismiss listener; only the next press leaves the screen.
     */
    @Override
    public void onBackPressedSupport() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1001 is the request code both address views use to open AddressManagerActivity. The
        // picked AddressBean arrives under "result_bean".
        if (resultCode == Activity.RESULT_OK && 0x1001 == requestCode) {
            addressBean = (AddressBean) data.getExtras().getSerializable("result_bean");
            addressEmptyLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressMobileText.setText(addressBean.mobileNum);
            addressNameText.setText(addressBean.name);
            addressDetailText.setText(addressBean.region + addressBean.address);
            // Shipping fees depend on the address region, so fees and totals are recalculated for
            // the new address.
            calculateExpressFees();
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setColor(this, "#ffffff");
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.activity_order_place);
        SkinManager.getInstance().applySkin(getWindow().getDecorView());
        // The preview must be placed in ObjectCache before this screen starts. It is removed right
        // after reading, so each cached preview serves one instance only.
        createOrderBean = (ConfirmCreateOrderBean) ObjectCache.getInstance().getValue("create_order_bean");
        ObjectCache.getInstance().removeValue("create_order_bean");
        // liveId and goodsId are read only when the sourceType extra is present; carIds is checked
        // separately below.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("sourceType")) {
                sourceType = getIntent().getExtras().getString("sourceType");
                liveId = getIntent().getExtras().getString("liveId");
                goodsId = getIntent().getExtras().getString("goodsId");
            }
        }
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("carIds")) {
                carIds = getIntent().getExtras().getString("carIds");
            }
        }

        // Reuses the address that loadDefaultAddress serialised into preferences, so the address
        // request is skipped when one is already stored.
        addressBean = AppPreferences.getInstance(this).getString("address_bean") != null ? (AddressBean) deserializeFromString(AppPreferences.getInstance(this).getString("address_bean")) : null;
        // Order matters: initViews binds every view field that renderOrderList and the later
        // callbacks use.
        initViews();
        // renderOrderList also starts the default-address request when needed and the first
        // shipping-fee pass.
        renderOrderList();
        loadWechatPayConfig();
        Log.e("E/magic", "sourceType:" + (getIntent().getExtras() != null && getIntent().getExtras().containsKey("sourceType")));
        Log.e("E/magic", "liveId:" + liveId);
        Log.e("E/magic", "goodsId:" + goodsId);

    }

    /**
     * Fetches each merchant's shipping fee for the current address on a new thread and rewrites
     * that card's subtotal. Only cash orders request fees, but the footer refresh is scheduled in
     * every case.
     */
    public void calculateExpressFees() {
        new Thread() {
            public void run() {
                /**
                 * 计算运费，获取总价
                 */
                if (createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                    // Paired with requestAndDismissLoading after the loop; both are defined
                    // outside this class.
                    showLoadingAndRequest();
                    for (int i = 0; i < createOrderBean.orderMerChantList.size(); i++) {
                        ConfirmCreateOrderBean.OrderMerChantListBean orderMerChantListBean = createOrderBean.orderMerChantList.get(i);
                        // Card i belongs to merchant i. The view is captured here and changed only
                        // inside the runnables posted to handler5.
                        View view = goodsContainer.getChildAt(i);
                        // A fee is requested only when there is an address, a cash merchant and at
                        // least one express template, and the first template is used. Otherwise
                        // the card keeps the default fee set by renderOrderList.
                        if (addressBean != null && orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH") && orderMerChantListBean.merExpressTempList != null && orderMerChantListBean.merExpressTempList.size() > 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("expressTemplateId", orderMerChantListBean.merExpressTempList.get(0).expressTemplateId);
                            map.put("region", addressBean.region);
                            try {
                                // The request is synchronous, so the merchants' fee calls run one
                                // after another on this thread.
                                JSONObject jsonObject = JSON.parseObject(HttpUtils.requestSync(context, ApiUrls.expressPriceUrl(), map));
                                // msgCd "00000" means success, "ACS00002" ends the session, and
                                // any other code only shows msgInfo.
                                if (jsonObject.getString("msgCd").equals("00000")) {
                                    handler5.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A missing or empty body leaves the card unchanged.
                                            if (jsonObject.getJSONObject("body") != null && !jsonObject.getJSONObject("body").isEmpty()) {
                                                //设置邮费价格
                                                ((TextView) view.findViewById(R.id.item_order_place_express)).setText("¥ " + jsonObject.getJSONObject("body").getString("expressPrice"));
                                                // The tag keeps the bare fee string. Every total
                                                // calculation reads the fee from this tag, not from
                                                // the displayed text with its currency sign.
                                                view.findViewById(R.id.item_order_place_express).setTag(jsonObject.getJSONObject("body").getString("expressPrice"));
                                                //设置商品总价=优惠过的商品价格+邮费
                                                Double total_price = Double.parseDouble((String) view.findViewById(R.id.item_order_place_total_price).getTag());
                                                // Subtracts the coupon, floors the result at zero,
                                                // then adds the fee. Example: goods 100.00, coupon
                                                // 20, fee 8 gives 88.00; a coupon of 120 gives 0.00
                                                // + 8 = 8.00.
                                                if (orderMerChantListBean.useCoupon != -1) {
                                                    double a = Double.valueOf(BigDecimal.valueOf(total_price).setScale(2, RoundingMode.HALF_UP).toString());
                                                    double c = Double.valueOf(orderMerChantListBean.couponList.get(orderMerChantListBean.useCoupon).amount);
                                                    if (a > c) {
                                                        ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(orderMerChantListBean.couponList.get(orderMerChantListBean.useCoupon).amount)).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                                    } else {
                                                        ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                                    }
                                                } else {
                                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(BigDecimal.valueOf(total_price).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                                }
                                                // Any distributor coupon replaces the result above
                                                // with merchantTotal, which also handles the
                                                // ordinary coupon.
                                                if (orderMerChantListBean.otherType != 0)
                                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(merchantTotal(orderMerChantListBean, total_price, ((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString()));
                                            }
                                        }
                                    });
                                } else if (jsonObject.getString("msgCd").equals("ACS00002")) {
                                    handler5.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(jsonObject.getString("msgInfo")))
                                                Toast.makeText(context, jsonObject.getString("msgInfo"), Toast.LENGTH_SHORT).show();
                                            // Session expiry: calls UserSession.logout, then
                                            // checkLogin(true).
                                            UserSession.logout();
                                            UserSession.checkLogin(true);

                                        }
                                    });
                                } else {
                                    handler5.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(jsonObject.getString("msgInfo")))
                                                Toast.makeText(context, jsonObject.getString("msgInfo"), Toast.LENGTH_SHORT).show();

                                        }
                                    });
                                }
                            } catch (IOException e) {
                                // A network failure keeps the card's previous fee and subtotal and
                                // only shows a toast.
                                e.printStackTrace();
                                handler5.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "运费计算失败，请检查网络", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }

                    }
                    requestAndDismissLoading();
                }
                // Scheduled after the loop, so the fee runnables already posted to the same
                // handler run before the footer is summed.
                handler5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTotals();
                    }
                }, 500);
            }
        }.

                start();

    }

    /**
     * Sums the merchant cards' displayed counts and subtotals into the footer on handler5's
     * thread. Because it parses the card texts, it must run after every subtotal change; both
     * coupon pop-ups and calculateExpressFees call it.
     */
    public void updateTotals() {
        handler5.post(new

                              Runnable() {
                                  @Override
                                  public void run() {
                                      if (createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                                          // Cash: each card's subtotal text is a plain decimal
                                          // such as "88.00". The texts are added as BigDecimal and
                                          // the sum is rounded to two places.
                                          BigDecimal total_price = new BigDecimal(0.0);
                                          int count_cart = 0;
                                          for (int i = 0; i < goodsContainer.getChildCount(); i++) {
                                              View view = goodsContainer.getChildAt(i);
                                              count_cart += Integer.valueOf(((TextView) view.findViewById(R.id.item_order_place_count)).getText().toString());
                                              total_price = total_price.add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_total_price)).getText().toString()));
                                          }
                                          totalPriceText.setText(total_price.setScale(2, RoundingMode.HALF_UP).toString());
                                          cashPriceLabel.setVisibility(View.VISIBLE);
                                          beanPriceLabel.setVisibility(View.GONE);
                                          if (isZeroPriceMode()) totalPriceText.setText("0.00");
                                          totalCountText.setText(count_cart + "");

                                      } else {
                                          // Beans: each subtotal is an integer; any "金币" suffix is
                                          // removed before parsing.
                                          int total_price = 0;
                                          int count_cart = 0;
                                          for (int i = 0; i < goodsContainer.getChildCount(); i++) {
                                              View view = goodsContainer.getChildAt(i);
                                              count_cart += Integer.valueOf(((TextView) view.findViewById(R.id.item_order_place_count)).getText().toString());
                                              total_price += Integer.valueOf(((TextView) view.findViewById(R.id.item_order_place_total_price)).getText().toString().replace("金币", ""));
                                          }
                                          totalPriceText.setText(total_price + "");
                                          cashPriceLabel.setVisibility(View.GONE);
                                          beanPriceLabel.setVisibility(View.VISIBLE);
                                          // Zero-price mode overrides the footer after the sum.
                                          if (isZeroPriceMode()) totalPriceText.setText("0.00");
                                          totalCountText.setText(count_cart + "");
                                      }
                                  }
                              });
    }


    /**
     * Asks the server for the mer_wechat_pay parameter, and only the exact value "true" shows the
     * second payment radio. A null reply leaves the radio hidden, as initViews left it.
     */
    public void loadWechatPayConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("paramKey", "mer_wechat_pay");
        HttpUtils.request(MallPlaceActivity.this, ApiUrls.sysParamUrl(), map, new HttpUtils.JsonCallback() {
            @Override
            public void onResult(JSONObject object) {
                if (object != null) {
                    Logger.e(currentActivityName, object.toJSONString());
                    if (object.getString("keyVal").equals("true")) {
                        handler5.post(new Runnable() {
                            @Override
                            public void run() {
                                wechatPayRadio.setVisibility(View.VISIBLE);

                            }
                        });
                    } else {
                        handler5.post(new Runnable() {
                            @Override
                            public void run() {
                                wechatPayRadio.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Loads up to 100 saved addresses (page 1) and takes the first as the default, storing it in
     * preferences for onCreate to reuse. renderOrderList calls it only when no address is known.
     */
    public void loadDefaultAddress() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "100");
        map.put("pageNum", "1");
        HttpUtils.request(MallPlaceActivity.this, ApiUrls.addressListUrl(), map, new HttpUtils.JsonCallback() {
            @Override
            public void onResult(JSONObject object) {
                if (object != null) {
                    Logger.e(currentActivityName, object.toJSONString());
                    JSONArray jsonArray = object.getJSONArray("list");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        // An empty or missing list leaves addressBean as it was, and a null
                        // address shows the empty-address layout below.
                        addressBean = BeanTools.getAddress(jsonArray.getJSONObject(0));
                        AppPreferences.getInstance(MallPlaceActivity.this).putString("address_bean", serializeToString(addressBean));
                    }
                    handler5.post(new Runnable() {
                        @Override
                        public void run() {
                            if (addressBean != null) {
                                addressEmptyLayout.setVisibility(View.GONE);
                                addressLayout.setVisibility(View.VISIBLE);
                                addressMobileText.setText(addressBean.mobileNum);
                                addressNameText.setText(addressBean.name);
                                addressDetailText.setText(addressBean.region + addressBean.address);
                                // Now that an address is known, shipping fees can be requested.
                                calculateExpressFees();
                            } else {
                                addressEmptyLayout.setVisibility(View.VISIBLE);
                                addressLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Builds the whole order list from createOrderBean: the address block, then one card per
     * merchant with a row per good, default coupon choices, default shipping fee and subtotal.
     * Cards are added in list order, which every later index lookup depends on.
     */
    public void renderOrderList() {
        if (addressBean == null) {
            addressEmptyLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            // No address yet: show the empty layout now and fill it when the request returns.
            loadDefaultAddress();
        } else {
            addressEmptyLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressMobileText.setText(addressBean.mobileNum);
            addressNameText.setText(addressBean.name);
            addressDetailText.setText(addressBean.region + addressBean.address);
        }
        cashSectionLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < createOrderBean.orderMerChantList.size(); i++) {
            ConfirmCreateOrderBean.OrderMerChantListBean orderMerChantListBean = createOrderBean.orderMerChantList.get(i);
            // Zero-price mode clears both coupon lists, so no coupon is preselected or offered.
            if (isZeroPrice) {
                orderMerChantListBean.couponList = new ArrayList<>();
                orderMerChantListBean.distributorCouponList = new ArrayList<>();
            }
            View merV = LayoutInflater.from(this).inflate(R.layout.item_order_place, null);
            TextView titleText = merV.findViewById(R.id.item_order_place_market);
            ImageView marketIcon = merV.findViewById(R.id.item_order_place_market_icon);
            ImageView vIcon = merV.findViewById(R.id.item_order_place_v_icon);
            SkinManager.getInstance().applySkin(merV);
            titleText.setText(orderMerChantListBean.storeName);
            if (!TextUtils.isEmpty(orderMerChantListBean.logoImg))
                ImageLoader2.loadDefault(this, marketIcon, orderMerChantListBean.logoImg);
            if (orderMerChantListBean.isV == 1) {
                vIcon.setVisibility(View.VISIBLE);
                ImageLoader2.loadPng(this, vIcon, orderMerChantListBean.vLogo);
            } else {
                vIcon.setVisibility(View.GONE);
            }
            LinearLayout goodsContainerSub = merV.findViewById(R.id.item_order_place_goods);
            goodsContainerSub.removeAllViews();
            double total_price = 0.0;
            int total_bean = 0;
            int count_cart = 0;
            // For each good: fill its row, then add its amount and price to the merchant's running
            // count, cash total and bean total.
            for (int j = 0; j < orderMerChantListBean.mallOrderGoodsList.size(); j++) {
                ConfirmCreateOrderBean.OrderMerChantListBean.MallOrderGoodsListBean orderGoodsBean = orderMerChantListBean.mallOrderGoodsList.get(j);
                View v = LayoutInflater.from(this).inflate(R.layout.item_order_place_goods, null);
                SkinManager.getInstance().applySkin(v);
                if (!TextUtils.isEmpty(orderGoodsBean.skuimg))
                    ImageLoader2.loadRoundedResized(this, (ImageView) v.findViewById(R.id.item_order_place_good_main), orderGoodsBean.skuimg, 215, 215, 20);
                else
                    ImageLoader2.loadRoundedResized(this, (ImageView) v.findViewById(R.id.item_order_place_good_main), orderGoodsBean.mallGoodsImg, 215, 215, 20);
                ((TextView) v.findViewById(R.id.item_order_place_good_title)).setText(orderGoodsBean.mallGoodsName);
                ((TextView) v.findViewById(R.id.item_order_place_good_desc)).setText(orderGoodsBean.mallGoodsDes);
                //已选购数量
                ((TextView) v.findViewById(R.id.item_order_place_good_count)).setText("" + orderGoodsBean.mallGoodsAmount);
                v.findViewById(R.id.item_order_place_good_key).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.item_order_place_good_key)).setText("" + orderGoodsBean.skuKey);
                ((TextView) v.findViewById(R.id.item_order_place_good_price)).setText(orderGoodsBean.currentSeckill == null ? "\u00A5 " + orderGoodsBean.skuSaleprice : "优惠价 " + (!TextUtils.isEmpty(orderGoodsBean.currentSeckill.type) && orderGoodsBean.currentSeckill.type.equals("1") ? orderGoodsBean.currentSeckill.remAmt : orderGoodsBean.currentSeckill.seckillPrice));
                ((TextView) v.findViewById(R.id.item_order_place_good_bean_price)).setText(orderGoodsBean.skuSaleprice + "金币");

                ((TextView) v.findViewById(R.id.item_order_place_good_remain)).setText((!TextUtils.isEmpty(orderGoodsBean.skuTotal) ? "库存：" + orderGoodsBean.skuTotal : "") + "");
                //库存不超过10件时醒目提示用户
                if (!TextUtils.isEmpty(orderGoodsBean.skuTotal)) {
                    // Stock above 10 shows the normal stock text, 10 or fewer shows the highlight
                    // view instead, and no stock value hides both.
                    if (Integer.valueOf(orderGoodsBean.skuTotal) > 10) {
                        v.findViewById(R.id.item_order_place_good_high_light).setVisibility(View.GONE);
                        v.findViewById(R.id.item_order_place_good_remain).setVisibility(View.VISIBLE);
                    } else {
                        v.findViewById(R.id.item_order_place_good_high_light).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.item_order_place_good_remain).setVisibility(View.GONE);
                    }
                } else {
                    v.findViewById(R.id.item_order_place_good_high_light).setVisibility(View.GONE);
                    v.findViewById(R.id.item_order_place_good_remain).setVisibility(View.GONE);
                }
                count_cart += Integer.valueOf(orderGoodsBean.mallGoodsAmount);
                // The unit price is the sale price. For a seckill it is remAmt when the type is
                // "1" and seckillPrice otherwise; it is then multiplied by the amount. Example:
                // seckillPrice "9.90" with amount 3 adds 29.70.
                total_price += (orderGoodsBean.currentSeckill == null ? Double.valueOf(orderGoodsBean.skuSaleprice) : !TextUtils.isEmpty(orderGoodsBean.currentSeckill.type) && orderGoodsBean.currentSeckill.type.equals("1") ? Double.valueOf(orderGoodsBean.currentSeckill.remAmt) : Double.valueOf(orderGoodsBean.currentSeckill.seckillPrice)) * Integer.valueOf(orderGoodsBean.mallGoodsAmount);
                total_bean += (int) Double.parseDouble(orderGoodsBean.skuSaleprice) * Integer.valueOf(orderGoodsBean.mallGoodsAmount);
                Logger.d("total_price : " + total_price);
                Logger.d("total_bean : " + total_bean);
                Logger.d("count_cart : " + count_cart);

                // Each row shows either the bean section or the cash price, based on this
                // merchant's first good.
                if (orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                    v.findViewById(R.id.item_order_place_good_bean_section).setVisibility(View.GONE);
                    v.findViewById(R.id.item_order_place_good_cash_price).setVisibility(View.VISIBLE);
                } else {
                    v.findViewById(R.id.item_order_place_good_bean_section).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.item_order_place_good_cash_price).setVisibility(View.GONE);
                }
                goodsContainerSub.addView(v);
            }


            merV.findViewById(R.id.item_order_place_total_price_label).setVisibility(View.VISIBLE);
            merV.findViewById(R.id.item_order_place_total_bean_label).setVisibility(View.GONE);
            // Coupon rows react to taps only outside zero-price mode. Non-cash merchants and empty
            // lists open a picker holding only the no-coupon row.
            if (!isZeroPrice) {
                // Copy of the loop index for the listeners; it is also this card's position in
                // goodsContainer.
                int finalI = i;
                merV.findViewById(R.id.item_order_place_coupon_section).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH") && orderMerChantListBean.couponList != null && orderMerChantListBean.couponList.size() > 0)
                            showCouponPicker(finalI, orderMerChantListBean.couponList);
                        else showCouponPicker(finalI, new ArrayList<>());
                    }
                });
                merV.findViewById(R.id.item_order_place_coupon_section_other).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH") && orderMerChantListBean.distributorCouponList != null && orderMerChantListBean.distributorCouponList.size() > 0)
                            showDistributorCouponPicker(finalI, orderMerChantListBean.distributorCouponList);
                        else showDistributorCouponPicker(finalI, new ArrayList<>());
                    }
                });
            }
            // Cash merchants with coupons start with the first coupon selected: useCoupon is 0,
            // type 1 marks an active coupon, and value holds its amount.
            if (orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH") && orderMerChantListBean.couponList != null && orderMerChantListBean.couponList.size() > 0) {
                orderMerChantListBean.useCoupon = 0;
                orderMerChantListBean.type = 1;
                orderMerChantListBean.value = Double.parseDouble(orderMerChantListBean.couponList.get(0).amount);
                ((TextView)
                        merV.findViewById(R.id.item_order_place_coupon_label)).setText(orderMerChantListBean.couponList.get(0).name);
            } else {
                ((TextView)
                        merV.findViewById(R.id.item_order_place_coupon_label)).setText("暂不使用优惠券");
            }
            // The first distributor coupon is also preselected. otherType 1 is a percentage
            // discount that excludes the ordinary coupon, so that coupon is dropped again.
            if (orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH") && orderMerChantListBean.distributorCouponList != null && orderMerChantListBean.distributorCouponList.size() > 0) {
                orderMerChantListBean.useCouponOther = 0;
                orderMerChantListBean.otherType = orderMerChantListBean.distributorCouponList.get(0).type;
                orderMerChantListBean.otherValue = orderMerChantListBean.distributorCouponList.get(0).value;
                if (orderMerChantListBean.otherType == 1 && orderMerChantListBean.useCoupon != -1) {
                    orderMerChantListBean.useCoupon = -1;
                    orderMerChantListBean.type = 0;
                    ((TextView) merV.findViewById(R.id.item_order_place_coupon_label)).setText("暂不使用优惠券");
                }
                ((TextView)
                        merV.findViewById(R.id.item_order_place_coupon_label_other)).setText(orderMerChantListBean.distributorCouponList.get(0).name);
            } else {
                ((TextView)
                        merV.findViewById(R.id.item_order_place_coupon_label_other)).setText("暂不使用优惠券");
            }
            ((TextView) merV.findViewById(R.id.item_order_place_express)).setText(orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH") && orderMerChantListBean.merExpressTempList != null && orderMerChantListBean.merExpressTempList.size() > 0 ? "¥ " + orderMerChantListBean.merExpressTempList.get(0).expressDefaultPrice : "包邮");
            // The fee tag holds the template's default fee, or "0" when shipping is free or does
            // not apply; totals always read this tag.
            merV.findViewById(R.id.item_order_place_express).setTag(orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH") && orderMerChantListBean.merExpressTempList != null && orderMerChantListBean.merExpressTempList.size() > 0 ? orderMerChantListBean.merExpressTempList.get(0).expressDefaultPrice : "0");
            ((TextView) merV.findViewById(R.id.item_order_place_count)).setText("" + count_cart);
            if (orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                // Stores the undiscounted goods sum, rounded to two places, as the base that every
                // later recalculation starts from.
                merV.findViewById(R.id.item_order_place_total_price).setTag(BigDecimal.valueOf(total_price).setScale(2, RoundingMode.HALF_UP).toString());
                // Same rule as in calculateExpressFees: the coupon is subtracted and floored at
                // zero, then the fee is added.
                if (orderMerChantListBean.useCoupon != -1) {
                    if (Double.valueOf(BigDecimal.valueOf(total_price).setScale(2, RoundingMode.HALF_UP).toString()) > Double.valueOf(orderMerChantListBean.couponList.get(orderMerChantListBean.useCoupon).amount)) {
                        ((TextView) merV.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(orderMerChantListBean.couponList.get(orderMerChantListBean.useCoupon).amount)).add(new BigDecimal(((TextView) merV.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                    } else {
                        ((TextView) merV.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) merV.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                    }
                } else {
                    ((TextView) merV.findViewById(R.id.item_order_place_total_price)).setText(BigDecimal.valueOf(total_price).add(new BigDecimal(((TextView) merV.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                }
                // A distributor coupon replaces that result with merchantTotal.
                if (orderMerChantListBean.otherType != 0)
                    ((TextView) merV.findViewById(R.id.item_order_place_total_price)).setText(merchantTotal(orderMerChantListBean, total_price, ((TextView) merV.findViewById(R.id.item_order_place_express)).getTag().toString()));
                // Zero-price mode shows 0.00 whatever the calculation gave.
                if (isZeroPrice) ((TextView) merV.findViewById(R.id.item_order_place_total_price)).setText("0.00");
            } else
                ((TextView) merV.findViewById(R.id.item_order_place_total_price)).setText(total_bean + "");
            if (orderMerChantListBean.mallOrderGoodsList.get(0).buyType.equals("CASH")) {

                merV.findViewById(R.id.item_order_place_total_price_label).setVisibility(View.VISIBLE);
                merV.findViewById(R.id.item_order_place_total_bean_label).setVisibility(View.GONE);
            } else {

                merV.findViewById(R.id.item_order_place_total_bean_label).setVisibility(View.VISIBLE);
                merV.findViewById(R.id.item_order_place_total_price_label).setVisibility(View.GONE);
            }
            goodsContainer.addView(merV);
        }

        // The footer's cash section, which holds the payment choice, is shown only for cash
        // orders, judged by the first merchant's first good.
        if (createOrderBean.orderMerChantList.get(0).mallOrderGoodsList.get(0).buyType.equals("CASH")) {
            cashSectionLayout.setVisibility(View.VISIBLE);
        } else cashSectionLayout.setVisibility(View.GONE);
        // First fee pass; it returns at once after starting its thread.
        calculateExpressFees();
    }

    /**
     * Binds the view fields and wires the payment, address, submit and back actions; it must run
     * before renderOrderList.
     */
    public void initViews() {
        wechatPayRadio = findViewById(R.id.order_place_payment_wechat_radio);
        alipayRadio = findViewById(R.id.order_place_payment_alipay_radio);
        cashSectionLayout = findViewById(R.id.order_place_cash_section);
        totalPriceText = findViewById(R.id.order_place_total_price);
        cashPriceLabel = findViewById(R.id.order_place_total_price_label);
        beanPriceLabel = findViewById(R.id.order_place_total_bean_label);
        totalCountText = findViewById(R.id.order_place_total_good_count);
        addressNameText = findViewById(R.id.order_place_address_detail_address_name);
        submitButton = findViewById(R.id.order_place_submit_order);
        cashSectionLayout.setVisibility(View.GONE);
        // Stays hidden until loadWechatPayConfig enables it.
        wechatPayRadio.setVisibility(View.GONE);
        ((RadioGroup) findViewById(R.id.order_place_payment)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == alipayRadio.getId()) payType = 0;
                else payType = 1;
            }
        });
        addressEmptyLayout = findViewById(R.id.order_place_address_null);
        addressLayout = findViewById(R.id.order_place_address_layout);
        addressMobileText = findViewById(R.id.order_place_address_detail_mobile);
        addressDetailText = findViewById(R.id.order_place_address_detail_address);
        goodsContainer = findViewById(R.id.order_place_goods);
        goodsContainer.removeAllViews();
        // The empty and the filled address views both open the address manager with request code
        // 0x1001; the choice arrives in onActivityResult.
        addressEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallPlaceActivity.this, AddressManagerActivity.class);
                intent.putExtra("isSelect", "");
                startActivityForResult(intent, 0x1001);
            }
        });
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallPlaceActivity.this, AddressManagerActivity.class);
                intent.putExtra("isSelect", "");
                startActivityForResult(intent, 0x1001);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs an address. With one, the password dialog opens, and getMsg
                // places the order once the dialog reports MJ_CONTROL.
                if (addressBean == null) ToastUtil.show(MallPlaceActivity.this, "您还没有收货地址，请先补充才能下单~");
                else{
                    ShowPopControlDialog.showPopControl(MallPlaceActivity.this.getSupportFragmentManager());
                }
            }
        });
        findViewById(R.id.order_place_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Hands the server's orderInfo to OpenRequest with a platform number chosen by payType: 105
     * for 0, otherwise 102. The result comes back through onPayResult.
     */
    public final void launchPay(String orderInfo) {
        OpenRequest payManager = new OpenRequest();
        payManager.setOrderInfo(orderInfo);
        payManager.setPlatformActionListener((OpenResponse payResult) -> onPayResult(payResult));
        if (payType == 0) payManager.setPlatform(105);
        else payManager.setPlatform(102);
        payManager.pay(this);
    }


    /**
     * Both coupon pickers share this one pop-up; opening either picker first dismisses any window
     * already showing.
     */
    public View popupContentView;
    public PopupWindow popupWindow;
    /**
     * Choice made in the open coupon picker. It becomes the merchant's useCoupon only when the
     * window is dismissed; -1 means no coupon.
     */
    public int pendingCouponIndex = -1;
    /**
     * Same role for the distributor coupon picker and useCouponOther.
     */
    public int pendingDistributorCouponIndex = -1;

    /**
     * Reports the index chosen in a coupon adapter, or -1 for the no-coupon row.
     */
    public interface OnCouponSelectedListener {
        void onSelected(int selectedIndex);
    }

    /**
     * Lists the coupons plus one trailing no-coupon row. selectedIndex is a coupon index, or -1
     * for that row; a tap updates it, tells the listener and redraws the list.
     */
    public class CouponAdapter extends BaseAdapter {
        public List<ConfirmCreateOrderBean.OrderMerChantListBean.CouponListBean> coupons = new ArrayList<>();
        public int selectedIndex = -1;
        public OnCouponSelectedListener listener;

        public CouponAdapter(List<ConfirmCreateOrderBean.OrderMerChantListBean.CouponListBean> list) {
            if (list != null) {
                coupons = list;
            }
        }

        @Override
        public int getCount() {
            // The extra row is the no-coupon choice, so an empty list still shows one row.
            return coupons.size() + 1;
        }

        @Override
        public ConfirmCreateOrderBean.OrderMerChantListBean.CouponListBean getItem(int position) {
            if (position < coupons.size()) return coupons.get(position);
            else return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setOnSelectListener(OnCouponSelectedListener listener) {
            // A null listener is ignored and the previous one is kept.
            if (listener != null) this.listener = listener;
        }

        public void setSelectedIndex(int selectedIndex) {
            // Any out-of-range index selects the no-coupon row; for example, 3 with two coupons
            // becomes -1.
            if (selectedIndex > -1 && selectedIndex < coupons.size()) this.selectedIndex = selectedIndex;
            else this.selectedIndex = -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(MallPlaceActivity.this).inflate(R.layout.item_coupon, null);
            SkinManager.getInstance().applySkin(view);
            if (position < coupons.size()) {
                ConfirmCreateOrderBean.OrderMerChantListBean.CouponListBean couponListBean = getItem(position);
                ((TextView) view.findViewById(R.id.item_coupon_label)).setText(couponListBean.name + "（￥ " + couponListBean.amount + "）");
            } else {
                ((TextView) view.findViewById(R.id.item_coupon_label)).setText("不使用优惠券");
            }
            // Exactly one row is checked: the trailing row when selectedIndex is -1, otherwise the
            // matching coupon row.
            if (position == coupons.size()) {
                if (selectedIndex == -1) ((CheckBox) view.findViewById(R.id.item_coupon_check)).setChecked(true);
                else ((CheckBox) view.findViewById(R.id.item_coupon_check)).setChecked(false);
            } else {
                if (selectedIndex == position) ((CheckBox) view.findViewById(R.id.item_coupon_check)).setChecked(true);
                else ((CheckBox) view.findViewById(R.id.item_coupon_check)).setChecked(false);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the trailing row maps back to -1.
                    if (position == coupons.size()) {
                        selectedIndex = -1;
                    } else {
                        selectedIndex = position;
                    }
                    if (listener != null) listener.onSelected(selectedIndex);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Works like CouponAdapter for distributor coupons, except that type 1 entries are labelled as
     * a discount rate.
     */
    public class DistributorCouponAdapter extends BaseAdapter {
        public List<ConfirmCreateOrderBean.OrderMerChantListBean.DistributorCouponListBean> coupons = new ArrayList<>();
        public int selectedIndex = -1;
        public OnCouponSelectedListener listener;

        public DistributorCouponAdapter(List<ConfirmCreateOrderBean.OrderMerChantListBean.DistributorCouponListBean> list) {
            if (list != null) {
                coupons = list;
            }
        }

        @Override
        public int getCount() {
            return coupons.size() + 1;
        }

        @Override
        public ConfirmCreateOrderBean.OrderMerChantListBean.DistributorCouponListBean getItem(int position) {
            if (position < coupons.size()) return coupons.get(position);
            else return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setOnSelectListener(OnCouponSelectedListener listener) {
            if (listener != null) this.listener = listener;
        }

        public void setSelectedIndex(int selectedIndex) {
            if (selectedIndex > -1 && selectedIndex < coupons.size()) this.selectedIndex = selectedIndex;
            else this.selectedIndex = -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(MallPlaceActivity.this).inflate(R.layout.item_coupon, null);
            SkinManager.getInstance().applySkin(view);
            if (position < coupons.size()) {
                ConfirmCreateOrderBean.OrderMerChantListBean.DistributorCouponListBean couponListBean = getItem(position);
                // Type 1 values are percentages shown in tenths: value 85 gives "8.5折", which
                // merchantTotal applies as ×0.85.
                if (couponListBean.type == 1) {
                    ((TextView) view.findViewById(R.id.item_coupon_label)).setText("互斥券（" + couponListBean.value / 10.0 + "折）");
                } else
                    ((TextView) view.findViewById(R.id.item_coupon_label)).setText(couponListBean.name + "（￥ " + couponListBean.value + "）");
            } else {
                ((TextView) view.findViewById(R.id.item_coupon_label)).setText("不使用优惠券");
            }
            if (position == coupons.size()) {
                if (selectedIndex == -1) ((CheckBox) view.findViewById(R.id.item_coupon_check)).setChecked(true);
                else ((CheckBox) view.findViewById(R.id.item_coupon_check)).setChecked(false);
            } else {
                if (selectedIndex == position) ((CheckBox) view.findViewById(R.id.item_coupon_check)).setChecked(true);
                else ((CheckBox) view.findViewById(R.id.item_coupon_check)).setChecked(false);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == coupons.size()) {
                        selectedIndex = -1;
                    } else {
                        selectedIndex = position;
                    }
                    if (listener != null) listener.onSelected(selectedIndex);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Opens the ordinary-coupon picker for the merchant card at position. The choice is applied in
     * the dismiss listener, so closing by the confirm button, an outside touch or Back all commit
     * it. The listener then recomputes that card's subtotal and the footer.
     */
    public final void showCouponPicker(int position, List<ConfirmCreateOrderBean.OrderMerChantListBean.CouponListBean> coupons) {
        popupContentView = LayoutInflater.from(context).inflate(R.layout.window_coupon, null);
        SkinManager.getInstance().applySkin(popupContentView);
        // Dismissing the old window runs its own dismiss listener first, which commits its pending
        // index before pendingCouponIndex is overwritten below.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Starts from the merchant's current choice so the adapter shows it checked.
        pendingCouponIndex = createOrderBean.orderMerChantList.get(position).useCoupon;
        MyGridView gridView = popupContentView.findViewById(R.id.coupon_picker_grid);
        CouponAdapter adapter = new CouponAdapter(coupons);
        gridView.setAdapter(adapter);
        // setSelectedIndex turns an index outside this list into -1.
        adapter.setSelectedIndex(pendingCouponIndex);
        adapter.notifyDataSetChanged();
        popupContentView.findViewById(R.id.coupon_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        adapter.setOnSelectListener(new OnCouponSelectedListener() {
            @Override
            public void onSelected(int selectedIndex) {
                pendingCouponIndex = selectedIndex;
            }
        });
        popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置PopupWindow外部区域可触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupContentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        popupWindow.showAtLocation(popupContentView, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Commits the choice even when it did not change.
                createOrderBean.orderMerChantList.get(position).useCoupon = pendingCouponIndex;
                if (createOrderBean.orderMerChantList.get(position).mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                    View view = goodsContainer.getChildAt(position);
                    // Recalculation starts from the undiscounted goods sum in the card's tag.
                    Double total_price = Double.parseDouble((String) view.findViewById(R.id.item_order_place_total_price).getTag());
                    if (pendingCouponIndex != -1) {
                        // type 1 marks an active coupon, and value keeps its amount for the
                        // distributor picker's later arithmetic.
                        createOrderBean.orderMerChantList.get(position).type = 1;
                        createOrderBean.orderMerChantList.get(position).value = Double.parseDouble(coupons.get(pendingCouponIndex).amount);
                        ((TextView) view.findViewById(R.id.item_order_place_coupon_label)).setText(coupons.get(pendingCouponIndex).name);
                        // An ordinary coupon and a percentage distributor coupon (otherType 1)
                        // cannot both apply: the total uses only the coupon, and the distributor
                        // choice is reset to none.
                        if (createOrderBean.orderMerChantList.get(position).otherType != 0) {
                            if (createOrderBean.orderMerChantList.get(position).otherType == 1) {
                                if (Double.valueOf(total_price) > Double.parseDouble(String.valueOf(new BigDecimal(Double.valueOf(coupons.get(pendingCouponIndex).amount).doubleValue())))) {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(coupons.get(pendingCouponIndex).amount)).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                } else {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                }
                                createOrderBean.orderMerChantList.get(position).otherType = 0;
                                ((TextView) view.findViewById(R.id.item_order_place_coupon_label_other)).setText("暂不使用优惠券");
                                createOrderBean.orderMerChantList.get(position).useCouponOther = -1;
                            } else {
                                // A fixed-amount distributor coupon stacks with the coupon: both
                                // are subtracted and the result is floored at zero. Example:
                                // 100.00 − 20 − 10 + fee 8 = 78.00.
                                if (Double.valueOf(total_price) > Double.parseDouble(String.valueOf(new BigDecimal(Double.valueOf(coupons.get(pendingCouponIndex).amount).doubleValue()).add(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue))))) {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(coupons.get(pendingCouponIndex).amount)).subtract(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue)).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                } else {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                }
                            }

                        } else {
                            // No distributor coupon: the coupon alone, floored at zero, plus the
                            // fee.
                            if (Double.valueOf(total_price) > Double.valueOf(coupons.get(pendingCouponIndex).amount)) {
                                ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(coupons.get(pendingCouponIndex).amount)).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                            } else {
                                ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                            }
                        }
                    } else {
                        // Coupon removed: type becomes 0 and the subtotal is rebuilt from whatever
                        // distributor coupon remains.
                        createOrderBean.orderMerChantList.get(position).type = 0;
                        ((TextView) view.findViewById(R.id.item_order_place_coupon_label)).setText("暂不使用优惠券");
                        if (createOrderBean.orderMerChantList.get(position).otherType != 0) {
                            if (createOrderBean.orderMerChantList.get(position).otherType == 1) {
                                // Percentage case: goods sum × otherValue / 100, plus the fee.
                                // Example: 100.00 at 85 with fee 8 gives 93.00.
                                double ut_vlue = Double.parseDouble(String.valueOf(new BigDecimal(Double.valueOf(total_price).doubleValue()).multiply(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue).divide(new BigDecimal(100)))));
                                ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(ut_vlue).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                            } else {
                                // Fixed amount subtracted and floored at zero, then the fee added.
                                if (Double.valueOf(total_price) > createOrderBean.orderMerChantList.get(position).otherValue) {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue)).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                } else {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                }
                            }
                        } else {
                            ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(BigDecimal.valueOf(total_price).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                        }
                    }
                }
                // The footer refresh also runs for bean merchants, whose card was left unchanged.
                updateTotals();
            }
        });

    }

    /**
     * Distributor-coupon picker, built like showCouponPicker. Its dismiss listener commits
     * useCouponOther and recomputes the card and the footer.
     */
    public final void showDistributorCouponPicker(int position, List<ConfirmCreateOrderBean.OrderMerChantListBean.DistributorCouponListBean> coupons) {
        popupContentView = LayoutInflater.from(context).inflate(R.layout.window_coupon, null);
        SkinManager.getInstance().applySkin(popupContentView);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // The pending choice starts from the merchant's current useCouponOther.
        pendingDistributorCouponIndex = createOrderBean.orderMerChantList.get(position).useCouponOther;
        MyGridView gridView = popupContentView.findViewById(R.id.coupon_picker_grid);
        DistributorCouponAdapter adapter = new DistributorCouponAdapter(coupons);
        gridView.setAdapter(adapter);
        adapter.setSelectedIndex(pendingDistributorCouponIndex);
        adapter.notifyDataSetChanged();
        popupContentView.findViewById(R.id.coupon_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        adapter.setOnSelectListener(new OnCouponSelectedListener() {
            @Override
            public void onSelected(int selectedIndex) {
                pendingDistributorCouponIndex = selectedIndex;
            }
        });
        popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置PopupWindow外部区域可触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupContentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        popupWindow.showAtLocation(popupContentView, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                createOrderBean.orderMerChantList.get(position).useCouponOther = pendingDistributorCouponIndex;
                if (createOrderBean.orderMerChantList.get(position).mallOrderGoodsList.get(0).buyType.equals("CASH")) {
                    View view = goodsContainer.getChildAt(position);
                    Double total_price = Double.parseDouble((String) view.findViewById(R.id.item_order_place_total_price).getTag());
                    if (pendingDistributorCouponIndex != -1) {
                        // Copies the chosen coupon's type and value so merchantTotal and the
                        // ordinary-coupon picker can use them later.
                        createOrderBean.orderMerChantList.get(position).otherType = coupons.get(pendingDistributorCouponIndex).type;
                        createOrderBean.orderMerChantList.get(position).otherValue = coupons.get(pendingDistributorCouponIndex).value;
                        ((TextView) view.findViewById(R.id.item_order_place_coupon_label_other)).setText(coupons.get(pendingDistributorCouponIndex).name);
                        // A percentage coupon takes the place of the ordinary coupon: the total is
                        // the goods sum × rate plus the fee, and an active ordinary coupon is
                        // cleared.
                        if (createOrderBean.orderMerChantList.get(position).otherType == 1) {
                            if (createOrderBean.orderMerChantList.get(position).type != 0) {
                                double ut_vlue = Double.parseDouble(String.valueOf(new BigDecimal(Double.valueOf(total_price).doubleValue()).multiply(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue).divide(new BigDecimal(100)))));
                                ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(ut_vlue).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                createOrderBean.orderMerChantList.get(position).type = 0;
                                ((TextView) view.findViewById(R.id.item_order_place_coupon_label)).setText("暂不使用优惠券");
                                createOrderBean.orderMerChantList.get(position).useCoupon = -1;
                            } else {
                                double ut_vlue = Double.parseDouble(String.valueOf(new BigDecimal(Double.valueOf(total_price).doubleValue()).multiply(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue).divide(new BigDecimal(100)))));
                                ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(ut_vlue).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());

                            }

                        } else {
                            // Fixed amount: subtracted together with the active coupon's value,
                            // with the result floored at zero.
                            if (createOrderBean.orderMerChantList.get(position).type != 0) {
                                if (Double.valueOf(total_price) > Double.parseDouble(String.valueOf(new BigDecimal(createOrderBean.orderMerChantList.get(position).value).add(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue))))) {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(createOrderBean.orderMerChantList.get(position).value)).subtract(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue)).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                } else {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                }
                            } else {
                                // No ordinary coupon: only the fixed amount is subtracted.
                                if (Double.valueOf(total_price) > Double.valueOf(createOrderBean.orderMerChantList.get(position).otherValue)) {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(createOrderBean.orderMerChantList.get(position).otherValue)).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                } else {
                                    ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                                }
                            }

                        }
                    } else {
                        // Distributor coupon removed: otherType becomes 0 and only the ordinary
                        // coupon, if any, still applies.
                        createOrderBean.orderMerChantList.get(position).otherType = 0;
                        ((TextView) view.findViewById(R.id.item_order_place_coupon_label_other)).setText("暂不使用优惠券");
                        if (createOrderBean.orderMerChantList.get(position).type != 0) {
                            if (Double.valueOf(total_price) > createOrderBean.orderMerChantList.get(position).value) {
                                ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal(total_price).subtract(new BigDecimal(createOrderBean.orderMerChantList.get(position).value)).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                            } else {
                                ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(new BigDecimal("0.00").add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                            }
                        } else
                            ((TextView) view.findViewById(R.id.item_order_place_total_price)).setText(BigDecimal.valueOf(total_price).add(new BigDecimal(((TextView) view.findViewById(R.id.item_order_place_express)).getTag().toString())).setScale(2, RoundingMode.HALF_UP).toString());
                    }
                }
                // Footer refresh after the card has changed.
                updateTotals();
            }
        });

    }

    /**
     * The single check that getMsg and updateTotals use for zero-price mode.
     */
    public boolean isZeroPriceMode() {
        return isZeroPrice;
    }

    /**
     * Builds a merchant's subtotal string while a distributor coupon is in force; renderOrderList
     * and calculateExpressFees use it. otherType 1 multiplies the goods sum by otherValue/100 and
     * ignores the ordinary coupon. Any other type subtracts the selected coupon and otherValue,
     * floored at zero. The fee is then added and the result is rounded half-up to two places.
     */
    private String merchantTotal(ConfirmCreateOrderBean.OrderMerChantListBean bean, double totalPrice, String express) {
        BigDecimal base = BigDecimal.valueOf(totalPrice);
        if (bean.otherType == 1) {
            // Dividing by 100 always terminates, so divide needs no rounding mode here. Example:
            // 100 × 85/100 = 85.
            base = base.multiply(new BigDecimal(bean.otherValue).divide(new BigDecimal(100)));
        } else {
            BigDecimal discount = BigDecimal.ZERO;
            if (bean.useCoupon != -1) discount = discount.add(new BigDecimal(bean.couponList.get(bean.useCoupon).amount));
            if (bean.otherType != 0) discount = discount.add(new BigDecimal(bean.otherValue));
            // Example: goods 100, coupon 20 and fixed amount 10 give 70; a total discount above
            // the goods sum gives 0, never a negative amount.
            base = base.compareTo(discount) > 0 ? base.subtract(discount) : BigDecimal.ZERO;
        }
        // express must be a numeric string, such as the "0" tag for free shipping. Adding a fee of
        // 8 to 70 yields "78.00".
        return base.add(new BigDecimal(express)).setScale(2, RoundingMode.HALF_UP).toString();
    }
}
