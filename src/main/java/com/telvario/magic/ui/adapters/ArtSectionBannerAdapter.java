/*
 * Feeds a looping banner view with one full-width, center-cropped image per UniversalBean and
 * sends taps to an OnAdClickListener. The banners live in a list the adapter owns, which
 * setBanners refills, and getRealCount reports its size to the looping base class. The context for
 * image loading comes from the constructor, not from the container.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.image.ImageLoader2;

import app.router.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

import listener.OnAdClickListener;
import listener.DebouncedClickListener;

public class ArtSectionBannerAdapter extends AbsLoopPagerAdapter {
    public ArrayList<UniversalBean> banners=new ArrayList<>();
    public Context context;

    public ArtSectionBannerAdapter(Context context,BannerView bannerView) {
     super(bannerView);
        this.context=context;
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A new ImageView is built on every call, and nothing is reused between pages.
        ImageView imageView=new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageLoader2.loadFit(context,imageView,banners.get(position).customImgUrl,750,422);
        // The click handler is attached only if a listener was set before this page view was
        // created.
        if(listener!=null) {
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The bean is looked up by position when the tap happens, so it reflects the
                    // list at that moment; web routes pass tag, and other routes pass itemId.
                    if(RouteNavigator.isWebRoute(banners.get(position).skipType)) {
                        listener.onAdClick(banners.get(position).skipType, banners.get(position).tag);
                    }else{
                        listener.onAdClick(banners.get(position).skipType, banners.get(position).itemId);
                    }

                }
            });
        }
        return imageView;
    }

    public void setBanners(List<UniversalBean> list){
        // A null or empty list is ignored, so the current banners stay on screen instead of being
        // cleared.
        if(list!=null&&list.size()>0){
            banners.clear();
            banners.addAll(list);
            notifyDataSetChanged();
        }
    }
    public OnAdClickListener listener;
    public void setOnBannerItemClickListener(OnAdClickListener listener){
        this.listener=listener;
    }
}
