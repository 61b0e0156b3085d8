/*
 * Shows one mall order. It takes an order id from ARouter injection or a plain "id" extra, posts
 * it to the order-detail endpoint, parses the reply into orderBean and writes status, delivery,
 * buyer, shop, goods and price totals into the views bound in initViews. orderBean stays null
 * until a reply parses, so each click handler checks it first. Prices use one of two layouts
 * chosen by the first item's buy type. Tapping customer service opens a full-screen popup whose
 * confirm button opens the dialer, through a CALL_PHONE permission request on API 23 and later.
 */
package com.telvario.magic.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.telvario.common.base.BackActivity;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallUserOrderDetailBean;
import com.telvario.magic.tools.HttpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.image.ImageLoader2;

import user.UserSession;

import app.ApiUrls;

import skin.SkinManager;

import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.functions.Consumer;

/**
 * Reachable through ARouter at this path, which fills orderId, or through startActivity below,
 * which sets the "id" extra instead.
 */
@Route(path = "/mall/orderDetail", extras = 101)
public class MallUserOrderDetailActivity extends BackActivity implements View.OnClickListener {
    public TextView statusText;
    public TextView expressContextText;
    public TextView expressTimeText;
    //            用户信息
    public TextView userNameText;
    public TextView userPhoneText;
    public TextView userAddressText;
    //            商品信息
    public TextView shopNameText;
    public TextView totalCountText;
    public TextView goodsTotalText;
    public TextView freightText;
    public TextView expressFeeText;
    public TextView couponText;
    public TextView couponPriceText;
    //            合计
    public TextView orderTotalText;
    public TextView paidTotalText;
    public TextView orderNumberText;
    public TextView createTimeText;
    public TextView payTimeText;
    public CardView logisticsCard;//inLogicsClick
    public LinearLayout serviceLayout;
    public RecyclerView goodsRecycler;//goodsRecycler
    public ImageView topLine;//topLine
    public ImageView midLine;//midLine
    public ImageView endLine;//endLine
    /**
     * Parsed reply from loadOrderDetail; null until the first successful parse, so every handler
     * that reads it checks for null first.
     */
    public MallUserOrderDetailBean orderBean;
    public ImageView shopImage;
    public ImageView vImage;
    public ConstraintLayout shopLayout;
    /**
     * Content view and popup from the latest showServicePopup call; each call replaces both, and
     * requestCallPermission dismisses popupWindow, so it relies on a popup having been shown.
     */
    public View popupView;
    public PopupWindow popupWindow;
    /**
     * Set by ARouter from the "orderId" extra; initViews falls back to the "id" extra when it is
     * empty.
     */
    @Autowired(name = "orderId")
    public String orderId;

    public MallUserOrderDetailActivity() {
        new Handler();
    }

    @Override
    public void initViews() {
        statusText = findViewById(R.id.status_text);
        expressContextText = this.findViewById(R.id.expressContextText);
        expressTimeText = this.findViewById(R.id.expressTimeText);
        userNameText = this.findViewById(R.id.userNameText);
        userPhoneText = this.findViewById(R.id.userPhoneText);
        userAddressText = this.findViewById(R.id.userAddressText);
        shopNameText = this.findViewById(R.id.shopNameText);
        totalCountText = this.findViewById(R.id.goodsNumText);
        goodsTotalText = this.findViewById(R.id.goodsPriceText);
        freightText = this.findViewById(R.id.preferentialText);
        expressFeeText = this.findViewById(R.id.preferentialPriceText);
        couponText = this.findViewById(R.id.couponText);
        couponPriceText = this.findViewById(R.id.couponPriceText);
        orderTotalText = this.findViewById(R.id.totalOrderPriceText);
        paidTotalText = this.findViewById(R.id.finalOrderPriceText);
        orderNumberText = this.findViewById(R.id.orderNumberText);
        createTimeText = this.findViewById(R.id.createTimeText);
        payTimeText = this.findViewById(R.id.payTimeText);
        logisticsCard = this.findViewById(R.id.inLogicsClick);
        serviceLayout = this.findViewById(R.id.serviceClick);
        goodsRecycler = this.findViewById(R.id.goodsRecycler);
        topLine = this.findViewById(R.id.topLine);
        midLine = this.findViewById(R.id.midLine);
        endLine = this.findViewById(R.id.endLine);
        shopLayout = this.findViewById(R.id.shopLayout);
        shopImage = this.findViewById(R.id.shopImage);
        vImage = this.findViewById(R.id.vImage);
        logisticsCard.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        // Runs before loadOrderDetail so the request carries the id from whichever launch path was
        // used; with neither extra present the params map holds null for mallOrderId.
        if (TextUtils.isEmpty(orderId)) {
            orderId = getIntent().getStringExtra("id");
        }
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the detail has loaded orderBean is null, so taps do nothing until a reply
                // with a non-empty merchant id arrives.
                if (orderBean != null && orderBean.getShopInfo() != null && !TextUtils.isEmpty(orderBean.getShopInfo().getChantId())) {
                    MallStoreActivity.launch(MallUserOrderDetailActivity.this, orderBean.getShopInfo().getChantId());
                }
            }
        });
        // Called last because fillOrderDetail writes into every view bound above.
        loadOrderDetail();
    }

    /**
     * Puts the id under "id", not "orderId", so the activity picks it up through the fallback in
     * initViews.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, MallUserOrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }



    @Override
    public void onClick(View view) {
        // Both branches show a toast and stop while orderBean is still null, that is, before the
        // detail has loaded.
        switch (view.getId()) {
            case R.id.inLogicsClick:
                if (orderBean == null) {
                    Toast.makeText(this, "没有获取到订单详情,请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Needs only the express info object to be present; its tracking entries may be
                // empty, and the company name, number and order id are read from the order itself.
                if (null != orderBean.getExpressInfo()) {
                    MallOrderExpressActivity.launch(context, orderBean.getExpressInfo().getCom(),orderBean.getExpressCompanyName(), orderBean.getExpressNumber(), orderBean.getMallOrderId());
                } else {
                    Toast.makeText(this, "没有物流信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.serviceClick:
                if (orderBean == null) {
                    Toast.makeText(this, "没有获取到订单详情,请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (orderBean.getShopInfo() == null) {
                    Toast.makeText(this, "没有获取到店铺信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Customer service is offered only to a logged-in user; when checkLogin returns
                // false no popup is shown.
                if (!UserSession.checkLogin(true)) {
                    return;
                }
                // The shop's own service number wins; otherwise the order-level number is passed,
                // which may be null and is then swapped for the default number written in
                // showServicePopup.
                if (!TextUtils.isEmpty(orderBean.getShopInfo().getServiceNumber())) {
                    showServicePopup(orderBean.getShopInfo().getServiceNumber());
                } else {
                    showServicePopup(orderBean.getServiceNumber());
                }
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no permission; the user
     * still places the call. For example "400123" becomes the URI tel:400123.
     */
    public void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Asks for CALL_PHONE through RxPermissions; the callback dismisses popupWindow before
     * dialling, so this must run while a popup from showServicePopup exists.
     */
    public final void requestCallPermission(String phone) {
        //请求打电话权限
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        popupWindow.dismiss();
                        if (aBoolean) {
                            dialPhone(phone);
                        } else {
                            dialPhone(phone);
                        }
                    }
                });
    }

    /**
     * Sends the order id as mallOrderId; on success the raw reply is logged, parsed with JsonUtils
     * into orderBean and rendered. A failed request leaves orderBean unchanged, so on first load
     * it stays null and the click handlers keep showing their not-loaded toasts.
     */
    public final void loadOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mallOrderId", orderId);
        HttpUtils.request(this, ApiUrls.getOrderDetailUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("MallUserOrderActivity", response);
                orderBean = JsonUtils.fromJson(response, MallUserOrderDetailBean.class);
                fillOrderDetail();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    public final void fillOrderDetail() {
        // Renders nothing without a bean or without goods, because the buy type is read from the
        // first item; the views then keep their layout defaults.
        if (orderBean == null || orderBean.getGoodsList() == null || orderBean.getGoodsList().size() == 0) {
            return;
        }
        // Only the first item's buy type decides which price layout below is used for the whole
        // order.
        String buyType = orderBean.getGoodsList().get(0).getBuyType();
        String orderStatus = orderBean.getOrderStatus();
        // Maps the six known status codes to a label and colour; any other value, including null,
        // shows 未知 in black.
        if (TextUtils.equals(orderStatus, "WAITPAY")) {
            statusText.setText("待支付");
            statusText.setTextColor(Color.parseColor("#999999"));
        } else if (TextUtils.equals(orderStatus, "WAITDELIVER")) {
            statusText.setTextColor(Color.parseColor("#ffcd00"));
            statusText.setText("待发货");
        } else if (TextUtils.equals(orderStatus, "WAITTAKE")) {
            statusText.setTextColor(Color.parseColor("#ffcd00"));
            statusText.setText("待收货");
        } else if (TextUtils.equals(orderStatus, "CANCEL")) {
            statusText.setTextColor(Color.parseColor("#000000"));
            statusText.setText("已取消");
        } else if (TextUtils.equals(orderStatus, "REFUND")) {
            statusText.setTextColor(Color.parseColor("#000000"));
            statusText.setText("已退款");
        } else if (TextUtils.equals(orderStatus, "SUCCESS")) {
            statusText.setTextColor(Color.parseColor("#00adef"));
            statusText.setText("交易成功");
        } else {
            statusText.setTextColor(Color.parseColor("#000000"));
            statusText.setText("未知");
        }
        //填充物流信息
        if (orderBean.getExpressInfo() == null || orderBean.getExpressInfo().getData() == null || orderBean.getExpressInfo().getData().size() == 0) {
            expressTimeText.setVisibility(View.GONE);
        } else {
            expressContextText.setText(orderBean.getExpressInfo().getData().get(0).getContext());
            expressTimeText.setText(orderBean.getExpressInfo().getData().get(0).getTime());
        }
        //            用户信息
        userNameText.setText(orderBean.getUserName());
        userPhoneText.setText(orderBean.getUserPhone());
        userAddressText.setText(orderBean.getUserAdress());
        // The logo is loaded only when a URL exists, so shopImage otherwise keeps what the layout
        // sets.
        if (orderBean.getShopInfo() != null && !TextUtils.isEmpty(orderBean.getShopInfo().getLogoUrl())) {
            ImageLoader2.loadDefault(this, shopImage, orderBean.getShopInfo().getLogoUrl());
        }
        // The badge shows only when isV is exactly 1; it is hidden in every other case, including
        // a missing shop.
        if (orderBean.getShopInfo() != null && orderBean.getShopInfo().isV == 1) {
            vImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadPng(this, vImage, orderBean.getShopInfo().vLogo);
        } else {
            vImage.setVisibility(View.GONE);
        }
        if (null != orderBean.getShopInfo()) {
            shopNameText.setText(orderBean.getShopInfo().getShopName());
        } else{
            shopNameText.setText("示例店铺");
        }
//            商品信息
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is rebuilt on every fill from the order's goods list, one row per item.
        goodsRecycler.setAdapter(new BaseModelAdapter<MallUserOrderDetailBean.GoodsListBean>(orderBean.getGoodsList(), R.layout.item_ercent_goods) {
            @Override
            public void bindItem(@NonNull BaseHolder holder, int position) {
                MallUserOrderDetailBean.GoodsListBean goods = items.get(position);
                ImageView goodsImage = (ImageView) holder.getView(R.id.goodsImage);
                TextView goodsNameText = (TextView) holder.getView(R.id.goodsNameText);
                TextView goodsSubText = (TextView) holder.getView(R.id.goodsSubText);
                TextView goodsPriceText = (TextView) holder.getView(R.id.totalOrderPriceText);
                TextView goodsNumText = (TextView) holder.getView(R.id.goodsNumText);
                TextView skuText = (TextView) holder.getView(R.id.skuText);
                ImageView beansImage = (ImageView) holder.getView(R.id.beansImage);
                TextView payType = (TextView) holder.getView(R.id.paytype);
                // The SKU image is preferred; the goods image is used when the SKU has none.
                if (!TextUtils.isEmpty(goods.getSkuimg())) {
                    Glide.with(context).load(goods.getSkuimg()).apply(new RequestOptions().centerCrop()).into(goodsImage);
                } else {
                    Glide.with(context).load(goods.getMallGoodsEspImg()).apply(new RequestOptions().centerCrop()).into(goodsImage);
                }
                goodsNameText.setText(goods.getMallGoodsName());
                skuText.setText(goods.getSkuKeys());
                goodsSubText.setText(goods.getMallGoodsDes());
                goodsNumText.setText("x" + goods.getMallGoodsAmount());
                // Bean-priced items show the beans icon in place of the payment-type label.
                if (TextUtils.equals(goods.getBuyType(), "BEANS")) {
                    beansImage.setVisibility(View.VISIBLE);
                    payType.setVisibility(View.GONE);
                } else {
                    beansImage.setVisibility(View.GONE);
                    payType.setVisibility(View.VISIBLE);
                }
                // Shows the unit sale price, not price times quantity; %.2f uses the default
                // locale, so the decimal separator may be a comma on some devices.
                goodsPriceText.setText(String.format("%.2f", goods.getSkuSaleprice()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goods is captured per binding, so a recycled row opens the detail page
                        // of the item it currently shows.
                        MallGoodDetailActivity.startGoodDetail(MallUserOrderDetailActivity.this, goods.getMallGoodsId());
                    }
                });
            }
        });
//            底部信息
        if (TextUtils.equals(buyType, "BEANS")) {
            double goodsPrice = 0;
            int goodsNum = 0;
            if (orderBean.getGoodsList() != null) {
                for (int i = 0; i < orderBean.getGoodsList().size(); i++) {
                    goodsNum = goodsNum + orderBean.getGoodsList().get(i).getMallGoodsAmount();
                    goodsPrice = goodsPrice + (orderBean.getGoodsList().get(i).getMallGoodsAmount() * orderBean.getGoodsList().get(i).getSkuSaleprice());
                }
            }

            totalCountText.setText("x" + goodsNum);
            goodsTotalText.setText(String.format("%.2f", goodsPrice));
            SpannableStringBuilder styledText = new SpannableStringBuilder("运费（快递）：（包邮）");
            // The label is 11 characters, so length() − 4 = 7 splits it: 0–7 (运费（快递）：) in dark
            // grey and 7–11 (（包邮）) in light grey.
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, styledText.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), styledText.length() - 4, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            freightText.setText(styledText);
            orderTotalText.setText(String.format("%.2f", goodsPrice));
            paidTotalText.setText(String.format("%.2f", orderBean.getPayTotalBeans()));
        } else {
            // Cash orders hide the three divider images with INVISIBLE, so they still keep their
            // space in the layout.
            topLine.setVisibility(View.INVISIBLE);
            midLine.setVisibility(View.INVISIBLE);
            endLine.setVisibility(View.INVISIBLE);
            double goodsPrice = 0;
            int goodsNum = 0;
            if (orderBean.getGoodsList() != null) {
                for (int i = 0; i < orderBean.getGoodsList().size(); i++) {
                    goodsNum = goodsNum + orderBean.getGoodsList().get(i).getMallGoodsAmount();
                    if (!TextUtils.equals(buyType, "BEANS")) {
                        goodsPrice = goodsPrice + (orderBean.getGoodsList().get(i).getMallGoodsAmount() * orderBean.getGoodsList().get(i).getSkuSaleprice());
                    }
                }
            }

            totalCountText.setText("x" + goodsNum);
            goodsTotalText.setText("￥" + String.format("%.2f", goodsPrice));
            // The free-shipping label is set only for a zero fee; otherwise freightText keeps its
            // layout text, while the fee itself is always written to expressFeeText.
            if (0 == orderBean.getExpressFee()) {
                SpannableStringBuilder styledText = new SpannableStringBuilder("运费（快递）：（包邮）");
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, styledText.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), styledText.length() - 4, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                freightText.setText(styledText);
            }
            expressFeeText.setText("￥" + String.format("%.2f", orderBean.getExpressFee()));
            // Only a present coupon replaces the coupon label; the coupon price line below is
            // written either way.
            if (orderBean.getUserCoupon() != null) {
                SpannableStringBuilder styledText = new SpannableStringBuilder("优惠卷：（" + orderBean.getUserCoupon().getCouponInfo().getName() + "）");
                // The name sits between （ and ）, so length − name length − 2 marks where the
                // bracketed part starts: a 5-character name gives a label 5 + 5 + 1 = 11 long,
                // split at 11 − 5 − 2 = 4, just after 优惠卷：.
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, styledText.length() - orderBean.getUserCoupon().getCouponInfo().getName().length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), styledText.length() - orderBean.getUserCoupon().getCouponInfo().getName().length() - 2, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                couponText.setText(styledText);
            }
            couponPriceText.setText("￥" + String.format("%.2f", orderBean.getPayCoupon()));
            // The order total is recomputed here as goods + fee − coupon, while the paid line
            // shows the server's payTotalPrice. Example: goods 25.50, fee 6.00 and coupon 5.00
            // give ￥26.50.
            double totalPrice = goodsPrice + orderBean.getExpressFee() - orderBean.getPayCoupon();
            orderTotalText.setText("￥" + String.format("%.2f", totalPrice));
            paidTotalText.setText("￥" + String.format("%.2f", orderBean.getPayTotalPrice()));
        }
        // A null order id or creation time is concatenated as the text "null" after its prefix.
        orderNumberText.setText("订单编号：" + orderBean.getMallOrderId());
        createTimeText.setText("创建时间：" + orderBean.getCreateTime());

        // Pay time is written only when present, so an unpaid order keeps the layout's default
        // text.
        if (!TextUtils.isEmpty(orderBean.getPayTime())) {
            payTimeText.setText("付款时间：" + orderBean.getPayTime());
        }
    }

    /**
     * Builds a fresh popup on each call: the skin is applied to the new view, and any popup still
     * showing is dismissed before the field is replaced, so only one is on screen. A null phone is
     * swapped for the same default number in the label and when dialling.
     */
    public void showServicePopup(String phone) {
        popupView = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);
        SkinManager.getInstance().apply(popupView);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        TextView serviceNumberText = popupView.findViewById(R.id.serviceNumberText);
        serviceNumberText.setText("客服电话： " + (phone == null ? "12345678901" : phone));
        popupView.findViewById(R.id.callClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.callOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 the dial goes through the permission request, whose callback
                // dismisses the popup; on older versions the popup is dismissed here before
                // dialling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCallPermission(phone == null ? "12345678901" : phone);
                } else {
                    popupWindow.dismiss();
                    dialPhone(phone == null ? "12345678901" : phone);
                }
            }
        });

        // Covers the whole window and is shown at the top-left with no gravity; being
        // non-focusable, it leaves key events such as back with the activity.
        popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Returning false leaves every key event unconsumed.
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
    }
}
