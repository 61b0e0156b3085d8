/*
 * Base for blocks drawn as a title row over a nested list. It finds the shared views (the list,
 * the title, the change button and the more link) and binds the title row from the block, while
 * subclasses configure the list and feed it data. Taps on change and more go to the click listener
 * through notifyChange and notifyMore, which do nothing while no listener is set.
 * HorOffsetDecoration supplies the horizontal spacing that subclasses also use to size their
 * items.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvario.magic.vip.R;
import com.telvario.magic.vip.entity.MemberIndexChildren;

public abstract class MemberListViewHolder extends MemberViewHolder {
    /**
     * Looked up here so subclass constructors can configure it right after super returns.
     */
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final ImageView changeView;
    public final TextView moreView;

    public MemberListViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recycler);
        titleView = itemView.findViewById(R.id.tv_title);
        changeView = itemView.findViewById(R.id.tv_change);
        moreView = itemView.findViewById(R.id.tv_more);
    }

    @Override
    public void bind(MemberIndexChildren children) {
        titleView.setText(children.blockName);
        // The click listener is replaced on every bind, even when the button is hidden, so a
        // recycled holder never reports the previous block.
        changeView.setVisibility(children.canChange() ? View.VISIBLE : View.GONE);
        changeView.setOnClickListener(view -> onChangeClicked(children, view));
        // The link is clickable and shows a right arrow only when both a label and a jump URL
        // exist. A label without a URL shows as plain text, and the listener and drawable are
        // cleared so a recycled holder carries no stale arrow or click.
        if (!TextUtils.isEmpty(children.moreLabel)) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(children.moreLabel);
            if (!TextUtils.isEmpty(children.jumpUrl)) {
                moreView.setOnClickListener(view -> onMoreClicked(children, view));
                moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.member_icon_arrow_right, 0);
            } else {
                moreView.setOnClickListener(null);
                moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            moreView.setVisibility(View.GONE);
            moreView.setText("");
            moreView.setOnClickListener(null);
            moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Runs last and overrides the more link's visibility set above. When the title row is
        // hidden the link is hidden too, and when the row is shown the link is visible only with
        // a label.
        if (children.showTitleRow()) {
            titleView.setVisibility(View.VISIBLE);
            moreView.setVisibility(TextUtils.isEmpty(children.moreLabel) ? View.GONE : View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        }
    }

    private void onChangeClicked(MemberIndexChildren children, View view) {
        notifyChange(children);
    }

    private void onMoreClicked(MemberIndexChildren children, View view) {
        notifyMore(children);
    }

    /**
     * Public so a change can also be reported from outside the button tap. Nothing happens while
     * no listener is set.
     */
    public void notifyChange(MemberIndexChildren children) {
        if (listener != null) {
            listener.onChangeClick(children);
        }
    }

    public void notifyMore(MemberIndexChildren children) {
        if (listener != null) {
            listener.onMoreClick(children);
        }
    }

    /**
     * Adds an 18dp left margin before the first item only, and a right margin of endOffsetDp after
     * every item. Example with endOffsetDp 6 at density 3: the first item gets 54px left and 18px
     * right, and later items get 0 left and 18px right.
     */
    public static class HorOffsetDecoration extends RecyclerView.ItemDecoration {
        public int firstOffset = SizeUtils.dp2px(18.0f);
        public int endOffset;

        public HorOffsetDecoration(int endOffsetDp) {
            // The end offset is given in dp and converted once here, while the first offset is
            // fixed and not set by the constructor.
            endOffset = SizeUtils.dp2px(endOffsetDp);
        }

        public int getFirstOffset() {
            return firstOffset;
        }

        @Override
        public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view,
                                   @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            outRect.left = position == 0 ? firstOffset : 0;
            outRect.right = endOffset;
        }
    }
}
