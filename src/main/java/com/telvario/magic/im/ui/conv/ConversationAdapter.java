/*
 * Shows a chat conversation as a RecyclerView list of messages. Each message's type picks a holder
 * built from a shared row frame plus a type-specific body, and binding fills the shared fields
 * first, then the body. The add, append and prepend methods set each new message's showTime flag
 * by comparing it with its neighbour through MessageHelper before inserting and notifying the
 * list. updateMessage only rebinds a row whose message the caller has already changed.
 */
package com.telvario.magic.im.ui.conv;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.magic.im.R;
import com.telvario.magic.im.core.widget.ContainerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import helper.MessageHelper;

public final class ConversationAdapter extends BaseQuickAdapter<com.telvario.magic.im.entity.Message, com.telvario.magic.im.ui.conv.holder.MsgBaseViewHolder> {

    public ConversationAdapter() {
        // The layout id is 0 because holders for known types inflate their own layouts in
        // onCreateDefViewHolder; the list starts empty.
        super(0, new ArrayList<com.telvario.magic.im.entity.Message>());
    }

    @Override
    public int getDefItemViewType(int position) {
        // The message's type field is the view type: 1 text, 2 image, 3 video; any other value
        // reaches the default case below.
        return getData().get(position).type;
    }

    @NotNull
    @Override
    public  com.telvario.magic.im.ui.conv.holder.MsgBaseViewHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        com.telvario.magic.im.ui.conv.holder.MsgBaseViewHolder messageViewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The shared row frame is inflated without attaching it, then the chosen body is inflated
        // straight into its container view.
        View rootView = layoutInflater.inflate(R.layout. im_item_msg, parent, false);
        ContainerView container = rootView.findViewById(R.id.container);
        switch (viewType) {
            // 文本消息
            case 1: {
                layoutInflater.inflate(R.layout. im_item_msg_text, container);
                messageViewHolder = new com.telvario.magic.im.ui.conv.holder.MsgTextViewHolder(rootView);
                break;
            }
            // 图片消息
            case 2: {
                layoutInflater.inflate(R.layout. im_item_msg_image, container);
                messageViewHolder = new com.telvario.magic.im.ui.conv.holder.MsgImageViewHolder(rootView);
                break;
            }
            // 视频消息
            case 3: {
                layoutInflater.inflate(R.layout. im_item_msg_video, container);
                messageViewHolder = new com.telvario.magic.im.ui.conv.holder.MsgVideoViewHolder(rootView);
                break;
            }
            default: {
                messageViewHolder = super.onCreateDefViewHolder(parent, viewType);
                break;
            }
        }
        return messageViewHolder;
    }

    @Override
    public void convert(@NotNull  com.telvario.magic.im.ui.conv.holder.MsgBaseViewHolder viewHolder, @NotNull com.telvario.magic.im.entity.Message item) {
        viewHolder.bindCommonFields(item);
        viewHolder.bindContent(item);
    }

    public final void addMessage(@NotNull com.telvario.magic.im.entity.Message message){
        // The size before the add is the position the new message will take.
        int index = getData().size();
        // Duplicates, as judged by Message.equals, are ignored and nothing is notified.
        if (!getData().contains(message)){
            int lastIndex = index-1;
            if (lastIndex != -1){
                com.telvario.magic.im.entity.Message lastMessage = getData().get(lastIndex);
                message.showTime = MessageHelper.INSTANCE.shouldShowTime(lastMessage, message);
            } else {
                // The first message in an empty list always shows its time.
                message.showTime = true;
            }
            getData().add(message);
            notifyItemInserted(index);
        }
    }

    /**
     * 批量追加消息 messages
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void appendMessages(@NotNull  List<? extends com.telvario.magic.im.entity.Message> messages) {
        // showTime is chained from the current last message through each new one, so it must run
        // before addAll; with an empty list the first comparison gets null.
        int lastIndex = getData().size()-1;
        com.telvario.magic.im.entity.Message lastMessage = null;
        if (lastIndex != -1){
            lastMessage =  getData().get(lastIndex);
        }
        for (com.telvario.magic.im.entity.Message message : messages){
            message.showTime = MessageHelper.INSTANCE.shouldShowTime(lastMessage, message);
            lastMessage = message;
        }
        // 插入新消息
        getData().addAll(messages);
        // Refreshes the whole list rather than a range; unlike addMessage, no duplicate check is
        // made.
        notifyDataSetChanged();
    }

    /**
     * 批量插入消息 messages 到列表顶部
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void prependMessages(@NotNull  List<? extends com.telvario.magic.im.entity.Message> messages) {
        //获取列表最顶端第一个消息
        com.telvario.magic.im.entity.Message bottomMessage =  getData().isEmpty() ? null : getData().get(0);
        // The chain starts from the current top item: prepending [X, Y] to [A] compares X with A
        // and Y with X, giving [X, Y, A].
        for (com.telvario.magic.im.entity.Message message : messages){
            message.showTime = MessageHelper.INSTANCE.shouldShowTime(bottomMessage, message);
            bottomMessage = message;
        }
        // 插入新消息
        getData().addAll(0, messages);
        // Only the new range at the top is announced, so existing rows are not rebound.
        notifyItemRangeInserted(0, messages.size());
    }

    public final void updateMessage(@NotNull com.telvario.magic.im.entity.Message message){
        // The message is found by equality, and the caller changes its fields first; a message not
        // in the list is ignored.
        int index = getData().indexOf(message);
        if (index != -1){
            notifyItemChanged(index);
        }
    }
}
