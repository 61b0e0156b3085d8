/*
 * Binds each course comment row: expandable text, star rating, user name, avatar and a nested
 * media grid. Taps on a media item go to an optional preview listener. The expanded flag is kept
 * on the CourseCommentInfo itself, so a recycled and rebound row shows the same collapsed or
 * expanded state. The nested RecyclerView keeps its media adapter across binds, and
 * GridSpacingDecoration lays it out as three evenly spaced columns. notifyPreviewMedia passes the
 * comment's whole media list and the tapped index to the listener.
 */
package com.telvario.magic.art.ui.coment;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.common.view.ExpandableTextView;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CourseCommentInfo;
import com.telvario.magic.art.entity.CourseCommentMedia;

import app.image.ImageLoader2;

import java.util.List;

public class CourseCommentListAdapter extends BaseQuickAdapter<CourseCommentInfo, BaseViewHolder> {

    public OnPreviewMediaListener previewMediaListener;

    public CourseCommentListAdapter(@Nullable List<CourseCommentInfo> data) {
        super(R.layout.art_item_course_comment, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseCommentInfo item) {
        ExpandableTextView contentView = helper.getView(R.id.tv_content);
        contentView.collapsible = true;
        // Both callbacks flip the same model flag and push the new value back to the view, so the
        // next bind of this item passes the updated flag to setContentText.
        contentView.setContentText(item.commentContent, item.expanded, new ExpandableTextView.ExpandCallbackAdapter() {
            @Override
            public void onExpandClick() {
                item.expanded = !item.expanded;
                contentView.setChanged(item.expanded);
            }

            @Override
            public void onCollapseClick() {
                item.expanded = !item.expanded;
                contentView.setChanged(item.expanded);
            }
        });
        RatingBar ratingBar = helper.getView(R.id.rb_score);
        ratingBar.setRating(item.commentLevel);
        helper.setText(R.id.tv_name, item.userName);
        ImageView iconView = helper.getView(R.id.iv_avatar);
        ImageLoader2.loadFit(iconView.getContext(), iconView, item.userIcon, 100, 100);

        RecyclerView mediaRecycler = helper.getView(R.id.recycler_media);
        // Turning off nested scrolling stops the inner media grid from scrolling on its own inside
        // the outer comment list.
        mediaRecycler.setNestedScrollingEnabled(false);
        // A recycled row already has a media adapter, so its data is swapped and its click
        // listener is set again for the current comment. The spacing decoration is added on the
        // first bind only, so decorations never pile up on rebind.
        CourseCommentMediaAdapter adapter;
        if (mediaRecycler.getAdapter() instanceof CourseCommentMediaAdapter) {
            adapter = (CourseCommentMediaAdapter) mediaRecycler.getAdapter();
            adapter.setNewData(item.getMedias());
        } else {
            adapter = new CourseCommentMediaAdapter<>(item.getMedias());
            mediaRecycler.addItemDecoration(new GridSpacingDecoration());
            mediaRecycler.setAdapter(adapter);
        }
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            notifyPreviewMedia(item, baseQuickAdapter, view, position);
        });
        // CollectionUtils.isEmpty is true for a null list as well as an empty one, so a comment
        // without media takes no grid space. Visibility is set in both branches because a recycled
        // row may still carry the previous comment's state.
        if (CollectionUtils.isEmpty(item.getMedias())) {
            mediaRecycler.setVisibility(View.GONE);
        } else {
            mediaRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the media list and position reach the listener; with no listener set, the tap is
     * dropped.
     */
    private void notifyPreviewMedia(CourseCommentInfo info, BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        if (previewMediaListener != null) {
            previewMediaListener.onPreview(info.getMedias(), pos);
        }
    }

    public interface OnPreviewMediaListener {
        void onPreview(List<CourseCommentMedia> medias, int pos);
    }

    public void setPreviewMediaListener(OnPreviewMediaListener previewMediaListener) {
        this.previewMediaListener = previewMediaListener;
    }

    // Spacing between items of a three-column media grid
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * spacingSmall plus spacingLarge gives a 7.5dp gap between adjacent columns.
         */
        public final int spacingSmall;
        public final int spacingLarge;

        public GridSpacingDecoration() {
            spacingSmall = SizeUtils.dp2px(2.5f);
            spacingLarge = SizeUtils.dp2px(5f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // getChildAdapterPosition returns -1 for a view no longer tied to an adapter position.
            // In Java, -1 % 3 is -1, so such a view matches no branch below and gets no offsets.
            int position = parent.getChildAdapterPosition(view);
            // The column is the adapter position mod 3. Each column gives up 5dp of width in total
            // (5 on the right; 2.5 plus 2.5; 5 on the left), so all three cells stay the same
            // width. Example: position 4 gives spanPos 1, so it gets 2.5dp on each side, and since
            // 4 > 2 it also gets 5dp on top.
            int spanPos = position % 3;
            if (spanPos == 0) {
                outRect.right = spacingLarge;
            } else if (spanPos == 1) {
                outRect.left = spacingSmall;
                outRect.right = spacingSmall;
            } else if (spanPos == 2) {
                outRect.left = spacingLarge;
            }
            // Positions 0 to 2 form the first row and get no top gap.
            if (position > 2) {
                outRect.top = spacingLarge;
            }
        }
    }
}
