/*
 * Binds each collected item to a row showing its title, description, a rounded image and a
 * category label, and makes the row open the detail screen that matches its colType.
 * BaseQuickAdapter calls convert for every row it binds. convert also compares the row's colType
 * with the colType of the row before it, so the label appears only at the head of each run of
 * equal types.
 */
package com.telvario.magic.mine.ui.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.router2.AppRouter;
import app.util2.ToastUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.UserCollectListBean;

import java.util.HashMap;
import java.util.Map;


/**
 * Rows come from MyCollectFragment's setNewData and addData calls, and each row is inflated from
 * item_user_collect.
 */
public class UserCollectListAdapter extends BaseQuickAdapter<UserCollectListBean.ListBean, BaseViewHolder> {

    public UserCollectListAdapter() {
        super(R.layout.item_user_collect);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserCollectListBean.ListBean item) {
        TextView textViewName = helper.getView(R.id.textView_name);
        TextView textViewTitle = helper.getView(R.id.textView_title);
        TextView textViewContent = helper.getView(R.id.textView_content);
        ImageView imageView = helper.getView(R.id.imageView);
        textViewTitle.setText(item.getTitle());
        textViewContent.setText(item.getDescript());
        // CenterCrop runs before RoundedCorners, so the image is first cropped to the view's shape
        // and the corners are then rounded on the cropped result. dp2px converts 6dp to pixels for
        // the screen density.
        Glide.with(imageView.getContext())
                .load(item.getResUrl())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(6.0F))))
                .into(imageView);
        // Every branch sets a listener, including null for type 7. Row views are recycled, and a
        // listener left over from an earlier item would otherwise fire for this one.
        switch (item.getColType()) {
            case 0:
                textViewName.setText("资讯收藏");
                helper.itemView.setOnClickListener(v -> {
                    AppRouter.openInfoDetail(item.getAssociatedId());
                });
                break;
            case 1:
                textViewName.setText("课程收藏");
                helper.itemView.setOnClickListener(v -> {
                    AppRouter.openKnowledgeDetail(item.getAssociatedId());
                });
                break;
            case 2:
                textViewName.setText("节目收藏");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case 3:
                textViewName.setText("活动收藏");
                helper.itemView.setOnClickListener(v -> {
                    AppRouter.openActDetail(item.getAssociatedId());
                });
                break;
            case 4:
                textViewName.setText("视频收藏");
                helper.itemView.setOnClickListener(v -> {
                    AppRouter.openTvPlayer(item.getAssociatedId());
                });
                break;
            case 5:
                textViewName.setText("节目活动收藏");
                helper.itemView.setOnClickListener(v -> {
                    // Type 5 goes through the generic path route and passes the associated id
                    // under the "actId" key.
                    Map<String, String> params = new HashMap<>();
                    params.put("actId", item.getAssociatedId());
                    AppRouter.routeWithParams("/babyshow/actDetail", params);
                });
                break;
            case 6:
                textViewName.setText("商品收藏");
                helper.itemView.setOnClickListener(v -> {
                    AppRouter.openGoodsDetail(item.getAssociatedId());
                });
                break;
            case 7:
                textViewName.setText("机构收藏");
                // Institution rows get no click action, and this also removes any listener left
                // from the view's previous item.
                helper.itemView.setOnClickListener(null);
                break;
            default:
                textViewName.setText("未知收藏");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showStringToast("未知收藏");
                    }
                });
                break;
        }
        // 同类收藏只在第一项显示分类名
        int position = helper.getAdapterPosition();
        // Row 0 always shows its label because there is no row before it to compare with.
        if (position == 0) {
            textViewName.setVisibility(View.VISIBLE);
        } else {
            // Only the row directly before this one is compared, so only consecutive runs of a
            // type merge. For types 0, 0, 1, 0, the label shows on rows 0, 2 and 3 and is hidden
            // on row 1.
            int type = getItem(position).getColType();
            int previousType = getItem(position - 1).getColType();
            // Both outcomes set the visibility explicitly, because a recycled row may still carry
            // GONE from an earlier binding.
            if (type == previousType) {
                textViewName.setVisibility(View.GONE);
            } else {
                textViewName.setVisibility(View.VISIBLE);
            }
        }
    }
}
