/*
 * Shows UserVodBean.AllAdvListBean entries as half-screen-width cards through
 * BaseModelLoadAdapter, which supplies items and context and calls bindItem for each position.
 * Each card loads a cover, shows an optional video-type badge, a title and a description. Taps on
 * the give button and on the cover go to two optional listeners that are set after construction.
 */
package com.telvario.magic.ui.adapters;

import app.util.ScreenUtils;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.UserVodBean;

import app.image.ImageLoader2;

import app.util2.VideoTypeIcons;

import java.util.List;

import listener.DebouncedClickListener;

public class UserVodAdapter extends BaseModelLoadAdapter<UserVodBean.AllAdvListBean> {
    private GiveClickListener giveClickListener;
    private PlayVideoListener playVideoListener;

    public UserVodAdapter(Activity activity, List<UserVodBean.AllAdvListBean> list, int width) {
        super(list, R.layout.adapter_layout_user_vod_item);
    }


    /**
     * The view argument is not used, and nothing happens when no listener is set.
     */
    private void onGiveClick(UserVodBean.AllAdvListBean item, View view) {
        if (giveClickListener != null) {
            giveClickListener.onGiveClick(item);
        }
    }

    @Override
    public void bindItem(@NonNull BaseHolder helper, int position) {
        UserVodBean.AllAdvListBean item = items.get(position);
        RelativeLayout root = helper.findView(R.id.layout_root);

        ViewGroup.LayoutParams lp = root.getLayoutParams();
        // Card width is half of the screen width minus 20, with integer division. For a screen
        // width of 1080 this gives (1080 - 20) / 2 = 530, and any remainder is dropped.
        lp.width = (ScreenUtils.getScreenWidth(context) - 20) / 2;
        root.setLayoutParams(lp);
        ImageView ivVideo = helper.findView(R.id.video_cover_img);
        ImageView iv_subscript = helper.findView(R.id.iv_subscript);
        TextView tvVideo = helper.findView(R.id.video_cover_title);
        TextView tv_video_cover_des = helper.findView(R.id.tv_video_cover_des);
        TextView tvGive = helper.findView(R.id.btn_give);

        ImageLoader2.loadPlaceholder(context, ivVideo, item.getAlyUrl());
        // The badge shows only when VideoTypeIcons maps the type to a non-zero resource id. A null
        // type or an id of 0 hides it with INVISIBLE, which keeps its space.
        if (item.getVideoType() != null) {
            int iconResId = VideoTypeIcons.getIcon(item.getVideoType());
            if (iconResId == 0) {
                iv_subscript.setVisibility(View.INVISIBLE);
            } else {
                iv_subscript.setVisibility(View.VISIBLE);
                iv_subscript.setImageResource(iconResId);
            }
        } else {
            iv_subscript.setVisibility(View.INVISIBLE);
        }

        // The give handler captures the item object at bind time, while the cover handler below
        // looks the item up by position when tapped.
        tvGive.setOnClickListener(v -> onGiveClick(item, v));
        tvVideo.setText(item.getTitle());
        tv_video_cover_des.setText(item.getDescript());
        ivVideo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                if (null != playVideoListener) {
                    playVideoListener.onPlayVideo(items.get(position));
                }
            }

        });

    }

    public interface GiveClickListener {
        void onGiveClick(UserVodBean.AllAdvListBean item);
    }

    public void setOnGiveClickListener(GiveClickListener listener) {
        this.giveClickListener = listener;
    }

    public interface PlayVideoListener {
        void onPlayVideo(UserVodBean.AllAdvListBean item);
    }

    public void setOnPlayVideoListener(PlayVideoListener listener) {
        this.playVideoListener = listener;
    }


}
