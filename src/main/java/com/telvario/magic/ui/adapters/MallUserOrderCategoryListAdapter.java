/*
 * Renders one row per mall order, each with the shop header, the order's goods in a nested list,
 * totals and status-dependent action buttons. It also wires those buttons to order-status requests
 * and screens. bindItem resets every optional view to hidden, fills the row from the order, shows
 * only the buttons that fit the order status, then attaches listeners that capture that row's
 * order. Each successful status change edits the shared items list or the order object in place,
 * redraws the adapter and posts a Refresh_MALL_USER_ORDER event on EventBus. The static accessors
 * hand the adapter's context and items to the pay classes in this package.
 */
package com.telvario.magic.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseFragment2;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.common.entity.EventMessage;
import com.telvario.magic.R;
import com.telvario.magic.mine.entity.MallUserOrderBean;
import com.telvario.magic.mine.ui.order.FragmentManageActivity;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.MallOrderExpressActivity;
import com.telvario.magic.ui.MallUserOrderCategoryFragment;
import com.telvario.magic.ui.MallUserOrderDetailActivity;

import app.image.ImageLoader2;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are inflated from item_mall_user_order_list, and each element of the list is one order with
 * its goods and shop info.
 */
public class MallUserOrderCategoryListAdapter extends BaseModelLoadAdapter<MallUserOrderBean.ListBean> {

    /**
     * Only the after-sales button uses this, to start the next screen from the fragment's activity
     * with the fragment's request code, so the fragment must be attached when that button is
     * tapped.
     */
    public BaseFragment2 fragment;

    /**
     * The adapter binds against this same list, and the delete handler later removes orders from
     * it directly.
     */
    public MallUserOrderCategoryListAdapter(BaseFragment2 fragment, List<MallUserOrderBean.ListBean> items) {
        super(items, R.layout.item_mall_user_order_list);
        this.fragment = fragment;
    }

    /**
     * Each of these accessors returns the same adapter context. Callers cast it to Activity or
     * AppCompatActivity, so the adapter must be built with an activity context or those taps throw
     * ClassCastException.
     */
    public static Context dialogContext(MallUserOrderCategoryListAdapter adapter) {
        return adapter.context;
    }

    public static Context toastContext(MallUserOrderCategoryListAdapter adapter) {
        return adapter.context;
    }

    public static Context cancelContext(MallUserOrderCategoryListAdapter adapter) {
        return adapter.context;
    }

    public static Context detailContext(MallUserOrderCategoryListAdapter adapter) {
        return adapter.context;
    }

    public static Context expressContext(MallUserOrderCategoryListAdapter adapter) {
        return adapter.context;
    }

    public static Context receiveContext(MallUserOrderCategoryListAdapter adapter) {
        return adapter.context;
    }

    public static Context itemDetailContext(MallUserOrderCategoryListAdapter adapter) {
        return adapter.context;
    }

    public static Context deleteContext(MallUserOrderCategoryListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the adapter's own list rather than a copy, so removing an order here changes what
     * the adapter shows.
     */
    public static List<MallUserOrderBean.ListBean> orderList(MallUserOrderCategoryListAdapter adapter) {
        return adapter.items;
    }

    /**
     * The row is filled in a fixed order: visibility, shop header, totals, status and buttons,
     * click listeners, nested goods list. Every listener captures this row's bean, so a tap acts
     * on the order bound most recently.
     */
    @Override
    public void bindItem(@NonNull BaseHolder holder, final int position) {
        final MallUserOrderBean.ListBean bean = items.get(position);
        // A null order, an empty goods list or missing shop info hides the row, so a recycled
        // holder shows nothing of the order it held before.
        if (bean == null || bean.getGoodsList() == null || bean.getGoodsList().size() == 0 || bean.getShopInfo() == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // The first goods item's buy type decides whether the whole order is shown in beans or in
        // money.
        String viewType;
        //该店订单的支付类型
        viewType = bean.getGoodsList().get(0).getBuyType();
        ImageView ivBeansIcon = holder.findView(R.id.iv_order_list_beans);
        TextView tvMoneyIcon = holder.findView(R.id.tv_order_list_money);
        TextView tvProvideText = holder.findView(R.id.tv_provide_service_text);
        TextView tvShopName = holder.findView(R.id.tv_user_order_shop_name);
        TextView tvOrderStatus = holder.findView(R.id.tv_user_order_status);
        TextView tvTotalNum = holder.findView(R.id.tv_user_order_category_list_total_count);
        TextView tvTotalSum = holder.findView(R.id.tv_mall_user_order_category_list_total_sum);
        ImageView ivShopLogo = holder.findView(R.id.iv_user_order_shop_logo);
        ImageView ivShopVLogo = holder.findView(R.id.iv_user_order_shop_v_logo);
        TextView tvPay = holder.findView(R.id.tv_user_order_btn_pay);
        TextView tvConfirmReceive = holder.findView(R.id.tv_user_order_btn_confirm_receipt);
        TextView tvAfterMarket = holder.findView(R.id.tv_user_order_btn_after_market);
        TextView tvCancel = holder.findView(R.id.tv_user_order_btn_cancel);
        TextView tvDetail = holder.findView(R.id.tv_user_order_btn_detail);
        TextView tvMore = holder.findView(R.id.tv_user_order_btn_more);
        ImageView ivDelete = holder.findView(R.id.tv_user_order_delete);
        TextView tvExpress = holder.findView(R.id.tv_user_order_express);
        FrameLayout bottomContainer = holder.findView(R.id.fl_user_order_list_bottom);

        // Recycled holders keep the visibility of the previous order, so every optional button and
        // the bottom bar are hidden first, and each status branch below turns on only what it
        // needs.
        tvPay.setVisibility(View.GONE);
        tvConfirmReceive.setVisibility(View.GONE);
        tvAfterMarket.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        tvExpress.setVisibility(View.GONE);
        tvProvideText.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);

        tvShopName.setText(bean.getShopInfo().getShopName());
        if (!TextUtils.isEmpty(bean.getShopInfo().getLogoUrl())) {
            ImageLoader2.loadWithTransition(context, ivShopLogo, bean.getShopInfo().getLogoUrl());
        } else {
            ivShopLogo.setImageDrawable(null);
        }
        // Only isV equal to 1 shows the badge, and the badge is loaded from vLogo.
        if (bean.getShopInfo().isV == 1) {
            ivShopVLogo.setVisibility(View.VISIBLE);
            ImageLoader2.loadPlaceholder(context, ivShopVLogo, bean.getShopInfo().vLogo);
        } else {
            ivShopVLogo.setVisibility(View.GONE);
        }
        //设置该店订单的数量和总额
        int totalCount = 0;
        // The count adds up the quantities, not the lines. For example, two goods with amounts 1
        // and 3 give a total of 4.
        for (int i = 0; i < bean.getGoodsList().size(); i++) {
            totalCount += bean.getGoodsList().get(i).getMallGoodsAmount();
        }
        // Only the exact string "BEANS" selects the bean total. Any other buy type, null included,
        // shows the price total. Both totals are formatted to two decimals, so 12.5 becomes
        // "12.50".
        if (TextUtils.equals(viewType, "BEANS")) {
            ivBeansIcon.setVisibility(View.VISIBLE);
            tvMoneyIcon.setVisibility(View.GONE);
            tvTotalNum.setText("共计" + totalCount + "件" + " 麦咭豆合计：");
            tvTotalSum.setText(String.format("%.2f", bean.getPayTotalBeans()));
        } else {
            ivBeansIcon.setVisibility(View.GONE);
            tvMoneyIcon.setVisibility(View.VISIBLE);
            tvTotalNum.setText("共计" + totalCount + "件" + " 金额合计：");
            tvTotalSum.setText(String.format("%.2f", bean.getPayTotalPrice()));
        }
        //设置该店订单的状态
        String status = bean.getOrderStatus();
        // Each known status sets its label, its colour and its buttons. WAITPAY offers pay and
        // cancel, the shipping states and closed states offer detail, and SUCCESS adds either the
        // review button or the reviewed text.
        if (TextUtils.equals(status, "WAITPAY")) {
            tvOrderStatus.setText("待支付");
            tvOrderStatus.setTextColor(Color.parseColor("#999999"));
            tvPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);

            bottomContainer.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(status, "WAITDELIVER")) {
            tvOrderStatus.setTextColor(Color.parseColor("#ffcd00"));
            tvOrderStatus.setText("待发货");
            bottomContainer.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(status, "WAITTAKE")) {
            tvOrderStatus.setTextColor(Color.parseColor("#ffcd00"));
            tvOrderStatus.setText("待收货");
            tvConfirmReceive.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(status, "CANCEL")) {
            tvOrderStatus.setTextColor(Color.parseColor("#000000"));
            tvOrderStatus.setText("已取消");
            tvMore.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(status, "REFUND")) {
            tvOrderStatus.setTextColor(Color.parseColor("#000000"));
            tvOrderStatus.setText("已退款");
            tvMore.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(status, "SUCCESS")) {
            tvOrderStatus.setTextColor(Color.parseColor("#00adef"));
            tvOrderStatus.setText("交易成功");
            if (!bean.isEstimate()) {
                //去评价
                tvAfterMarket.setVisibility(View.VISIBLE);
            } else {
                //已评价
                tvProvideText.setVisibility(View.VISIBLE);
            }
            tvMore.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);

        } else {
            tvOrderStatus.setTextColor(Color.parseColor("#000000"));
            tvOrderStatus.setText("未知");
        }
        if (!TextUtils.isEmpty(bean.getShopInfo().getLogoUrl())) {
            ImageLoader2.loadWithTransition(context, ivShopLogo, bean.getShopInfo().getLogoUrl());
        }
        if (bean.getShopInfo().isV == 1) {
            ivShopVLogo.setVisibility(View.VISIBLE);
            ImageLoader2.loadPlaceholder(context, ivShopVLogo, bean.getShopInfo().vLogo);
        } else {
            ivShopVLogo.setVisibility(View.GONE);
        }
        // The more button only toggles the delete icon. That toggle lives on the view, so the next
        // bind hides the icon again.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ivDelete.getVisibility() == View.VISIBLE) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);

                }
            }
        });
        // Deleting is a status update to "DELETE" on the server. The row disappears only after the
        // request succeeds.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatActivity activity = (AppCompatActivity) deleteContext(MallUserOrderCategoryListAdapter.this);
                HashMap<String, String> param = new HashMap<>();
                param.put("mallOrderId", bean.getMallOrderId());
                param.put("orderStatus", "DELETE");
                HttpUtil.postFormAsync(activity, app.ApiUrls.updateOrderStatusUrl(), param, new HttpUtil.TextCallback() {
                    @Override
                    public void onSuccess(String responseText) {
                        // Removes this row's order from the list, then redraws the whole list.
                        orderList(MallUserOrderCategoryListAdapter.this).remove(bean);
                        MallUserOrderCategoryListAdapter.this.notifyDataSetChanged();
                        // The event lets other listeners of Refresh_MALL_USER_ORDER reload their
                        // order lists after this change.
                        EventBus.getDefault().post(new EventMessage<>().setData(null).setMsgId(EventMessage.MsgId.Refresh_MALL_USER_ORDER));
                    }
                    @Override
                    public void onFailure(String reason) {

                    }
                });
            }
        });
        // The pay flow runs through PayClickListener, PayMethodListener, PayResultCallback and
        // OrderPaidRunnable, which share this adapter and bean through their public fields.
        tvPay.setOnClickListener(new PayClickListener(MallUserOrderCategoryListAdapter.this, bean));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is shown as soon as the button is tapped, before the request returns.
                Toast.makeText(toastContext(MallUserOrderCategoryListAdapter.this),"取消订单", Toast.LENGTH_SHORT).show();
                HashMap<String, String> param = new HashMap<>();
                param.put("mallOrderId", bean.getMallOrderId());
                param.put("orderStatus", "CANCEL");
                HttpUtil.postFormAsync((Activity) cancelContext(MallUserOrderCategoryListAdapter.this), app.ApiUrls.updateOrderStatusUrl(), param, new HttpUtil.TextCallback() {
                    @Override
                    public void onSuccess(String responseText) {
                        // The status is changed on the local bean, so the redraw shows the
                        // cancelled layout without fetching the list again.
                        bean.setOrderStatus("CANCEL");
                        MallUserOrderCategoryListAdapter.this.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventMessage<>().setData(null).setMsgId(EventMessage.MsgId.Refresh_MALL_USER_ORDER));
                    }

                    @Override
                    public void onFailure(String reason) {
                        Toast.makeText(toastContext(MallUserOrderCategoryListAdapter.this), "取消订单失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MallUserOrderDetailActivity.startActivity(detailContext(MallUserOrderCategoryListAdapter.this), bean.getMallOrderId());
            }
        });
        tvAfterMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code lets the fragment's activity get the result of the review or
                // after-sales screen.
                FragmentManageActivity.startForOrder(fragment.getActivity(), bean.getMallOrderId(), MallUserOrderCategoryFragment.REQUEST_CODE);
            }
        });
        tvExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MallOrderExpressActivity.launch(expressContext(MallUserOrderCategoryListAdapter.this), bean.getExpressCompanyId(), bean.getExpressCompanyName(), bean.getExpressNumber(), bean.getMallOrderId());
            }
        });
        tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming receipt sends "SUCCESS". On success the bean is updated in place, so
                // the row then shows the review button.
                AppCompatActivity activity = (AppCompatActivity) receiveContext(MallUserOrderCategoryListAdapter.this);
                HashMap<String, String> param = new HashMap<>();
                param.put("mallOrderId", bean.getMallOrderId());
                param.put("orderStatus", "SUCCESS");
                HttpUtil.postFormAsync(activity, app.ApiUrls.updateOrderStatusUrl(), param, new HttpUtil.TextCallback() {
                            @Override
                            public void onSuccess(String responseText) {
                                bean.setOrderStatus("SUCCESS");
                                MallUserOrderCategoryListAdapter.this.notifyDataSetChanged();
                                EventBus.getDefault().post(new EventMessage<>().setData(null).setMsgId(EventMessage.MsgId.Refresh_MALL_USER_ORDER));
                            }

                            @Override
                            public void onFailure(String reason) {

                            }
                        });
            }
        });
        // Each bind sets a new layout manager and a new adapter on the nested list, so a recycled
        // row never keeps the previous order's goods.
        RecyclerView rvShopEquipment = holder.findView(R.id.rv_shop_equipment);
        rvShopEquipment.setLayoutManager(new LinearLayoutManager(context));
        // Inside this anonymous adapter, items and position refer to the goods list and the goods
        // index, not to the outer orders.
        rvShopEquipment.setAdapter(new BaseModelAdapter<MallUserOrderBean.ListBean.GoodsListBean>(items.get(position).getGoodsList(), R.layout.item_mall_user_order_category_list_model) {
            @Override
            public void bindItem(@NonNull BaseHolder holder, int position) {
                MallUserOrderBean.ListBean.GoodsListBean goodsBean = items.get(position);
                ImageView beansIcon = holder.findView(R.id.iv_order_list_beans);
                TextView moneyIcon = holder.findView(R.id.tv_order_list_money);
                ImageView equipmentIcon = holder.findView(R.id.iv_shop_equipment_icon);
                TextView equipmentName = holder.findView(R.id.tv_shop_equipment_name);
                TextView tvEquipmentxxxx = holder.findView(R.id.tv_mall_user_order_category_model_equipmentxxxx);
                TextView tvEquipmentPrice = holder.findView(R.id.tv_mall_user_order_category_list_total_sum);
                TextView count = holder.findView(R.id.tv_user_order_category_list_total_count);
                TextView tvSku = holder.findView(R.id.tv_mall_user_order_sku);
                // The SKU image is used when present, otherwise the goods image.
                if (!TextUtils.isEmpty(goodsBean.getSkuimg())) {
                    Glide.with(context)
                            .load(goodsBean.getSkuimg())
                            .apply(new RequestOptions())
                            .into(equipmentIcon);
                } else {
                    Glide.with(context)
                            .load(goodsBean.getMallGoodsEspImg())
                            .apply(new RequestOptions())
                            .into(equipmentIcon);
                }

                equipmentName.setText(goodsBean.getMallGoodsName());
                tvEquipmentxxxx.setText(goodsBean.getMallGoodsDes());
                count.setText("x" + goodsBean.getMallGoodsAmount());
                // The price shown is the unit SKU sale price, while the quantity is shown
                // separately as "x" plus the amount.
                tvEquipmentPrice.setText(String.format("%.2f", goodsBean.getSkuSaleprice()));
                tvSku.setText(goodsBean.getSkuKeys());
                // The icon follows each goods item's own buy type, not the order-level viewType
                // used for the totals.
                if (TextUtils.equals(goodsBean.getBuyType(), "BEANS")) {
                    beansIcon.setVisibility(View.VISIBLE);
                    moneyIcon.setVisibility(View.GONE);
                } else {
                    beansIcon.setVisibility(View.GONE);
                    moneyIcon.setVisibility(View.VISIBLE);
                }
            }

        });
        // Tapping anywhere else on the row opens the same detail screen as the detail button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MallUserOrderDetailActivity.startActivity(itemDetailContext(MallUserOrderCategoryListAdapter.this), bean.getMallOrderId());
            }
        });
    }

    // Placeholder shown when there are no orders
    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int viewType) {
        // The text view fills the parent and is centred, so the message sits in the middle of the
        // empty list.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_black_666666));
        textView.setTextSize(17);
        textView.setText("没有订单哦");
        return new BaseHolder(textView);
    }
}
