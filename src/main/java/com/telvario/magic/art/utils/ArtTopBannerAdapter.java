/*
 * Supplies pages for a looping banner. getRealCount reports the list size to the looping base
 * adapter. getView builds one page per banner: a card with a cover image for video items, or a
 * center-cropped image for everything else. The banners list is public and is read on every call.
 * refreshAdjacentPages forwards the neighbouring positions to onPageChanged; onPageChanged and
 * resetState are empty in this class.
 */
package com.telvario.magic.art.utils;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.ArtBanner;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.image.ImageLoader2;

import java.util.List;

import app.util3.ContextInstanceCache;

public class ArtTopBannerAdapter extends AbsLoopPagerAdapter {

    public List<ArtBanner> banners;

    public ArtTopBannerAdapter(BannerView bannerView, List<ArtBanner> list) {
        super(bannerView);
        this.banners = list;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // position must be a valid index into banners.
        ArtBanner itemData = banners.get(position);
        if(itemData.isVideo()){
            // The layout is inflated against the container without attaching it, so it takes the
            // container's layout params and the pager adds the view itself.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.art_item_ins_detail_header_banner_video,container,false);
            FrameLayout flContainer0 = view.findViewById(R.id.fl_container);
            ImageView ivVoice0 = view.findViewById(R.id.iv_voice);
            ImageView ivPlay0 = view.findViewById(R.id.iv_play);
            ImageView ivCover0 = view.findViewById(R.id.iv_cover);
            ContextInstanceCache.getInstance(container.getContext());
            ivVoice0.setOnClickListener(v -> {
            });
            // The same drawable is used while loading and on error, so a bad url leaves the
            // placeholder showing.
            Glide.with(ivCover0)
                    .load(itemData.url)
                    .placeholder(R.drawable.image_player_placeholer_nnt)
                    .error(R.drawable.image_player_placeholer_nnt).into(ivCover0);

            ivPlay0.setOnClickListener(v -> {

            });
            return view;
        }else{
            // Non-video pages are built in code at full width and wrap-content height, and the
            // image is cropped to fill.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            ImageLoader2.loadPlaceholder(container.getContext(),imageView, itemData.url);
            return imageView;
        }
    }

    @Override
    public int getRealCount() {
        // Returns the real count, not the looped one; an empty list gives no pages.
        return banners.size();
    }
    /**
     * 刷新指定位置附近的页面
     */
    public void refreshAdjacentPages(int currentPosition) {
        // Only a valid current position triggers the refresh, but the neighbours can fall outside
        // the list. For example, current 0 calls onPageChanged(-1) and onPageChanged(1), so an
        // override must accept out-of-range indices.
        if (currentPosition >= 0 && currentPosition < banners.size()) {
            // 刷新相邻页（左右各一页）
            onPageChanged(currentPosition - 1);
            onPageChanged(currentPosition + 1);
        }
    }

    public void onPageChanged(int newPosition) {
    }

    public void resetState() {
    }

}
