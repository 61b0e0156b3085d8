/*
 * Feeds a looping banner with one full-size, centre-cropped image per goods item and forwards taps
 * with the item's position. getRealCount gives the item count, and getView builds a fresh
 * ImageView on each call. refreshGoods replaces the held list's contents in place and then asks
 * the banner to redraw.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvario.magic.bean.MallGoodDetailBean_;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

public class MallBannerAdapter extends AbsLoopPagerAdapter {

    private List<MallGoodDetailBean_> goods;
    private Context context;

    private OnItemClickListener goodsClickListener;

    public MallBannerAdapter(Context context,
                             BannerView bannerView, List<MallGoodDetailBean_> bannerImageBeans) {
        super(bannerView);
        this.context = context;
        this.goods = bannerImageBeans;
    }

    @Override
    public int getRealCount() {
        return goods.size();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        final MallGoodDetailBean_ comBannerBean = goods.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // imageUrl is used when non-empty; otherwise the image falls back to mallGoodsEspImg. Both
        // are loaded with the size arguments 750 and 260.
        if (!TextUtils.isEmpty(comBannerBean.imageUrl)) {
            ImageLoader2.loadFit(context, imageView, comBannerBean.imageUrl, 750, 260);
        } else {
            ImageLoader2.loadFit(context, imageView, comBannerBean.mallGoodsEspImg, 750, 260);
        }
        // The listener is checked when the view is built, so one set later reaches only views
        // built afterwards.
        if (goodsClickListener != null) {
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    goodsClickListener.onItemClick(position);
                }

            });
        }
        return imageView;
    }

    public void refreshGoods(List<MallGoodDetailBean_> bannerImageBeans) {
        // Null or empty input is ignored: the banner keeps its old items and is not notified.
        if (bannerImageBeans != null && bannerImageBeans.size() > 0) {
            // If the held list itself is passed, the copy is skipped, because clearing it first
            // would empty the source; the banner is still notified.
            if (this.goods != bannerImageBeans) {
                // The list given to the constructor is modified here, so it must be mutable.
                this.goods.clear();
                this.goods.addAll(bannerImageBeans);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnGoodsClickListener(OnItemClickListener listener) {
        this.goodsClickListener = listener;
    }
}
