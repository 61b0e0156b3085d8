/*
 * Feeds a looping banner carousel from a mixed list of UniversalBean and SectionItemBean objects.
 * For each position, getView inflates a fresh item layout, skins it and hands it to a
 * BannerItemHolder. The holder replaces the layout container's content with one full-size
 * ImageView and attaches a click handler. Taps reach the OnAdClickListener as a skip type plus one
 * identifier picked from the bean's fields. Elements of other types, or ones the checks in getView
 * reject, stay as the bare inflated layout with no image and no click handler.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;
import app.image.ImageLoader2;
import listener.DebouncedClickListener;
import listener.OnAdClickListener;
import app.util.Logger;
import app.router.RouteNavigator;
import skin.SkinManager;

import java.util.List;

public class ImageCustomAdapter extends AbsLoopPagerAdapter {
    private Context context;
    /**
     * Must not be null, because getRealCount calls size() on it directly. Elements may be any
     * object, but only the two bean types handled in getView get an image.
     */
    private List<Object> items;

    public void setOnAdClickListener(OnAdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    private OnAdClickListener adClickListener;

    public ImageCustomAdapter(Context context, BannerView bannerView, List<Object> items) {
        super(bannerView);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getRealCount() {
        // Every element is counted, including those that render without an image, so such elements
        // still take up a page of the carousel.
        return items.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        Object bean = items.get(position);

        Logger.error(bean.toString());

        View view = LayoutInflater.from(context).inflate(R.layout.home_top_ad_item_second, container, false);
        SkinManager.getInstance().apply(view);
        BannerItemHolder holder = new BannerItemHolder(view);
        // Each call inflates a new view and holder rather than reusing one; the holder is also
        // stored as the view's tag.
        view.setTag(holder);

        if (bean instanceof UniversalBean) {
            UniversalBean universalBean = (UniversalBean) bean;
            if (!TextUtils.isEmpty(universalBean.customImgUrl)) {
                holder.bindUniversal(universalBean);
            }
        } else if (bean instanceof SectionItemBean) {
            // An empty imgUrl leaves the page blank just as advType 3 does.
            SectionItemBean sectionItemBean = (SectionItemBean) bean;

            // items with advType 3 are not shown in the carousel
            if (sectionItemBean.advType != 3 && !TextUtils.isEmpty(sectionItemBean.imgUrl)) {
                holder.bindSection(sectionItemBean);
            }
        }
        return view;
    }

    class BannerItemHolder {
        LinearLayout container;

        BannerItemHolder(View view) {
            container = view.findViewById(R.id.container);
        }

        /**
         * Clears the container before adding the ImageView, so the container holds only this one
         * image. On a tap, a web route sends jumpUrl and any other route sends detailId.
         */
        void bindSection(final SectionItemBean item) {
            ImageView imageView = new ImageView(context);
            container.removeAllViews();
            container.addView(imageView);

            // The cast works because addView on a LinearLayout gives a child without params the
            // container's default LinearLayout.LayoutParams. Before addView, getLayoutParams would
            // return null.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(lp);
            ImageLoader2.loadFit(context, imageView, item.imgUrl, 750, 420);
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The listener is read at tap time, so taps made before setOnAdClickListener
                    // are ignored.
                    if (adClickListener == null) {
                        return;
                    }
                    if (!RouteNavigator.isWebRoute(item.skipType)) {
                        adClickListener.onAdClick(item.skipType, item.detailId);
                    } else {
                        adClickListener.onAdClick(item.skipType, item.jumpUrl);
                    }
                }
            });
        }

        /**
         * Builds the same full-size image as bindSection but loads customImgUrl. It picks the
         * identifier by comparing skipType with one fixed value: on a match it sends tag,
         * otherwise itemId.
         */
        void bindUniversal(final UniversalBean item) {
            ImageView imageView = new ImageView(context);
            container.removeAllViews();
            container.addView(imageView);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(lp);
            ImageLoader2.loadFit(context, imageView, item.customImgUrl, 750, 420);
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (adClickListener != null) {
                        String itemType = "";
                        // skipType must not be null here, because equals is called on it.
                        if (item.skipType.equals("35eb8339f34b4531b7238a23b55f0418")) {
                            itemType = item.tag;
                        } else {
                            itemType = item.itemId;
                        }

                        adClickListener.onAdClick(item.skipType, itemType);
                    }
                }
            });
        }
    }

    public void onStringCallback(String s) {

    }

    public void onStringEvent(String s) {

    }
}
