/*
 * Renders activity entries as rows with an image and a title, or a single empty-state row when
 * there are no entries. The fragment feeds it through replaceItems, addItems and clearItems. Each
 * bound row stores its position as the view tag, and a click reads that tag back to find the item.
 * The click then passes either the detail id or the jump URL to the listener, depending on whether
 * the skip type is a web route.
 */
package com.telvario.magic.ui.activityCenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader2;
import app.router.RouteNavigator;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心列表页数据适配器
 * 数据来源于 getActivityList API的返回值 ActivityCenterListBean
 */
public class ActivityCenterListAdapter extends BaseLoadAdapter {

    /**
     * Owned by the adapter: the list object is never replaced, only cleared and refilled.
     */
    public List<SectionItemBean> items = new ArrayList<>();
    public OnAdClickListener onItemClickListener;

    /**
     * The two view type values only need to differ from each other; any other type gets a blank
     * BaseHolder view.
     */
    private static final int type_item = 100000;
    private static final int type_empty = 200000;

    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the empty view can be shown; for example, 0
        // items gives a count of 1 and type_empty at position 0.
        if (items == null || items.size() == 0) {
            return 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // The type depends only on whether the list is empty, never on the position.
        if (items.size() == 0) {
            type = type_empty;
        } else {
            type = type_item;
        }
        return type;
    }

    /**
     * 追加一页数据
     */
    public void addItems(List<SectionItemBean> data) {
        // A null or empty page is ignored, so appending never clears existing rows.
        if (data != null && data.size() > 0) {
            items.addAll(data);

            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        items.clear();

        notifyDataSetChanged();
    }

    /**
     * 刷新数据（下拉刷新、首次加载）时，替换掉所有数据
     */
    public void replaceItems(List<SectionItemBean> data) {
        // A null or empty list is ignored and the old rows stay; the fragment calls clearItems
        // itself for an empty first page.
        if (data != null && data.size() > 0) {
            items.clear();
            items.addAll(data);

            refreshWithAnimation();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.titleView);

            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (onItemClickListener != null) {
                        // The tag is the Integer position stored by onBindViewHolder; it is
                        // converted through its string form to index the current items.
                        SectionItemBean item = items.get(Integer.parseInt(v.getTag().toString()));
                        // Web routes receive jumpUrl as the link; every other skip type receives
                        // detailId.
                        if (!RouteNavigator.isWebRoute(item.skipType)) {
                            onItemClickListener.onAdClick(item.skipType, item.detailId);
                        } else {
                            onItemClickListener.onAdClick(item.skipType, item.jumpUrl);
                        }
                    }
                }
            });
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == type_item) { // 活动中心资讯
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_sub_item2, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == type_empty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Any other view type gets an empty placeholder view created with the base adapter's
            // context.
            return new BaseHolder(new View(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty-state row needs no binding.
        if (getItemViewType(position) == type_item) {
            SectionItemBean item = items.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;

            if (!TextUtils.isEmpty(item.imgUrl)) {
                ImageLoader2.loadPng(context, itemViewHolder.imageView, item.imgUrl);
            } else {
                // The image is cleared when there is no URL so that a recycled row does not keep
                // the previous entry's picture.
                itemViewHolder.imageView.setImageDrawable(null);
            }
            itemViewHolder.titleView.setText(item.itemTitle);
            // The click listener set up in ItemViewHolder reads this tag back.
            itemViewHolder.itemView.setTag(position);
        }
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        this.onItemClickListener = listener;
    }
}
