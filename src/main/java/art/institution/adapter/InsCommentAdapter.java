/*
 * Binds the comment section of an institution detail list for OrgCommentsItem entries. It shows
 * only the first comment, with its author name, avatar and content, next to the section's overall
 * score. A positive score shows the rating bar and a score label; zero or less hides the bar and
 * shows a no-ratings string. Tapping the comment header opens the comment list screen for the
 * comment's organisation.
 */
package art.institution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import app.image.ImageLoader2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailComment;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import artitem.OrgCommentsItem;

import listener.DebouncedClickListener;

import mvvm.base.SimpleItemProvider;

public class InsCommentAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_COMMENT;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_coment;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {
        if (data instanceof OrgCommentsItem) {
            final OrgCommentsItem commentItem = (OrgCommentsItem) data;
            // The list must hold at least one comment, since get(0) on an empty list throws
            // IndexOutOfBoundsException.
            final InsDetailComment comment = commentItem.getComments().get(0);
            helper.setText(R.id.tv_comment, commentItem.getCommentText()).setText(R.id.tv_name, comment.userName)
                    .setText(R.id.tv_content, comment.commentContent);
            ImageView avatarView = helper.getView(R.id.iv_avatar);
            // The avatar is loaded at a fixed 100 by 100 size.
            ImageLoader2.loadFit(avatarView.getContext(), avatarView, comment.userIcon, 100, 100);
            RatingBar ratingBar = helper.getView(R.id.rb_score);
            // For example, a score of 4 sets the bar to 4 and the label to the score followed by
            // its unit suffix, while a score of 0 takes the else branch.
            if (commentItem.getScore() > 0) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(commentItem.getScore());
                helper.setText(R.id.tv_score, commentItem.getScore() + "分");
            } else {
                ratingBar.setVisibility(View.GONE);
                // Resetting the rating to 0 keeps a recycled row from carrying the previous item's
                // stars, even while the bar is hidden.
                ratingBar.setRating(0);
                helper.setText(R.id.tv_score, R.string.art_no_ratings_yet);
            }
            helper.getView(R.id.tv_comment).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The route passes the orgId of the first comment, not an id taken from the
                    // section item.
                    ARouter.getInstance().build("/art/commentList").withString("orgId", comment.orgId).navigation();
                }
            });
        }
    }
}
