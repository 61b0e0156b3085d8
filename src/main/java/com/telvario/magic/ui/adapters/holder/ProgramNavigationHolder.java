/*
 * Binds a horizontal strip of round images with titles, using an inner adapter built over this
 * holder's items list. Images are loaded through Glide. When an item has no URL, any pending
 * request is cleared and a small default picture is shown. Clicks go to the listener set through
 * setOnMainItemClickListener. Web routes send jumpUrl and all other routes send detailId. The
 * context used for inflation and Glide is captured when the adapter is attached, so it must be
 * attached before it creates or binds views.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.router.RouteNavigator;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.view.CircularImageView;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;

import java.util.ArrayList;
import java.util.List;

import skin.SkinManager;

public class ProgramNavigationHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public MageeProgramNavigationAdapter adapter;
    /**
     * Shared by reference with the adapter. Fill this list in place and then notify the adapter.
     */
    public List<SectionItemBean> items = new ArrayList<>();

    public ProgramNavigationHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.item_rv);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new MageeProgramNavigationAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        this.adapter.setOnMainItemClickListener(listener);
    }

    /**
     * A raw Adapter, so onBindViewHolder casts. This works because onCreateViewHolder only ever
     * returns NavigationItemHolder.
     */
    public class MageeProgramNavigationAdapter extends RecyclerView.Adapter {

        public List<SectionItemBean> items;
        /**
         * Null until onAttachedToRecyclerView runs. Glide.with and LayoutInflater.from both need
         * it.
         */
        private Context context;
        private OnAdClickListener listener;


        public MageeProgramNavigationAdapter(List<SectionItemBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.context = recyclerView.getContext();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NavigationItemHolder itemHolder = (NavigationItemHolder) holder;
            SectionItemBean item = items.get(position);
            if (!TextUtils.isEmpty(item.imgUrl)) {
                // The bitmap is loaded straight into the avatar view, which replaces any earlier
                // request on that view. The placeholder and error cases both use the same small
                // default picture, and the request follows the lifecycle of context through Glide.with.
                Glide.with(context).asBitmap()
                        .load(item.imgUrl)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.icon_pic_small_default).error(R.drawable.icon_pic_small_default))
                        .into(itemHolder.avatarView);
            } else {
                // Clearing first cancels any request still running for this recycled view, so a
                // late result cannot overwrite the default picture set on the next line.
                Glide.with(context).clear(itemHolder.avatarView);
                itemHolder.avatarView.setImageResource(R.drawable.icon_pic_small_default);
            }
            // A null or empty title simply shows empty text.
            itemHolder.titleView.setText(item.itemTitle);
            // A new handler is attached on each bind, capturing this position's item. The listener
            // field is read at click time, so a null listener turns the click into a no-op.
            itemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        // Web routes are given the URL. Every other skip type is given the detail
                        // id.
                        if (RouteNavigator.isWebRoute(item.skipType)) {
                            listener.onAdClick(item.skipType, item.jumpUrl);
                        } else {
                            listener.onAdClick(item.skipType, item.detailId);
                        }
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_program_navigation_item, parent, false);
            // The skin is applied once per inflated view, not on each rebind.
            SkinManager.getInstance().applySkin(view);
            return new NavigationItemHolder(view);
        }

        public void setOnMainItemClickListener(OnAdClickListener listener) {
            this.listener = listener;
        }

        public class NavigationItemHolder extends RecyclerView.ViewHolder {
            public CircularImageView avatarView;
            public TextView titleView;

            public NavigationItemHolder(View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(R.id.nav_img);
                titleView = itemView.findViewById(R.id.nav_title);
            }
        }
    }//Adapter结束
}
