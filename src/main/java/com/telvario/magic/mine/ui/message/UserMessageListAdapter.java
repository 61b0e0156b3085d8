package com.telvario.magic.mine.ui.message;


import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.common.entity.UserMessageListBean;
import com.telvario.common.utils.GsonUtils;
import com.telvario.magic.mine.R;
import listener.DebouncedClickListener;

import java.util.List;


/**
 * Each row shows a commenter, cover and text parsed from the record's JSON object. The read state
 * comes from stats.
 */
public class UserMessageListAdapter extends BaseModelLoadAdapter<UserMessageListBean.RecordListBean> {
    public final String type;
    /**
     * May be null, in which case taps are ignored.
     */
    public ItemClickListener itemClickListener;

    public interface ItemClickListener{
        void onItemClick(String id,String busId);
    }

    public UserMessageListAdapter(List<UserMessageListBean.RecordListBean> items,String type) {
        super(items, R.layout.item_user_mesaage);
        this.type = type;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void bindItem(@NonNull BaseHolder holder, final int position) {
        final UserMessageListBean.RecordListBean bean = items.get(position);
        ImageView imageViewHead = holder.findView(R.id.imageView_head);
        ImageView imageViewContent = holder.findView(R.id.imageView);
        TextView textViewTitle = holder.findView(R.id.textView_title);
        TextView textViewContent = holder.findView(R.id.textView_content);
        TextView textViewTime = holder.findView(R.id.textView_time);
        View unREadIcon = holder.findView(R.id.view_unread);
        String object = bean.getObject();
        // With an empty object nothing above the read-state block is bound, and the row gets no
        // click listener.
        if(!TextUtils.isEmpty(object)) {
            // Every backslash is removed, escaped quotes included, so the string parses as Comment
            // JSON. Backslashes inside values are lost as well.
            object = object.replace("\\", "");
            final UserMessageListBean.Comment comment = GsonUtils.fromJson2(object, UserMessageListBean.Comment.class);
            Glide.with(context)
                    .load(comment.getUserIcon())
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head))
                    .into(imageViewHead);
            textViewTitle.setText(comment.getUserNick());
            Glide.with(context)
                    .load(comment.getRightCover())
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(6.0F))))
                    .into(imageViewContent);
            textViewTime.setText(bean.getSystemDateTime());
            // Without subContent the record's own content is shown. Otherwise the comment content
            // and subContent go on two lines.
            if (TextUtils.isEmpty(comment.getSubContent())){
                textViewContent.setText(bean.getContent());
            }else{
                textViewContent.setText(comment.getContent() + "\n" + comment.getSubContent());
            }
            // The listener field is read at click time, so setting it after binding still takes
            // effect.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (itemClickListener!=null) {
                        itemClickListener.onItemClick(bean.getId(),comment.getBusId());
                    }
                }
            });
        }
        // stats 1 means read: the dot is hidden and all text is grey. Any other value shows the
        // dot with darker title and content. Time stays grey in both cases.
        if (bean.getStats() == 1){
            unREadIcon.setVisibility(View.GONE);
            textViewTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
            textViewContent.setTextColor(context.getResources().getColor(R.color.color_999999));
            textViewTime.setTextColor(context.getResources().getColor(R.color.color_999999));
        }else{
            unREadIcon.setVisibility(View.VISIBLE);
            textViewTitle.setTextColor(context.getResources().getColor(R.color.se_333333));
            textViewContent.setTextColor(context.getResources().getColor(R.color.se_333333));
            textViewTime.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int position) {
        TextView view  = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(context,R.color.contents_text));
        view.setTextSize(17);
        // type must not be null here, since switching on a null String throws
        // NullPointerException. Unknown types get the default text.
        switch (type) {
            case "SYSNOTI":
                view.setText("没有官方通知哦");
                break;
            case "DISCUSS":
                view.setText("您还没有评论哦");
                break;
            case "ADDLIKE":
                view.setText("您还没有得到赞哦");
                break;
            default:
                view.setText("没有数据哦");
                break;
        }
        return new BaseHolder(view);
    }
}
