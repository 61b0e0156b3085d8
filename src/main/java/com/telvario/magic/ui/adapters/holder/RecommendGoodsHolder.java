/*
 * Binds a section with a title and a two-column grid of recommended goods, each showing an image,
 * a title, a price and a second image. The inner adapter shares this holder's items list by
 * reference. Tapping the second image opens a quick dialog for the item's detail id, while tapping
 * the card itself goes to the listener with the skip type and detail id. The context comes from
 * the RecyclerView on attach and is also cast to BaseActivity to reach the fragment manager.
 */
package com.telvario.magic.ui.adapters.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseActivity;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.ui.ShowPopQuickDialog;

import app.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import skin.SkinManager;

public class RecommendGoodsHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public MageeRecommendedGoodsAdapter adapter;
    /**
     * The adapter holds this same instance, so change its contents in place and then notify the
     * adapter.
     */
    public List<SectionItemBean> items = new ArrayList<>();
    public LinearLayout layout;
    public ConstraintLayout container;

    public RecommendGoodsHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.item_rv);
        titleView = itemView.findViewById(R.id.item_title);
        layout = itemView.findViewById(R.id.section_ll);
        container = itemView.findViewById(R.id.content_layout);
        adapter = new MageeRecommendedGoodsAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    public void setOnMainItemClickListener(OnAdClickListener listener) {
        this.adapter.setOnMainItemClickListener(listener);
    }

    public class MageeRecommendedGoodsAdapter extends RecyclerView.Adapter {

        public List<SectionItemBean> items;
        /**
         * Set in onAttachedToRecyclerView. Besides inflation and image loading, it is cast to
         * BaseActivity for the dialog, so the host must be a BaseActivity or the tap throws
         * ClassCastException.
         */
        private Context context;
        private OnAdClickListener listener;

        public MageeRecommendedGoodsAdapter(List<SectionItemBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.context = recyclerView.getContext();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsItemHolder vh = (GoodsItemHolder) holder;
            SectionItemBean item = items.get(position);
            if (!TextUtils.isEmpty(item.imgUrl)) {
                // The image is requested at a fixed 350 by 350 size. When there is no URL, the
                // image is cleared below so a recycled cell does not show stale goods.
                ImageLoader2.loadFit(context, vh.imageOne, item.imgUrl, 350, 350);
            } else {
                vh.imageOne.setImageDrawable(null);
            }

            // This is a plain listener, so repeated quick taps can each open the dialog, unlike
            // the debounced handler on the whole item. It always passes 0 as the last argument.
            vh.imageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopQuickDialog.showDialog(((BaseActivity) context).getSupportFragmentManager(), item.detailId, 0);
                }
            });

            vh.titleView.setText(item.itemTitle);
            vh.priceView.setText(item.perPrice);
            // Unlike the other strips, this one always sends detailId, whatever the skip type.
            vh.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onAdClick(item.skipType, item.detailId);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_recommended_goods_item, parent, false);
            SkinManager.getInstance().applySkin(view);
            return new GoodsItemHolder(view);
        }

        public void setOnMainItemClickListener(OnAdClickListener listener) {
            this.listener = listener;
        }

        public class GoodsItemHolder extends RecyclerView.ViewHolder {

            public ImageView imageOne;
            public ImageView imageTwo;
            public TextView titleView;
            public TextView priceView;

            public GoodsItemHolder(View itemView) {
                super(itemView);
                imageOne = itemView.findViewById(R.id.item_image_1);
                imageTwo = itemView.findViewById(R.id.item_image_2);
                titleView = itemView.findViewById(R.id.goods_title);
                priceView = itemView.findViewById(R.id.item_price);
            }
        }
    }//Adapter结束
}
