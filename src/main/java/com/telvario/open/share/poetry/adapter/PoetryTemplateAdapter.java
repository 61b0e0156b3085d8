/*
 * Binds a horizontal template strip with two item types. Type 0 uses the add layout and is left as
 * inflated, and type 1 shows a rounded cover with a selection mark. A single selected index is
 * kept; selectPosition and clearSelection change it and refresh only the affected rows.
 */
package com.telvario.open.share.poetry.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.open.R;
import com.telvario.open.entity.PoetryTemplateItem;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class PoetryTemplateAdapter extends BaseMultiItemQuickAdapter<PoetryTemplateItem, BaseViewHolder> {
    public final int cornerRadius = SizeUtils.dp2px(10.0F);
    /**
     * Starts at 1, the first position after the add item that PoetryTemplateView inserts at index
     * 0.
     */
    public int selectedPosition = 1;

    public PoetryTemplateAdapter(@Nullable List<PoetryTemplateItem> data) {
        super(data);
        addItemType(0, R.layout.open_view_poetry_add);
        addItemType(1, R.layout.open_item_poetry_template);
    }

    public void clearSelection() {
        int oldSelected = selectedPosition;
        // -1 matches no adapter position, so no row is marked after the refresh.
        selectedPosition = -1;
        notifyItemChanged(oldSelected);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PoetryTemplateItem item) {
        if (item.getItemType() == 1) {
            ImageView icon = holder.getView(R.id.iv_cover);
            Glide.with(icon)
                    .load(item.image)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius)))
                    .into(icon);
            // Compares against the holder's current adapter position, so the mark follows the row
            // index, not the item object.
            if (selectedPosition == holder.getAdapterPosition())
                holder.setVisible(R.id.ivSelected, true);
            else
                holder.setGone(R.id.ivSelected, false);

        }
    }

    public void selectPosition(int position) {
        int oldSelected = selectedPosition;
        if (oldSelected != position) {
            selectedPosition = position;
            notifyItemChanged(oldSelected);
            notifyItemChanged(selectedPosition);
        }
    }
}
