/*
 * Adapts message records for VIP notifications. bindItem fills each row's time and title from its
 * record and forwards taps to an optional ItemClickListener, and createEmptyHolder supplies a
 * centred text view for the empty state.
 */
package com.telvario.magic.mine.ui.message;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.common.entity.UserMessageListBean;
import com.telvario.magic.mine.R;

import java.util.List;

public class VipNotificationAdapter extends BaseModelLoadAdapter<UserMessageListBean.RecordListBean> {
    /**
     * The listener receives the whole tapped record rather than an id.
     */
    public interface ItemClickListener {
        void onItemClick(final UserMessageListBean.RecordListBean item);
    }

    public VipNotificationAdapter(List<UserMessageListBean.RecordListBean> items) {
        super(items, R.layout.item_vip_notification);
    }

    public ItemClickListener itemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Taps made before any listener is set are ignored.
     */
    private void dispatchItemClick(UserMessageListBean.RecordListBean item, View view) {
        if (itemClickListener != null){
            itemClickListener.onItemClick(item);
        }
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, final int position) {
        // The record is captured at each bind and the click listener is replaced every time, so a
        // recycled row reports the record it currently shows.
        final UserMessageListBean.RecordListBean bean = items.get(position);
        TextView tv_notify_time = holder.findView(R.id.tv_notify_time);
        TextView tv_notify_content = holder.findView(R.id.tv_notify_content);
        tv_notify_content.setText(bean.getTitle());
        // Every "T" in the time string becomes a space, so a date and a time joined by T are shown
        // separated by a space.
        tv_notify_time.setText(bean.getSystemDateTime().replace("T", " "));
        holder.itemView.setOnClickListener(view -> dispatchItemClick(bean,view));
    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int position) {
        // The view fills the parent and shows a centred 17sp message saying there is no data, in
        // the contents_text colour.
        TextView view  = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(context,R.color.contents_text));
        view.setTextSize(17);
        view.setText("没有数据哦");
        return new BaseHolder(view);

    }

}
