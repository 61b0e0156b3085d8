/*
 * Binds a list of color strings to swatch rows and marks the row at selectedPosition with a check
 * view; setSelectedPosition moves that mark by rebinding only the two affected rows.
 */
package com.telvario.common.view.comment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.common.R;

import app.util.ColorUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 评论 文本颜色列表适配器
 *
 */
public final class CommentTextColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first swatch is marked before any click.
     */
    public int selectedPosition;

    public CommentTextColorAdapter(@Nullable List<String> data) {
        super(R.layout.item_comment_color, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable String data) {
        int color = ColorUtils.parseColor(data);
        View colorView = holder.getView(R.id.view_color);
        colorView.setBackgroundColor(color);

        int position = holder.getAdapterPosition();
        // The check view's visibility follows whether this row's adapter position equals
        // selectedPosition.
        holder.setGone(R.id.iv_choose, position == selectedPosition);
    }

    public final void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;

        // e.g. moving from 0 to 3 rebinds rows 0 and 3, while setting the same position again
        // rebinds nothing.
        if (oldPosition != position) {
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }
}
