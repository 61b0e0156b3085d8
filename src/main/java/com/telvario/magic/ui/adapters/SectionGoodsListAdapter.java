/*
 * Shows a section's goods as rows with a rounded product image, name, a price whose first
 * character is drawn smaller than the rest, and an optional label. Tapping the cart button or the
 * product image reports the good's mallGoodsId to the add-to-cart or the goods-click listener.
 * Both listeners are set through setters after construction and are checked for null only when a
 * tap arrives, so taps before they are set do nothing.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodDetailBean_;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;

import callback.OnCartClickListener;
import callback.GoodsClickListener;

import skin.SkinManager;

public class SectionGoodsListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MallGoodDetailBean_> goods;
    public OnCartClickListener addCartListener;
    public GoodsClickListener goodsClickListener;

    public SectionGoodsListAdapter(Context context,
                                   List<MallGoodDetailBean_> goods) {

        this.goods = goods;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //设置数据
        MallGoodDetailBean_ good = goods.get(position);
        SectionGoodsListAdapter.SectionGoodsViewHolder viewHolder = (SectionGoodsListAdapter.SectionGoodsViewHolder) holder;
        ImageLoader2.loadRoundedJpg(context, viewHolder.productImage, good.mallGoodsEspImg, 358, 358, 20);
        viewHolder.nameView.setText(good.mallGoodsName);

        // The text comes from the wanwan_price string resource with perPrice filled in.
        SpannableString ss = new SpannableString(context.getString(R.string.wanwan_price, good.perPrice));
        // Sizes are in pixels, since the second argument is false: character 0 gets 34 and the
        // rest 52, e.g. a five-character text has characters 1 to 4 at 52.
        ss.setSpan(new AbsoluteSizeSpan(34, false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(52, false), 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.priceView.setText(ss);

        // The label view is hidden when the label is null or empty, so recycled rows do not show
        // an old label.
        if (TextUtils.isEmpty(good.mallGoodsLabel)) {
            viewHolder.labelView.setVisibility(View.GONE);
        } else {
            viewHolder.labelView.setVisibility(View.VISIBLE);
            viewHolder.labelView.setText(good.mallGoodsLabel);
        }

        viewHolder.cartButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (addCartListener != null) {
                    // The id is read at tap time from the position captured at bind.
                    String mallGoodId = goods.get(position).mallGoodsId;
                    addCartListener.onCartClick(mallGoodId);
                }
            }
        });
        viewHolder.productImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (goodsClickListener != null) {
                    String mallGoodId = goods.get(position).mallGoodsId;
                    // Both tap targets report the id rather than the position, unlike the other
                    // adapters here.
                    goodsClickListener.onGoodsClick(mallGoodId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_goods_item, parent, false);
        SkinManager.getInstance().apply(itemView);
        return new SectionGoodsListAdapter.SectionGoodsViewHolder(itemView);
    }

    public class SectionGoodsViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;//商品
        public AppCompatTextView labelView;//商品标签
        public AppCompatTextView priceView;//单价
        public AppCompatImageView productImage;//商品图
        public AppCompatImageView cartButton;//加入购物车

        public SectionGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            priceView = itemView.findViewById(R.id.price_view);
            labelView = itemView.findViewById(R.id.label_view);
            priceView = itemView.findViewById(R.id.price_view);
            productImage = itemView.findViewById(R.id.product_image);
            cartButton = itemView.findViewById(R.id.cart_button);
        }
    }

    /*加入购物车*/
    public void setOnAddCartListener(OnCartClickListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    /*商品点击*/
    public void setOnGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

}
