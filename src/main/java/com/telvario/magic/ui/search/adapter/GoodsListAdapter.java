/*
 * Binds search-result goods rows and opens the goods detail page through AppRouter with the goods
 * id when a row is tapped. Each row has a cover image, a name, a description, an optional label,
 * the current and the struck-through original price, an add-to-cart button and a divider hidden on
 * the last row. setGoods replaces the backing list and refreshes all rows. onCreateViewHolder
 * stores the parent context for image loading in onBindViewHolder. The cart button hands the same
 * goods id to addCartListener, which the host sets through setAddCartListener.
 */
package com.telvario.magic.ui.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchGoodsBean;

import app.image.ImageLoader2;

import app.router2.AppRouter;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;

import callback.GoodsClickListener;

/**
 * 搜索结果-商品列表 adapter
 */
public class GoodsListAdapter extends BaseLoadAdapter {

    /**
     * Backing list; inside onBindViewHolder its name is shadowed by the bound item, so the list is
     * reached there through this.goods.
     */
    public List<SearchGoodsBean> goods = new ArrayList<>();

    public Context context;

    /**
     * adapter点击接口，供外層調用
     */
    public GoodsClickListener addCartListener;

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    public void setGoods(List<SearchGoodsBean> goods) {
        // Null or empty input is ignored, and the current goods stay shown.
        if (goods == null || goods.size() <= 0){
            return;
        }

        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        final SearchGoodsBean goods = this.goods.get(position);

        // The last row hides its divider; the full refresh in setGoods re-evaluates this whenever
        // the list changes.
        if (position == this.goods.size() - 1){
            viewHolder.divider.setVisibility(View.GONE);

        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(goods.getMallGoodsEspImg())) {
            // Without an image URL the default drawable is set, so a recycled row never shows a
            // previous cover.
            viewHolder.coverImage.setImageResource(R.drawable.ic_default_image);

        }else {
            ImageLoader2.loadFit(context, viewHolder.coverImage, goods.getMallGoodsEspImg(), 260, 260);
        }

        viewHolder.nameText.setText(goods.getMallGoodsName());
        viewHolder.descText.setText(goods.getMallGoodsDes());

        if (TextUtils.isEmpty(goods.getMallGoodsLabel())){
            // GONE removes the label from layout when the goods item has none.
            viewHolder.labelText.setVisibility(View.GONE);

        }else {
            viewHolder.labelText.setVisibility(View.VISIBLE);
            viewHolder.labelText.setText(goods.getMallGoodsLabel());
        }

        viewHolder.perPriceText.setText(String.valueOf(goods.getPerPrice()));
        viewHolder.oriPriceText.setText("¥" + goods.getOriPrice());

        // The cart handler is attached only when a listener exists at bind time, so
        // setAddCartListener has to run before rows are bound for their buttons to get a handler.
        if (addCartListener != null) {
            viewHolder.addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCartListener.onGoodsClick(goods.getMallGoodsId());
                }
            });
        }

        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opens the goods detail page, keyed by the same id that the cart listener
                // receives.
                AppRouter.openNewMallWeb("goodsDetailAddr", goods.getMallGoodsId());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for the image loading in onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_goods_list, parent, false);
        return new GoodsViewHolder(view);
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView nameText;
        public TextView descText;
        public TextView labelText;
        public TextView oriPriceText;
        public TextView perPriceText;

        public View divider;
        public ImageView addCartButton;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_goods_image);
            divider = itemView.findViewById(R.id.divider);
            addCartButton = itemView.findViewById(R.id.iv_add_cart);

            labelText = itemView.findViewById(R.id.tv_goods_label);
            nameText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc);
            oriPriceText = itemView.findViewById(R.id.tv_ori_price);
            perPriceText = itemView.findViewById(R.id.tv_per_price);
            // 给商品的原价加中划线
            TextPaint paint = oriPriceText.getPaint();
            // Set once in the holder because the paint stays with the view across rebinds.
            // The strike-through flag is added to the paint's existing flags.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 设置adapter监听
     *
     * @param listener 监听
     */
    public void setAddCartListener(GoodsClickListener listener) {
        // Handlers already attached read this field at click time, so a replacement listener also
        // takes effect for rows bound earlier.
        this.addCartListener = listener;
    }
}
