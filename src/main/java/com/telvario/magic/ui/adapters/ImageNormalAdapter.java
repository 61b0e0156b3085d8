/*
 * Supplies the pages of a looping banner from two sources: UniversalBean banners come first,
 * followed by caller-supplied views. getRealCount is the sum of both list sizes. getView turns any
 * position below the banner count into a freshly built image page, and maps later positions into
 * extraViews by subtracting that count. Both setters replace null with an empty list, so neither
 * field is ever null and the counts stay valid.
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
import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import app.router.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

public class ImageNormalAdapter extends AbsLoopPagerAdapter {

    public void setExtraViews(List<View> extraViews) {
        if (extraViews != null) {
            this.extraViews = extraViews;
        } else {
            this.extraViews = new ArrayList<>();
        }
    }

    /**
     * Each view is returned as it is by getView, so each element is exactly one page after the
     * banners.
     */
    private List<View> extraViews = new ArrayList<>();

    public void setBanners(ArrayList<UniversalBean> banners) {
        if (banners != null) {
            this.banners = banners;
        } else {
            this.banners = new ArrayList<>();
        }
    }

    private ArrayList<UniversalBean> banners = new ArrayList<>();
    private Context context;

    public void setOnItemClickListener(OnAdClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    private OnAdClickListener clickListener;

    public ImageNormalAdapter(Context context, BannerView bannerView) {
        super(bannerView);
        this.context = context;
    }

    @Override
    public int getRealCount() {
        return banners.size() + extraViews.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Example: with 3 banners and 2 extra views, positions 0 to 2 build image pages, and
        // positions 3 and 4 return extraViews.get(0) and extraViews.get(1).
        if (position < banners.size()) {
            ImageView imageView = new ImageView(container.getContext());
            // CENTER_CROP fills the page and trims any overflow instead of leaving empty bands.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            ImageLoader2.loadFit(context, imageView, banners.get(position).customImgUrl, 750, 422);
            // The listener is checked when the page is built. Pages built before
            // setOnItemClickListener stay without a click handler, while pages built later get
            // one.
            if (clickListener != null) {
                imageView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // A web route sends the banner's tag and any other route sends its itemId.
                        // The banners list is read again at tap time rather than captured when the
                        // page was built.
                        if (RouteNavigator.isWebRoute(banners.get(position).skipType)) {
                            clickListener.onAdClick(banners.get(position).skipType, banners.get(position).tag);
                        } else {
                            clickListener.onAdClick(banners.get(position).skipType, banners.get(position).itemId);
                        }
                    }
                });
            }
            return imageView;
        }
        return extraViews.get(position - banners.size());
    }
}
