/*
 * Binds a list of SectionItemBean entries to rows that show a cover image, title, description and
 * tag. A tap on the cover is forwarded to an OnAdClickListener as the item's skipType and
 * detailId. The Context is taken from the RecyclerView when the adapter is attached, and is used
 * both to inflate rows and to load covers. A null list gives zero rows.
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
import app.image.ImageLoader2;
import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import skin.SkinManager;

import java.util.List;

public class MageeExchangeAdapter extends RecyclerView.Adapter {
    private List<SectionItemBean> items;
    private Context context;

    public void setOnMainItemClickListener(OnAdClickListener mainItemClickListener) {
        this.mainItemClickListener = mainItemClickListener;
    }

    private OnAdClickListener mainItemClickListener;

    public MageeExchangeAdapter(List<SectionItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored here because rows are inflated with this context and covers are loaded with it;
        // the constructor takes none.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExchangeViewHolder viewHolder = (ExchangeViewHolder) holder;
        final SectionItemBean item = items.get(position);
        // A non-empty URL is loaded at a 373 by 210 fit size. An empty URL clears the cover, so a
        // recycled row does not keep the previous item's image.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            ImageLoader2.loadFit(context, viewHolder.coverView, item.imgUrl, 373, 210);
        } else {
            viewHolder.coverView.setImageDrawable(null);
        }
        viewHolder.descView.setText(item.itemDesc);
        viewHolder.titleView.setText(item.itemTitle);
        viewHolder.tagView.setText(item.itemTag);
        // Only the cover is clickable, not the whole row. The value sent is always detailId,
        // whatever the skipType is.
        viewHolder.coverView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener is read at tap time, so a tap made while none is set does nothing.
                if (mainItemClickListener != null) {
                    mainItemClickListener.onAdClick(item.skipType, item.detailId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Relies on the context saved in onAttachedToRecyclerView, which RecyclerView calls before
        // it asks for view holders.
        View childView = LayoutInflater.from(context).inflate(R.layout.mgc_xzxt_exchange_item, parent, false);
        SkinManager.getInstance().apply(childView);
        return new ExchangeViewHolder(childView);
    }

    private class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private TextView descView;
        private TextView tagView;

        ExchangeViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            descView = itemView.findViewById(R.id.tv_desc);
            titleView = itemView.findViewById(R.id.tv_title);
            tagView = itemView.findViewById(R.id.tv_tag);
        }
    }
}
