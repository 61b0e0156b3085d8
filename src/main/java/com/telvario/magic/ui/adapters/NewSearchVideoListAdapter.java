/*
 * Lays out a shop's video search results: a shop header with a sort bar at position 0, one video
 * cover per entry of goodsList, and a footer at the last position. In a grid, the header and
 * footer span the full width. Row kinds come from the position alone, so bindItem reads goodsList
 * at index position - 1. The sort bar is always styled with the last-modified item active, both on
 * bind and in refreshSortBar. Clicks still update the adapter's sortState and ascending fields and
 * report to the SortBarClickListener if one is set.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;

import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodItemBean;
import com.telvario.magic.bean.SearchStoreBean;
import com.telvario.magic.view.LoadMoreRecyclerAdapter;

import listener.DebouncedClickListener;

import skin.SkinManager;

import java.util.List;

//搜索结果：视频列表->按店铺显示的那种列表item
public class NewSearchVideoListAdapter extends LoadMoreRecyclerAdapter {

    /**
     * Row-type codes compared only for equality in getItemViewType, bindItem, createItemViewHolder
     * and the grid span lookup.
     */
    private static final int TYPE_STORE = 100000;
    private static final int TYPE_FOOTER = 200000;
    private static final int TYPE_GOODS = 300000;
    public SearchStoreBean storeBean;
    /**
     * Video rows in display order, typed as goods items; getDataCount counts null as empty.
     */
    public List<MallGoodItemBean> goodsList;
    public DebouncedClickListener itemClickListener;
    /**
     * Attached to each video cell's inner layout in bindItem. This class has no setter for it, so
     * it must be assigned directly as a public field.
     */
    public DebouncedClickListener cartClickListener;
    /**
     * Optional; when it is null, the default, sales and last-modified handlers leave sortState
     * unchanged.
     */
    public SortBarClickListener sortBarClickListener;
    public Context context;
    /**
     * Current sort code, starting at 0. The price handler reads ascending, which refreshSortBar
     * rewrites, to choose between 3 and 4.
     */
    public int sortState;
    //排序状态为0-【综合排序】 2-【销量优先】 3-【价格降序】 4-【价格升序】 5-【最后修改】
    public boolean ascending; //true-升序

    /**
     * Header styling here ignores sortState: it enables the last-modified label, selects
     * salesSortIcon and disables the default label, while the other labels keep their inflated or
     * previous state. A footer row matches neither branch and binds nothing.
     */
    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) { //item视频的绑定
        if (getItemViewType(position) == TYPE_STORE) {
            //店铺头部
            final NewSearchVideoListAdapter.StoreHeaderHolder headerHolder = (NewSearchVideoListAdapter.StoreHeaderHolder) holder;
            if (storeBean != null) {
                //店铺图片、头像、商店名称、关注人数
                ImageLoader2.loadPlaceholder(context, headerHolder.shopImage, storeBean.shopImg);
                ImageLoader2.loadPlaceholder(context, headerHolder.logoImage, storeBean.logoImg);
                headerHolder.shopNameText.setText(storeBean.name);
                headerHolder.followCountText.setText(storeBean.followNum);
                headerHolder.newSortView.setEnabled(true);
                headerHolder.salesSortIcon.setSelected(true);
                headerHolder.defaultSortView.setEnabled(false);
            }
        } else if (getItemViewType(position) == TYPE_GOODS) {
            // Position 0 is the header, so position 1 reads index 0. The list is non-null here,
            // because goods rows exist only when getDataCount exceeds 2.
            final MallGoodItemBean good = goodsList.get(position - 1);
            VideoHolder videoHolder = (VideoHolder) holder;
            ImageLoader2.loadRoundedJpg(context, videoHolder.coverImage, good.mallGoodsEspImg, 260, 260, 20);
            // A tap on the cell's root goes to itemClickListener. A tap on the inner layout goes
            // to cartClickListener, which handles it instead of the root.
            videoHolder.itemView.setOnClickListener(itemClickListener);
            videoHolder.itemLayout.setOnClickListener(cartClickListener);
        }

    }

    /**
     * The header and footer plus one row per video: 4 videos give 6 rows, and null gives 2.
     */
    @Override
    public int getDataCount() {
        return goodsList != null ? goodsList.size() + 2 : 2;
    }

    /**
     * Any type other than store and footer gets a video cell. Every inflated view gets the current
     * skin before its holder looks up child views.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_search_grid, parent, false);
        SkinManager.getInstance().apply(v);
        return new VideoHolder(v);
    }

    /**
     * With 4 videos: position 0 is the store header, 1 to 4 are videos and 5 is the footer.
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
     * Acts only if a GridLayoutManager is already set on the RecyclerView when the adapter
     * attaches; other layout managers are left alone. The header and footer take all spans and
     * each video takes one. With a span count of 2, position 0 is full width, positions 1 to 4
     * fill two rows of two, and position 5 is full width.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_STORE || getItemViewType(position) == TYPE_FOOTER) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Holds one video cell; bindItem uses only the cover image and the inner layout.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView coverImage;
        public LinearLayout itemLayout;

        public VideoHolder(@NonNull View v) {
            super(v);
            coverImage = v.findViewById(R.id.item_list_card_dialog_img);
            AppCompatTextView titleText = v.findViewById(R.id.item_list_card_describe);
            itemLayout = v.findViewById(R.id.ll_goods_layout);
            AppCompatTextView priceText = v.findViewById(R.id.item_list_card_special_offer_tv);
        }
    }

    /**
     * The listener is attached during bind, so it takes effect only on cells bound after the call.
     */
    public void setOnItemClicklistener(DebouncedClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Same header views as the goods list. The sort clicks are wired once in the constructor, and
     * each click restyles only this holder.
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
            bindClickListeners();
        }

        /**
         * Restyles before changing sortState and sets 0 only when a listener exists, so with no
         * listener a click leaves sortState as it was.
         */
        private void onDefaultSortClick(View v) { //综合排序

            refreshSortBar();
            if (NewSearchVideoListAdapter.this.sortBarClickListener != null) {
                sortState = 0;
                NewSearchVideoListAdapter.this.sortBarClickListener.onSortChanged(v.getId(), sortState);
            }
        }

        /**
         * Sets sortState before the refresh, so ascending follows the new state: when ascending is
         * true the click gives 3 and ascending becomes false, and the next click gives 4 with
         * ascending true.
         */
        private void onPriceSortClick(View v) {
            if (ascending) {
                sortState = 3;
            } else {
                sortState = 4;
            }
            refreshSortBar();
            if (NewSearchVideoListAdapter.this.sortBarClickListener != null) //点击排序变化
                NewSearchVideoListAdapter.this.sortBarClickListener.onSortChanged(v.getId(), sortState);
        }

        /**
         * The refresh runs while sortState still holds the previous code, so ascending reflects
         * that code. For example, after state 3, a sales click leaves ascending false and the next
         * price click gives 4.
         */
        private void onSalesSortClick(View v) {
            refreshSortBar();
            if (NewSearchVideoListAdapter.this.sortBarClickListener != null) {//点击排序变化
                sortState = 2;
                NewSearchVideoListAdapter.this.sortBarClickListener.onSortChanged(v.getId(), sortState);
            }
        }

        private void onNewSortClick(View v) {
            refreshSortBar();
            if (NewSearchVideoListAdapter.this.sortBarClickListener != null) {
                sortState = 5;
                NewSearchVideoListAdapter.this.sortBarClickListener.onSortChanged(v.getId(), sortState);
            }
        }

        /**
         * The method references bind the handlers to this holder, so each click restyles the
         * header that was tapped.
         */
        public final void bindClickListeners() {
            defaultSortLayout.setOnClickListener(this::onDefaultSortClick);
            priceSortLayout.setOnClickListener(this::onPriceSortClick);
            salesSortLayout.setOnClickListener(this::onSalesSortClick);
            newSortLayout.setOnClickListener(this::onNewSortClick);
        }

        // 视频列表只按最后修改排序，排序栏始终高亮该项
        public final void refreshSortBar() {
            // The label and icon states are constant and the price icon is always reset to the
            // neutral arrow; only ascending depends on sortState, false for 3 and true otherwise.
            defaultSortView.setEnabled(false);
            defaultSortIcon.setSelected(false);
            salesSortView.setEnabled(false);
            priceSortView.setEnabled(false);
            newSortView.setEnabled(true);
            salesSortIcon.setSelected(true); // 最后更新时间旁的标致
            ascending = true; //升序
            priceSortIcon.setImageResource(R.drawable.ic_sort_arrow);
            if (sortState == 3) { //降序
                ascending = false; //降序
            }
            if (sortState == 4) {
                ascending = true; //升序
            }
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
     * Receives the clicked layout's view id and the sort code. For the default, sales and
     * last-modified items, it is called only after sortState has been set.
     */
    public interface SortBarClickListener {
        void onSortChanged(int viewId, int sortState);
    }

    /**
     * Without this listener, only price clicks change sortState.
     */
    public void setOnSortBarClickListener(SortBarClickListener listener) {
        this.sortBarClickListener = listener;
    }
}
