/*
 * Shows entries that each have a cover, title, description, up to three work images and a join
 * button. Both the join button and the whole row navigate through OnAdClickListener with the
 * item's skipType and detailId. Each records a different statistics key before navigating. Context
 * comes from onAttachedToRecyclerView, so the adapter must be attached before holders are created
 * or bound.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.PropertiesHelper;

import com.telvario.common.entity.ActWorkBean;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;

import app.image.ImageLoader2;

import java.util.HashMap;
import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import skin.SkinManager;

/**
 * 萌娃秀列表适配器
 */
public class MageeShowAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SectionItemBean> items;
    public OnAdClickListener clickListener;

    public MageeShowAdapter(List<SectionItemBean> items) {
        this.items = items;
    }

    /**
     * Puts the section name "萌娃秀" and the position into a map, with the position turned into a
     * string, so position 3 becomes "3".
     */
    public final void buildTrackingParams(int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "萌娃秀");
        map.put("index", "" + position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShowViewHolder vh = (ShowViewHolder) holder;
        SectionItemBean item = items.get(position);

        // 封面图
        ImageLoader2.loadPlaceholder(context, vh.coverImage, item.imgUrl);

        // 标题
        vh.titleText.setText(item.itemTitle);

        // 描述
        vh.descText.setText(item.itemDesc);

        // 3个作品图
        List<ActWorkBean> workList = item.actWorkRspDTOList;
        // A null work list loads no work images, while the cover, title and description are still
        // set above.
        if (workList != null) {
            // Slot i is loaded only when the list has more than i entries, so a list of two fills
            // slots 1 and 0 and leaves slot 2 as it was. Each image is loaded scaled to 250 by
            // 382.
            if (workList.size() > 2) {
                ImageLoader2.loadFit(context, vh.work2Image, workList.get(2).resourceUrl, 250, 382);
            }
            if (workList.size() > 1) {
                ImageLoader2.loadFit(context, vh.work1Image, workList.get(1).resourceUrl, 250, 382);
            }
            if (workList.size() > 0) {
                ImageLoader2.loadFit(context, vh.work0Image, workList.get(0).resourceUrl, 250, 382);
            }
        }

        // 加入按钮点击
        vh.joinButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Without a listener a tap on the join button neither records the join key nor
                // navigates.
                if ( clickListener != null) {
                    PropertiesHelper.prepareProperties("bd_home_babyshowjoin");
                    clickListener.onAdClick(item.skipType, item.detailId);
                }
            }
        });

        // 整行点击
        vh.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if ( clickListener != null) {
                    // The position was captured at bind time, so it is the row's index as of the
                    // last bind, not after later inserts or removals.
                    buildTrackingParams(position);
                    PropertiesHelper.prepareProperties("bd_home_babyshowtext");
                    clickListener.onAdClick(item.skipType, item.detailId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_show_child, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new ShowViewHolder(view);
    }

    /**
     * Clicks read the field when they happen, so it may be set after binding.
     */
    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holds the seven child views of item_show_child, looked up once per holder. The three work
     * slots are indexed 0 to 2 in the same order as the work list.
     */
    public class ShowViewHolder extends RecyclerView.ViewHolder {
        public ImageView work0Image;
        public ImageView work1Image;
        public ImageView work2Image;
        public ImageView coverImage;
        public ImageView joinButton;
        public TextView titleText;
        public TextView descText;

        public ShowViewHolder(View itemView) {
            super(itemView);
            work0Image = itemView.findViewById(R.id.iv_work_0);
            work1Image = itemView.findViewById(R.id.iv_work_1);
            work2Image = itemView.findViewById(R.id.iv_work_2);
            coverImage = itemView.findViewById(R.id.iv_cover);
            joinButton = itemView.findViewById(R.id.iv_join);
            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc);
        }
    }
}
