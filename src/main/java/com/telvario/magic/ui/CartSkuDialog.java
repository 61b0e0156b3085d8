/*
 * Shows a bottom-aligned dialog where the user picks one option per goods spec and a quantity,
 * then confirms adding the goods to the cart. onCreateView inflates the layout and calls
 * loadGoodsDetail. That method posts the goods id to the goods-detail endpoint, parses the reply
 * into goodsDetail and a specList sorted by speId, and posts bindGoodsView to the handler.
 * bindGoodsView fills the views and wires the plus, minus and join-cart buttons and the spec
 * adapter's selection listener. The listener maintains skuSelected and selectedIndex, which the
 * buttons read for stock limits and the SKU id; confirming passes skuId, skuImageUrl and quantity
 * to OnSkuConfirmListener and dismisses the dialog.
 */
package com.telvario.magic.ui;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.view.MyGridView;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.CategoryBean;
import com.telvario.magic.bean.CategoryItemBean;
import com.telvario.magic.bean.MallGoodDetailBean_;
import com.telvario.magic.tools.HttpUtil;

import app.adapter.CategoryFlowAdapter;
import app.ApiUrls;
import app.image.ImageLoader2;
import app.util.Logger;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

import skin.SkinManager;

// 属性弹窗
public class CartSkuDialog extends DialogFragment {
    /**
     * Receives the confirmed choice; when it is null, confirming only dismisses the dialog.
     */
    public OnSkuConfirmListener listener;
    /**
     * Sent as mallGoodsId. When the fragment has an arguments bundle, onCreateView replaces this
     * with its "goodsId" entry, even if that key is absent.
     */
    public String goodsId;
    /**
     * Created only when specList is non-empty. Position i of its selected list holds the chosen
     * option index for specList.get(i), or -1 when that spec has no choice yet.
     */
    public CategoryFlowAdapter skuAdapter;
    /**
     * Null until the detail request succeeds; bindGoodsView and every click handler read it.
     */
    public MallGoodDetailBean_ goodsDetail;
    /**
     * Sorted ascending by numeric speId, so its order matches the adapter positions and the order
     * of parts in the SKU key built by the selection listener.
     */
    public ArrayList<CategoryBean> specList;
    /**
     * Set to the last non-empty optimg among the selected options, and reset on every complete
     * selection; it stays null when no selected option has an image.
     */
    public String skuImageUrl;
    /**
     * Disposed in onDestroy when it is non-null.
     */
    public CompositeDisposable pendingTask;

    /**
     * Builds the fragment with no arguments bundle, so goodsId keeps whatever value setGoodsId
     * gave it.
     */
    public static CartSkuDialog newInstance() {
        CartSkuDialog f = new CartSkuDialog();
        return f;
    }

    /**
     * Sets the starting count shown by bindGoodsView; the value is stored as given, with no range
     * check here.
     */
    public CartSkuDialog setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public CartSkuDialog setGoodsId(String goodsId) {//商品Id
        this.goodsId = goodsId;
        return this;
    }

    public CartSkuDialog setListener(OnSkuConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Current count, kept between 1 and the relevant stock by the plus and minus buttons. It is
     * also lowered to the SKU stock when a selected SKU has less stock than this count.
     */
    public int quantity = 1;//数量
    public View rootView;
    /**
     * True only when the adapter reports a chosen option for every spec; it is recomputed on each
     * selection change.
     */
    public boolean skuSelected = false;//是否已选，初始为false
    /**
     * Index into goodsDetail.goodsSkuList of the SKU whose skuIdkeys equal the current selection
     * key. It remains -1 while the selection is incomplete or no SKU matches.
     */
    public int selectedIndex = -1; // 默认为-1，表示无有效选择


    /**
     * The fixed tag means a later lookup by tag finds the most recently shown instance.
     */
    public void showDialog(FragmentManager fm) {
        show(fm, "ShowPopQuickDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so a second onCreateView call reuses it instead
        // of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_sku_dialog, container);
        }
        SkinManager.getInstance().applySkin(rootView);
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getString("goodsId");
        }
        // This works here because DialogFragment sets the dialog's content after onCreateView
        // returns, and window features must be requested before that happens.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView.findViewById(R.id.llBuyNow);
        rootView.findViewById(R.id.ll_goods_detail);
        // The close icon only dismisses the dialog; the listener is not called.
        rootView.findViewById(R.id.iv_close_bottom_shop_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every onCreateView call starts a fresh request, and the views stay unbound until the
        // reply arrives.
        loadGoodsDetail();
        return rootView;
    }


    /**
     * Created together with the fragment and bound to that thread's looper; bindGoodsView is
     * posted here rather than run inside the HTTP callback, which touches views.
     */
    public Handler handler = new Handler();


    //加载商品详情
    public void loadGoodsDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("mallGoodsId", "" + goodsId);
        params.put("isStrategy", "false");
        HttpUtil.postFormJsonAsync(getActivity(), ApiUrls.goodsDetailsUrl(), params, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    Logger.d("ShowPopQuickDialog", jsonObject.toJSONString());
                    // An empty or missing appSpecOptRspDtos gives an empty specList and the
                    // no-spec layout.
                    goodsDetail = parseGoodsDetail(jsonObject);
                    // 商品规格数据
                    specList = goodsDetail.appSpecOptRspDtos == null ? new ArrayList<CategoryBean>() : parseSpecList(goodsDetail.appSpecOptRspDtos);
                    // View binding runs later on the handler's thread, so it must not assume that
                    // the callback thread can touch views.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            bindGoodsView();
                        }
                    });
                }
            }

        });
    }

    /**
     * Copies each scalar field with getString, so a missing key becomes null. Nested seckill
     * objects and coupon, quality and SKU arrays are converted through BeanTools. Each list is
     * created empty first, so it is never null even when its array is absent.
     */
    public MallGoodDetailBean_ parseGoodsDetail(JSONObject jsonObject) {
        MallGoodDetailBean_ bean = new MallGoodDetailBean_();
        bean.mallGoodsId = jsonObject.getString("mallGoodsId");
        bean.strategyPrice = jsonObject.getString("strategyPrice");
        bean.mallGoodsName = jsonObject.getString("mallGoodsName");
        bean.mallGoodsDes = jsonObject.getString("mallGoodsDes");
        bean.bigCategory = jsonObject.getString("bigCategory");
        bean.smallCategory = jsonObject.getString("smallCategory");
        bean.categoryName = jsonObject.getString("categoryName");
        bean.sellType = jsonObject.getString("sellType");
        bean.chantId = jsonObject.getString("chantId");
        bean.isCoupon = jsonObject.getString("isCoupon");
        bean.couponExplain = jsonObject.getString("couponExplain");
        bean.isMemberDiscount = jsonObject.getString("isMemberDiscount");

        bean.mallGoodsType = jsonObject.getString("mallGoodsType");
        bean.buyType = jsonObject.getString("buyType");
        bean.beansPrice = jsonObject.getString("beansPrice");
        bean.mallGoodsAmount = jsonObject.getString("mallGoodsAmount");
        bean.mallGoodsBalance = jsonObject.getString("mallGoodsBalance");
        bean.mallGoodsShowAmount = jsonObject.getString("mallGoodsShowAmount");
        bean.userBuyLimit = jsonObject.getString("userBuyLimit");
        bean.oriPrice = jsonObject.getString("oriPrice");
        bean.perPrice = jsonObject.getString("perPrice");
        bean.beginTime = jsonObject.getString("beginTime");
        bean.endTime = jsonObject.getString("endTime");
        bean.afterSaleDes = jsonObject.getString("afterSaleDes");

        bean.oriPrice = jsonObject.getString("oriPrice");
        bean.perPrice = jsonObject.getString("perPrice");
        bean.shareTitle = jsonObject.getString("shareTitle");
        bean.shareTxt = jsonObject.getString("shareTxt");
        bean.mallGoodsShareImg = jsonObject.getString("mallGoodsShareImg");
        bean.mallGoodsStatus = jsonObject.getString("mallGoodsStatus");
        bean.mallGoodsDetails = jsonObject.getString("mallGoodsDetails");
        bean.mallGoodsListImg = jsonObject.getString("mallGoodsListImg");
        bean.mallGoodsEspImg = jsonObject.getString("mallGoodsEspImg");
        bean.goodsSoldAmount = jsonObject.getString("goodsSoldAmount");
        bean.periodEndTime = jsonObject.getString("periodEndTime");
        bean.estimateAvgLevel = jsonObject.getString("estimateAvgLevel");
        bean.mallGoodsLabel = jsonObject.getString("mallGoodsLabel");

        bean.groupid = jsonObject.getString("groupid");
        bean.groupName = jsonObject.getString("groupName");
        bean.sellpoint = jsonObject.getString("sellpoint");
        bean.fareid = jsonObject.getString("fareid");
        bean.fareprice = jsonObject.getString("fareprice");
        bean.costprice = jsonObject.getString("costprice");
        bean.totalsales = jsonObject.getString("totalsales");
        bean.viewtotal = jsonObject.getString("viewtotal");
        bean.browtotal = jsonObject.getString("browtotal");
        bean.estimateNum = jsonObject.getString("estimateNum");
        bean.videoUrl = jsonObject.getString("videoUrl");
        bean.newFlag = jsonObject.getString("newFlag");
        bean.recomLevel = jsonObject.getString("recomLevel");
        bean.serviceNumber = jsonObject.getString("serviceNumber");

        // Each seckill entry stays null when its key is absent; the no-spec branch of
        // bindGoodsView falls back to perPrice in that case.
        bean.currentSeckill = jsonObject.getJSONObject("currentSeckill") != null ? BeanTools.getSeckillGoodBean(jsonObject.getJSONObject("currentSeckill")) : null;
        bean.futureSeckill = jsonObject.getJSONObject("futureSeckill") != null ? BeanTools.getSeckillGoodBean(jsonObject.getJSONObject("futureSeckill")) : null;

        bean.qualityRspDTO = new ArrayList<>();
        JSONArray qualityArray = jsonObject.getJSONArray("qualityRspDTO");
        if (qualityArray != null) {
            for (int idx = 0; idx < qualityArray.size(); idx++) {
                bean.qualityRspDTO.add(BeanTools.getQualityRspDTO(qualityArray.getJSONObject(idx)));
            }
        }

        bean.chantCoupons = new ArrayList<>();
        JSONArray chantCouponArray = jsonObject.getJSONArray("chantCoupons");
        if (chantCouponArray != null) {
            for (int idx = 0; idx < chantCouponArray.size(); idx++) {
                bean.chantCoupons.add(BeanTools.getCouponBean(chantCouponArray.getJSONObject(idx)));
            }
        }

        bean.goodsCoupons = new ArrayList<>();
        JSONArray goodsCouponArray = jsonObject.getJSONArray("goodsCoupons");
        if (goodsCouponArray != null) {
            for (int idx = 0; idx < goodsCouponArray.size(); idx++) {
                bean.goodsCoupons.add(BeanTools.getCouponBean(goodsCouponArray.getJSONObject(idx)));
            }
        }

        // The matching logic treats the order of goodsSkuList as meaningful: selectedIndex points
        // into it, and index 0 supplies the default stock and price shown before a match.
        bean.goodsSkuList = new ArrayList<>();
        JSONArray skuArray = jsonObject.getJSONArray("goodsSkuList");
        if (skuArray != null) {
            for (int idx = 0; idx < skuArray.size(); idx++) {
                bean.goodsSkuList.add(BeanTools.getSkuBean(skuArray.getJSONObject(idx)));
            }
        }

        // Kept as a raw JSONArray; loadGoodsDetail turns it into specList through parseSpecList.
        bean.appSpecOptRspDtos = jsonObject.getJSONArray("appSpecOptRspDtos");
        return bean;
    }

    /**
     * Must run after loadGoodsDetail has set goodsDetail and specList. It shows the detail panel,
     * sets up the buttons, and then takes the spec branch or the no-spec branch.
     */
    public void bindGoodsView() {
        rootView.findViewById(R.id.ll_goods_detail).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.llBuyNow).setVisibility(View.GONE);

        // 可以购买
        if (goodsDetail.mallGoodsStatus.equals("SOLDOUT") || goodsDetail.mallGoodsBalance.equals("0")) {
            rootView.findViewById(R.id.btnJoinCart).setEnabled(false);
        } else {
            rootView.findViewById(R.id.btnJoinCart).setEnabled(true);
        }
        // A buyType of "CASH" shows the lease icon; every other value shows the rent icon.
        if (goodsDetail.buyType.equals("CASH")) {
            rootView.findViewById(R.id.mall_goods_quick_leaseIcon).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.mall_goods_quick_rentIcon).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.mall_goods_quick_rentIcon).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.mall_goods_quick_leaseIcon).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.tv_goods_name)).setText(goodsDetail.mallGoodsName);//商品名
        ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.iv_goods_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);//商品图
        ((TextView) rootView.findViewById(R.id.tv_goods_num)).setText("" + quantity);//数量

        // With specs, the count can rise only after a complete, matched selection, and the limit
        // is that SKU's skuTotal. For example, with skuTotal "3" and a quantity of 3, the user
        // sees the stock toast. Without specs, the limit is mallGoodsBalance. Both limits are
        // parsed with Integer.valueOf, so they must be numeric text.
        rootView.findViewById(R.id.iv_goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断属性拼选是否有效
                if (specList != null && specList.size() > 0) {
                    if (skuSelected && selectedIndex != -1) {
                        //判断库存
                        if (goodsDetail.buyType.equals("CASH")) {
                            int total = Integer.valueOf(goodsDetail.goodsSkuList.get(selectedIndex).skuTotal);
                            if (quantity < total) {
                                quantity++;
                                ((TextView) rootView.findViewById(R.id.tv_goods_num)).setText("" + quantity);//数量
                            } else {
                                ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "库存不足");
                            }
                        } else {
                            int total = Integer.valueOf(goodsDetail.goodsSkuList.get(selectedIndex).skuTotal);
                            if (quantity < total) {
                                quantity++;
                                ((TextView) rootView.findViewById(R.id.tv_goods_num)).setText("" + quantity);//数量
                            } else {
                                ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "库存不足");
                            }
                        }
                    } else {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "请选择商品属性！");
                    }
                } else {
                    //判断库存
                    if (quantity < Integer.valueOf(goodsDetail.mallGoodsBalance)) {
                        quantity++;
                        ((TextView) rootView.findViewById(R.id.tv_goods_num)).setText("" + quantity);//数量
                    } else {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "库存不足");
                    }
                }
            }
        });
        // Decrementing stops at 1; with specs, it also requires a complete, matched selection,
        // just as incrementing does.
        rootView.findViewById(R.id.iv_goods_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specList != null && specList.size() > 0) {
                    // 判断属性拼选是否有效
                    if (skuSelected && selectedIndex != -1) {
                        if (quantity > 1) {
                            quantity--;
                            ((TextView) rootView.findViewById(R.id.tv_goods_num)).setText("" + quantity);//数量
                        } else {
                            ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "最少购买1件");
                        }
                    } else {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "请选择商品属性！");
                    }
                } else {
                    if (quantity > 1) {
                        quantity--;
                        ((TextView) rootView.findViewById(R.id.tv_goods_num)).setText("" + quantity);//数量
                    } else {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "最少购买1件");
                    }
                }
            }
        });
        // With specs, the handler checks the selection before taking skuId and skuTotal from the
        // matched SKU. It calls the listener only when that stock text is present and not "0".
        rootView.findViewById(R.id.btnJoinCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断库存
                String skuId = null;
                String skuTotal = null;
                if (specList.size() > 0) {
                    if (!skuSelected) {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "请选择商品属性");
                        return;
                    }
                    // A complete selection whose key matched no entry in goodsSkuList ends here.
                    if (selectedIndex == -1) {
                        ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "商品属性异常");
                        return;
                    }
                    skuId = goodsDetail.goodsSkuList.get(selectedIndex).skuId;
                    String salePrice = goodsDetail.goodsSkuList.get(selectedIndex).skuSaleprice;
                    skuTotal = goodsDetail.goodsSkuList.get(selectedIndex).skuTotal;
                }
                // Stock text that is empty or exactly "0" stops here with a toast, before the
                // listener is called and without dismissing the dialog.
                if (TextUtils.isEmpty(skuTotal) || skuTotal.equals("0")) {
                    ToastUtil.showTextToastWithContext(MagicApplication.getContext(), "商品库存不足");
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(skuId, skuImageUrl, quantity);
                }
                // The dialog is dismissed after the listener returns, so the listener runs while
                // the dialog is still attached.
                dismiss();
            }
        });

        // SKU属性显示与选择
        if (specList != null && specList.size() > 0) {
            ((TextView) rootView.findViewById(R.id.tv_goods_stock)).setText(goodsDetail.goodsSkuList.get(0).skuTotal);
            ((TextView) rootView.findViewById(R.id.tv_goods_cur_price)).setText(goodsDetail.goodsSkuList.get(0).skuSaleprice);
            ((TextView) rootView.findViewById(R.id.mall_goods_beans_price)).setText(goodsDetail.goodsSkuList.get(0).skuSaleprice + "麦咭豆");
            // The adapter receives the sorted specList, which keeps its selected positions aligned
            // with specList indexes used in the key-building loop below.
            skuAdapter = new CategoryFlowAdapter(getActivity(), specList);
            MyGridView myGridView = rootView.findViewById(R.id.skuGridView);
            myGridView.setAdapter(skuAdapter);

            // 设置SKU选择监听器
            skuAdapter.setSelectionListener(new CategoryFlowAdapter.SelectionListener() {
                // Recomputes the whole state from the adapter on each change, so earlier results
                // never carry over. Any -1 entry marks the selection as incomplete; a complete
                // selection is turned into a key and looked up among the SKUs.
                @Override
                public void onSelectionChanged() {
                    skuSelected = true;
                    selectedIndex = -1;  // 默认为无效值，表示未完全选择
                    for (Integer optionId : skuAdapter.selected) {
                        if (optionId == -1) {  // 如果有项未被选择
                            skuSelected = false;  // 标记为未完全选择
                            break;  // 跳出循环
                        }
                    }
                    if (skuSelected) {
                        // Builds the key as speId:optId pairs joined by commas in spec order. For
                        // example, spec 1 with option 10 and spec 2 with option 21 give
                        // "1:10,2:21", which must equal a SKU's skuIdkeys exactly.
                        StringBuffer sb = new StringBuffer();
                        String skuDes = null;
                        skuImageUrl = null;
                        for (int i = 0; i < skuAdapter.selected.size(); i++) {
                            // The adapter stores option positions, not option ids, so the position
                            // is resolved through that spec's optionList.
                            CategoryItemBean b = specList.get(i).optionList.get(skuAdapter.selected.get(i));
                            // Later specs override earlier ones, so the image and description come
                            // from the last selected option that has them.
                            if (!TextUtils.isEmpty(b.optimg)) {
                                skuImageUrl = b.optimg;
                            }
                            if (!TextUtils.isEmpty(b.optdes)) {
                                skuDes = b.optdes;
                            }
                            if (i < (skuAdapter.selected.size() - 1)) {
                                sb.append(b.speId + ":" + b.optId + ",");
                            } else {
                                sb.append(b.speId + ":" + b.optId);
                            }
                        }
                        // Linear search over goodsSkuList; the first SKU whose skuIdkeys equal the
                        // key is used.
                        for (int j = 0; j < goodsDetail.goodsSkuList.size(); j++) {
                            if (goodsDetail.goodsSkuList.get(j).skuIdkeys.equals(sb.toString())) {
                                Logger.error(goodsDetail.goodsSkuList.get(j).skuId);
                                selectedIndex = j;
                                break;
                            }
                        }
                        if (selectedIndex != -1) {
                            String stockText = goodsDetail.goodsSkuList.get(selectedIndex).skuTotal;
                            if (!TextUtils.isEmpty(stockText)) {
                                int total = Integer.valueOf(stockText);
                                // Lowers the count to the available stock. For example, a quantity
                                // of 5 with skuTotal "3" becomes 3, while a total of 0 leaves the
                                // quantity unchanged.
                                if (total > 0 && quantity > total) {
                                    quantity = total;
                                    ((TextView) rootView.findViewById(R.id.tv_goods_num)).setText("" + quantity);//数量
                                }
                            }
                            // The selected option's image is preferred; otherwise the goods' own
                            // image is restored, so a previously shown option image does not
                            // linger.
                            if (!TextUtils.isEmpty(skuImageUrl)) {
                                ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.iv_goods_icon), skuImageUrl, 215, 215, 20);
                            } else {
                                ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.iv_goods_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                            }
                            if (!TextUtils.isEmpty(skuDes)) {
                                ((TextView) rootView.findViewById(R.id.tv_goods_des)).setText(skuDes);
                            } else {
                                ((TextView) rootView.findViewById(R.id.tv_goods_des)).setText(goodsDetail.mallGoodsDes);
                            }
                            ((TextView) rootView.findViewById(R.id.tv_goods_stock)).setText(goodsDetail.goodsSkuList.get(selectedIndex).skuTotal);
                            ((TextView) rootView.findViewById(R.id.tv_goods_cur_price)).setText(goodsDetail.goodsSkuList.get(selectedIndex).skuSaleprice);
                            ((TextView) rootView.findViewById(R.id.mall_goods_beans_price)).setText(goodsDetail.goodsSkuList.get(selectedIndex).skuSaleprice + "麦咭豆");
                        } else {
                            // When a complete selection matches no SKU, the goods image and
                            // description are restored and the stock and price shown come from the
                            // first SKU.
                            ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.iv_goods_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                            ((TextView) rootView.findViewById(R.id.tv_goods_stock)).setText(goodsDetail.goodsSkuList.get(0).skuTotal);
                            ((TextView) rootView.findViewById(R.id.tv_goods_cur_price)).setText(goodsDetail.goodsSkuList.get(0).skuSaleprice);
                            ((TextView) rootView.findViewById(R.id.mall_goods_beans_price)).setText(goodsDetail.goodsSkuList.get(0).skuSaleprice + "麦咭豆");
                            ((TextView) rootView.findViewById(R.id.tv_goods_des)).setText(goodsDetail.mallGoodsDes);
                        }
                    } else {
                        // An incomplete selection resets the display to the same defaults that are
                        // shown before any choice is made.
                        ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.iv_goods_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);
                        ((TextView) rootView.findViewById(R.id.tv_goods_stock)).setText(goodsDetail.goodsSkuList.get(0).skuTotal);
                        ((TextView) rootView.findViewById(R.id.tv_goods_cur_price)).setText(goodsDetail.goodsSkuList.get(0).skuSaleprice);
                        ((TextView) rootView.findViewById(R.id.mall_goods_beans_price)).setText(goodsDetail.goodsSkuList.get(0).skuSaleprice + "麦咭豆");
                        ((TextView) rootView.findViewById(R.id.tv_goods_des)).setText(goodsDetail.mallGoodsDes);
                    }
                }
            });
        } else {
            // 无属性
            ImageLoader2.loadRoundedJpg(MagicApplication.getContext(), (ImageView) rootView.findViewById(R.id.iv_goods_icon), goodsDetail.mallGoodsEspImg, 215, 215, 20);
            ((TextView) rootView.findViewById(R.id.tv_goods_stock)).setText(goodsDetail.mallGoodsBalance);
            ((TextView) rootView.findViewById(R.id.tv_goods_cur_price)).setText(goodsDetail.currentSeckill == null ? goodsDetail.perPrice : goodsDetail.currentSeckill.seckillPrice);
            ((TextView) rootView.findViewById(R.id.mall_goods_beans_price)).setText(goodsDetail.beansPrice + "麦咭豆");
            ((TextView) rootView.findViewById(R.id.tv_goods_des)).setText(goodsDetail.mallGoodsDes);
        }
    }

    /**
     * Disposes pendingTask when it was set, so any work held there ends with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingTask != null) {
            pendingTask.dispose();
        }
    }

    /**
     * The window is available only once the dialog exists, so layout is set here. The dialog is
     * pinned to the bottom at full width with a transparent background, and a touch outside it
     * cancels the dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Turns each non-null spec entry into a CategoryBean and skips null option entries. A spec
     * with no options is still added, with an empty optionList. The result is sorted by speId,
     * which must parse as an int.
     */
    public ArrayList<CategoryBean> parseSpecList(JSONArray specArray) {
        Logger.error(specArray.toJSONString());
        ArrayList list = new ArrayList<>();
        if (specArray.size() > 0) {
            for (int i = 0; i < specArray.size(); i++) {
                JSONObject specJson = specArray.getJSONObject(i);
                if (specJson != null) {
                    CategoryBean bean = new CategoryBean();
                    bean.speId = specJson.getString("speId");
                    bean.speKey = specJson.getString("speKey");
                    bean.optionList = new ArrayList<>();
                    JSONArray optionArray = specJson.getJSONArray("optionList");
                    if (optionArray != null && optionArray.size() > 0) {
                        for (int idx = 0; idx < optionArray.size(); idx++) {
                            JSONObject optionJson = optionArray.getJSONObject(idx);
                            if (optionJson != null) {
                                CategoryItemBean optionBean = new CategoryItemBean();
                                optionBean.optId = optionJson.getString("optId");
                                optionBean.optName = optionJson.getString("optName");
                                optionBean.optimg = optionJson.getString("optimg");
                                optionBean.optdes = optionJson.getString("optdes");
                                // Each option carries its spec's speId, which the selection
                                // listener uses to build the speId:optId key.
                                optionBean.speId = specJson.getString("speId");
                                bean.speId = specJson.getString("speId");
                                bean.optionList.add(optionBean);
                            }
                        }
                    }
                    list.add(bean);
                }

            }
        }

        // 根据speId排序
        Collections.sort(list, new Comparator<CategoryBean>() {
            @Override
            public int compare(CategoryBean o1, CategoryBean o2) {
                // speId是String类型，先转换为数字类型比较
                Integer b1 = Integer.valueOf(o1.speId);
                Integer b2 = Integer.valueOf(o2.speId);
                // 升序比较
                return b1.compareTo(b2);
            }
        });

        return list;
    }

    // 定义一个接口，用于回调确认事件
    public interface OnSkuConfirmListener {
        /**
         * skuUrl is null when no selected option has an image.
         */
        void onConfirm(String skuId, String skuUrl, int quantity);
    }

}
