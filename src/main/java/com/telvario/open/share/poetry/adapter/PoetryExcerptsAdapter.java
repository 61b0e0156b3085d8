/*
 * Binds excerpt rows, showing each row's text and marking selected rows with a check view and a
 * tinted background.
 */
package com.telvario.open.share.poetry.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.open.R;
import com.telvario.open.entity.PoetryExcerptsItem;

public class PoetryExcerptsAdapter extends BaseQuickAdapter<PoetryExcerptsItem, BaseViewHolder> {


    public PoetryExcerptsAdapter() {
        super(R.layout.open_item_poetry_excerpts);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, PoetryExcerptsItem item) {
        holder.setGone(R.id.ivSelected, item.isSelected)
                .setText(R.id.content, item.content);
        // Both branches set the background because rows are recycled and would otherwise keep an
        // earlier row's highlight.
        if (item.isSelected) {
            holder.itemView.setBackgroundColor(Color.parseColor("#3DC8C8C8"));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
