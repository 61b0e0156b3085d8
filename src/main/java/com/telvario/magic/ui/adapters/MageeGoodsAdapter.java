/*
 * Binds a list of SectionItemBean goods entries into RecyclerView rows, each showing an image, a
 * title, a price and an original price. The constructor keeps the list by reference, and the host
 * Context is captured when the adapter is attached; inflation and image loading both need that
 * Context. A row click goes to the listener set through setOnMainItemClickListener and passes the
 * item's skipType and detailId. When no listener is set, a click does nothing, and the property
 * preparation is skipped as well.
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

import app.PropertiesHelper;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;

import app.image.ImageLoader2;

import java.util.HashMap;
import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

import skin.SkinManager;

/**
 * Extends the raw Adapter type, so onBindViewHolder has to cast its holder. The cast holds because
 * every holder comes from onCreateViewHolder as a GoodsViewHolder.
 */
public class MageeGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SectionItemBean> items;
    private OnAdClickListener mainItemClickListener;

    public MageeGoodsAdapter(List<SectionItemBean> bannerBeans) {
        items = bannerBeans;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Context stays null until this runs. RecyclerView attaches the adapter before it asks for
        // view holders, so inflation and loadFit below receive a non-null value.
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        final SectionItemBean item = items.get(position);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // Requests a 190 by 190 fit for the goods image.
            ImageLoader2.loadFit(context, viewHolder.imageView, item.imgUrl, 190, 190);
        } else {
            // Rows are recycled, so the drawable must be cleared here. Otherwise a row whose item
            // has no URL would keep the image of the item it showed before.
            viewHolder.imageView.setImageDrawable(null);
        }
        viewHolder.titleView.setText(item.itemTitle);
        viewHolder.priceView.setText(item.perPrice);
        viewHolder.originalPriceView.setText(item.oriPrice);
        // A new listener is set on every bind and captures this item and this bind-time position,
        // so a reused row fires for its current item.
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mainItemClickListener != null) {
                    buildTrackingParams(position);
                    PropertiesHelper.prepareProperties("bd_home_mallsaletext");
                    mainItemClickListener.onAdClick(item.skipType, item.detailId);
                }
            }
        });
    }

    // The parameters are built but not reported anywhere.
    private void buildTrackingParams(int position) {
        // The index is one-based and stored as a string: position 0 becomes "1" and position 4
        // becomes "5".
        HashMap<String,String> statisticsMap = new HashMap<String, String>();
        statisticsMap.put("name","商城热卖");
        statisticsMap.put("index",position+1+"");
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.magee_section_goods_item, parent, false);
        // The skin is applied once when the row is inflated; binding does not apply it again.
        SkinManager.getInstance().applySkin(view);
        return new GoodsViewHolder(view);
    }

    public void setOnMainItemClickListener(OnAdClickListener clickListener) {
        mainItemClickListener = clickListener;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView priceView;
        public TextView originalPriceView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.album_img);
            titleView = itemView.findViewById(R.id.goods_title_tv);
            priceView = itemView.findViewById(R.id.price_tv);
            originalPriceView = itemView.findViewById(R.id.original_price_tv);
        }
    }
}
