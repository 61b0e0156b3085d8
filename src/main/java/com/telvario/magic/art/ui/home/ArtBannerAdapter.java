/*
 * Builds loop-banner pages from a mixed list that may hold universal ad beans, section items or
 * banner items. Each page gets its own inflated layout, and an inner holder binds it according to
 * the item's runtime type. The holder applies the shared dimensionRatio to the image when it is
 * created. Each bind method then loads the image and attaches a debounced click handler. Clicks on
 * universal and section items go to the registered ad-click listener, while banner items navigate
 * through the router directly.
 */
package com.telvario.magic.art.ui.home;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.image.ImageLoader2;
import app.router.RouteNavigator;
import app.util.Logger;
import app.util2.ObjectCache;
import app.util2.VideoTypeIcons;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.BannerBean;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class ArtBannerAdapter  extends AbsLoopPagerAdapter {

    /**
     * Read by both getRealCount and getView, so it must be assigned before the pager asks for
     * pages; each position indexes it directly.
     */
    public List<Object> items;
    public Context context;
    /**
     * Applied to every page image in the holder constructor; the exact value "375:324" also picks
     * the 750x648 load size instead of 960x540.
     */
    public String dimensionRatio;
    /**
     * Used only for banner items: a value above zero switches loading to a center-crop plus
     * rounded-corner transform of that many pixels.
     */
    public  int cornerRadius;

    /**
     * Receives clicks from universal and section items; banner items never use it and go through
     * the router instead.
     */
    public OnAdClickListener adClickListener;

    // 添加设置监听器的方法
    public void setOnAdClickListener(OnAdClickListener listener) {
        this.adClickListener = listener;
    }

    protected ArtBannerAdapter() {
        // Data is supplied afterwards through the public fields, not through the constructor.
        super(null);
    }

    @Override
    public int getRealCount() {
        // An empty list reports zero pages.
        return items.size();
    }



    @Override
    public View getView(ViewGroup container, int position) {
        Object item = items.get(position);
        Logger.error(item.toString());

        // Each call inflates a fresh page. The holder is kept as the view's tag so it can be
        // recovered from the view.
        View view = LayoutInflater.from(context).inflate(R.layout.art_item_custom_text_banner_ad, container, false);

        // 使用ViewHolder模式缓存视图引用
        AdItemHolder holder = new AdItemHolder(view);
        view.setTag(holder);

        // 绑定数据
        if(item instanceof UniversalBean){
            holder.title.setText("");
            holder.tagIcon.setVisibility(View.INVISIBLE);
            if(!TextUtils.isEmpty(((UniversalBean) item).advType) &&((UniversalBean) item).advType.equals("3")){
                holder.hideUniversalImage((UniversalBean) item);
            }else if(!TextUtils.isEmpty(((UniversalBean) item).customImgUrl)){
                holder.bindUniversalImage((UniversalBean) item);
            }


        }else if(item instanceof SectionItemBean){
            holder.title.setText(((SectionItemBean) item).itemTitle != null ? ((SectionItemBean) item).itemTitle : "");


            // A null video type, or a lookup result of 0 meaning no icon, keeps the tag INVISIBLE,
            // which still reserves its space.
            if(((SectionItemBean) item).videoType != null){
                int resId = VideoTypeIcons.getCornerIcon(((SectionItemBean) item).videoType);
                if(resId == 0){
                    holder.tagIcon.setVisibility(View.INVISIBLE);
                }else{
                    holder.tagIcon.setVisibility(View.VISIBLE);
                    holder.tagIcon.setImageResource(resId);
                }
            }else {
                holder.tagIcon.setVisibility(View.INVISIBLE);
            }

            // advType is numeric here, unlike the universal bean's string field. Value 3 hides the
            // image; otherwise a non-empty imgUrl is loaded.
            if(((SectionItemBean) item).advType == 3){
                holder.hideSectionImage((SectionItemBean) item);
            }else if(!TextUtils.isEmpty(((SectionItemBean) item).imgUrl)){
                holder.bindSectionImage((SectionItemBean) item);
            }

        }else if(item instanceof BannerBean.BannerItemBean){
            // Banner items are bound unconditionally; the bind method itself checks the image url.
            holder.bindBannerItem((BannerBean.BannerItemBean) item);
        }


        return view;
    }


    /**
     * Caches the child views of one inflated page; it lives only as long as that page view.
     */
    public class AdItemHolder {
        public TextView title;
        public ImageView postImage;
        public ConstraintLayout container;
        public View mantleView;
        public ImageView tagIcon;

        public AdItemHolder(View view) {
            postImage = view.findViewById(R.id.iv_post_img);
            title = view.findViewById(R.id.tv_title);
            tagIcon = view.findViewById(R.id.iv_tag);
            container = view.findViewById(R.id.cl_container);
            mantleView = view.findViewById(R.id.view_mantle);

            // 提前设置ImageView宽高
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
            params.dimensionRatio = dimensionRatio;
            postImage.setLayoutParams(params);


        }



        public void hideUniversalImage(UniversalBean bean) {

                postImage.setVisibility(View.INVISIBLE);

        }

        public void hideSectionImage(SectionItemBean bean) {

            postImage.setVisibility(View.INVISIBLE);

            bean.advIndex.split(",");

        }

        public void bindSectionImage(SectionItemBean bean){
            postImage.setVisibility(View.VISIBLE);
            // 750x648 is exactly twice 375:324; every other ratio loads at 960x540.
            if("375:324".equals(dimensionRatio)){
                ImageLoader2.loadFit(context, postImage,
                        bean.imgUrl, 750, 648);
            }else{
                ImageLoader2.loadFit(context, postImage,
                        bean.imgUrl, 960, 540);
            }

            postImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Web routes report jumpUrl as the target; every other route reports detailId.
                    if (!RouteNavigator.isWebRoute(bean.skipType)) {
                        adClickListener.onAdClick(bean.skipType, bean.detailId);

                    }else {
                        adClickListener.onAdClick(bean.skipType, bean.jumpUrl);
                    }

                }
            });
        }

        public void bindBannerItem(BannerBean.BannerItemBean bean){
            mantleView.setVisibility(View.GONE);
            postImage.setVisibility(View.VISIBLE);
            // 强制设置约束以确保更新生效
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            set.setDimensionRatio(R.id.iv_post_img, "534:267");
            set.applyTo(container);
            if(!TextUtils.isEmpty(bean.customImgUrl)) {

                if (cornerRadius > 0) {
                    // CenterCrop runs before RoundedCorners, so the corners are cut from the
                    // already cropped image.
                    RequestOptions options = new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(cornerRadius));

                    Glide.with( postImage)
                            .load(bean.customImgUrl)
                            .apply(options)
                            .into(postImage);
                }else{
                    // Without rounding, the scale type is set before loading so the image fills
                    // and crops to the view.
                    postImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.loadPlaceholder(postImage.getContext(),postImage, bean.customImgUrl);
                }

            }

            postImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Navigation happens here without the listener: web routes pass the tag field,
                    // other routes pass itemId.
                    if (RouteNavigator.isWebRoute(bean.skipType)) {
                        RouteNavigator.navigate(bean.skipType, bean.tag);

                    }else {
                        RouteNavigator.navigate(bean.skipType, bean.itemId);

                    }
                }
            });
        }

        public void bindUniversalImage(UniversalBean bean){
            postImage.setVisibility(View.VISIBLE);
                if("375:324".equals(dimensionRatio)){
                    ImageLoader2.loadFit(context, postImage,
                            bean.customImgUrl,
                            750, 648);
                }else{
                    ImageLoader2.loadFit(context, postImage,
                            bean.customImgUrl,
                            960, 540);
                }




                postImage.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // One fixed skip type parses extendedField3 as JSON and stores it in the
                        // shared object cache under "weex_map" before the listener is called, then
                        // reports extendedField2 as the target; an empty extendedField3 skips the
                        // cache write.
                        if (bean.skipType.equals("4f8453f2353d465d926bbd368ebd281b")) {
                            if (!TextUtils.isEmpty(bean.extendedField3)) {
                                ObjectCache.getInstance().putValue("weex_map", JSON.parse(bean.extendedField3));
                            }
                            if (adClickListener != null)
                                adClickListener.onAdClick("4f8453f2353d465d926bbd368ebd281b", bean.extendedField2);

                        } else {
                            if (adClickListener != null)
                                adClickListener.onAdClick(bean.skipType, bean.skipType.equals("35eb8339f34b4531b7238a23b55f0418") ? bean.tag : bean.itemId);
                        }
                    }
                });

        }

    }

}
