/*
 * Feeds a looping banner with pages built from a mixed list of module, universal-ad and section
 * items. Each getView call inflates a new page and creates an ImageTextHolder, whose image takes
 * the aspect ratio chosen in the constructor. It then dispatches on the item's runtime type to one
 * of the holder's bind methods. The bind methods load the image at a size matching that ratio and
 * set a debounced click that reports a skip type and an id through adClickListener. Items of other
 * types, and items with no image URL, get no image load and no click.
 */
package com.telvario.magic.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ImageLoader2;
import app.router.RouteNavigator;
import app.util.Logger;
import app.util2.ObjectCache;
import app.util2.VideoTypeIcons;

import com.alibaba.fastjson.JSON;
import com.telvario.common.entity.SectionItemBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.MJTVModuleDataModel;
import com.yc.cn.ycbannerlib.banner.adapter.AbsLoopPagerAdapter;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import listener.DebouncedClickListener;
import listener.OnAdClickListener;

import java.util.List;

/**
 * 首页分页
 */
public class ImageTextCustomAdapter extends AbsLoopPagerAdapter {
    public Context context;
    public List<Object> items;
    /**
     * Set once in the constructor: 375:324 for uiType 2 and 16:9 for any other value. It is used
     * both as the image's constraint dimension ratio and to choose the load size.
     */
    public String ratio;
    /**
     * Must be set before a section or module page is tapped, since those clicks call it directly;
     * the custom-ad click checks it for null first.
     */
    public OnAdClickListener adClickListener;
    public ImageTextCustomAdapter(Context ctx, BannerView bannerView, List<Object> options,int uiType) {
        super(bannerView);
        this.context = ctx;
        this.items = options;
        if (uiType == 2){
            ratio = "375:324";
        }else{
            ratio = "16:9";
        }
    }

    @Override
    public int getRealCount() {
        // items is the caller's list, held by reference, so changes to that list change this
        // count.
        return items.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // position is used directly as an index into items, so it must be below getRealCount.
        Object item = items.get(position);
        Logger.error(item.toString());
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.home_image_text_list_item, container, false);
        ImageTextHolder holder = new ImageTextHolder(itemView);
        itemView.setTag(holder);
        if (item instanceof MJTVModuleDataModel) {
            holder.titleView.setText("");
            holder.typeIcon.setVisibility(View.INVISIBLE);
            MJTVModuleDataModel dataModel = (MJTVModuleDataModel) item;
            if (!TextUtils.isEmpty(dataModel.coverUrl))
                holder.bindModule(dataModel);
        } else if (item instanceof UniversalBean) {
            holder.titleView.setText("");
            holder.typeIcon.setVisibility(View.INVISIBLE);
            UniversalBean dataModel = (UniversalBean) item;
            // An advType of "3" marks an ad page, which hides the image; any other page needs a
            // non-empty customImgUrl to be bound.
            if (!TextUtils.isEmpty(dataModel.advType) && dataModel.advType.equals("3")) {
                //广告逻辑
                holder.bindUniversalAdv(dataModel);
            }else{
                if (!TextUtils.isEmpty(dataModel.customImgUrl)){
                    holder.bindCustomAdv(dataModel);
                }
            }
        } else if (item instanceof SectionItemBean) {
            SectionItemBean dataModel = (SectionItemBean) item;
            // Only section items get a title and corner icon; module and universal pages clear the
            // title and hide the icon above.
            holder.titleView.setText(dataModel.itemTitle != null ? dataModel.itemTitle : "");
            if (dataModel.videoType != null) {
                int typeIcon = VideoTypeIcons.getCornerIcon(dataModel.videoType);
                if (typeIcon == 0) {
                    holder.typeIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.typeIcon.setImageResource(typeIcon);
                }
            } else {
                holder.typeIcon.setVisibility(View.INVISIBLE);
            }
            // Here advType is compared as the number 3, while UniversalBean compares it as the
            // string "3".
            if (dataModel.advType == 3) {
                //广告逻辑
                holder.bindSectionAdv(dataModel);
            }else{
                if (!TextUtils.isEmpty(dataModel.imgUrl)){
                    holder.bindSection(dataModel);
                }
            }
        }
        return itemView;
    }
    public void onAdExposed(String advId){
    }
    public void onAdDismissed(String advId){
    }
    public void setOnAdClickListener(OnAdClickListener clickListener) {
        this.adClickListener = clickListener ;
    }
    public class ImageTextHolder {
        public ImageView imageView;
        public TextView titleView;
        public ImageView typeIcon;

        public ImageTextHolder(View itemView) {
            imageView = itemView.findViewById(R.id.tvImage);
            titleView = itemView.findViewById(R.id.titleView);
            typeIcon = itemView.findViewById(R.id.typeIcon);
            ConstraintLayout constraintLayout = itemView.findViewById(R.id.constraintLayout);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)imageView.getLayoutParams();
            layoutParams.dimensionRatio = ratio;
            imageView.setLayoutParams(layoutParams);
        }
        /**
         * Hides the image for an ad slot; advIndex must be non-null, because it is split on
         * commas.
         */
        public void bindSectionAdv(SectionItemBean item){
            imageView.setVisibility(View.INVISIBLE);
            String[] advIndex = item.advIndex.split(",");
        }
        public void bindUniversalAdv(UniversalBean item){
            imageView.setVisibility(View.INVISIBLE);
            String[] advIndex = item.advIndex.split(",");
        }
        public void bindSection(SectionItemBean item){
            imageView.setVisibility(View.VISIBLE);
            // uiType 2 pages load at 750x648, which is 375:324 doubled; others load at 960x540,
            // which is 16:9 at 480x270 doubled.
            if (ratio == "375:324"){
                ImageLoader2.loadFit(context, imageView, item.imgUrl, 750, 648);
            }else{
                ImageLoader2.loadFit(context, imageView, item.imgUrl, 960, 540);
            }

            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Web routes report jumpUrl as the target, and every other skip type reports
                    // detailId.
                    if (RouteNavigator.isWebRoute(item.skipType)){
                        adClickListener.onAdClick(item.skipType,item.jumpUrl);
                    }else{
                        adClickListener.onAdClick(item.skipType,item.detailId);
                    }
                }
            });
        }

        public void bindModule(MJTVModuleDataModel item){
            imageView.setVisibility(View.VISIBLE);
            if (ratio == "375:324"){
                ImageLoader2.loadFit(context, imageView, item.coverUrl, 750, 648);
            }else{
                ImageLoader2.loadFit(context, imageView, item.coverUrl, 960, 540);
            }
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // A module click reports the numeric id as a string along with jumpId.
                    adClickListener.onAdClick(Integer.toString(item.id),item.jumpId);
                }
            });
        }
        public void bindCustomAdv(UniversalBean item){
            imageView.setVisibility(View.VISIBLE);
            if (ratio == "375:324"){
                ImageLoader2.loadFit(context, imageView, item.customImgUrl, 750, 648);
            }else{
                ImageLoader2.loadFit(context, imageView, item.customImgUrl, 960, 540);
            }
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // skipType must be non-null. For this fixed skip type, extendedField3 is
                    // parsed as JSON and stored under weex_map in the shared ObjectCache before
                    // extendedField2 is reported, so the click handler can read the cached map.
                    if (item.skipType.equals("4f8453f2353d465d926bbd368ebd281b")) {
                        if (!TextUtils.isEmpty(item.extendedField3)){
                            ObjectCache objectCache = ObjectCache.getInstance();
                            objectCache.putValue("weex_map", JSON.parse(item.extendedField3));
                        }
                        if (adClickListener!= null) {
                            adClickListener.onAdClick("4f8453f2353d465d926bbd368ebd281b",item.extendedField2);
                        }
                    } else {
                        if (adClickListener!= null) {
                            // For this other fixed skip type the reported id is tag; every other
                            // type reports itemId.
                            String ids = item.skipType.equals("35eb8339f34b4531b7238a23b55f0418")?item.tag:item.itemId;
                            adClickListener.onAdClick(item.skipType,ids);
                        }
                    }
                }
            });
        }
    }
}
