/*
 * Feeds a looping banner pager with one image per banner entry and sends taps to an
 * OnVideoPageClickListener. getRealCount gives the banner count, and getView inflates a fresh item
 * whose container holds a single center-cropped image. Entries with advType "3" get an empty
 * container. The image gets a click handler only when a listener is set before the view is built.
 * Web routes pass the banner's tag and other routes pass its itemId.
 */
package com.telvario.play.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvario.play.R;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;

import app.image.ImageLoader2;

import app.router.RouteNavigator;

import java.util.List;

import listener.DebouncedClickListener;

import callback.OnVideoPageClickListener;

public class VideoBannerAdapter extends AbsLoopPagerAdapter {
    public List<UniversalBean> banners;
    public Context context;
    public OnVideoPageClickListener itemClickListener;

    /**
     * Passes null to the loop adapter's constructor; banner data comes from the public banners
     * field instead.
     */
    protected VideoBannerAdapter() {
        super(null);
    }

    @Override
    public int getRealCount() {
        // A null banner list yields zero pages rather than an error.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        UniversalBean banner = banners.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_banner, container, false);
        LinearLayout linearLayout = view.findViewById(R.id.container);
        // The container is cleared so the item only ever holds the view added below.
        linearLayout.removeAllViews();
        if (!TextUtils.equals(banner.advType, "3")) {
            linearLayout.addView(createBannerView(banner));
        }
        return view;
    }

    public final View createBannerView(UniversalBean banner) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadPlaceholder(context, imageView, banner.customImgUrl);
        // The listener is checked when the view is built, so one set later does not reach pages
        // already created.
        if (itemClickListener != null) {
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // skipType picks the payload: tag for web routes and itemId for every other
                    // route.
                    if (RouteNavigator.isWebRoute(banner.skipType)) {
                        itemClickListener.onBannerClick(banner.skipType, banner.tag);
                    }else {
                        itemClickListener.onBannerClick(banner.skipType, banner.itemId);
                    }
                }
            });
        }
        return imageView;
    }

    public void setOnItemClickListener(OnVideoPageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
