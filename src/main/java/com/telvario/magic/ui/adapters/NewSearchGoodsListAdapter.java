/*
 * Lays out a shop's search results as one list: a shop header with a sort bar at position 0, one
 * goods card per entry of goodsList, and a footer at the last position. getItemViewType picks the
 * row kind from the position alone, using the total from getDataCount, so bindItem reads a goods
 * row from goodsList at index position - 1. The sort bar keeps its state in the adapter's
 * sortState and ascending fields. Each sort click sets sortState, calls refreshSortBar to restyle
 * the header, and then reports the change to the SortBarClickListener if one is set. The shop
 * data, context and click listeners are public fields that the caller fills before rows are bound.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodItemBean;
import com.telvario.magic.bean.SearchStoreBean;
import com.telvario.magic.view.CustomFlowLayout;
import com.telvario.magic.view.LoadMoreRecyclerAdapter;

import listener.DebouncedClickListener;

import skin.SkinManager;

import java.util.List;

//搜索结果：商品列表->按店铺显示的那种列表item
public class NewSearchGoodsListAdapter extends LoadMoreRecyclerAdapter {
    /**
     * Row-type codes returned by getItemViewType; bindItem and createItemViewHolder compare them
     * only for equality.
     */
    private static final int TYPE_STORE = 100000;
    private static final int TYPE_FOOTER = 200000;
    private static final int TYPE_GOODS = 300000;
    /**
     * Shop shown in the header row; while it is null the header keeps its inflated look and the
     * sort bar is not refreshed on bind.
     */
    public SearchStoreBean storeBean;
    /**
     * Goods rows in display order; getDataCount treats null as empty, which leaves only the header
     * and footer rows.
     */
    public List<MallGoodItemBean> goodsList;
    /**
     * These two listener instances are attached unchanged to every goods card, the first to the
     * card root and the second to its cart button, so they receive only the clicked view, not a
     * row position.
     */
    public DebouncedClickListener itemClickListener;
    public DebouncedClickListener cartClickListener;
    /**
     * Optional; when it is null the sort handlers still update sortState and restyle the header,
     * but skip the callback.
     */
    public SortBarClickListener sortBarClickListener;
    /**
     * Passed to ImageLoader2 on every bind; nothing in this class assigns it, so the owner must
     * set it before binding.
     */
    public Context context;
    /**
     * Current sort code (see the list below). As an int field it starts at 0, so the default sort
     * is active until a click changes it, and a value of -1 makes bindItem skip refreshSortBar.
     * The ascending field is rewritten by every refreshSortBar call and read by the price click to
     * choose the next price order.
     */
    public int sortState;
    //排序状态为0-【综合排序】 2-【销量优先】 3-【价格降序】 4-【价格升序】 5-【最后修改】
    public boolean ascending; //true-升序

    /**
     * A header row gets the shop images, name and follower count, plus a restyled sort bar unless
     * sortState is -1. A goods row is filled from goodsList. A footer row matches neither branch,
     * so nothing is bound to it here.
     */
    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_STORE) {
            final StoreHeaderHolder headerHolder = (StoreHeaderHolder) holder;
            if (storeBean != null) {
                ImageLoader2.loadPlaceholder(context, headerHolder.shopImage, storeBean.shopImg);
                ImageLoader2.loadPlaceholder(context,headerHolder.logoImage, storeBean.logoImg);
                headerHolder.shopNameText.setText(storeBean.name);
                headerHolder.followCountText.setText(storeBean.followNum);
                // The refresh also sets ascending to true for any state but 3, so a price click
                // right after the first display gives state 3.
                if (sortState != -1)
                    refreshSortBar(headerHolder);
            }
        } else if (getItemViewType(position) == TYPE_GOODS) {
            // Position 0 is the header, so goods start at index 0 from position 1. For example,
            // with 3 goods, positions 1 to 3 read indices 0 to 2.
            final MallGoodItemBean good = goodsList.get(position - 1);
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            ImageLoader2.loadRoundedJpg(context, goodsHolder.coverImage, good.mallGoodsEspImg, 260, 260, 20);
            // trim() needs a non-null name; the card shows the trimmed text.
            goodsHolder.titleText.setText(good.mallGoodsName.trim());
            goodsHolder.descriptionText.setText(good.mallGoodsDes);
            goodsHolder.originalPriceText.setText(good.oriPrice);
            goodsHolder.currentPriceText.setText(good.perPrice);
            goodsHolder.itemView.setOnClickListener(itemClickListener);
            goodsHolder.cartButton.setOnClickListener(cartClickListener);
        }
    }

    /**
     * Any type other than store and footer yields a goods card. Each inflated view gets the
     * current skin before its holder looks up child views.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_STORE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sub_header_pink, parent, false);
            SkinManager.getInstance().apply(v);
            return new StoreHeaderHolder(v);
        }
        if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_category_grid_footer, parent, false);
            SkinManager.getInstance().apply(v);
            return new FooterHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_category_list_card, parent, false);
        SkinManager.getInstance().apply(v);
        return new GoodsHolder(v);
    }

    /**
     * Two fixed rows, the header and the footer, surround the goods: 3 goods give 5 rows, and a
     * null or empty list gives 2.
     */
    @Override
    public int getDataCount() {
        return goodsList != null ? goodsList.size() + 2 : 2; //body+header+footer
    }

    /**
     * With 3 goods the count is 5: position 0 is the store header, 4 is the footer and 1 to 3 are
     * goods. With no goods, 0 is the store header and 1 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_STORE;
        if (position == getDataCount() - 1)
            return TYPE_FOOTER;
        return TYPE_GOODS;
    }

    /**
     * The listener is attached during bind, so cards that are already bound keep the old listener
     * until they are rebound.
     */
    public void setOnCartClicklistener(DebouncedClickListener listener) {
        this.cartClickListener = listener;
    }

    public void setOnItemClicklistener(DebouncedClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds one goods card's views; bindItem fills them and attaches the two shared listeners.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText, descriptionText, originalPriceText, currentPriceText;
        public ImageView cartButton;

        public GoodsHolder(View v) {
            super(v);
            coverImage = v.findViewById(R.id.item_list_card_dialog_img);
            titleText = v.findViewById(R.id.item_list_card_goods_name_tv);
            descriptionText = v.findViewById(R.id.item_list_card_describe);
            CustomFlowLayout flowlayout = v.findViewById(R.id.item_list_card_illustration);
            originalPriceText = v.findViewById(R.id.item_list_card_original_price_tv);
            currentPriceText = v.findViewById(R.id.item_list_card_special_offer_tv);
            cartButton = v.findViewById(R.id.item_add_cart_iv);
        }
    }

    //底部刷新
    public class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            AppCompatTextView tvService = itemView.findViewById(R.id.tv_service);
        }
    }

    /**
     * Header views: the shop images and texts, and four sort items, each a clickable layout
     * wrapping a label; three of the items also have an icon. The constructor wires the sort
     * clicks once, and they act on the adapter's shared sortState and ascending fields.
     */
    public class StoreHeaderHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView defaultSortView, priceSortView, salesSortView, newSortView;   //排序按钮
        public AppCompatImageView defaultSortIcon, priceSortIcon, salesSortIcon;  //排序下面的图标
        public RelativeLayout defaultSortLayout, priceSortLayout, salesSortLayout, newSortLayout; //排序布局
        public AppCompatImageView logoImage;
        public AppCompatImageView shopImage;
        public AppCompatTextView shopNameText;
        public AppCompatTextView followCountText;

        public StoreHeaderHolder(@NonNull View itemView) {
            super(itemView);
            defaultSortView = itemView.findViewById(R.id.tv_sort_default);
            priceSortView = itemView.findViewById(R.id.tv_sort_price);
            salesSortView = itemView.findViewById(R.id.tv_sort_sales);
            newSortView = itemView.findViewById(R.id.tv_sort_new);
            defaultSortIcon = itemView.findViewById(R.id.iv_sort_default);
            priceSortIcon = itemView.findViewById(R.id.iv_sort_price);
            salesSortIcon = itemView.findViewById(R.id.iv_sort_sales);
            defaultSortLayout = itemView.findViewById(R.id.r_sort_default);
            priceSortLayout = itemView.findViewById(R.id.r_sort_price);
            salesSortLayout = itemView.findViewById(R.id.r_sort_sales);
            newSortLayout = itemView.findViewById(R.id.r_sort_new);
            logoImage = itemView.findViewById(R.id.item_header_goods_logo);
            shopImage = itemView.findViewById(R.id.item_header_goods_shop);
            shopNameText = itemView.findViewById(R.id.tv_shop_name);
            followCountText = itemView.findViewById(R.id.tv_shop_follow_amount);
            AppCompatTextView praiseTextView = itemView.findViewById(R.id.tv_shop_follow_praise);
            // Selects the default-sort icon before the first bind, matching sortState's starting
            // value of 0.
            defaultSortIcon.setSelected(true);
            bindClickListeners();
        }

        /**
         * Every sort handler sets sortState and restyles the header before notifying, so the
         * header already matches when onSortChanged runs. The id passed is that of the clicked
         * layout, not of its label.
         */
        private void onDefaultSortClick(View v) { //综合排序
            sortState = 0;
            refreshSortBar(this);
            if (NewSearchGoodsListAdapter.this.sortBarClickListener != null)
                NewSearchGoodsListAdapter.this.sortBarClickListener.onSortChanged(v.getId(), sortState);
        }

        /**
         * Toggles the price order. When ascending is true, the click gives 3, the descending
         * arrow, and the refresh then sets ascending to false, so the next click gives 4. Trace:
         * 0, then click to 3, click to 4, click to 3.
         */
        private void onPriceSortClick(View v) {
            if (ascending) {
                sortState = 3;
            } else {
                sortState = 4;
            }
            refreshSortBar(this);
            if (NewSearchGoodsListAdapter.this.sortBarClickListener != null) //点击排序变化
                NewSearchGoodsListAdapter.this.sortBarClickListener.onSortChanged(v.getId(), sortState);
        }

        private void onSalesSortClick(View v) {
            sortState = 2;
            refreshSortBar(this);
            if (NewSearchGoodsListAdapter.this.sortBarClickListener != null) //点击排序变化
                NewSearchGoodsListAdapter.this.sortBarClickListener.onSortChanged(v.getId(), sortState);
        }

        private void onNewSortClick(View v) {
            sortState = 5;
            refreshSortBar(this);
            if (NewSearchGoodsListAdapter.this.sortBarClickListener != null)
                NewSearchGoodsListAdapter.this.sortBarClickListener.onSortChanged(v.getId(), sortState);
        }

        /**
         * Called once from the constructor. The method references keep this holder, so each
         * handler restyles the header whose layout was clicked.
         */
        public final void bindClickListeners() {
            defaultSortLayout.setOnClickListener(this::onDefaultSortClick);
            priceSortLayout.setOnClickListener(this::onPriceSortClick);
            salesSortLayout.setOnClickListener(this::onSalesSortClick);
            newSortLayout.setOnClickListener(this::onNewSortClick);

        }
    }

    /**
     * Restyles one header from sortState. Each label is enabled only for its own codes, with price
     * covering 3 and 4. The default icon is selected only for 0, and the sales icon only for 5.
     * ascending is first set to true and the neutral arrow shown; state 3 then switches to the
     * descending arrow with ascending false, and state 4 to the ascending arrow.
     */
    public final void refreshSortBar(StoreHeaderHolder headerHolder) {
        headerHolder.defaultSortView.setEnabled(sortState == 0);
        headerHolder.defaultSortIcon.setSelected(sortState == 0);
        headerHolder.salesSortView.setEnabled(sortState == 2);
        headerHolder.priceSortView.setEnabled(sortState == 3 || sortState == 4);
        headerHolder.newSortView.setEnabled(sortState == 5);
        headerHolder.salesSortIcon.setSelected(sortState == 5); // 最后更新时间旁的标致
        // Every state except 3 leaves ascending true, so after any non-price sort the next price
        // click starts at 3.
        ascending = true; //升序
        headerHolder.priceSortIcon.setImageResource(R.drawable.ic_sort_arrow);
        if (sortState == 3) { //降序
            headerHolder.priceSortIcon.setImageResource(R.drawable.ic_sort_arrow_desc); //↓图片
            ascending = false; //降序
        }
        if (sortState == 4) {
            headerHolder.priceSortIcon.setImageResource(R.drawable.ic_sort_arrow_asc); //↑图片
            ascending = true; //升序
        }
    }

    /**
     * Receives the clicked layout's view id and the new sort code, after the header has already
     * been restyled.
     */
    public interface SortBarClickListener {
        void onSortChanged(int viewId, int sortState);
    }

    public void setOnSortBarClickListener(SortBarClickListener listener) {
        this.sortBarClickListener = listener;
    }
}
