/*
 * Binds topic-thread rows: author, time and read count, title, rich text with clickable hashtags,
 * first picture or video cover, and like state. Topic names are found in the content, their '#'
 * signs are stripped, and they are passed to RichTextView for colouring and click callbacks. Like
 * and image taps are not handled here; they go to listeners set from outside, along with the row's
 * current adapter position. Tapping a hashtag opens its topic detail page unless it is the topic
 * this adapter was created for.
 */
package com.telvario.play.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.play.R;
import com.telvario.play.entity.TreadListBean;
import com.telvario.play.ui.topic.TopicDetailActivity;
import com.telvario.play.widget.RichTextView;

import app.image.ImageLoader2;

import text.TopicUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopicContentAdapter extends BaseQuickAdapter<TreadListBean.ItemThreadListBean, BaseViewHolder> {
    /**
     * Name of the topic the current screen already shows; onTopicClicked compares against it to
     * avoid reopening the same page.
     */
    public String topic;

    public TopicContentAdapter(String topic) {
        super(R.layout.item_topic_hot);
        this.topic = topic;
    }

    @Override
    public void convert(BaseViewHolder helper, TreadListBean.ItemThreadListBean item) {
        ImageView ivUserIcon = helper.getView(R.id.iv_user_avatar);
        ImageView ivPic = helper.getView(R.id.iv_topic_pic);
        RichTextView contentView = helper.getView(R.id.tv_topic_content);

        ImageLoader2.loadWithTransition(mContext, ivUserIcon, item.getUserIcon());
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Both formatters are created on each bind and turn a timestamp with a 'T' separator
            // into a day-only string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String date = "";
            try {
                // If parsing fails, date stays empty and the label starts with the fixed text,
                // still followed by the read count.
                date = dateFormat.format(format.parse(item.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String allString = date + "发布" + "    " + item.getReadCount() + "人阅读";
            helper.setText(R.id.tv_time, allString);
        } else {
            helper.setText(R.id.tv_time, "");
        }

        // With this adapter library's setGone, true shows the view and false removes it, so the
        // VIP badge appears only when isVip is 1.
        helper.setGone(R.id.iv_vip_flag, item.getIsVip() == 1)
                .setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_topic_title, item.getTitle())
                .setText(R.id.tv_like_num, String.valueOf(item.getLikes()));


        List<String> topics = TopicUtils.findTopics(item.getContent());
        List<String> topicNames = new ArrayList<>();
        // Each match has all of its '#' characters removed, so the rich text view receives bare
        // names.
        for (int i = 0; i < topics.size(); i++) {
            //去掉#号
            String substring = topics.get(i).replaceAll("#", "");
            topicNames.add(substring);
        }
        contentView.setTopicColor(Color.parseColor("#00ADEF"));
        contentView.setRichText(item.getContent(), topicNames);
        // The callback is set again on every bind, so a recycled view always reports clicks for
        // its current item.
        contentView.setSpanTopicCallBackListener((view, name) -> onTopicClicked(view, name));


        // Type 1 shows the first picture and the picture count only if the list is non-empty, type
        // 2 shows the video cover without a count, and every other case hides both.
        if (item.getMediaType() == 1 && item.getPictures() != null && !item.getPictures().isEmpty()) {
            ivPic.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_pic_num, "共" + item.getPictures().size() + "张");
            helper.setGone(R.id.tv_pic_num, true);
            ImageLoader2.loadAdaptiveHeight(mContext, item.getPictures().get(0), ivPic);
        } else if (item.getMediaType() == 2) {
            helper.setGone(R.id.tv_pic_num, false);
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader2.loadAdaptiveHeight(mContext, item.getVideoCover(), ivPic);
        } else {
            ivPic.setVisibility(View.GONE);
            helper.setGone(R.id.tv_pic_num, false);
        }


        if (item.getLikeStatus() == 0) {
            helper.setImageResource(R.id.iv_like, R.drawable.ic_topic_like);
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.ic_topic_islike);
        }
        helper.setOnClickListener(R.id.iv_like, view -> onLikeClicked(helper, item, view));
        ivPic.setOnClickListener(view -> onImageClicked(item,helper,view));
    }

    private void onTopicClicked(View view, String name) {
        // Since topic.equals is called, topic must not be null here.
        if (topic.equals(name)) {
            return;
        }
        TopicDetailActivity.launch(mContext, name, "");
    }

    public OnLikeListener likeListener;
    public OnImageClickListener imageClickListener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.likeListener = listener;
    }

    private void onLikeClicked(BaseViewHolder helper, TreadListBean.ItemThreadListBean item, View view) {
        if (likeListener != null) {
            // The adapter position is read at click time, not captured at bind time, so it still
            // holds if rows have moved since.
            likeListener.onLike(helper.getAdapterPosition(), item);
        }
    }

    private void onImageClicked(TreadListBean.ItemThreadListBean item, BaseViewHolder helper, View view) {
        if (imageClickListener != null) {
            // Any type other than 1 is reported as type 2 with a one-item list holding the video
            // id instead of image URLs.
            if (item.getMediaType() == 1){
                imageClickListener.onImagesClick(item.getPictures(), helper.getAdapterPosition(), 1);
            }else {
                List<String> list = new ArrayList<>();
                list.add(item.getVideoId());
                imageClickListener.onImagesClick(list, helper.getAdapterPosition(), 2);
            }
        }
    }

    public interface OnLikeListener {
        void onLike(int Position, TreadListBean.ItemThreadListBean item);
    }


    public interface OnImageClickListener{
        void onImagesClick(List<String> images, int position, int type);
    }
}
