/*
 * Adds an outer margin before the first item and after the last item of a list laid out by a
 * LinearLayoutManager, along its scroll axis: left and right for horizontal lists, top and bottom
 * for vertical ones. Middle items, and lists using any other layout manager, get no extra offset.
 */
package com.telvario.magic.art.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class FirstOrLastItemRightMarginDecoration extends RecyclerView.ItemDecoration {
    public int margin;

    /**
     * 设置第一项和最后一项外侧的边距
     * @param margin 边距（dp）
     */
    public FirstOrLastItemRightMarginDecoration(int margin) {
        // The margin is converted to pixels once, so the stored value is already scaled for the
        // screen density.
        this.margin = SizeUtils.dp2px(margin);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 获取RecyclerView的适配器
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, or a margin of zero or less, the offsets stay as super set them.
        if (null == adapter || margin <= 0) {
            return;
        }

        // 获取当前项的索引
        int itemIndex = parent.getChildAdapterPosition(view);

        // 获取布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (0 == itemIndex) {
            // 第一项：根据布局方向设置边距
            if (layoutManager instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    // 水平布局：设置左侧边距
                    outRect.left = margin;
                } else {
                    // 垂直布局：设置顶部边距
                    outRect.top = margin;
                }
            }
        } else if (itemIndex == adapter.getItemCount() - 1) {
            // 最后一项：根据方向设置边距
            if (layoutManager instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    // 水平布局：设置右侧边距
                    outRect.right = margin;
                } else {
                    // 垂直布局：设置底部边距
                    outRect.bottom = margin;
                }
            }
        }
    }
}
