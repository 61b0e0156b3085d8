/*
 * Shows the replies under a post: avatar, display name, time, text, like state and count, and,
 * when the reply answers someone, a preview of the answered reply. Taps on the row and on the like
 * area only report the position to listeners; the like state itself changes only through
 * toggleLike. The more icon opens an action sheet after a login check, and choosing delete on the
 * current user's own reply asks for confirmation, posts the reply's estimateId and, on a non-null
 * answer, removes the reply and redraws. isLiked and toggleLike read and change the same replies
 * list the rows are bound from.
 */
package com.telvario.magic.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.R;
import com.telvario.magic.bean.CommentReplyBean;
import com.telvario.magic.tools.HttpUtil;

import app.image.ImageLoader2;

import app.util2.ToastUtil;

import dialog.AlertDialogBuilder;
import dialog.ActionSheetBuilder;

import user.UserSession;

import java.util.HashMap;
import java.util.List;

import listener.OnItemClickListener;
import listener.DebouncedClickListener;

import skin.SkinManager;

/**
 * 动态回复
 */
public class ReplyListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Shared with the caller; deletion removes items from this very list.
     */
    public List<CommentReplyBean.ReplyInfoBean> replies;

    public ReplyListAdapter(Context context, List<CommentReplyBean.ReplyInfoBean> replies) {
        this.replies = replies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return replies != null ? replies.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //数据设置
        CommentReplyBean.ReplyInfoBean replyInfo = replies.get(position);
        ReplyViewHolder pinLunViewHolder = (ReplyViewHolder) holder;

        //动态信息
        ImageLoader2.loadWithTransition(context, pinLunViewHolder.avatarImage, replyInfo.userIcon);
        // babyName wins when it is non-empty; otherwise userName is shown.
        if (TextUtils.isEmpty(replyInfo.babyName)) {
            pinLunViewHolder.nicknameView.setText(replyInfo.userName);
        } else {
            pinLunViewHolder.nicknameView.setText(replyInfo.babyName);
        }
        pinLunViewHolder.timeView.setText(replyInfo.createTime);
        pinLunViewHolder.contentView.setText(replyInfo.estimateDes);
        pinLunViewHolder.likeCountView.setText(String.valueOf(replyInfo.likes));
        //被回复的内容
        String replyAuthor = replyInfo.replyAuthor;
        String replyContent = replyInfo.replyContent;
        // The preview needs both parts; e.g. author "A" and content "hi" show "A:hi", while a
        // missing author hides it.
        if (TextUtils.isEmpty(replyAuthor) || TextUtils.isEmpty(replyContent)) {
            //个人评论
            pinLunViewHolder.replyPreview.setVisibility(View.GONE);
        } else {
            //回复别人的评论
            pinLunViewHolder.replyPreview.setVisibility(View.VISIBLE);
            pinLunViewHolder.replyPreview.setText(replyAuthor + ":" + replyContent);
        }
        // Only the value 1 selects the like icon; any other value leaves it unselected.
        if (replyInfo.isLike == 1) {
            pinLunViewHolder.likeIcon.setSelected(true);
        } else {
            pinLunViewHolder.likeIcon.setSelected(false);
        }
        if (replyInfo.isAuthor) {
            pinLunViewHolder.authorTag.setVisibility(View.VISIBLE);
        } else {
            pinLunViewHolder.authorTag.setVisibility(View.GONE);
        }
        // The tint is set again on each bind, so recycled rows keep the same colour.
        pinLunViewHolder.moreIcon.setColorFilter(context.getResources().getColor(R.color.text_tips_color));
        //更多
        pinLunViewHolder.moreIcon.setOnClickListener(v -> {
            showMoreMenu(replyInfo, v);
        });
        //点赞
        pinLunViewHolder.replyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbClickListener != null) {
                    // This only reports the position; the caller is expected to call toggleLike to
                    // change the shown state.
                    thumbClickListener.onItemClick(position);
                }
            }
        });
        //评论
        pinLunViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (itemClickListener != null) {
                    // Positions are the ones captured at bind; after a deletion the full redraw
                    // rebinds rows so later taps carry updated positions.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dong_tai_reply_item, parent, false);
        SkinManager.getInstance().apply(itemView);
        return new ReplyViewHolder(itemView);
    }

    /**
     * 显示回复更多窗口
     */
    private void showMoreMenu(CommentReplyBean.ReplyInfoBean infoBean, View sender) {
        // The menu is shown only when checkLogin returns true.
        if (UserSession.checkLogin(true)) {
            new ActionSheetBuilder(context, 1)
                    .setTextColor("#00adef")
                    .setTitle("请选择")
                    .setItems(new String[]{"举报", "不再看他的动态", "删除"}, itemIndex -> onMoreOptionSelected(infoBean, itemIndex))
                    .show();
        }
    }

    private void onMoreOptionSelected(CommentReplyBean.ReplyInfoBean infoBean, int itemIndex) {
        // itemIndex indexes the three menu items: 0 report, 1 stop seeing their posts, 2 delete.
        switch (itemIndex) {
            case 0:
                //举报回复
                if (infoBean.userId.equals(UserSession.getUserId())) {
                    ToastUtil.showTextToast(context, 0, "只能对他人评论进行举报操作！");
                }
                break;
            case 1:
                if (infoBean.userId.equals(UserSession.getUserId())) {
                    ToastUtil.showTextToast(context, 0, "只能对他人动态进行屏蔽操作！");
                }
                break;
            case 2:
                // Deletion is offered only for the user's own reply, and only after the confirm
                // button is pressed.
                if (infoBean.userId.equals(UserSession.getUserId())) {
                    new AlertDialogBuilder(context)
                            .build()
                            .setTitleText("确认是否删除？")
                            .setPositiveButton("确定", v -> deleteReply(infoBean, v))
                            .setNegativeButton("取消", ReplyListAdapter::onCancel)
                            .show();
                } else {
                    ToastUtil.showTextToast(context, 0, "只能对自己的评论进行删除操作！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handler for the cancel button; it does nothing itself.
     */
    public static void onCancel(View btn) {
    }

    /**
     * 删除评论
     */
    private void deleteReply(CommentReplyBean.ReplyInfoBean infoBean, View v) {
        // The request carries one field, the reply's estimateId.
        HashMap map = new HashMap<>();
        map.put("estimateId", infoBean.estimateId);
        // context is cast to Activity, so this adapter is to be built with an Activity; the answer
        // is handed to onDeleteSuccess.
        HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.delCommentUrl(), map, jsonObject -> onDeleteSuccess(infoBean, jsonObject));
    }

    private void onDeleteSuccess(CommentReplyBean.ReplyInfoBean infoBean, JSONObject jsonObject) {
        // A null answer is a failed or refused request: the reply stays.
        if (jsonObject != null) {
            // The reply is removed by object rather than by index, so the right item goes even if
            // positions moved while the request was pending.
            replies.remove(infoBean);
            // A full redraw, because every row after the removed one shifts and the click lambdas
            // hold positions captured at bind.
            notifyDataSetChanged();
            ToastUtil.showTextToast(context, 0, "评论删除成功！");
        }
    }

    public boolean isLiked(int position) {
        CommentReplyBean.ReplyInfoBean mineReplyInfo = replies.get(position);
        // Any non-zero isLike counts as liked.
        return mineReplyInfo.isLike != 0;
    }

    public void toggleLike(int position) {
        CommentReplyBean.ReplyInfoBean mineReplyInfo = replies.get(position);
        // Example: isLike 0 with 5 likes becomes 1 with 6; toggling again gives 0 with 5.
        if (mineReplyInfo.isLike == 0) {
            replies.get(position).isLike = 1;
            replies.get(position).likes++;
        } else {
            replies.get(position).isLike = 0;
            replies.get(position).likes--;
        }
        // Only this row is rebound, refreshing the icon and the count.
        notifyItemChanged(position);
    }

    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout replyContainer;//点赞评论
        public AppCompatImageView avatarImage;//头像
        public AppCompatTextView nicknameView;//昵称
        public AppCompatTextView authorTag;//作者
        public AppCompatTextView likeCountView;//点赞数量
        public AppCompatTextView timeView;//时间
        public AppCompatTextView contentView;//评论内容
        public AppCompatImageView likeIcon;//点赞
        public ImageView moreIcon;//更多
        public AppCompatTextView replyPreview;//被回复内容

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar);
            likeIcon = itemView.findViewById(R.id.like_icon);
            moreIcon = itemView.findViewById(R.id.more_icon);
            replyContainer = itemView.findViewById(R.id.reply_container);
            nicknameView = itemView.findViewById(R.id.nickname_view);
            authorTag = itemView.findViewById(R.id.author_tag);
            timeView = itemView.findViewById(R.id.time_view);
            likeCountView = itemView.findViewById(R.id.like_count_view);
            contentView = itemView.findViewById(R.id.content_view);
            replyPreview = itemView.findViewById(R.id.reply_preview);
        }
    }

    public OnItemClickListener itemClickListener;
    public OnItemClickListener thumbClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnThumbClickListener(OnItemClickListener listener) {
        thumbClickListener = listener;
    }
}
