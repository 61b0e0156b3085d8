/*
 * Shows a bottom-anchored dialog where the user picks spec options and a quantity for one mall
 * item, then either confirms an order or adds the item to the cart. showDialog passes the item id
 * and a mode through the fragment arguments. onCreateView reads them and calls loadGoodsDetail,
 * whose callback builds goodsDetail and categoryList with parseGoodsDetail and parseSpecList and
 * then posts refreshViews through the handler. refreshViews wires the quantity buttons, the action
 * button and the spec grid, and all of them share goodsDetail, categoryList, quantity,
 * selectedSkuIndex and skuSelected. The order request is registered with addSubscription so that
 * onDestroy can dispose it.
 */
package com.telvario.magic.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ApiUrls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.view.MyGridView;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.CategoryBean;
import com.telvario.magic.bean.CategoryItemBean;
import com.telvario.magic.bean.ConfirmCreateOrderBean;
import com.telvario.magic.bean.MallGoodDetailBean_;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtil;

import app.adapter.CategoryFlowAdapter;
import app.image.ImageLoader2;
import app.util.Logger;
import app.util2.ObjectCache;
import app.util2.ToastUtil;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import network.HttpResponseObserver;

import user.UserSession;

import skin.SkinManager;

/**
 * Every listener set up here reads rootView and goodsDetail, so none of them can work until
 * onCreateView has inflated the view and the detail request has returned.
 */
public class ShowPopQuickDialog extends DialogFragment {

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that creates the
     * fragment. loadGoodsDetail posts refreshViews through it so the views are touched on that
     * looper rather than inside the HTTP callback.
     */
    public Handler handler = new Handler();

    /**
     * Spec categories sorted by numeric speId. The field is null until the detail loads and is an
     * empty list when the item has no specs. Its size decides, in every click handler, whether the
     * sku path or the plain-item path is used.
     */
    private ArrayList<CategoryBean> categoryList;

    /**
     * Item id taken from the arguments in onCreateView and sent as mallGoodsId when the detail is
     * loaded.
     */
    public String goodsId;
    /**
     * Inflated only once, so a second onCreateView call reuses the same view tree.
     */
    private View rootView;

    /**
     * Parsed item detail. It is assigned only in the success callback of loadGoodsDetail, and
     * refreshViews and every listener it installs dereference it without a null check.
     */
    private MallGoodDetailBean_ goodsDetail;

    /**
     * Number of units to buy, starting at 1. Increments are capped by the sku stock, the item
     * balance or the seckill limit, and decrements stop at 1.
     */
    private int quantity = 1;

    /**
     * Mode read from the "type" argument, defaulting to 1. A value of 1 confirms an order
     * directly, and any other value adds the item to the cart.
     */
    private int buyType = 1;

    //选中的sku在sku列表中的索引
    private int selectedSkuIndex = -1;
    //是否已选全所有规格
    private boolean skuSelected = false;
    /**
     * Adapter for the spec grid. Its selected list holds one option index per category, in
     * categoryList order, with -1 where nothing has been chosen yet.
     */
    private CategoryFlowAdapter specAdapter;
    /**
     * Created lazily by addSubscription and disposed in onDestroy.
     */
    public CompositeDisposable disposableManager;


    /**
     * Stores goodsId and type in the arguments Bundle, so onCreateView reads them there and they
     * survive fragment recreation, then shows the dialog under a fixed tag. For example, type 1
     * opens in order mode and type 2 in cart mode.
     */
    public static void showDialog(FragmentManager fm, String goodsId, int type) {

        ShowPopQuickDialog fragment = new ShowPopQuickDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        fragment.show(fm, "ShowPopQuickDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            // Inflation happens only on the first call, because of the null check.
            rootView = inflater.inflate(R.layout.dialog_sku, container);
        }

        SkinManager.getInstance().apply(rootView);
        // The arguments come from showDialog. If "type" is absent, buyType falls back to 1 (order
        // mode).
        Bundle bn = getArguments();
        if (bn != null) {
            goodsId = bn.getString("goodsId");
            buyType = bn.getInt("type", 1);
        }

        // Window features must be requested before the dialog's content is set, which is why this
        // call sits in onCreateView and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView.findViewById(R.id.layout_loading);

        rootView.findViewById(R.id.layout_sku);

        // The close view only dismisses the dialog. Any order request still running is disposed
        // later, in onDestroy.
        rootView.findViewById(R.id.close_view_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Started after the close listener is wired, so the dialog can be dismissed while loading.
        // The result arrives asynchronously, and refreshViews then fills in the rest of the
        // layout.
        loadGoodsDetail();

        return rootView;
    }

    /**
     * Disposing the composite stops pending order-confirm callbacks from running against a
     * destroyed fragment. Requests made through HttpUtil, such as the detail load and add-to-cart,
     * are not tracked in this composite.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposableManager != null) {
            disposableManager.dispose();
        }
    }

    /**
     * Window attributes are set in onStart, when the dialog window exists. They pin the dialog to
     * the bottom at full width, and a touch outside cancels it.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(layoutParams);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // shows.
        win.setBackgroundDrawable(new ColorDrawable(0));
    }


    /**
     * The composite is created on first use. Once onDestroy has disposed it, RxJava's
     * CompositeDisposable disposes any later-added item immediately.
     */
    public void addSubscription(Disposable disposable) {
        if (this.disposableManager == null) {
            this.disposableManager = new CompositeDisposable();
        }
        this.disposableManager.add(disposable);
    }

    /**
     * Copies each field by key from the JSON. fastjson's getString returns null for an absent key,
     * so a missing field becomes null. The nested lists are always non-null, and empty when their
     * array is absent. The seckill objects stay null when absent. appSpecOptRspDtos is kept as raw
     * JSON for parseSpecList.
     */
    public MallGoodDetailBean_ parseGoodsDetail(JSONObject goodsJson) {
        MallGoodDetailBean_ goodsBean = new MallGoodDetailBean_();
        goodsBean.mallGoodsId = goodsJson.getString("mallGoodsId");
        goodsBean.strategyPrice = goodsJson.getString("strategyPrice");
        goodsBean.mallGoodsName = goodsJson.getString("mallGoodsName");
        goodsBean.mallGoodsDes = goodsJson.getString("mallGoodsDes");
        goodsBean.bigCategory = goodsJson.getString("bigCategory");
        goodsBean.smallCategory = goodsJson.getString("smallCategory");
        goodsBean.categoryName = goodsJson.getString("categoryName");
        goodsBean.sellType = goodsJson.getString("sellType");
        goodsBean.chantId = goodsJson.getString("chantId");
        goodsBean.isCoupon = goodsJson.getString("isCoupon");
        goodsBean.couponExplain = goodsJson.getString("couponExplain");
        goodsBean.isMemberDiscount = goodsJson.getString("isMemberDiscount");
        goodsBean.mallGoodsType = goodsJson.getString("mallGoodsType");
        goodsBean.buyType = goodsJson.getString("buyType");
        goodsBean.beansPrice = goodsJson.getString("beansPrice");
        goodsBean.mallGoodsAmount = goodsJson.getString("mallGoodsAmount");
        goodsBean.mallGoodsBalance = goodsJson.getString("mallGoodsBalance");
        goodsBean.mallGoodsShowAmount = goodsJson.getString("mallGoodsShowAmount");
        goodsBean.userBuyLimit = goodsJson.getString("userBuyLimit");
        goodsBean.oriPrice = goodsJson.getString("oriPrice");
        goodsBean.perPrice = goodsJson.getString("perPrice");
        goodsBean.beginTime = goodsJson.getString("beginTime");
        goodsBean.endTime = goodsJson.getString("endTime");
        goodsBean.afterSaleDes = goodsJson.getString("afterSaleDes");
        goodsBean.oriPrice = goodsJson.getString("oriPrice");
        goodsBean.perPrice = goodsJson.getString("perPrice");
        goodsBean.shareTitle = goodsJson.getString("shareTitle");
        goodsBean.shareTxt = goodsJson.getString("shareTxt");
        goodsBean.mallGoodsShareImg = goodsJson.getString("mallGoodsShareImg");
        goodsBean.mallGoodsStatus = goodsJson.getString("mallGoodsStatus");
        goodsBean.mallGoodsDetails = goodsJson.getString("mallGoodsDetails");
        goodsBean.mallGoodsListImg = goodsJson.getString("mallGoodsListImg");
        goodsBean.mallGoodsEspImg = goodsJson.getString("mallGoodsEspImg");
        goodsBean.goodsSoldAmount = goodsJson.getString("goodsSoldAmount");
        goodsBean.periodEndTime = goodsJson.getString("periodEndTime");
        goodsBean.estimateAvgLevel = goodsJson.getString("estimateAvgLevel");
        goodsBean.mallGoodsLabel = goodsJson.getString("mallGoodsLabel");
        goodsBean.groupid = goodsJson.getString("groupid");
        goodsBean.groupName = goodsJson.getString("groupName");
        goodsBean.sellpoint = goodsJson.getString("sellpoint");
        goodsBean.fareid = goodsJson.getString("fareid");
        goodsBean.fareprice = goodsJson.getString("fareprice");
        goodsBean.costprice = goodsJson.getString("costprice");
        goodsBean.totalsales = goodsJson.getString("totalsales");
        goodsBean.viewtotal = goodsJson.getString("viewtotal");
        goodsBean.browtotal = goodsJson.getString("browtotal");
        goodsBean.estimateNum = goodsJson.getString("estimateNum");
        goodsBean.videoUrl = goodsJson.getString("videoUrl");
        goodsBean.newFlag = goodsJson.getString("newFlag");
        goodsBean.recomLevel = goodsJson.getString("recomLevel");
        goodsBean.serviceNumber = goodsJson.getString("serviceNumber");
        // A non-null currentSeckill changes the rest of the dialog: the stock limit becomes
        // limitNum, and the price becomes remAmt or seckillPrice depending on its type.
        goodsBean.currentSeckill = goodsJson.getJSONObject("currentSeckill") == null ? null : BeanTools.getSeckillGoodBean(goodsJson.getJSONObject("currentSeckill"));
        goodsBean.futureSeckill = goodsJson.getJSONObject("futureSeckill") == null ? null : BeanTools.getSeckillGoodBean(goodsJson.getJSONObject("futureSeckill"));
        goodsBean.qualityRspDTO = new ArrayList<>();
        JSONArray qualityArray = goodsJson.getJSONArray("qualityRspDTO");
        if (qualityArray != null) {
            for (int n = 0; n < qualityArray.size(); n++) {
                JSONObject qualityJson = qualityArray.getJSONObject(n);
                goodsBean.qualityRspDTO.add(BeanTools.getQualityRspDTO(qualityJson));
            }
        }

        //店铺优惠券
        goodsBean.chantCoupons = new ArrayList<>();
        JSONArray chantCouponArray = goodsJson.getJSONArray("chantCoupons");
        if (chantCouponArray != null) {
            for (int n = 0; n < chantCouponArray.size(); n++) {
                JSONObject couponJson = chantCouponArray.getJSONObject(n);
                goodsBean.chantCoupons.add(BeanTools.getCouponBean(couponJson));
            }
        }

        //购买优惠
        goodsBean.goodsCoupons = new ArrayList<>();
        JSONArray goodsCouponArray = goodsJson.getJSONArray("goodsCoupons");
        if (goodsCouponArray != null) {
            for (int n = 0; n < goodsCouponArray.size(); n++) {
                JSONObject couponJson = goodsCouponArray.getJSONObject(n);
                goodsBean.goodsCoupons.add(BeanTools.getCouponBean(couponJson));
            }
        }

        //sku规格信息(数组)
        goodsBean.goodsSkuList = new ArrayList<>();
        // The order of this list is the index space that selectedSkuIndex points into.
        JSONArray goodsSkuList = goodsJson.getJSONArray("goodsSkuList");
        if (goodsSkuList != null) {
            for (int n = 0; n < goodsSkuList.size(); n++) {
                JSONObject skuJson = goodsSkuList.getJSONObject(n);
                goodsBean.goodsSkuList.add(BeanTools.getSkuBean(skuJson));
            }
        }

        // Left as a JSONArray. loadGoodsDetail converts it into categoryList, or uses an empty
        // list when it is null.
        goodsBean.appSpecOptRspDtos = goodsJson.getJSONArray("appSpecOptRspDtos");

        return goodsBean;
    }

    //加载商品详情
    public void loadGoodsDetail() {
        // Sends the item id with isStrategy "false" as a form-JSON post. A null response does
        // nothing, which leaves the loading layout visible.
        Map<String, String> body = new HashMap<>();
        body.put("mallGoodsId", "" + goodsId);
        body.put("isStrategy", "false");
        HttpUtil.postFormJsonAsync(getActivity(), ApiUrls.goodsDetailsUrl(), body, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object != null) {
                    Logger.error("ShowPopQuickDialog", object.toJSONString());
                    goodsDetail = parseGoodsDetail(object);
                    // When the spec array is missing, an empty list is used, so every later size
                    // check treats the item as spec-less.
                    categoryList = goodsDetail.appSpecOptRspDtos == null ? new ArrayList<CategoryBean>() : parseSpecList(goodsDetail.appSpecOptRspDtos);
                    // refreshViews is posted through the handler rather than called directly from
                    // the network callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshViews();
                        }
                    });
                }
            }
        });
    }

    //加载多规格商品界面元素
    public void refreshViews() {
        // Swaps the loading layout for the content. This must run only after goodsDetail has been
        // set, since the method reads its fields directly.
        rootView.findViewById(R.id.layout_sku).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.layout_loading).setVisibility(View.GONE);

        // The comparison is on text. The buy button is disabled only for status "SOLDOUT" or a
        // balance string exactly equal to "0".
        if (goodsDetail.mallGoodsStatus.equals("SOLDOUT") || goodsDetail.mallGoodsBalance.equals("0")) {
            //商品售罄或者商品数量为0
            rootView.findViewById(R.id.btn_action2).setEnabled(false);
        } else {
            // 商品未售罄且数量不为0
            rootView.findViewById(R.id.btn_action2).setEnabled(true);
        }

        // A buyType of "CASH" shows the money price. Any other buyType shows the bean price.
        if (goodsDetail.buyType.equals("CASH")) {
            rootView.findViewById(R.id.tvgoodprice).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvgoodbeansprice).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.tvgoodbeansprice).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvgoodprice).setVisibility(View.GONE);
        }

        ((TextView) rootView.findViewById(R.id.tvGoodName4)).setText(goodsDetail.mallGoodsName);

        // The item's main image. The spec listener reloads this same view with an option image, or
        // falls back to this one when the option has none.
        ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.img_goods), goodsDetail.mallGoodsEspImg, 215, 215, 20);

        ((TextView) rootView.findViewById(R.id.tvQuantity)).setText("" + quantity);

        // For items with specs, a tap needs a complete selection that matched a sku. It then caps
        // quantity at that sku's skuTotal, or at the seckill limitNum when a seckill is active.
        // For example, with skuTotal "3" and quantity 3, the stock toast shows and quantity stays
        // 3. Spec-less items are capped by mallGoodsBalance instead.
        rootView.findViewById(R.id.imgIncrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryList != null && categoryList.size() > 0) {
                    if (skuSelected && selectedSkuIndex != -1) {
                        if (goodsDetail.buyType.equals("CASH")) {
                            // Integer.valueOf parses the limit text on every tap, so null or
                            // non-numeric text throws NumberFormatException here. The CASH and
                            // non-CASH branches apply the same check.
                            if (quantity < Integer.valueOf(goodsDetail.currentSeckill == null ? goodsDetail.goodsSkuList.get(selectedSkuIndex).skuTotal : goodsDetail.currentSeckill.limitNum)) {
                                quantity++;
                                ((TextView) rootView.findViewById(R.id.tvQuantity)).setText("" + quantity);
                            } else {
                                ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "库存不足");
                            }
                        } else {
                            if (quantity < Integer.valueOf(goodsDetail.currentSeckill == null ? goodsDetail.goodsSkuList.get(selectedSkuIndex).skuTotal : goodsDetail.currentSeckill.limitNum)) {
                                quantity++;
                                ((TextView) rootView.findViewById(R.id.tvQuantity)).setText("" + quantity);
                            } else {
                                ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "库存不足");
                            }
                        }
                    } else {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "请选择商品属性！");
                    }
                } else {
                    if (quantity < Integer.valueOf(goodsDetail.currentSeckill == null ? goodsDetail.mallGoodsBalance : goodsDetail.currentSeckill.limitNum)) {
                        quantity++;
                        ((TextView) rootView.findViewById(R.id.tvQuantity)).setText("" + quantity);
                    } else {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "库存不足");
                    }
                }
            }
        });
        // Decrementing keeps quantity at 1 or more. For items with specs it also requires a
        // matched sku, although the lower bound itself does not depend on the sku.
        rootView.findViewById(R.id.imgDecrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryList != null && categoryList.size() > 0) {
                    if (skuSelected && selectedSkuIndex != -1) {
                        if (quantity > 1) {
                            quantity--;
                            ((TextView) rootView.findViewById(R.id.tvQuantity)).setText("" + quantity);
                        } else {
                            ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "最少购买1件");
                        }
                    } else {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "请选择商品属性！");
                    }
                } else {
                    if (quantity > 1) {
                        quantity--;
                        ((TextView) rootView.findViewById(R.id.tvQuantity)).setText("" + quantity);
                    } else {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "最少购买1件");
                    }
                }
            }
        });
        // Collects the chosen sku's id, price, stock and image, checks them, then branches on
        // buyType into order confirmation or add-to-cart.
        rootView.findViewById(R.id.btn_action2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String skuId = null;
                String skutotal = null;
                String goodprice = null;
                String skuimg = null;
                // categoryList is read without a null check here. It is non-null because this
                // listener is only installed by refreshViews after the load.
                if (categoryList.size() > 0) {
                    if (!skuSelected) {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "请选择商品属性");
                        return;
                    } else {
                        if (selectedSkuIndex == -1) {
                            ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "商品属性异常");
                            return;
                        }
                        skuId = goodsDetail.goodsSkuList.get(selectedSkuIndex).skuId;
                        goodprice = goodsDetail.goodsSkuList.get(selectedSkuIndex).skuSaleprice;
                        skutotal = goodsDetail.goodsSkuList.get(selectedSkuIndex).skuTotal;
                        skuimg = goodsDetail.goodsSkuList.get(selectedSkuIndex).skuimg;
                    }
                }
                // skutotal is assigned only on the spec path. For spec-less items it stays null,
                // so the flow ends here with the stock toast. A matched sku whose skuTotal is "0"
                // also stops here.
                if (TextUtils.isEmpty(skutotal) || skutotal.equals("0")) {
                    ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "商品库存不足");
                    return;
                }
                // Order mode builds a JSON body for the confirm-order API.
                if (buyType == 1) {
                    Map<String, String> bodyMap = new HashMap<>();
                    bodyMap.put("buyType", goodsDetail.buyType);
                    bodyMap.put("mallGoodsAmount", "" + quantity);
                    bodyMap.put("mallGoodsId", goodsDetail.mallGoodsId);
                    bodyMap.put("payType", "ANDROID");
                    // confirmtype is "1" only when there is a current seckill of type "1" with a
                    // non-empty merSpeckillId, and "0" otherwise. The same condition adds the two
                    // seckill ids just below.
                    bodyMap.put("confirmtype", goodsDetail.currentSeckill == null ? "0" : (!TextUtils.isEmpty(goodsDetail.currentSeckill.type) && goodsDetail.currentSeckill.type.equals("1") && !TextUtils.isEmpty(goodsDetail.currentSeckill.merSpeckillId)) ? "1" : "0");

                    if (goodsDetail.currentSeckill != null && !TextUtils.isEmpty(goodsDetail.currentSeckill.type) && goodsDetail.currentSeckill.type.equals("1") && !TextUtils.isEmpty(goodsDetail.currentSeckill.merSpeckillId)) {
                        bodyMap.put("seckillId", goodsDetail.currentSeckill.seckillId);
                        bodyMap.put("speckillMemberId", goodsDetail.currentSeckill.merSpeckillId);
                    }
                    //直接购买
                    if (categoryList.size() <= 0) {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "暂不支持没有规格的商品下单！");
                        return;
                    } else {
                        bodyMap.put("skuId", skuId);
                        bodyMap.put("skuimg", skuimg);
                        // goodprice holds this same skuSaleprice value. Checking it for null here
                        // guards the BigDecimal construction for the non-seckill cash price and
                        // the double parse for the bean total.
                        if (goodsDetail.goodsSkuList.get(selectedSkuIndex).skuSaleprice == null) {
                            Toast.makeText(MagicApplication.getContext(), "商品价格信息异常！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The cash total is unit price times quantity as an exact decimal, turned into text.
                    // For example, "12.5" and 3 give "37.5". A type "1" seckill prices by remAmt,
                    // any other seckill by seckillPrice, and no seckill by the sku sale price.
                    if (goodsDetail.buyType.equals("CASH")) {
                        if (goodsDetail.currentSeckill == null) {
                            bodyMap.put("payTotalPrice", new BigDecimal(goodprice).multiply(BigDecimal.valueOf(quantity)).toPlainString());
                        } else if (!TextUtils.isEmpty(goodsDetail.currentSeckill.type) && goodsDetail.currentSeckill.type.equals("1")) {
                            bodyMap.put("payTotalPrice", new BigDecimal(goodsDetail.currentSeckill.remAmt).multiply(BigDecimal.valueOf(quantity)).toPlainString());
                        } else {
                            bodyMap.put("payTotalPrice", new BigDecimal(goodsDetail.currentSeckill.seckillPrice).multiply(BigDecimal.valueOf(quantity)).toPlainString());
                        }

                    } else {
                        // The bean total parses the unit price as a double, truncates it to int,
                        // then multiplies by quantity. For example, "12.9" with quantity 2 gives
                        // 12 * 2 = 24.
                        bodyMap.put("payTotalBeans", "" + quantity * (((int) Double.parseDouble(goodprice))));
                    }

                    // The body map is turned into JSON by ApiUrls and sent as UTF-8
                    // application/json.
                    String jsString = ApiUrls.toJsonNonEmpty(bodyMap);

                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsString);

                    // subscribeWith returns the observer itself, which is the Disposable
                    // registered through addSubscription below. RxSchedulers supplies the
                    // threading for the request.
                    HttpResponseObserver<HttpResponse<ConfirmCreateOrderBean>> request = RetrofitClient.getInstance()
                            .getApiService()
                            .confirmCreateOrder(requestBody)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribeWith(new HttpResponseObserver<HttpResponse<ConfirmCreateOrderBean>>() {
                                @Override
                                public void onApiSuccess(HttpResponse<ConfirmCreateOrderBean> data) {
                                    Logger.error(data.toString());
                                    // Success means a message code of "0000", or one containing
                                    // "00000". A null body ends silently. Otherwise the order bean
                                    // is handed over through ObjectCache under
                                    // "create_order_bean", and MallPlaceActivity is started with
                                    // sourceType "goodbuypop". The dialog itself stays open.
                                    if (data.getMsgCd().equals("0000") || data.getMsgCd().contains("00000")) {
                                        //成功
                                        if (data.getBody() == null) {
                                            return;
                                        }
                                        Intent intent = new Intent(MagicApplication.getContext(), MallPlaceActivity.class);
                                        ConfirmCreateOrderBean confirmCreateOrderBean = data.getBody();
                                        ObjectCache.getInstance().putValue("create_order_bean", confirmCreateOrderBean);
                                        intent.putExtra("sourceType", "goodbuypop");
                                        ShowPopQuickDialog.this.startActivity(intent);
                                    } else {
                                        // Code "ACS00002" shows the server message if there is
                                        // one, then logs the user out and calls
                                        // UserSession.checkLogin(true). Any other failure code
                                        // only shows the message.
                                        if (data.getMsgCd().equals("ACS00002")) {
                                            if (data.getMsgInfo() != null) {
                                                Toast.makeText(MagicApplication.getContext(), data.getMsgInfo(), Toast.LENGTH_SHORT).show();
                                            }
                                            UserSession.logout();
                                            UserSession.checkLogin(true);

                                        } else if (data.getMsgInfo() != null) {
                                            Toast.makeText(MagicApplication.getContext(), data.getMsgInfo(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                // API errors are only logged and network failures are ignored, so
                                // the user sees no feedback in either case.
                                @Override
                                public void onApiError(HttpResponse<ConfirmCreateOrderBean> errorBean) {
                                    Logger.error(errorBean.toString());
                                }

                                @Override
                                public void onRequestFailed() {

                                }
                            });
                    addSubscription(request);
                } else {
                    //加购物车
                    Map<String, String> body = new HashMap<>();
                    body.put("mallGoodsId", goodsDetail.mallGoodsId);
                    if (categoryList.size() <= 0) {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "暂不支持没有规格的商品添加到购物车！");
                        return;
                    } else {
                        body.put("skuId", skuId);
                    }
                    body.put("mallGoodsAmount", "" + quantity);
                    HttpUtil.postFormJsonAsync(getActivity(), ApiUrls.addCartUrl(), body, new HttpUtil.JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            if (object != null) {
                                Logger.error("ShowPopQuickDialog", object.toJSONString());
                                ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "商品已添加进购物车！");
                                ShowPopQuickDialog.this.dismiss();
                            }
                        }
                    });
                }
            }
        });

        // Before any selection, stock and price come from the first sku. goodsSkuList.get(0)
        // therefore requires at least one sku whenever spec categories exist.
        if (categoryList != null && categoryList.size() > 0) {
            //如果存在规格，先显示第一个sku的库存和价格

            ((TextView) rootView.findViewById(R.id.tvStock)).setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.goodsSkuList.get(0).skuTotal : "限购：" + goodsDetail.currentSeckill.limitNum);

            ((TextView) rootView.findViewById(R.id.tvSecPrice)).setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.goodsSkuList.get(0).skuSaleprice : "优惠价 " + (!TextUtils.isEmpty(goodsDetail.currentSeckill.type) && goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.remAmt : goodsDetail.currentSeckill.seckillPrice));

            ((TextView) rootView.findViewById(R.id.tvBeansPrice)).setText(goodsDetail.goodsSkuList.get(0).skuSaleprice + "麦咭豆");

            // The grid shows categoryList through the adapter. The listener set on the adapter
            // below runs each time an option choice changes.
            MyGridView gridView = rootView.findViewById(R.id.gvSpec);
            specAdapter = new CategoryFlowAdapter(getActivity(), categoryList);
            gridView.setAdapter(specAdapter);
            // Recomputes the selection from scratch on each change. skuSelected ends up true only
            // when no category index is -1. The key joins "speId:optId" pairs with commas in
            // categoryList order. For example, choosing options 10 and 20 in specs 1 and 2 gives
            // "1:10,2:20", which is then matched against each sku's skuIdkeys.
            specAdapter.setSelectionListener(new CategoryFlowAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged() {
                    //规格选择变化时刷新界面
                    skuSelected = true;
                    // Resetting before the search means a stale index from an earlier selection
                    // never survives a changed selection.
                    selectedSkuIndex = -1;
                    for (Integer index : specAdapter.selected) {
                        if (index == -1) {
                            skuSelected = false;
                            break;
                        }
                    }
                    if (skuSelected) {
                        //判断当前选择的option是否与某个sku对应
                        StringBuffer sb = new StringBuffer();
                        String imgPath = null, text = null;
                        for (int i = 0; i < specAdapter.selected.size(); i++) {
                            // If several chosen options carry an image or a description, the one
                            // from the last category in order wins.
                            CategoryItemBean option = categoryList.get(i).optionList.get(specAdapter.selected.get(i));
                            if (!TextUtils.isEmpty(option.optimg)) {
                                imgPath = option.optimg;
                            }
                            if (!TextUtils.isEmpty(option.optdes)) {
                                text = option.optdes;
                            }
                            if (i < specAdapter.selected.size() - 1) {
                                sb.append(option.speId + ":" + option.optId + ",");
                            } else {
                                sb.append(option.speId + ":" + option.optId);
                            }
                        }
                        //根据拼装的规格值查找对应商品SKU
                        for (int i = 0; i < goodsDetail.goodsSkuList.size(); i++) {
                            // The match is exact string equality, so skuIdkeys must use the same
                            // speId order, colon and comma layout as the key built above.
                            if (goodsDetail.goodsSkuList.get(i).skuIdkeys.equals(sb.toString())) {
                                Logger.error(goodsDetail.goodsSkuList.get(i).skuId);
                                selectedSkuIndex = i;
                                break;
                            }
                        }

                        // When a sku matched, the option image and description are shown, falling
                        // back to the item's image and mallGoodsDes, and stock and price come from
                        // that sku or from the seckill.
                        if (selectedSkuIndex != -1) {

                            if (!TextUtils.isEmpty(imgPath)) {
                                ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.img_goods), imgPath, 215, 215, 20);
                            } else {
                                ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.img_goods), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                            }

                            if (!TextUtils.isEmpty(text)) {
                                ((TextView) rootView.findViewById(R.id.tvGoodName)).setText(text);
                            } else {
                                ((TextView) rootView.findViewById(R.id.tvGoodName)).setText(goodsDetail.mallGoodsDes);
                            }
                            ((TextView) rootView.findViewById(R.id.tvStock)).setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.goodsSkuList.get(selectedSkuIndex).skuTotal : "限购：" + goodsDetail.currentSeckill.limitNum);

                            ((TextView) rootView.findViewById(R.id.tvSecPrice)).setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.goodsSkuList.get(selectedSkuIndex).skuSaleprice : "优惠价 " + (!TextUtils.isEmpty(goodsDetail.currentSeckill.type) && goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.remAmt : goodsDetail.currentSeckill.seckillPrice));

                            ((TextView) rootView.findViewById(R.id.tvBeansPrice)).setText(goodsDetail.goodsSkuList.get(selectedSkuIndex).skuSaleprice + "麦咭豆");
                        } else {
                            // When the selection is complete but no sku matched, the display falls
                            // back to the first sku's stock and price, the item's beansPrice and
                            // the item description.
                            ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.img_goods), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                            ((TextView) rootView.findViewById(R.id.tvStock)).setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.goodsSkuList.get(0).skuTotal : "限购：" + goodsDetail.currentSeckill.limitNum);

                            ((TextView) rootView.findViewById(R.id.tvSecPrice)).setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.goodsSkuList.get(0).skuSaleprice : "优惠价 " + (!TextUtils.isEmpty(goodsDetail.currentSeckill.type) && goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.remAmt : goodsDetail.currentSeckill.seckillPrice));

                            ((TextView) rootView.findViewById(R.id.tvBeansPrice)).setText(goodsDetail.beansPrice + "麦咭豆");
                            ((TextView) rootView.findViewById(R.id.tvGoodName)).setText(goodsDetail.mallGoodsDes);
                        }

                    } else {
                        //未选全
                        ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.img_goods), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                        ((TextView) rootView.findViewById(R.id.tvStock)).setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.goodsSkuList.get(0).skuTotal : "限购：" + goodsDetail.currentSeckill.limitNum);

                        ((TextView) rootView.findViewById(R.id.tvSecPrice)).setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.goodsSkuList.get(0).skuSaleprice : "优惠价 " + (!TextUtils.isEmpty(goodsDetail.currentSeckill.type) && goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.remAmt : goodsDetail.currentSeckill.seckillPrice));

                        ((TextView) rootView.findViewById(R.id.tvBeansPrice)).setText(goodsDetail.goodsSkuList.get(0).skuSaleprice + "麦咭豆");
                        ((TextView) rootView.findViewById(R.id.tvGoodName)).setText(goodsDetail.mallGoodsDes);

                    }

                }
            });


        } else {
            //不存在规格
            ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.img_goods), goodsDetail.mallGoodsEspImg, 215, 215, 20);

            ((TextView) rootView.findViewById(R.id.tvStock)).setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.mallGoodsBalance : "限购：" + goodsDetail.currentSeckill.limitNum);

            ((TextView) rootView.findViewById(R.id.tvSecPrice)).setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.perPrice : "优惠价 " + (!TextUtils.isEmpty(goodsDetail.currentSeckill.type) && goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.remAmt : goodsDetail.currentSeckill.seckillPrice));

            ((TextView) rootView.findViewById(R.id.tvBeansPrice)).setText(goodsDetail.beansPrice + "麦咭豆");
            ((TextView) rootView.findViewById(R.id.tvGoodName)).setText(goodsDetail.mallGoodsDes);
        }

    }


    //解析规格列表，并按speId排序
    public ArrayList<CategoryBean> parseSpecList(JSONArray specList) {
        Logger.error(specList.toJSONString());
        // Builds one CategoryBean per non-null spec object and skips null entries. A spec with no
        // options is still added, with an empty optionList. Each option copies its spec's speId so
        // the listener can build "speId:optId" pairs.
        ArrayList<CategoryBean> result = new ArrayList<>();

        if (specList.size() > 0) {
            for (int i = 0; i < specList.size(); i++) {
                JSONObject specJson = specList.getJSONObject(i);
                if (specJson != null) {
                    CategoryBean bean = new CategoryBean();
                    bean.speId = specJson.getString("speId");
                    bean.speKey = specJson.getString("speKey");
                    bean.optionList = new ArrayList<>();
                    JSONArray option = specJson.getJSONArray("optionList");
                    if (option != null && option.size() > 0) {
                        for (int j = 0; j < option.size(); j++) {
                            JSONObject opt = option.getJSONObject(j);
                            if (opt != null) {
                                CategoryItemBean item = new CategoryItemBean();
                                item.optId = opt.getString("optId");
                                item.optName = opt.getString("optName");
                                item.optimg = opt.getString("optimg");
                                item.optdes = opt.getString("optdes");
                                // The chained assignment stores the same speId read at the top of
                                // the loop into both the option and the bean.
                                item.speId = bean.speId = specJson.getString("speId");
                                bean.optionList.add(item);
                            }
                        }
                    }
                    result.add(bean);
                }
            }
        }
        // Sorts by speId as an integer, and Integer.valueOf throws on a null or non-numeric id.
        // For example, ids "10" and "2" sort as 2 then 10, while a text sort would put "10" first.
        // This order fixes the pair order in the sku key.
        Collections.sort(result, new Comparator<CategoryBean>() {
            @Override
            public int compare(CategoryBean o1, CategoryBean o2) {
                return Integer.valueOf(o1.speId).compareTo(Integer.valueOf(o2.speId));
            }
        });
        return result;
    }


    public void setOnSkuChangeListener(OnSkuChangeListener onSkuChangeListener) {

    }

    public interface OnSkuChangeListener {

    }


}
