/*
 * Lists store goods search results in one of two layouts chosen by videoMode. One is a detailed
 * row with name, description, current price, struck-through original price and a cart button; the
 * other is a compact video card with a cover and an add-to-cart area. The mode flag drives the
 * view type, which holder is created and, when the RecyclerView uses a GridLayoutManager, how many
 * grid spans each row takes. Tapping a row reports the good's id to the GoodsClickListener. Cart
 * taps go to the OnCartClickListener in detailed mode and to one shared DebouncedClickListener in
 * video mode.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import callback.GoodsClickListener;
import callback.OnCartClickListener;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodItemBean;
import com.telvario.magic.view.CustomFlowLayout;

import java.util.List;

import listener.DebouncedClickListener;

import skin.SkinManager;

public class StoreSearchListAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<MallGoodItemBean> goods;
    private OnCartClickListener cartClickListener;
    private GoodsClickListener goodsClickListener;
    private DebouncedClickListener videoTextClickListener;
    private boolean videoMode = false;

    public StoreSearchListAdapter(Context context, List<MallGoodItemBean> goods) {
        this.goods = goods;
        this.context = context;
    }

    /**
     * Changes only how rows are typed and sized from now on. Nothing here rebinds rows that are
     * already shown, so the caller refreshes the list after switching.
     */
    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    @Override
    public int getItemCount() {
        if (goods == null) {
            return 0;
        }
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (videoMode) {
            // Every position gets the same type, so the whole list switches layout together. The
            // two distinct values keep RecyclerView from reusing a holder of the other kind after
            // a mode change.
            return 200000;
        }
        return 100000;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup reads videoMode on each call, not at attach time. It is installed only if
            // the grid layout manager is already set when the adapter attaches. With a span count
            // of 2, detailed rows fill a whole line and video cards sit two per line.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (videoMode) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 100000) {
            MallGoodItemBean item = goods.get(position);
            GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
            ImageLoader2.loadRoundedJpg(context, viewHolder.coverImage, item.mallGoodsEspImg, 260, 260, 20);
            // trim removes surrounding spaces from the name only; the description and prices are
            // shown as given.
            viewHolder.nameText.setText(item.mallGoodsName.trim());
            viewHolder.descText.setText(item.mallGoodsDes);
            viewHolder.perPriceText.setText(item.perPrice);


            Spannable spannableString = new SpannableString(item.oriPrice);
            // The strike covers the whole original price string; for "99.00" the span runs from 0
            // to 5.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.oriPriceText.setText(spannableString);
            viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (null != goodsClickListener) {
                        goodsClickListener.onGoodsClick(item.mallGoodsId);
                    }
                }
            });

            viewHolder.cartButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (null != cartClickListener) {
                        // The row click uses the item captured at bind time. The cart click
                        // instead looks the id up in the list at click time, using the bound
                        // position.
                        String mallGoodsId = goods.get(position).mallGoodsId;
                        cartClickListener.onCartClick(mallGoodsId);
                    }
                }
            });
        } else {
            MallGoodItemBean item = goods.get(position);
            VideoGoodsViewHolder viewHolder = (VideoGoodsViewHolder) holder;
            ImageLoader2.loadRoundedJpg(context, viewHolder.coverImage, item.mallGoodsEspImg, 260, 260, 20);
            viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (null != goodsClickListener) {
                        goodsClickListener.onGoodsClick(item.mallGoodsId);
                    }
                }
            });
            // The same listener instance is set on every card, so it receives only the tapped view
            // and not which good it belongs to. If no listener was set, null is passed and the
            // card's click handler is removed.
            viewHolder.cartLayout.setOnClickListener(videoTextClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 100000) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_mall_goodlist, parent, false);
            SkinManager.getInstance().applySkin(rootView);
            return new GoodsViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_goods_video_list, parent, false);
            SkinManager.getInstance().applySkin(rootView);
            return new VideoGoodsViewHolder(rootView);
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView nameText;
        TextView descText;
        CustomFlowLayout tags;
        TextView oriPriceText;
        TextView perPriceText;
        ImageView cartButton;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover);
            nameText = itemView.findViewById(R.id.name);
            descText = itemView.findViewById(R.id.desc);
            tags = itemView.findViewById(R.id.tags);
            oriPriceText = itemView.findViewById(R.id.tvOldPrice);
            perPriceText = itemView.findViewById(R.id.perPrice);
            cartButton = itemView.findViewById(R.id.btn_addcart);
        }
    }

    public class VideoGoodsViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView coverImage;
        LinearLayout cartLayout;

        public VideoGoodsViewHolder(@NonNull View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.cover);

            AppCompatTextView mTextVideoCnt = itemView.findViewById(R.id.desc);
            cartLayout = itemView.findViewById(R.id.layAddcart);
            AppCompatTextView mTextOldPrice = itemView.findViewById(R.id.tvOldPrice);
        }
    }

    public void setOnCartClicklistener(OnCartClickListener cartClicklistener) {
        this.cartClickListener = cartClicklistener;
    }

    public void setOnGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    public void setOnVideoTextClicklistener(DebouncedClickListener clicklistener) {
        this.videoTextClickListener = clicklistener;
    }

}
