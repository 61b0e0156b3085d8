/*
 * Binds comment-list rows by item type: type 1 only registers a "more topics" click, type 2 shows
 * a topic's title, heat and hot flag, and type 4 fills a video comment. A video comment row passes
 * through three helpers. bindCommentContent shows the body as text or voice. bindLikeCount draws
 * the like count and heart. bindReply fills the quoted reply, which is shown only when a reply id
 * exists. The public darkMode flag and color fields, set by the owner, pick every color.
 */
package com.telvario.common.module.common;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvario.common.R;
import com.telvario.common.entity.TopicListBean;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.common.view.RoundImageView;
import com.telvario.common.view.VoiceView;

import user.UserSession;

public class CommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * lightTextColor colors the reply author in light mode. replyBackgroundColor fills the reply
     * block in light mode. darkTextColor colors name, likes, time and reply author in dark mode.
     */
    public int lightTextColor;
    public int replyBackgroundColor;
    public int darkTextColor;
    public boolean darkMode;

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Items of any other type are left as the layout inflated them.
        if (item.getItemType() == 1) {
            bindMoreTopic(helper, item);
        } else if (item.getItemType() == 2) {
            bindTopicItem(helper, item);
        } else if (item.getItemType() == 4) {
            bindVideoComment(helper, item);
        }

    }

    public final void bindVideoComment(BaseViewHolder helper, MultiItemEntity item) {
        // Registers the more button and like count so the adapter's child-click callback reports
        // taps on them.
        helper.addOnClickListener(R.id.iv_more).addOnClickListener(R.id.tv_zan);
        // Type 4 items must be VideoCommentListBean, or this cast throws ClassCastException.
        VideoCommentListBean bean = (VideoCommentListBean) item;
        RoundImageView imageView = helper.getView(R.id.iv_avatar);
        Glide.with(imageView).load(bean.getUserIcon()).placeholder(R.drawable.default_head_icon).into(imageView);
        ImageView ivBadge = helper.getView(R.id.iv_badge);
        // Hiding the badge on an empty or null medal URL keeps a recycled row from showing the
        // previous comment's badge.
        if (TextUtils.isEmpty(bean.getUserWearMedal())) {
            ivBadge.setVisibility(View.GONE);
        } else {
            ivBadge.setVisibility(View.VISIBLE);
            Glide.with(ivBadge).load(bean.getUserWearMedal()).into(ivBadge);
        }

        ((ImageView) helper.getView(R.id.iv_more)).setColorFilter(Color.BLACK);
        // setVisible hides the VIP flag as INVISIBLE, keeping its space, unless isVip equals 1.
        helper.setText(R.id.tv_name, bean.getUserName())
                .setText(R.id.tv_zan, String.valueOf(bean.getLike()))
                .setVisible(R.id.iv_vip_flag, bean.getIsVip() == 1)
                .setText(R.id.tv_time, bean.getAddTime());
        bindCommentContent(helper, bean);
        bindLikeCount(helper, bean);

        View reply = helper.getView(R.id.vs_replay);
        // A null or empty reply id hides the whole reply block.
        if (!TextUtils.isEmpty(bean.getReplyId())) {
            reply.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reply_id, bean.getReplyAuthor() + "：")
                    .setTextColor(R.id.tv_reply_id, darkMode ? darkTextColor : lightTextColor)
                    .setGone(R.id.replay_line, darkMode);
            bindReply(helper, bean);
            reply.setBackgroundColor(darkMode ? Color.TRANSPARENT : replyBackgroundColor);
        } else {
            reply.setVisibility(View.GONE);
        }
        // These dark colors overwrite the black tint and default text colors set above, so this
        // block must stay after them.
        if (darkMode) {
            helper.setTextColor(R.id.tv_name, darkTextColor)
                    .setTextColor(R.id.tv_zan, darkTextColor)
                    .setTextColor(R.id.tv_time, darkTextColor);
            ((ImageView) helper.getView(R.id.iv_more)).setColorFilter(Color.WHITE);
        }
    }

    public final void bindCommentContent(BaseViewHolder helper, VideoCommentListBean bean) {
        // Type 1 is a voice comment; any other type shows text, and the other view is hidden so
        // recycled rows don't show both.
        if (bean.getType() != 1) {
            int textColor;
            if (darkMode) {
                textColor = Color.WHITE;
            } else {
                textColor = Color.BLACK;
            }
            // A server color such as "#FF0000" replaces the mode default; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(bean.getColor())) {
                textColor = Color.parseColor(bean.getColor());
            }
            helper.setText(R.id.tv_comment, bean.getContent())
                    .setTextColor(R.id.tv_comment, textColor)
                    .setGone(R.id.comment_voice, false)
                    .setGone(R.id.tv_comment, true);
        } else {
            VoiceView voiceView = helper.getView(R.id.comment_voice);
            voiceView.setVisibility(View.VISIBLE);
            // The voice view gets the comment's audio id and its timeLong as a string for the
            // duration label.
            voiceView.setVoiceResId(bean.getCommentAlyId());
            voiceView.setDuration(String.valueOf(bean.getTimeLong()));
            helper.setGone(R.id.tv_comment, false);
        }
    }

    public final void bindLikeCount(BaseViewHolder helper, VideoCommentListBean bean) {
        TextView tvZan = helper.getView(R.id.tv_zan);
        tvZan.setText(String.valueOf(bean.getLike()));
        // Logged-out users always see the outline heart, whatever likeStatus says; any non-zero
        // status counts as liked.
        boolean hasFavor = UserSession.isLogin() && bean.getLikeStatus() != 0;
        // The heart goes in the right-hand slot, because the arguments are left, top, right,
        // bottom.
        tvZan.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                hasFavor ? R.drawable.ic_classrom_heart_check : R.drawable.ic_classrom_heart, 0);
    }

    public final void bindReply(BaseViewHolder helper, VideoCommentListBean bean) {
        if (bean.getReplyType() != 1) {
            // Reply text ignores any server color and uses the mode default only.
            int textColor = darkMode ? Color.WHITE : Color.BLACK;
            helper.setText(R.id.tv_reply_text, bean.getReplyContent()).setTextColor(R.id.tv_reply_text, textColor)
                    .setGone(R.id.comment_reply_voice, false)
                    .setGone(R.id.tv_reply_text, true);
        } else {
            VoiceView voiceView = helper.getView(R.id.comment_reply_voice);
            voiceView.setVisibility(View.VISIBLE);
            voiceView.setVoiceResId(bean.getReplyCommentAlyId());
            voiceView.setDuration(String.valueOf(bean.getReplyTimeLong()));
            helper.setGone(R.id.tv_reply_text, false);
        }
    }


    public final void bindTopicItem(BaseViewHolder helper, MultiItemEntity item) {
        TopicListBean.ItemTopicListBean bean = (TopicListBean.ItemTopicListBean) item;
        // The title is wrapped in # marks, heat gets a fixed label prefix, and the hot icon shows
        // only when isHot equals 1.
        helper.setText(R.id.tv_topic_name, "#" + bean.getTitle() + "#")
                .setText(R.id.tv_hot_num, "热度" + bean.getHeat())
                .setGone(R.id.iv_hot, bean.getIsHot() == 1);
    }

    public final void bindMoreTopic(BaseViewHolder helper, MultiItemEntity item) {
        // Binds no data; the row only reports taps on its more-topic view.
        helper.addOnClickListener(R.id.tv_more_topic);
    }

    protected CommentAdapter() {
        // Starts with a null data list; rows come from data supplied later.
        super(null);
    }
}
