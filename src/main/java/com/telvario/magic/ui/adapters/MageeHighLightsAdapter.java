/*
 * Binds SectionItemBean highlight entries into rows that show a cover image, a title and tag text,
 * using the magee_section_season_item layout. If ImageLoader2 reports a cover URL as a GIF,
 * GifLoader loads it; any other URL goes to ImageLoader2.loadFit. An empty URL falls back to a
 * bundled drawable. The Context is taken from the RecyclerView at attachment and must be set
 * before any row is inflated. Only a tap on the cover image forwards the item's skipType and
 * detailId to the registered listener.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;

import app.image.GifLoader;
import app.image.ImageLoader2;

import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import pl.droidsonroids.gif.GifImageView;

import skin.SkinManager;

public class MageeHighLightsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SectionItemBean> items;
    private OnAdClickListener mainItemClickListener;

    public MageeHighLightsAdapter(List<SectionItemBean> bannerBeans) {
        items = bannerBeans;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        HighLightsViewHolder viewHolder = (HighLightsViewHolder) holder;
        final SectionItemBean item = items.get(position);
        // A null or empty URL shows the bundled placeholder. This also replaces any image left
        // over from a recycled row.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // GIF detection picks the loader. GifLoader gets 320 by 180 plus a further argument of
            // 80, while static images get a 373 by 210 fit.
            if (ImageLoader2.isGif(item.imgUrl)) {
                GifLoader.load(viewHolder.gifImage, item.imgUrl, 320, 180, 80);
            }
            else
                ImageLoader2.loadFit(context, viewHolder.gifImage, item.imgUrl, 373, 210);
        } else
            viewHolder.gifImage.setImageResource(R.mipmap.home_highlights_drawable);
        // The label icon is hidden for every item; nothing in the bean turns it back on.
        viewHolder.tagIcon.setVisibility(View.GONE);
        viewHolder.titleView.setText(item.itemTitle);
        viewHolder.tagView.setText(item.itemTag);
        // The click is attached to the cover image, not to the whole row. It is set again on each
        // bind so that it captures the current item.
        viewHolder.gifImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // If no listener is registered, the tap is dropped.
                if (mainItemClickListener != null)
                    mainItemClickListener.onAdClick(item.skipType, item.detailId);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the Context captured at attachment, and the skin is applied once per new
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.magee_section_season_item, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new HighLightsViewHolder(view);
    }

    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        mainItemClickListener = clickListener;
    }

    public class HighLightsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Declared as GifImageView so the same view can show either an animated GIF or a static
         * image.
         */
        public GifImageView gifImage;
        public ImageView tagIcon;
        public TextView titleView;
        public TextView tagView;

        public HighLightsViewHolder(@NonNull View itemView) {
            super(itemView);
            gifImage = itemView.findViewById(R.id.cover_img);
            tagIcon = itemView.findViewById(R.id.label_icon);
            titleView = itemView.findViewById(R.id.title_tv);
            TextView descView = itemView.findViewById(R.id.desc_tv);
            tagView = itemView.findViewById(R.id.tag_tv);
        }
    }
}
