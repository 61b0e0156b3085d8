/*
 * Shows a bottom-sheet dialog for one mall product: it fetches the product detail, lets the user
 * pick spec options and a quantity, then either creates an order and routes to the pay page or
 * adds the item to the cart. The flow runs showDialog, which packs the arguments, then
 * onCreateView, which reads them and starts loadGoodsDetail; onData stores goodsDetail and the
 * parsed categories and posts updateViews, which fills the views and wires the add, subtract,
 * submit and option-selection listeners. Those listeners share quantity, skuSelected and
 * selectedSkuIndex, which the option adapter's callback rewrites and the buttons read. Every
 * request goes through addDisposable, and onDestroy clears the collected subscriptions.
 */
package com.telvario.magic.mine.view;

import android.graphics.Color;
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

import http.HttpCallback;
import network.ResultObserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.base.BaseApplication;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.view.MyGridView;
import com.telvario.magic.mine.R;
import com.telvario.magic.bean.CategoryBean;
import com.telvario.magic.bean.CategoryItemBean;
import com.telvario.magic.mine.entity.mall.ConfirmCreateOrderBean;
import com.telvario.magic.mine.entity.mall.MallGoodDetailBean_;

import api.ApiClient;

import app.image.ImageLoader2;

import app.util.Logger;

import app.util2.ObjectCache;
import app.util2.ToastUtil;

import app.router2.AppRouter;

import user.UserSession;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import skin.SkinManager;

import mine.MineCategoryAdapter;

/**
 * Bottom-sheet fragment that holds the fetched product, the user's spec choice and quantity, and
 * the running network subscriptions for one product.
 */
public class ShowPopQuickDialog extends DialogFragment {
    /**
     * Inflated once and kept; onCreateView reuses it when the fragment's view is created again.
     */
    public View rootView;
    /**
     * Created on first use by addDisposable and cleared in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * Spec groups built by parseCategories and sorted by numeric speId. It is null until the
     * detail arrives and an empty list when the detail has no spec array, so callers tell "no
     * specs" apart by size.
     */
    public ArrayList<CategoryBean> categories;
    /**
     * Null until onData receives a non-null detail; updateViews and all its listeners read it
     * without checking.
     */
    public MallGoodDetailBean_ goodsDetail;
    /**
     * Its selectedIndexs holds one entry per category in the same order, where -1 means that group
     * has no option chosen yet.
     */
    public MineCategoryAdapter categoryAdapter;
    public String goodsId;
    /**
     * Starts at 1; the subtract button keeps it at 1 or more and the add button caps it by stock
     * or the flash-sale limit.
     */
    public int quantity = 1;
    /**
     * Read from the arguments in onCreateView, falling back to 1 when the key is missing.
     */
    public int type = 1;//1 购买，其他 加到购物车
    /**
     * Created on the thread that builds the fragment; onData posts updateViews through it so the
     * views are touched on that thread's queue.
     */
    public Handler handler = new Handler();
    /**
     * True only when every category has a chosen option, as recomputed in the adapter callback.
     */
    public boolean skuSelected = false;
    /**
     * Index into goodsDetail.goodsSkuList of the SKU whose skuIdkeys equal the chosen options, or
     * -1 when the choice is incomplete or nothing matches.
     */
    public int selectedSkuIndex = -1;

    /**
     * Passes goodsId and type through the arguments bundle so they are read back from getArguments
     * in onCreateView; the dialog is shown under the tag "ShowPopQuickDialog".
     */
    public static void showDialog(FragmentManager fragmentManager, String goodsId, int type) {
        DialogFragment dialogFragment = new ShowPopQuickDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putInt("type", type);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "ShowPopQuickDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when rootView is null keeps earlier view state if the view is created
        // again for the same instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.pop_mine_goods_quick_windows_, container);
        }
        // 设置皮肤
        SkinManager.getInstance().applySkin(rootView);
        // Arguments are read on every onCreateView, so goodsId and type always reflect what
        // showDialog stored.
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsId = arguments.getString("goodsId");
            type = arguments.getInt("type", 1);
        }
        // The window feature has to be requested before the dialog's content is shown, which is
        // why it is done here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View main = rootView.findViewById(R.id.layout_mall_goods_main);
        View loading = rootView.findViewById(R.id.layout_mall_goods_loading);
        // 关闭按钮
        View closeBtn = rootView.findViewById(R.id.iv_mall_goods_detail_pop_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The request runs each time the view is created; until it returns, the layout's loading
        // state stays as inflated.
        loadGoodsDetail();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes any request still in flight, so its callbacks no longer run
        // updateViews or dismiss after the fragment is gone.
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its layout is set here: anchored to the bottom,
        // full width, closable by an outside touch, and with a transparent background so only the
        // inflated layout is drawn.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Lazily creates the container so the fragment holds no CompositeDisposable until the first
     * request starts.
     */
    public void addDisposable(Disposable bean) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(bean);
    }

    /**
     * Posts the product id with isStrategy set to "false" as a request body and applies the shared
     * schedulers before subscribing.
     */
    public void loadGoodsDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mallGoodsId", "" + goodsId);
        params.put("isStrategy", "false");
        addDisposable(ApiClient.getMineService()
                .getGoodsDetails(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<MallGoodDetailBean_>() {

                    @Override
                    public void onData(MallGoodDetailBean_ item) {
                        // A null detail is ignored, so the loading view stays visible and none of
                        // the buttons get listeners.
                        if (item != null) {
                            goodsDetail = item;
                            // Categories are parsed before updateViews runs, because updateViews
                            // picks its layout branch by whether this list is empty.
                            categories = goodsDetail.appSpecOptRspDtos == null ? new ArrayList<CategoryBean>() : parseCategories(goodsDetail.appSpecOptRspDtos);
                            // Posting defers the view update to the handler's queue instead of
                            // running it inside the observer callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateViews();
                                }
                            });
                        }
                    }

                    // Errors are dropped, so on a failed request the dialog keeps showing its
                    // loading state.
                    @Override
                    public void onRequestError(HttpException e) {

                    }
                }));
    }

    /**
     * Swaps the loading view for the detail layout and fills it from goodsDetail and categories,
     * so it must run only after onData has set both.
     */
    public void updateViews() {
        // 显示详情
        rootView.findViewById(R.id.layout_mall_goods_main).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.layout_mall_goods_loading).setVisibility(View.GONE);

        // The submit button is disabled when the status is "SOLDOUT" or the balance text is
        // exactly "0", and enabled again otherwise.
        if(goodsDetail.mallGoodsStatus.equals("SOLDOUT") || goodsDetail.mallGoodsBalance.equals("0")){
            rootView.findViewById(R.id.tv_mall_goods_detail_quick_submit).setEnabled(false);
        }else {
            rootView.findViewById(R.id.tv_mall_goods_detail_quick_submit).setEnabled(true);
        }

        // Only the "CASH" buy type shows the cash price block; any other buy type shows the bean
        // price block instead.
        if (goodsDetail.buyType.equals("CASH")) {
            rootView.findViewById(R.id.layout_mall_goods_detail_quick_cash).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_mall_goods_detail_quick_bean).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.layout_mall_goods_detail_quick_bean).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_mall_goods_detail_quick_cash).setVisibility(View.GONE);
        }
        TextView title = rootView.findViewById(R.id.tv_mall_goods_detail_quick_title);
        title.setText(goodsDetail.mallGoodsName);

        ImageView quick_icon = rootView.findViewById(R.id.iv_mall_goods_detail_quick_icon);
        ImageLoader2.loadRoundedJpg(BaseApplication.Companion.getInstance(), quick_icon, goodsDetail.mallGoodsEspImg, 215, 215, 20);

        // Shows the current quantity, which is 1 on the first load.
        TextView quantityView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nums);
        quantityView.setText("" + quantity);

        // The add button raises quantity by one while it is below the cap, otherwise it shows an
        // out-of-stock toast.
        rootView.findViewById(R.id.iv_mall_goods_detail_quick_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With spec groups, a complete selection that matched a SKU is required before the
                // count can change; without it a "please choose attributes" toast is shown.
                if (categories != null && categories.size() > 0) {
                    if (skuSelected && selectedSkuIndex != -1) {
                        // Both buy types use the same cap: the flash-sale limitNum when
                        // currentSeckill exists, otherwise the chosen SKU's skuTotal. For example,
                        // skuTotal "3" with quantity 3 fails the check and shows the toast.
                        if (goodsDetail.buyType.equals("CASH")) {
                            if (quantity < Integer.valueOf(goodsDetail.currentSeckill == null ? goodsDetail.goodsSkuList.get(selectedSkuIndex).skuTotal : goodsDetail.currentSeckill.limitNum)) {
                                quantity++;
                                ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_nums)).setText("" + quantity);
                            } else {
                                ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "库存不足");
                            }

                        } else {
                            if (quantity < Integer.valueOf(goodsDetail.currentSeckill == null ? goodsDetail.goodsSkuList.get(selectedSkuIndex).skuTotal : goodsDetail.currentSeckill.limitNum)) {
                                quantity++;
                                ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_nums)).setText("" + quantity);
                            } else {
                                ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "库存不足");
                            }
                        }
                    } else {
                        ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "请选择商品属性！");
                    }
                } else {
                    // Without spec groups the cap is the product's mallGoodsBalance, or limitNum
                    // during a flash sale; Integer.valueOf needs that text to be a whole number.
                    if (quantity < Integer.valueOf(goodsDetail.currentSeckill == null ? goodsDetail.mallGoodsBalance : goodsDetail.currentSeckill.limitNum)) {
                        quantity++;
                        ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_nums)).setText("" + quantity);
                    } else {
                        ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "库存不足");
                    }
                }
            }
        });


        // The subtract button lowers quantity by one but never below 1, and with spec groups it
        // also demands a complete selection first.
        rootView.findViewById(R.id.iv_mall_goods_detail_quick_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categories != null && categories.size() > 0) {
                    if (skuSelected && selectedSkuIndex != -1) {
                        if (quantity > 1) {
                            quantity--;
                            ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_nums)).setText("" + quantity);
                        } else {
                            ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "最少购买1件");
                        }
                    } else {
                        ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "请选择商品属性！");
                    }
                } else {
                    if (quantity > 1) {
                        quantity--;
                        ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_nums)).setText("" + quantity);
                    } else {
                        ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "最少购买1件");
                    }
                }

            }
        });

        // Submit gathers the chosen SKU's data, checks stock, then either creates an order (type
        // 1) or adds to the cart (any other type).
        rootView.findViewById(R.id.tv_mall_goods_detail_quick_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These stay null when the product has no spec groups, because they are filled
                // only from a selected SKU.
                String skuId = null;
                String skuImg = null;
                String skuSalePrice = null;
                String skuTotal = null;
                // With spec groups, both a complete selection and a matched SKU index are needed;
                // each missing case shows its own toast and stops.
                if (categories.size() > 0) {
                    if (skuSelected) {
                        if (selectedSkuIndex != -1) {
                            skuId = goodsDetail.goodsSkuList.get(selectedSkuIndex).skuId;
                            skuSalePrice = goodsDetail.goodsSkuList.get(selectedSkuIndex).skuSaleprice;
                            skuTotal = goodsDetail.goodsSkuList.get(selectedSkuIndex).skuTotal;
                            skuImg = goodsDetail.goodsSkuList.get(selectedSkuIndex).skuimg;
                        } else {
                            ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "商品属性异常");
                            return;
                        }

                    } else {
                        ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "请选择商品属性");
                        return;
                    }
                }

                // Stops on an empty or "0" stock text; since skuTotal is filled only from a
                // selected SKU, this check uses that SKU's stock.
                if (TextUtils.isEmpty(skuTotal) || skuTotal.equals("0")) {
                    ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "商品库存不足");
                    return;
                }

                // Order path: the request map carries buy type, quantity, product id and the
                // payment platform "ANDROID".
                if (type == 1) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("buyType", goodsDetail.buyType);
                    map.put("mallGoodsAmount", "" + quantity);
                    map.put("mallGoodsId", goodsDetail.mallGoodsId);
                    map.put("payType", "ANDROID");
                    // confirmtype is "1" only when a flash sale exists, its type is "1" and
                    // merSpeckillId is non-empty; the block below checks the same condition before
                    // adding the two flash-sale ids.
                    map.put("confirmtype", goodsDetail.currentSeckill != null
                            && !TextUtils.isEmpty(goodsDetail.currentSeckill.type)
                            && goodsDetail.currentSeckill.type.equals("1")
                            && !TextUtils.isEmpty(goodsDetail.currentSeckill.merSpeckillId) ? "1" : "0");
                    if (goodsDetail.currentSeckill != null
                            && !TextUtils.isEmpty(goodsDetail.currentSeckill.type)
                            && goodsDetail.currentSeckill.type.equals("1")
                            && !TextUtils.isEmpty(goodsDetail.currentSeckill.merSpeckillId)) {
                        map.put("seckillId", goodsDetail.currentSeckill.seckillId);
                        map.put("speckillMemberId", goodsDetail.currentSeckill.merSpeckillId);
                    }
                    // The SKU id and image are sent only for products with spec groups; products
                    // without them get a toast and no request.
                    if (categories.size() > 0) {
                        map.put("skuId", skuId);
                        map.put("skuimg", skuImg);
                    } else {
                        ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "暂不支持没有规格的商品下单！");
                        return;
                    }
                    // Reads the price straight from the selected SKU entry, which the checks above
                    // ensure is a valid index on this path.
                    if (goodsDetail.goodsSkuList.get(selectedSkuIndex).skuSaleprice == null) {
                        Toast.makeText(BaseApplication.Companion.getInstance(), "商品价格信息异常！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Cash total: without a flash sale it is the SKU sale price times
                        // quantity; with a flash sale of type "1" it is remAmt times quantity,
                        // e.g. "5" times 2 gives "10"; any other flash sale uses seckillPrice.
                        if (goodsDetail.buyType.equals("CASH")) {
                            if (goodsDetail.currentSeckill == null) {
                                // The total is an exact decimal. For example, "9.9" times 3 is
                                // sent as "29.7".
                                map.put("payTotalPrice", new BigDecimal(skuSalePrice).multiply(BigDecimal.valueOf(quantity)).toPlainString());
                            } else {
                                if (!TextUtils.isEmpty(goodsDetail.currentSeckill.type)
                                        && goodsDetail.currentSeckill.type.equals("1")) {
                                    map.put("payTotalPrice", new BigDecimal(goodsDetail.currentSeckill.remAmt).multiply(BigDecimal.valueOf(quantity)).toPlainString());
                                } else {
                                    map.put("payTotalPrice", new BigDecimal(goodsDetail.currentSeckill.seckillPrice).multiply(BigDecimal.valueOf(quantity)).toPlainString());
                                }

                            }
                        } else {
                            // The sale price is parsed as a double and cut to an int before
                            // multiplying, so "12.8" with quantity 3 gives 12 * 3 = 36 beans.
                            int totalBeans = quantity * (int) Double.parseDouble(skuSalePrice);//总麦咭豆
                            map.put("payTotalBeans", "" + totalBeans);
                        }

                        // Sends the order map; the response is handled on the scheduler that
                        // RxSchedulers.applySchedulers chooses.
                        addDisposable(ApiClient.getMineService().confirmCreateOrder(ParameterParser.createRequestBodyFromMap(map))
                                .compose(RxSchedulers.applySchedulers())
                                .subscribeWith(new HttpCallback<HttpResponse<ConfirmCreateOrderBean>>() {
                                    @Override
                                    public void onSuccess(HttpResponse<ConfirmCreateOrderBean> response) {
                                        Logger.error(response.toString());
                                        // A message code equal to "0000" or containing "00000"
                                        // counts as success; the order body is then stored in
                                        // ObjectCache under "create_order_bean" before routing to
                                        // "/mall/order_pay" with sourceType "goodbuypop".
                                        if (response.getMsgCd().equals("0000") || response.getMsgCd().contains("00000")) {
                                            if (response.getBody() != null) {
                                                ConfirmCreateOrderBean cob = response.getBody();
                                                ObjectCache.getInstance().putValue("create_order_bean", cob);
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("sourceType", "goodbuypop");
                                                AppRouter.routeWithParams("/mall/order_pay", params);
                                            }
                                        } else {
                                            // Code "ACS00002" shows the server message when there
                                            // is one, then logs the user out and calls
                                            // checkLogin(true).
                                            if (response.getMsgCd().equals("ACS00002")) {
                                                if (response.getMsgInfo() != null) {
                                                    Toast.makeText(BaseApplication.Companion.getInstance(), response.getMsgInfo(), Toast.LENGTH_SHORT).show();
                                                }
                                                UserSession.logout();
                                                UserSession.checkLogin(true);
                                            } else {
                                                // Any other code only shows the server message, and
                                                // only when it is non-null.
                                                if (response.getMsgInfo() != null) {
                                                    Toast.makeText(BaseApplication.Companion.getInstance(), response.getMsgInfo(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpResponse<ConfirmCreateOrderBean> response) {
                                        // Failures are only logged; the user sees no message.
                                        Logger.error(response.toString());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }));
                    }
                } else {//加入购物车
                    // Cart path: sends the product id, the chosen SKU id and the quantity.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mallGoodsId", goodsDetail.mallGoodsId);
                    if (categories.size() > 0) {
                        params.put("skuId", skuId);
                    } else {
                        ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "暂不支持没有规格的商品添加到购物车！");
                        return;
                    }
                    params.put("mallGoodsAmount", "" + quantity);

                    addDisposable(ApiClient.getMineService()
                            .addCart(ParameterParser.createRequestBodyFromMap(params))
                            .compose(RxSchedulers.applySchedulers())
                            .subscribeWith(new HttpCallback<HttpResponse<Object>>() {
                                @Override
                                public void onSuccess(HttpResponse<Object> item) {
                                    // Any non-null response shows the added-to-cart toast and
                                    // closes the dialog; the message code is not checked here.
                                    if (item != null) {
                                        ToastUtil.showTextToastWithContext(BaseApplication.Companion.getInstance(), "商品已添加进购物车！");
                                        dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(HttpResponse<Object> response) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
                }
            }
        });
        // Before any selection, the spec branch shows stock and price from the first SKU in
        // goodsSkuList.
        if (categories != null && categories.size() > 0) {

            TextView stockView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_num);
            // Shows "库存：" with the SKU stock, or "限购：" with limitNum while a flash sale is active.
            stockView.setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.goodsSkuList.get(0).skuTotal : "限购：" + goodsDetail.currentSeckill.limitNum);
            TextView priceView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nprice);
            // During a flash sale, a sale type of "1" shows remAmt and any other type, including
            // an empty one, shows seckillPrice.
            priceView.setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.goodsSkuList.get(0).skuSaleprice : "优惠价 " + (TextUtils.isEmpty(goodsDetail.currentSeckill.type) || !goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.seckillPrice : goodsDetail.currentSeckill.remAmt));
            TextView priceBeanView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nbean);
            // The bean label reuses the first SKU's sale price text.
            priceBeanView.setText(goodsDetail.goodsSkuList.get(0).skuSaleprice + "麦咭豆");

            // The grid shows one row of options per category; the adapter fills selectedIndexs as
            // the user taps.
            MyGridView rvCategory = rootView.findViewById(R.id.rv_main_pop_category);
            categoryAdapter = new MineCategoryAdapter(getActivity(), categories);
            rvCategory.setAdapter(categoryAdapter);
            categoryAdapter.setOnSelectListener(new MineCategoryAdapter.OnSelectListener() {//更新选中状态
                @Override
                public void onSelected() {
                    skuSelected = true;
                    selectedSkuIndex = -1;
                    // A single -1 means some group is still unchosen, so the selection counts as
                    // incomplete.
                    for (Integer i : categoryAdapter.selectedIndexs) {
                        if (i == -1) {
                            skuSelected = false;
                            break;
                        }
                    }
                    if (skuSelected) {
                        // Builds a "speId:optId" key per group joined by commas in category order;
                        // for example groups 1 and 2 with options 11 and 21 give "1:11,2:21".
                        StringBuffer ids = new StringBuffer();
                        String img = null;
                        String descript = null;
                        for (int j = 0; j < categoryAdapter.selectedIndexs.size(); j++) {
                            CategoryItemBean categoryItemBean = categories.get(j).optionList.get(categoryAdapter.selectedIndexs.get(j));
                            // When several chosen options carry an image or description, the last
                            // non-empty one in category order wins.
                            if (!TextUtils.isEmpty(categoryItemBean.optimg)) {
                                img = categoryItemBean.optimg;
                            }
                            if (!TextUtils.isEmpty(categoryItemBean.optdes)) {
                                descript = categoryItemBean.optdes;
                            }
                            if (j < categoryAdapter.selectedIndexs.size() - 1) {
                                ids.append(categoryItemBean.speId + ":" + categoryItemBean.optId + "" + ",");
                            } else {
                                ids.append(categoryItemBean.speId + ":" + categoryItemBean.optId + "");
                            }
                        }

                        // The key must equal skuIdkeys exactly, so it only matches when the server
                        // lists the pairs in the same speId order that parseCategories sorts into;
                        // the first match is used.
                        for (int i = 0; i < goodsDetail.goodsSkuList.size(); i++) {
                            if (goodsDetail.goodsSkuList.get(i).skuIdkeys.equals(ids.toString())) {
                                Logger.error(goodsDetail.goodsSkuList.get(i).skuId);
                                selectedSkuIndex = i;
                                break;
                            }
                        }
                        // On a match, the option image and description are shown, falling back to
                        // the product's own, along with that SKU's stock and prices.
                        if (selectedSkuIndex != -1) {
                            if(!TextUtils.isEmpty(img)){
                                ImageLoader2.loadRoundedJpg(BaseApplication.Companion.getInstance(), (ImageView) rootView.findViewById(R.id.iv_mall_goods_detail_quick_icon), img, 215, 215, 20);
                            }else {
                                ImageLoader2.loadRoundedJpg(BaseApplication.Companion.getInstance(), (ImageView) rootView.findViewById(R.id.iv_mall_goods_detail_quick_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                            }
                            if(!TextUtils.isEmpty(descript)){
                                ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_descript)).setText(descript);
                            }else {
                                ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_descript)).setText(goodsDetail.mallGoodsDes);
                            }
                            TextView stockView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_num);
                            stockView.setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.goodsSkuList.get(selectedSkuIndex).skuTotal : "限购：" + goodsDetail.currentSeckill.limitNum);
                            TextView priceView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nprice);
                            priceView.setText( goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.goodsSkuList.get(selectedSkuIndex).skuSaleprice : "优惠价 " + (TextUtils.isEmpty(goodsDetail.currentSeckill.type) || !goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.seckillPrice : goodsDetail.currentSeckill.remAmt));
                            TextView priceBeanView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nbean);
                            priceBeanView.setText(goodsDetail.goodsSkuList.get(selectedSkuIndex).skuSaleprice + "麦咭豆");
                        } else {
                            ImageLoader2.loadRoundedJpg(BaseApplication.Companion.getInstance(), (ImageView) rootView.findViewById(R.id.iv_mall_goods_detail_quick_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                            TextView stockView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_num);
                            stockView.setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.goodsSkuList.get(0).skuTotal : "限购：" + goodsDetail.currentSeckill.limitNum);
                            TextView priceView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nprice);
                            priceView.setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.goodsSkuList.get(0).skuSaleprice : "优惠价 " + (TextUtils.isEmpty(goodsDetail.currentSeckill.type) || !goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.seckillPrice : goodsDetail.currentSeckill.remAmt));
                            TextView priceBeanView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nbean);
                            priceBeanView.setText(goodsDetail.beansPrice + "麦咭豆");
                            ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_descript)).setText(goodsDetail.mallGoodsDes);
                        }
                    } else {
                        ImageLoader2.loadRoundedJpg(BaseApplication.Companion.getInstance(), (ImageView) rootView.findViewById(R.id.iv_mall_goods_detail_quick_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                        TextView stockView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_num);
                        stockView.setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.goodsSkuList.get(0).skuTotal : "限购：" + goodsDetail.currentSeckill.limitNum);
                        TextView priceView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nprice);
                        priceView.setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.goodsSkuList.get(0).skuSaleprice : "优惠价 " + (TextUtils.isEmpty(goodsDetail.currentSeckill.type) || !goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.seckillPrice : goodsDetail.currentSeckill.remAmt));
                        TextView priceBeanView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nbean);
                        priceBeanView.setText(goodsDetail.goodsSkuList.get(0).skuSaleprice + "麦咭豆");
                        ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_descript)).setText(goodsDetail.mallGoodsDes);
                    }
                }
            });
        } else {
            // Without spec groups, the product-level balance, perPrice and beansPrice are shown
            // instead of any SKU values.
            ImageLoader2.loadRoundedJpg(BaseApplication.Companion.getInstance(), (ImageView) rootView.findViewById(R.id.iv_mall_goods_detail_quick_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);
            TextView stockView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_num);
            stockView.setText(goodsDetail.currentSeckill == null ? "库存：" + goodsDetail.mallGoodsBalance : "限购：" + goodsDetail.currentSeckill.limitNum);
            TextView priceView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nprice);
            priceView.setText(goodsDetail.currentSeckill == null ? "¥ " + goodsDetail.perPrice : "优惠价 " + (TextUtils.isEmpty(goodsDetail.currentSeckill.type) || !goodsDetail.currentSeckill.type.equals("1") ? goodsDetail.currentSeckill.seckillPrice : goodsDetail.currentSeckill.remAmt));
            TextView priceBeanView = rootView.findViewById(R.id.tv_mall_goods_detail_quick_nbean);
            priceBeanView.setText(goodsDetail.beansPrice + "麦咭豆");
            ((TextView) rootView.findViewById(R.id.tv_mall_goods_detail_quick_descript)).setText(goodsDetail.mallGoodsDes);
        }
    }

    /**
     * 转换分类
     */
    public ArrayList<CategoryBean> parseCategories(JSONArray list) {
        // Turns the raw spec array into category beans, skipping null entries at both levels; an
        // empty array gives an empty list.
        Logger.error(list.toJSONString());
        ArrayList<CategoryBean> result = new ArrayList<CategoryBean>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jb = list.getJSONObject(i);
                // Null entries are skipped, so result may hold fewer groups than the array.
                if (jb != null) {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.speId = jb.getString("speId");
                    categoryBean.speKey = jb.getString("speKey");
                    categoryBean.optionList = new ArrayList<CategoryItemBean>();
                    JSONArray ja = jb.getJSONArray("optionList");

                    if (ja != null && ja.size() > 0) {
                        for (int j = 0; j < ja.size(); j++) {
                            JSONObject jbb = ja.getJSONObject(j);
                            if (jbb != null) {
                                CategoryItemBean categoryItemBean = new CategoryItemBean();
                                categoryItemBean.optId = jbb.getString("optId");
                                categoryItemBean.optName = jbb.getString("optName");
                                categoryItemBean.optimg = jbb.getString("optimg");
                                categoryItemBean.optdes = jbb.getString("optdes");
                                // Each option copies its group's speId so the selection key can be
                                // built from the option alone.
                                categoryItemBean.speId = jb.getString("speId");
                                categoryBean.speId = jb.getString("speId");

                                categoryBean.optionList.add(categoryItemBean);
                            }
                        }
                    }
                    // A group is added even when its optionList came back missing or empty.
                    result.add(categoryBean);
                }
            }
        }
        // Sorts groups by speId as integers, so "10" comes after "2"; a speId that is not an
        // integer makes Integer.valueOf throw NumberFormatException.
        Collections.sort(result, new Comparator<CategoryBean>() {
            @Override
            public int compare(CategoryBean o1, CategoryBean o2) {
                return Integer.valueOf(o1.speId).compareTo(Integer.valueOf(o2.speId));
            }
        });
        return result;
    }

    public interface SkuChangeListener {
    }

    public void setOnSkuChangeListener(SkuChangeListener listener) {

    }

}
