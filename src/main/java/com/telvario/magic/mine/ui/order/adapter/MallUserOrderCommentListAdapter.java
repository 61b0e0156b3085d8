/*
 * Lists the goods of an order as rows showing each item's image, name and description. The button
 * on a row opens the comment-sending screen through CommentSendActivity.start, passing the stored
 * fragment plus the ids and image url read from that row's item. createEmptyHolder supplies a
 * centred fixed-message text view as the base adapter's empty holder.
 */
package com.telvario.magic.mine.ui.order.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserOrderGoodsCommentListBean;
import com.telvario.magic.mine.ui.order.CommentSendActivity;

import java.util.List;

public class MallUserOrderCommentListAdapter extends BaseModelLoadAdapter<UserOrderGoodsCommentListBean.SelectUserEstimaInfoBean> {

    /**
     * Set by the constructor and kept for the click handler, which hands it to
     * CommentSendActivity.start.
     */
    public BaseViewFragment fragment;

    public MallUserOrderCommentListAdapter(BaseViewFragment fragment, List<UserOrderGoodsCommentListBean.SelectUserEstimaInfoBean> items) {
        super(items, R.layout.item_mall_user_order_comment);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, int position) {
        // Final so the click listener can read this row's ids when it fires after binding.
        final UserOrderGoodsCommentListBean.SelectUserEstimaInfoBean item = items.get(position);
        final ImageView imageView = holder.findView(R.id.imageView);
        TextView textViewTitle = holder.findView(R.id.textView_title);
        TextView textViewConfirm = holder.findView(R.id.textView_confirm);
        final TextView textViewContent = holder.findView(R.id.textView_content);

        // Loads the goods image with Glide's default options into the row's image view.
        Glide.with(context).load(item.getMallGoodsImgurl()).into(imageView);
        textViewTitle.setText(item.getMallGoodsName());
        textViewContent.setText(item.getMallGoodsDes());

        // Set again on every bind, so a recycled holder's button always refers to the item bound
        // now.
        textViewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order-goods id and image url along with the other ids, all taken from
                // the item captured at bind time.
                CommentSendActivity.start(fragment, item.getChantId(), item.getMallGoodsId(), item.getMallOrderId(),
                        item.getOrderGoodsId(), item.getMallGoodsImgurl());
            }
        });
    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int type) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.contents_text));
        textView.setTextSize(17);
        textView.setText("没有商品哦");
        return new BaseHolder(textView);
    }
}
