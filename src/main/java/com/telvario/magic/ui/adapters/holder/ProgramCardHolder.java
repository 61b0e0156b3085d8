/*
 * Binds one feed section that shows two icons, a title and a horizontal strip of program cards.
 * The constructor sets up a horizontal LinearLayoutManager and an inner adapter that is built over
 * this holder's own items list, so both refer to the same list instance. Callers change that list
 * in place and then notify the adapter. Reassigning the holder's items field would not reach the
 * adapter. Card clicks go to the listener given through setOnMainItemClickListener. Web routes
 * send jumpUrl and all other routes send detailId.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.common.view.RoundImageView;
import com.telvario.magic.R;

import app.image.ImageLoader2;

import app.router.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import skin.SkinManager;

public class ProgramCardHolder extends RecyclerView.ViewHolder {
    public ImageView iconOne;
    public ImageView iconTwo;
    public TextView titleView;
    public RecyclerView recyclerView;
    public MageeProgramCardAdapter adapter;
    /**
     * The adapter keeps this exact list instance, so add or clear entries in place rather than
     * assigning a new list here.
     */
    public List<SectionItemBean> items = new ArrayList<>();
    public LinearLayout sectionLayout;
    public ConstraintLayout containerLayout;

    public ProgramCardHolder(@NonNull View itemView) {
        super(itemView);
        iconOne = itemView.findViewById(R.id.item_icon1);
        iconTwo = itemView.findViewById(R.id.item_icon2);
        titleView = itemView.findViewById(R.id.item_title);
        sectionLayout = itemView.findViewById(R.id.section_ll);
        containerLayout = itemView.findViewById(R.id.content_layout);
        recyclerView = itemView.findViewById(R.id.item_rv);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter is built here, after items is initialised, so it captures the non-null list
        // rather than a later replacement.
        adapter = new MageeProgramCardAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only stores the listener on the adapter. The click handlers read that field when the click
     * happens, so a listener set after binding still reaches cards that are already shown.
     */
    public void setOnMainItemClickListener(OnAdClickListener listener) {
        this.adapter.setOnMainItemClickListener(listener);
    }

    public class MageeProgramCardAdapter extends BaseLoadAdapter {
        public List<SectionItemBean> items;
        /**
         * Stays null until the adapter is attached to a RecyclerView. Both inflation and image
         * loading read it, so this adapter must not create or bind views while detached.
         */
        private Context context;
        private OnAdClickListener listener;


        public MageeProgramCardAdapter(List<SectionItemBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Taking the context from the RecyclerView gives inflation and ImageLoader2 the host's
            // context without passing one into the constructor.
            this.context = recyclerView.getContext();
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CardItemHolder vh = (CardItemHolder) holder;
            // Only the first card shows the left indicator and only the last shows the right one.
            // With 3 items, position 0 shows left, 1 shows neither and 2 shows right. With a
            // single item, position 0 matches this first branch, so it shows left and hides right.
            if (position == 0) {
                vh.leftIndicator.setVisibility(View.VISIBLE);
                vh.rightIndicator.setVisibility(View.GONE);
            } else if (position == getItemCount() - 1) {
                vh.leftIndicator.setVisibility(View.GONE);
                vh.rightIndicator.setVisibility(View.VISIBLE);
            } else {
                vh.leftIndicator.setVisibility(View.GONE);
                vh.rightIndicator.setVisibility(View.GONE);
            }

            SectionItemBean item = items.get(position);
            // An empty or null URL clears the drawable, so a recycled card never keeps the
            // previous item's cover.
            if (!TextUtils.isEmpty(item.imgUrl)) {
                ImageLoader2.loadPlaceholder(context, vh.coverImage, item.imgUrl);
            } else {
                vh.coverImage.setImageDrawable(null);
            }
            vh.titleView.setText(item.itemTitle);
            // A new listener is set on every bind, and it captures the item for this position. A
            // recycled view therefore always routes to its current item.
            vh.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        // Web routes need the target URL, while other routes are resolved from the
                        // item's detail id.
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
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_program_item, parent, false);
            // The skin is applied once, when the view is inflated. Rebinding a recycled view does
            // not apply it again.
            SkinManager.getInstance().applySkin(view);
            return new CardItemHolder(view);
        }

        public void setOnMainItemClickListener(OnAdClickListener listener) {
            this.listener = listener;
        }

        public class CardItemHolder extends RecyclerView.ViewHolder {

            public View leftIndicator, rightIndicator;
            public RoundImageView coverImage;
            public TextView titleView;

            public CardItemHolder(View view) {
                super(view);
                leftIndicator = view.findViewById(R.id.left_indicator);
                rightIndicator = view.findViewById(R.id.right_indicator);
                coverImage = view.findViewById(R.id.item_img);
                titleView = view.findViewById(R.id.card_title);
            }
        }//Holder结束

    }//Adapter结束

}//Holder结束
