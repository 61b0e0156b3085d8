/*
 * Binds a list of goods rows. Each row has a cover, a name, a struck-through original price, a
 * per-unit price, a beans price, comma-separated label chips and an add-to-cart button. Depending
 * on buyType, either the cash block or the beans block is shown. A divider is shown under the last
 * row only. The context comes from the RecyclerView when attached, and images and labels use it.
 * Row and cart taps report the bound good's mallGoodsId to separate listeners, which are read at
 * tap time.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.view.CustomFlowLayout;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;

import callback.GoodsClickListener;

import skin.SkinManager;

public class StoreGoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller and read in place; a null list counts as empty.
     */
    public List<MallHomeData.GoodsResDTOListBean> goods;
    public Context context;
    public GoodsClickListener addCartClickListener;
    public GoodsClickListener itemClickListener;

    public StoreGoodsListAdapter(List<MallHomeData.GoodsResDTOListBean> goods) {
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MallHomeData.GoodsResDTOListBean good = goods.get(position);
        GoodsListViewHolder childVH = (GoodsListViewHolder) holder;
        // The cover is requested at 260x260 with corner radius 20.
        ImageLoader2.loadRoundedJpg(context, childVH.coverImage, good.mallGoodsEspImg, 260, 260, 20);
        childVH.nameText.setText(good.mallGoodsName);
        // oriPrice is shown with a currency prefix; the holder has already set the strike-through
        // flag on this view.
        childVH.priceText.setText("¥ " + good.oriPrice);
        childVH.perPriceText.setText(good.perPrice);
        childVH.beansText.setText(good.beansPrice + "麦咭豆");
        // "CASH" shows the beans block and hides the cash block; any other value shows the cash
        // block and hides the beans block.
        if (good.buyType.equals("CASH")) {
            childVH.cashLayout.setVisibility(View.GONE);
            childVH.beansLayout.setVisibility(View.VISIBLE);
        } else {
            childVH.cashLayout.setVisibility(View.VISIBLE);
            childVH.beansLayout.setVisibility(View.GONE);
        }
        // Chips from the previous binding are removed first because holders are recycled.
        childVH.labelLayout.removeAllViews();
        if (!TextUtils.isEmpty(good.mallGoodsLabel)) {
            // The string is trimmed, then split on commas. For example "new,hot" gives two chips:
            // "new" uses the first-label layout and "hot" uses the default label layout. Spaces
            // around inner commas are kept.
            String[] labels = good.mallGoodsLabel.trim().split(",");
            if (labels.length > 0) {
                for (int i = 0; i < labels.length; i++) {
                    View view = null;
                    if (i == 0) {
                        // Inflating with a null parent ignores the layout's root params, which is
                        // why explicit params are built below.
                        view = LayoutInflater.from(context).inflate(R.layout.item_coupon_label, null);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.item_default_label, null);
                    }
                    // Both label layouts must have a TextView as their root view.
                    TextView text = (TextView) view;
                    text.setText(labels[i]);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.MATCH_PARENT);
                    // Each chip gets a 15 px left margin, its content width and the full height of
                    // the flow layout.
                    params.leftMargin = 15;
                    childVH.labelLayout.addView(view, params);
                }
            }
        }
        // The divider shows only on the last row; for example, with 4 goods only position 3 shows
        // it.
        if (position == goods.size() - 1) {
            childVH.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            childVH.bottomDivider.setVisibility(View.GONE);
        }

        // The good is captured at bind time, so the tap reports the id this row was bound with.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onGoodsClick(good.mallGoodsId);
                }
            }
        });

        // The cart tap reports the same id as a row tap but through the separate add-to-cart
        // listener.
        childVH.addCartButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (addCartClickListener != null) {
                    addCartClickListener.onGoodsClick(good.mallGoodsId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_goods_list, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new GoodsListViewHolder(view);
    }

    /**
     * Inner class that holds the row's views, with the original price styled once at creation
     * rather than on each bind.
     */
    public class GoodsListViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView nameText;
        public TextView priceText;
        public TextView perPriceText;
        public TextView beansText;
        public CustomFlowLayout labelLayout;
        public LinearLayout cashLayout;
        public LinearLayout beansLayout;
        public ImageView addCartButton;
        public View bottomDivider;

        public GoodsListViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.img_store_goods);
            nameText = itemView.findViewById(R.id.text_item_name);
            TextView oriPriceText = itemView.findViewById(R.id.text_price);
            priceText = itemView.findViewById(R.id.text_item_price);
            perPriceText = itemView.findViewById(R.id.text_per_price);
            beansText = itemView.findViewById(R.id.text_beans);
            labelLayout = itemView.findViewById(R.id.layout_heart);
            cashLayout = itemView.findViewById(R.id.layout_cash);
            beansLayout = itemView.findViewById(R.id.layout_beans);
            bottomDivider = itemView.findViewById(R.id.view_divider_bottom);
            addCartButton = itemView.findViewById(R.id.img_goods_cart);
            priceText.getPaint().setFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        }
    }

    public void setOnAddCartClickListener(GoodsClickListener listener) {
        this.addCartClickListener = listener;
    }

    public void setOnItemClickListener(GoodsClickListener listener) {
        this.itemClickListener = listener;
    }
}
