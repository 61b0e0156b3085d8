/*
 * Binds a mixed comment feed in which each item's getItemType value picks the layout and the
 * binding routine. Types 1 and 2 show a topic header and topic rows. Type 4 is a user comment with
 * avatar, badge, likes and an optional quoted reply, and type 5 ad rows get no binding. A
 * comment's body or reply is shown either as coloured text or as a voice clip, chosen by its type
 * field. When isDarkTheme is set, a second pass recolours text and icons after the light-theme
 * values have been applied.
 */
package com.telvario.play.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvario.common.entity.TopicListBean;
import com.telvario.common.entity.VideoCommentListBean;
import com.telvario.common.view.RoundImageView;
import com.telvario.common.view.VoiceView;
import com.telvario.play.R;

import user.UserSession;

import java.util.List;

public class PlayCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Fixed at construction and read during every bind; it decides text colours, the reply
     * background and the tint of the more icon.
     */
    public boolean isDarkTheme;
    public final int lightGrayColor = Color.parseColor("#C8C8C8");
    public final int backgroundColor = Color.parseColor("#F2F3F6");
    public final int darkGrayColor = Color.parseColor("#727272");

    public PlayCommentAdapter(List<MultiItemEntity> data) {
        this(data, false);
    }

    /**
     * Each addItemType call ties a getItemType value to the layout inflated for it; convert must
     * dispatch on the same numbers.
     */
    public PlayCommentAdapter(List<MultiItemEntity> data, boolean isDarkTheme) {
        super(data);
        this.isDarkTheme = isDarkTheme;
        addItemType(1, R.layout.play_item_comment_topic_header);
        addItemType(2, R.layout.play_item_comment_topic);
        addItemType(4, R.layout.play_item_comment);
        addItemType(5, R.layout.item_comment_adv);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Type 5 falls through to an empty branch, and a type not listed here is not bound at all.
        if (item.getItemType() == 1) {
            convertTopicHeader(helper, item);
        } else if (item.getItemType() == 2) {
            convertTopicItem(helper, item);
        } else if (item.getItemType() == 4) {
            convertCommentItem(helper, item);
        } else if (item.getItemType() == 5) {
            // ad items are not bound here
        }
    }

    public final void convertTopicHeader(BaseViewHolder helper, MultiItemEntity item) {
        // Registers the view for the adapter's child-click callback, so the host, not this
        // adapter, handles "more topics".
        helper.addOnClickListener(R.id.tv_more_topic);
    }

    public final void convertTopicItem(BaseViewHolder helper, MultiItemEntity item) {
        // The cast assumes every type-2 item is an ItemTopicListBean; any other class throws
        // ClassCastException.
        TopicListBean.ItemTopicListBean itemTopicListBean = (TopicListBean.ItemTopicListBean) item;
        // With setGone(id, visible), the hot icon is VISIBLE only when isHot equals 1 and GONE
        // otherwise.
        helper.setText(R.id.tv_topic_name, "#" + itemTopicListBean.getTitle() + "#")
                .setText(R.id.tv_hot_num, "热度" + itemTopicListBean.getHeat())
                .setGone(R.id.iv_hot, itemTopicListBean.getIsHot() == 1);

    }

    public final void convertCommentItem(BaseViewHolder helper, MultiItemEntity item) {
        // The more and like views are reported through the child-click callback. The like count
        // and icon are refreshed only when the host rebinds the row.
        helper.addOnClickListener(R.id.iv_more).addOnClickListener(R.id.tv_zan);
        VideoCommentListBean bean = (VideoCommentListBean) item;

        RoundImageView personAvatar = helper.getView(R.id.iv_avatar);
        Glide.with(personAvatar)
                .load(bean.getUserIcon())
                .placeholder(R.drawable.default_head_icon)
                .into(personAvatar);

        ImageView userMedalIv = helper.getView(R.id.iv_badge);
        // An empty or null medal URL hides the badge; otherwise the badge is shown and loaded.
        // Both branches set visibility, so a recycled row shows no stale badge.
        if (TextUtils.isEmpty(bean.getUserWearMedal())) {
            userMedalIv.setVisibility(View.GONE);
        } else {
            userMedalIv.setVisibility(View.VISIBLE);
            Glide.with(userMedalIv)
                    .load(bean.getUserWearMedal())
                    .into(userMedalIv);
        }

        ImageView moreIv = helper.getView(R.id.iv_more);
        // Black is the light-theme tint; the dark-theme block at the end changes it to white.
        moreIv.setColorFilter(Color.BLACK);

        helper.setText(R.id.tv_name, bean.getUserName())
                .setText(R.id.tv_zan, String.valueOf(bean.getLike()))
                .setVisible(R.id.iv_vip_flag, bean.getIsVip() == 1)
                .setText(R.id.tv_time, bean.getAddTime());

        // 评论内容
        convertCommentContent(helper, bean);

        // 点赞
        convertLikeButton(helper, bean);

        // 回复
        View replayView = helper.getView(R.id.vs_replay);


        // The reply box appears only when the comment has a reply id. Its name colour, divider and
        // background all follow the theme.
        if (!TextUtils.isEmpty(bean.getReplyId())) {
            replayView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reply_id, bean.getReplyAuthor() + "：")
                    .setTextColor(R.id.tv_reply_id, isDarkTheme ? lightGrayColor : darkGrayColor)
                    .setGone(R.id.replay_line, isDarkTheme);
            convertReply(helper, bean);
            replayView.setBackgroundColor(isDarkTheme ? Color.TRANSPARENT : backgroundColor);
        } else {
            replayView.setVisibility(View.GONE);
        }
        // Runs after all light-theme colours are set, so in dark theme these grey and white values
        // are the ones that end up on screen.
        if (isDarkTheme) {
            helper.setTextColor(R.id.tv_name, lightGrayColor)
                    .setTextColor(R.id.tv_zan, lightGrayColor)
                    .setTextColor(R.id.tv_time, lightGrayColor);
            moreIv.setColorFilter(Color.WHITE);
        }
    }

    /**
     * 评论内容
     */
    public final void convertCommentContent(BaseViewHolder helper, VideoCommentListBean bean) {
        // Type 1 is a voice comment, and any other type is shown as text. Each branch hides the
        // other view, so a recycled row never shows both.
        if (bean.getType() != 1) {
            int defaultColor = isDarkTheme ? Color.WHITE : Color.BLACK;
            // A non-empty colour string from the bean overrides the theme default.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            int textColor = !TextUtils.isEmpty(bean.getColor()) ? Color.parseColor(bean.getColor()) : defaultColor;
            helper.setText(R.id.tv_comment, bean.getContent())
                    .setTextColor(R.id.tv_comment, textColor)
                    .setGone(R.id.comment_voice, false)
                    .setGone(R.id.tv_comment, true);
        } else {
            VoiceView voiceView = helper.getView(R.id.comment_voice);
            voiceView.setVisibility(View.VISIBLE);
            voiceView.setVoiceResId(bean.getCommentAlyId());
            // The voice view gets its length as text, made by String.valueOf of getTimeLong.
            voiceView.setDuration(String.valueOf(bean.getTimeLong()));
            helper.setGone(R.id.tv_comment, false);
        }
    }

    /**
     * 回复
     */
    public final void convertReply(BaseViewHolder helper, VideoCommentListBean bean) {
        // Same text-or-voice choice as the main comment, using the reply fields. Reply text always
        // uses the theme's default colour and never a colour from the bean.
        if (bean.getReplyType() != 1) {
            helper.setText(R.id.tv_reply_text, bean.getReplyContent())
                    .setTextColor(R.id.tv_reply_text, isDarkTheme ? Color.WHITE : Color.BLACK)
                    .setGone(R.id.comment_reply_voice, false)
                    .setGone(R.id.tv_reply_text, true);
        } else {
            VoiceView replyVoiceView = helper.getView(R.id.comment_reply_voice);
            replyVoiceView.setVisibility(View.VISIBLE);
            replyVoiceView.setVoiceResId(bean.getReplyCommentAlyId());
            replyVoiceView.setDuration(String.valueOf(bean.getReplyTimeLong()));
            helper.setGone(R.id.tv_reply_text, false);
        }
    }

    /**
     * 点赞按钮
     */
    public final void convertLikeButton(BaseViewHolder helper, VideoCommentListBean bean) {
        TextView likeTextView = helper.getView(R.id.tv_zan);
        likeTextView.setText(String.valueOf(bean.getLike()));
        // The filled heart appears only when a user is logged in and likeStatus is nonzero; a
        // logged-out user always sees the empty heart.
        likeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, UserSession.isLogin() && bean.getLikeStatus() != 0
                ? R.drawable.ic_classrom_heart_check : R.drawable.ic_classrom_heart, 0);
    }
}
