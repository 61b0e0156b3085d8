/*
 * Renders the image-text live feed in a RecyclerView. Each ImgTxtLiveBean's getItemType picks one
 * of four layouts registered in the constructor, and convert sends the row to a matching binder.
 * Text, single-picture and multi-picture rows share bindUserInfo for avatar, nickname, relative
 * time and body text, and multi-picture rows host a nested grid run by ImgTxtLiveChildImgAdapter.
 * Ad rows load an InfoFlowAdView, hide the divider of the row above, and remove themselves and
 * restore that divider when the ad closes or fails. The image-click listener should be set before
 * multi-picture rows are first bound, since each nested adapter copies it only once.
 */
package com.telvario.magic.live2.ui.imgtxt;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.adv.view.infoflow.InfoFlowAdView;
import com.telvario.magic.live2.R;
import com.telvario.magic.live2.entity.ImgTxtLiveBean;

import listener.AdActionListener;

import app.image.ImageLoader2;
import app.util.ScreenUtils;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import helper.CollectionUtils;

public class ImgTxtLiveAdapter extends BaseMultiItemQuickAdapter<ImgTxtLiveBean, BaseViewHolder> {
    /**
     * Read on every single-picture click, but copied into a nested grid adapter only when that
     * grid is created, so later reassignment does not reach existing grids.
     */
    public ImgTxtLiveActivity.OnImageClickListener onImageClickListener;

    public ImgTxtLiveAdapter() {
        // Starts empty; the addItemType calls tie types 1–4 from getItemType to layouts, so a new
        // type needs a layout here and a case in convert.
        super(new ArrayList<>());
        addItemType(1, R.layout.item_img_txt_live_txt);
        addItemType(2, R.layout.item_img_txt_live_pic);
        addItemType(3, R.layout.item_img_txt_live_pics);
        addItemType(4, R.layout.item_img_txt_live_adv);
    }

    public void addDataAt(int position, @Nullable List<ImgTxtLiveBean> newData) {
        // The @Nullable list passes through CollectionUtils.emptyIfNull before the base insert at
        // position.
        super.addData(position, CollectionUtils.emptyIfNull(newData));
    }

    public void addDataSafe(@Nullable List<ImgTxtLiveBean> newData) {
        // Same null handling as addDataAt, but appends at the end.
        super.addData(CollectionUtils.emptyIfNull(newData));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ImgTxtLiveBean item) {
        // Switches on the same value that chose the layout, so each binder only touches views that
        // layout has; any other value binds nothing.
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                bindUserInfo(helper, item);
                break;
            case 2:
                bindSinglePic(helper, item);
                break;
            case 3:
                bindPicList(helper, item);
                break;
            case 4:
                bindAdView(helper, item);
                break;
        }
    }

    /**
     * 毫秒时间戳转时间跨度
     */
    public final String formatTimeAgo(long currentTimeMillis, long eventTimeMillis) {
        // diff is in milliseconds, a month counts as 30 days and a year as 365. For example, diff
        // 90,000,000 (25 h) is under a month but at least 86,400,000, giving 1天前. Anything under a
        // minute, including a negative diff from a future timestamp, gives 刚刚.
        long diff = currentTimeMillis - eventTimeMillis;
        long second = 1000;
        long minute = 60 * second;
        long hour = 60 * minute;
        long day = 24 * hour;
        long month = 30 * day; // 近似值，按30天计算
        long year = 365 * day; // 近似值，忽略闰年

        // Units are tested from largest down, so the first that fits wins and the count is
        // truncated by integer division.
        if (diff >= year) {
            return (diff / year) + "年前";
        } else if (diff >= month) {
            return (diff / month) + "个月前";
        } else if (diff >= day) {
            return (diff / day) + "天前";
        } else if (diff >= hour) {
            return (diff / hour) + "小时前";
        } else if (diff >= minute) {
            return (diff / minute) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    public final void bindAdView(@NonNull BaseViewHolder holder, ImgTxtLiveBean item) {
        InfoFlowAdView view = holder.getView(R.id.ad_view);
        // Ad width is the screen width converted to dp, less 36; the height passed is 0.
        float screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth(mContext)) - 36;
        view.showInfoFlow(new AdvData.Builder()
                .setAdvType(item.adType)
                .setAdvId(item.adId)
                .setAdvSize(screenWidth, 0)
                .setBackgroundParam(item.advParam)
                .build(), new AdActionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onClose() {
                // The item is looked up again at close time because removals may have shifted it.
                // A negative index means it is already gone, as when a failure and a close both
                // arrive, so nothing more is done.
                int position = mData.indexOf(item);
                if (position < 0) {
                    return;
                }
                // Shows the divider above again, undoing the hide done at bind. The null check
                // covers a row above that has no view.
                if (position != 0) {
                    View viewByPosition = getViewByPosition(position - 1, R.id.bottom_line);
                    if (viewByPosition != null) {
                        viewByPosition.setVisibility(View.VISIBLE);
                    }
                }
                mData.remove(position);
                notifyItemRemoved(position);
            }

            @Override
            public void onFailure() {
                // A failed load is treated as a close, so failed ads drop out of the feed.
                onClose();
            }
        });
        // Hides the divider of the row above while the ad is shown; position 0 has no row above.
        if (holder.getAdapterPosition() != 0) {
            View viewByPosition = getViewByPosition(holder.getAdapterPosition() - 1, R.id.bottom_line);
            if (viewByPosition != null) {
                viewByPosition.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void onPicClick(ImgTxtLiveBean item, View view) {
        if (onImageClickListener != null) {
            List<String> strings = new ArrayList<>();
            // Reached only from single-picture rows, so the list holds the one big URL at index 0.
            strings.add(item.pic.get(0).bigPics);
            onImageClickListener.onImageClick(strings, 0);
        }
    }

    public final void bindSinglePic(@NonNull BaseViewHolder holder, ImgTxtLiveBean item) {
        bindUserInfo(holder, item);
        ImageView ivImg = holder.getView(R.id.iv_img);
        ivImg.setOnClickListener(v -> ImgTxtLiveAdapter.this.onPicClick(item, v));
        // Type 2 means pic has exactly one element, so get(0) is in range.
        ImageLoader2.loadWithPlaceholder(mContext, ivImg, item.pic.get(0).smallPics, R.drawable.placeholder);
    }

    public final void bindPicList(@NonNull BaseViewHolder holder, ImgTxtLiveBean item) {
        bindUserInfo(holder, item);
        RecyclerView rvImgList = holder.getView(R.id.rv_img_list);
        // A recycled holder keeps its layout manager, decoration and nested adapter, so only the
        // data is replaced; adding them again would stack another decoration on each bind.
        if (rvImgList.getAdapter() != null) {
            ((ImgTxtLiveChildImgAdapter) rvImgList.getAdapter()).setNewData(item.pic);
        } else {
            // Three columns, matching the position % 3 spacing in GridSpacingDecoration.
            rvImgList.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvImgList.addItemDecoration(new GridSpacingDecoration());
            ImgTxtLiveChildImgAdapter adapter = new ImgTxtLiveChildImgAdapter();
            adapter.setOnImageClickListener(onImageClickListener);
            rvImgList.setAdapter(adapter);
            adapter.setNewData(item.pic);
        }
    }

    public final void bindUserInfo(@NonNull BaseViewHolder holder, ImgTxtLiveBean item) {
        // Reset to visible first because a recycled holder may carry a hidden divider; it is
        // hidden again when the next entry's adType is 3.
        holder.setVisible(R.id.bottom_line, true);
        // Skips the lookahead for the last row, which has no next entry.
        if (holder.getAdapterPosition() < getData().size() - 1) {
            if (getData().get(holder.getAdapterPosition() + 1).adType == 3) {
                holder.setVisible(R.id.bottom_line, false);
            }
        }
        ImageLoader2.loadWithPlaceholder(mContext, holder.getView(R.id.iv_user_icon), item.contentHeadImg, R.drawable.default_head_new);
        holder.setText(R.id.tv_user_name, item.contentNick);
        // timestamp is taken as epoch milliseconds, matching System.currentTimeMillis.
        holder.setText(R.id.tv_live_time, formatTimeAgo(System.currentTimeMillis(), item.timestamp));
        if (TextUtils.isEmpty(item.text)) {
            // Here setGone's flag means visible: empty text removes the description view and
            // non-empty text shows it.
            holder.setGone(R.id.tv_live_desc, false);
        } else {
            holder.setGone(R.id.tv_live_desc, true);
            holder.setText(R.id.tv_live_desc, item.text);
        }
    }

    public void setOnImageClickListener(ImgTxtLiveActivity.OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Spaces the nested picture grid of multi-picture rows.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public GridSpacingDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Positions 0–2 form the first row and get 9 dp on top; later rows get 12 dp.
            if (position == 0 || position == 1 || position == 2) {
                outRect.top = SizeUtils.dp2px(9);
            } else {
                outRect.top = SizeUtils.dp2px(12);
            }
            // Left plus right insets are 7 dp in every column (0+7, 3.5+3.5, 7+0), so cells stay
            // equal width and both gaps are 10.5 dp.
            int mod = position % 3;
            if (mod == 0) {
                outRect.right = SizeUtils.dp2px(7);
            } else if (mod == 1) {
                outRect.left = SizeUtils.dp2px(3.5f);
                outRect.right = SizeUtils.dp2px(3.5f);
            } else if (mod == 2) {
                outRect.left = SizeUtils.dp2px(7);
            }
        }
    }
}
