/*
 * Supplies image pages to a looping BannerView and routes a tapped banner to its target. getView
 * builds a new view for each real position. When cornerRadius is above 0 it loads with Glide using
 * center crop and rounded corners; otherwise it uses a plain placeholder load. Each image's click
 * passes its position to onBannerClick, which asks RouteNavigator whether the banner's skipType is
 * a web route and then navigates with either the banner's tag or its itemId.
 */
package com.telvario.magic.art.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.BannerBean;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.image.ImageLoader2;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.router.RouteNavigator;

/**
 * Pages for a looping BannerView. getRealCount gives the real item count and getView builds the view for one real
 * position.
 */
public class MainBannerAdapter extends AbsLoopPagerAdapter {

    private Context context;
    /**
     * Read on every getView and every click, so it must still hold an item at each real position
     * the banner passes in.
     */
    private List<BannerBean.BannerItemBean> bannerList;
    /**
     * Only values above 0 switch getView to the rounded Glide path.
     */
    private int cornerRadius;// 图片圆角半径

    public MainBannerAdapter(Context context, BannerView bannerView, List<BannerBean.BannerItemBean> bannerList) {
        // Delegates with radius 0, which selects the plain placeholder load in getView.
        this(context, bannerView, bannerList, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param bannerView   banner view
     * @param bannerList   图片链接数据
     * @param cornerRadius 圆角半径
     */
    public MainBannerAdapter(Context context, BannerView bannerView, List<BannerBean.BannerItemBean> bannerList, int cornerRadius) {
        super(bannerView);
        this.context = context;
        this.bannerList = bannerList;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public int getRealCount() {
        // A null list gives 0 pages.
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public View getView(ViewGroup container, int realPosition) {

        BannerBean.BannerItemBean banner = bannerList.get(realPosition);
        View bannerView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.art_item_children_banner, container, false);
        BannerViewHolder2 holder = new BannerViewHolder2(bannerView);

        // In the rounded path, CenterCrop runs before RoundedCorners, so the corners are cut from
        // the cropped frame that fills the view.
        if (cornerRadius > 0) {
            RequestOptions mRequestOptions = new RequestOptions()
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners(cornerRadius));

            Glide.with(holder.imageView)
                    .load(banner.customImgUrl)
                    .apply(mRequestOptions)
                    .into(holder.imageView);
        } else {
            // In the plain path, scaling is set on the view itself because no transform is handed
            // to ImageLoader2 here.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.loadPlaceholder(context, holder.imageView, banner.customImgUrl);
        }
        // The lambda captures realPosition, so each page keeps routing to the item it was built
        // for.
        holder.imageView.setOnClickListener(v -> {
            onBannerClick(realPosition, v);
        });
        return bannerView;
    }

    private void onBannerClick(int position, View v) {
        // Web routes take the banner's tag as their argument; all other routes take its itemId.
        if (RouteNavigator.isWebRoute(bannerList.get(position).skipType)) {
            RouteNavigator.navigate(bannerList.get(position).skipType, bannerList.get(position).tag);
        } else {
            RouteNavigator.navigate(bannerList.get(position).skipType, bannerList.get(position).itemId);
        }
    }

    /**
     * Looks up the single image view in a banner page layout.
     */
    public static class BannerViewHolder2 {
        ImageView imageView;

        public BannerViewHolder2(View view) {
            imageView = view.findViewById(R.id.iv_img);
        }
    }
}
