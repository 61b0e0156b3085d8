/*
 * Binds form cards for the share sheet. Each card is forced to a quarter of the screen width and
 * shows a title and a cover loaded by Glide, center-cropped and then rounded.
 */
package com.telvario.open.share.poetry.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.open.R;
import com.telvario.open.entity.PoetryFormItem;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class PoetryFormAdapter extends BaseQuickAdapter<PoetryFormItem, BaseViewHolder> {
    /**
     * Each cell takes a quarter of the screen width, so four fit across it. This is computed once for each
     * adapter.
     */
    public final int itemWidth = ScreenUtils.getScreenWidth() / 4;
    /**
     * Corner radius of 10dp, converted to pixels for the rounded-corner transform.
     */
    public final int cornerRadius = SizeUtils.dp2px(10.0F);

    public PoetryFormAdapter(@Nullable List<PoetryFormItem> data) {
        super(R.layout.open_item_poetry_form, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PoetryFormItem item) {
        // The width is set again on every bind, since recycled views keep the layout params from
        // their last use.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        holder.itemView.setLayoutParams(params);
        holder.setText(R.id.tv_title, item.title);
        ImageView icon = holder.getView(R.id.iv_cover);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap.
        // Loading into the view replaces any earlier request on a recycled icon.
        Glide.with(icon)
                .load(item.image)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius)))
                .into(icon);
    }
}
