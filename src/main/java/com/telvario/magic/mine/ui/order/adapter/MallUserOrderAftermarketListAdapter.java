/*
 * Renders one card per order: the shop's name and logo, a status label picked from the order's
 * status code, a button that opens the phone dialer with the shop's service number, and a nested
 * list of the order's goods. bindItem builds that nested list with its own anonymous adapter on
 * every bind. Each goods row shows image, name, description, quantity, a two-decimal unit price
 * and SKU text, and swaps a bean icon in for the money label when the goods were bought with
 * beans. createEmptyHolder supplies a centred text view with a fixed message as the base adapter's
 * empty holder.
 */
package com.telvario.magic.mine.ui.order.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelAdapter;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.MallUserOrderBean;

import java.util.List;

public class MallUserOrderAftermarketListAdapter extends BaseModelLoadAdapter<MallUserOrderBean.ListBean> {

    /**
     * Only passes the list, which may be null, and the card layout to the base adapter, which owns
     * the items list read in bindItem.
     */
    public MallUserOrderAftermarketListAdapter(List<MallUserOrderBean.ListBean> items) {
        super(items, R.layout.item_mall_user_order_aftermarket);
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        // Declared final so the click listener below can read this order's service number when it
        // is tapped.
        final MallUserOrderBean.ListBean item = items.get(position);
        TextView shopNameTextView = holder.findView(R.id.textView_shop_name);
        TextView statusTextView = holder.findView(R.id.textView_status);
        TextView confirmTextView = holder.findView(R.id.textView_confirm);

        // getShopInfo() must be non-null here and in the dial handler; a null shop info throws
        // NullPointerException.
        shopNameTextView.setText(item.getShopInfo().getShopName());
        // The store drawable goes in as the placeholder argument, alongside the shop's logo url.
        ImageLoader2.loadWithPlaceholder(context, holder.findView(R.id.iv_download_state_icon),
                item.getShopInfo().getLogoUrl(), R.drawable.cart_store_icon);

        // TextUtils.equals accepts a null status, which falls through to the unknown label like
        // any unmatched code; for example "WAITTAKE" selects the awaiting-receipt label.
        String status = item.getOrderStatus();
        if (TextUtils.equals(status, "WAITPAY")) {
            statusTextView.setText("订单状态：待支付");
        } else if (TextUtils.equals(status, "WAITDELIVER")) {
            statusTextView.setText("订单状态：待发货");
        } else if (TextUtils.equals(status, "WAITTAKE")) {
            statusTextView.setText("订单状态：待收货");
        } else if (TextUtils.equals(status, "CANCEL")) {
            statusTextView.setText("订单状态：已取消");
        } else if (TextUtils.equals(status, "REFUND")) {
            statusTextView.setText("订单状态：退款");
        } else if (TextUtils.equals(status, "SUCCESS")) {
            statusTextView.setText("订单状态：交易成功");
        } else if (TextUtils.equals(status, "PAID")) {
            statusTextView.setText("订单状态：退款中");
        } else {
            statusTextView.setText("未知");
        }
        // A new listener is set on each bind and replaces the one left by whichever order the
        // recycled holder showed before, so a tap always dials the number of the order bound now.
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be an Activity; any other context type makes this
                // cast throw ClassCastException when the button is tapped.
                Activity activity = (Activity) context;
                // ACTION_DIAL only opens the dialer with the tel: number filled in; the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + item.getShopInfo().getServiceNumber()));
                activity.startActivity(intent);
            }
        });

        RecyclerView recyclerView = holder.findView(R.id.recyclerView);
        // Vertical scrolling is switched off for the nested list so vertical drags are handled by
        // the outer order list instead.
        recyclerView.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Inside this anonymous adapter, holder, position and this.items refer to the inner goods
        // list and its row index, shadowing the outer bindItem parameters.
        recyclerView.setAdapter(new BaseModelAdapter<MallUserOrderBean.ListBean.GoodsListBean>(items.get(position).getGoodsList(),
                R.layout.item_mall_user_order_aftermarket_goods) {
            @Override
            public void bindItem(@NonNull BaseHolder holder, int position) {
                MallUserOrderBean.ListBean.GoodsListBean goodsListBean = this.items.get(position);
                ImageView imageViewDou = holder.findView(R.id.imageView_dou);
                TextView textViewMoney = holder.findView(R.id.textView_money);
                ImageView imageView = holder.findView(R.id.imageView);
                TextView textViewTitle = holder.findView(R.id.textView_title);
                TextView textViewContent = holder.findView(R.id.textView_content);
                TextView textViewPrice = holder.findView(R.id.textView_price);
                TextView textViewNumber = holder.findView(R.id.textView_number);
                TextView textViewSpecifications = holder.findView(R.id.textView_specifications);

                // Default RequestOptions apply no placeholder or transformation to the goods
                // image.
                Glide.with(context)
                        .load(goodsListBean.getMallGoodsEspImg())
                        .apply(new RequestOptions())
                        .into(imageView);
                textViewTitle.setText(goodsListBean.getMallGoodsName());
                textViewContent.setText(goodsListBean.getMallGoodsDes());
                textViewNumber.setText("x" + goodsListBean.getMallGoodsAmount());
                // The unit price is formatted with two decimals; for example 12.5 is shown as
                // "12.50".
                textViewPrice.setText(String.format("%.2f", Double.valueOf(goodsListBean.getPerPrice())));
                textViewSpecifications.setText(goodsListBean.getSkuKeys());

                // Only the exact buy type "BEANS" shows the bean icon; null or any other type
                // shows the money label instead.
                if (TextUtils.equals(goodsListBean.getBuyType(), "BEANS")) {
                    imageViewDou.setVisibility(View.VISIBLE);
                    textViewMoney.setVisibility(View.GONE);
                } else {
                    imageViewDou.setVisibility(View.GONE);
                    textViewMoney.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int type) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.contents_text));
        textView.setTextSize(17);
        textView.setText("您还没有售后订单哦");
        return new BaseHolder(textView);
    }
}
