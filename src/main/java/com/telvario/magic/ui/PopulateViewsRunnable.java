/*
 * Fills the detail screen from the state that GoodsDetailCallback left on the activity: address,
 * spec and coupon tags, purchase buttons, prices, sales count, seckill countdown, after-sale text,
 * rich-text description and the media banner. It runs on handler4 after goodsDetail,
 * categoryItems, qualityList and couponList are set, and reads them without null checks. The
 * countdown ends through PromoEndListener or SeckillEndListener, both of which close the screen.
 * Banner taps go to playMediaAt, which opens a photo viewer or the video preview through
 * VideoUrlList.
 */
package com.telvario.magic.ui;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvario.magic.view.hbanner.BannerItem;

import cn.iwgang.countdownview.CountdownView;

import com.telvario.common.utils.FileUtils;
import com.telvario.magee.preview.PhotoDetailActivity;
import com.telvario.magee.preview.entity.PhotoDetailBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.CategoryItemBean;
import com.telvario.magic.bean.CouponBean;
import com.telvario.magic.bean.QualityRspDTO;
import com.telvario.magic.view.hbanner.BannerStyle;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import skin.SkinManager;

public class PopulateViewsRunnable implements Runnable {

    final GoodsDetailCallback callback;

    PopulateViewsRunnable(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The address row is shown only when the address is non-empty; otherwise it keeps its
        // layout state.
        if (!TextUtils.isEmpty(callback.detailActivity.goodsDetail.sendAddress)) {
            callback.detailActivity.addressText.setText(callback.detailActivity.goodsDetail.sendAddress);
            callback.detailActivity.addressLayout.setVisibility(View.VISIBLE);
        }
        // The title is the first option's spec key plus a fixed suffix, so when options come from
        // several groups only the first group's key appears. Each option then becomes a tag: the
        // first uses loyout_tag, the rest use layout_tag_dark, and each is labelled with optdes
        // when present or optName otherwise.
        if (callback.detailActivity.categoryItems.size() > 0) {
            callback.detailActivity.buyBeansLayout.setVisibility(View.GONE);
            callback.detailActivity.categoryTitleText.setText(callback.detailActivity.categoryItems.get(0).speKey + "分类");
            for (int i = 0; i < callback.detailActivity.categoryItems.size(); i++) {
                CategoryItemBean categoryItem = callback.detailActivity.categoryItems.get(i);
                View view;
                if (i == 0) {
                    view = LayoutInflater.from(MallGoodDetailActivity.contextForFirstTagView(callback.detailActivity)).inflate(R.layout.loyout_tag, null);
                } else {
                    view = LayoutInflater.from(MallGoodDetailActivity.contextForTagView(callback.detailActivity)).inflate(R.layout.layout_tag_dark, null);
                }
                SkinManager.getInstance().apply(view);
                if (!TextUtils.isEmpty(categoryItem.optdes)) {
                    ((TextView) view).setText(categoryItem.optdes);
                } else {
                    ((TextView) view).setText(categoryItem.optName);
                }
                ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // MarginLayoutParams takes pixels, so the gap between tags is 15 px on every
                // screen density.
                marginParams.leftMargin = 15;
                callback.detailActivity.categoryFlowLayout.addView(view, marginParams);
            }
        } else {
            // buyBeansLayout ends up hidden in both branches.
            callback.detailActivity.buyBeansLayout.setVisibility(View.GONE);
        }
        // Button visibility depends on status, balance and buy type. Status "SOLDOUT" or balance
        // "0" shows only the sold-out text. Otherwise, a CASH item shows buyButton, plus
        // buyCashButton when no seckill is running, and any other buy type shows buyButton alone.
        // For example, CASH with balance "5" and no seckill shows both buttons.
        if (!callback.detailActivity.goodsDetail.mallGoodsStatus.equals("SOLDOUT") && !callback.detailActivity.goodsDetail.mallGoodsBalance.equals("0")) {
            String buyType = callback.detailActivity.goodsDetail.buyType;
            if (buyType != null && buyType.equals("CASH")) {
                callback.detailActivity.soldOutText.setVisibility(View.GONE);
                callback.detailActivity.buyButton.setVisibility(View.VISIBLE);
                if (callback.detailActivity.goodsDetail.currentSeckill == null) {
                    callback.detailActivity.buyCashButton.setVisibility(View.VISIBLE);
                } else {
                    callback.detailActivity.buyCashButton.setVisibility(View.GONE);
                }
            } else {
                callback.detailActivity.soldOutText.setVisibility(View.GONE);
                callback.detailActivity.buyButton.setVisibility(View.VISIBLE);
                callback.detailActivity.buyCashButton.setVisibility(View.GONE);
            }
        } else {
            callback.detailActivity.soldOutText.setVisibility(View.VISIBLE);
            callback.detailActivity.buyButton.setVisibility(View.GONE);
            callback.detailActivity.buyCashButton.setVisibility(View.GONE);
        }
        // A null buyType counts as non-cash here and shows the beans layout.
        if ("CASH".equals(callback.detailActivity.goodsDetail.buyType)) {
            callback.detailActivity.beansButtonLayout.setVisibility(View.GONE);
            callback.detailActivity.cashButtonLayout.setVisibility(View.VISIBLE);
        } else {
            callback.detailActivity.beansButtonLayout.setVisibility(View.VISIBLE);
            callback.detailActivity.cashButtonLayout.setVisibility(View.GONE);
        }
        // Coupon tags follow the same pattern as the spec tags: the first uses loyout_tag, the
        // rest layout_tag_dark, each labelled with the coupon name. When the list is empty, the
        // coupon row stays hidden.
        if (callback.detailActivity.couponList.size() > 0) {
            callback.detailActivity.couponContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < callback.detailActivity.couponList.size(); i++) {
                CouponBean couponItem = callback.detailActivity.couponList.get(i);
                View view;
                if (i == 0) {
                    view = LayoutInflater.from(callback.detailActivity).inflate(R.layout.loyout_tag, null);
                } else {
                    view = LayoutInflater.from(callback.detailActivity).inflate(R.layout.layout_tag_dark, null);
                }
                SkinManager.getInstance().apply(view);
                ((TextView) view).setText(couponItem.name);
                ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                marginParams.leftMargin = 15;
                callback.detailActivity.couponFlowLayout.addView(view, marginParams);
            }
        } else {
            callback.detailActivity.couponContainer.setVisibility(View.GONE);
        }
        ((TextView) callback.detailActivity.findViewById(R.id.currenctBeanPrice)).setText(callback.detailActivity.goodsDetail.goodsSkuList.size() > 0 ? (callback.detailActivity.goodsDetail.currentSeckill == null ? "¥ " + callback.detailActivity.goodsDetail.goodsSkuList.get(0).skuSaleprice : "优惠价 " + (!TextUtils.isEmpty(callback.detailActivity.goodsDetail.currentSeckill.type) && callback.detailActivity.goodsDetail.currentSeckill.type.equals("1") ? callback.detailActivity.goodsDetail.currentSeckill.remAmt : callback.detailActivity.goodsDetail.currentSeckill.seckillPrice)) : (callback.detailActivity.goodsDetail.currentSeckill == null ? "¥ " + callback.detailActivity.goodsDetail.perPrice : "优惠价  " + (!TextUtils.isEmpty(callback.detailActivity.goodsDetail.currentSeckill.type) && callback.detailActivity.goodsDetail.currentSeckill.type.equals("1") ? callback.detailActivity.goodsDetail.currentSeckill.remAmt : callback.detailActivity.goodsDetail.currentSeckill.seckillPrice)));

        ((TextView) callback.detailActivity.findViewById(R.id.originBeanPrice)).setText(callback.detailActivity.goodsDetail.goodsSkuList.size() > 0 ? callback.detailActivity.goodsDetail.goodsSkuList.get(0).skuSaleprice + "魔法豆" : callback.detailActivity.goodsDetail.beansPrice);

        ((TextView) callback.detailActivity.findViewById(R.id.goodsNameText)).setText(callback.detailActivity.goodsDetail.mallGoodsName);
        ((TextView) callback.detailActivity.findViewById(R.id.originPrice)).setText("¥ " + callback.detailActivity.goodsDetail.oriPrice);
        ((TextView) callback.detailActivity.findViewById(R.id.originPrice)).getPaint().setStrikeThruText(true);
        ((TextView) callback.detailActivity.findViewById(R.id.salesText)).setText(("BEANS".equals(callback.detailActivity.goodsDetail.buyType) ? "已兑换：" : "已售：") + callback.detailActivity.goodsDetail.mallGoodsShowAmount + "件");

        // The current price line above takes the first SKU's skuSaleprice, or perPrice when there
        // are no SKUs, behind a currency sign. A running seckill replaces that with the discount
        // label and remAmt for type "1", or seckillPrice for other types. For example, SKU price
        // 99 with no seckill shows "¥ 99", and a type "2" seckill priced 59 shows the label and
        // 59. The bean line shows the first SKU price with the beans suffix, or beansPrice without
        // SKUs. The countdown view is skinned here before it may be started.
        SkinManager.getInstance().apply(callback.detailActivity.findViewById(R.id.countDownTimer));

        // Both seckill kinds count down to currentSeckill.endTime, parsed with the activity's
        // pattern. The start value is the end time minus now in milliseconds, so an end 90 s away
        // starts at 90000. Type "1" shows the seckill container and ends through PromoEndListener;
        // other types show seckillLayout and end through SeckillEndListener.
        if (callback.detailActivity.goodsDetail.currentSeckill != null) {
            if (!TextUtils.isEmpty(callback.detailActivity.goodsDetail.currentSeckill.type) && callback.detailActivity.goodsDetail.currentSeckill.type.equals("1")) {
                try {
                    Date now = new Date();
                    Date endTime = callback.detailActivity.dateFormat.parse(callback.detailActivity.goodsDetail.currentSeckill.endTime);
                    ((CountdownView) callback.detailActivity.findViewById(R.id.countDownTimer)).start(endTime.getTime() - now.getTime());
                    ((CountdownView) callback.detailActivity.findViewById(R.id.countDownTimer)).setOnCountdownEndListener(new PromoEndListener(this));
                } catch (ParseException e) {
                    // When parsing fails, the timer is not started, but the matching seckill view
                    // below is still shown.
                    e.printStackTrace();
                }
                callback.detailActivity.seckillContainer.setVisibility(View.VISIBLE);
            } else {
                callback.detailActivity.seckillLayout.setVisibility(View.VISIBLE);
                try {
                    Date now = new Date();
                    Date endTime = callback.detailActivity.dateFormat.parse(callback.detailActivity.goodsDetail.currentSeckill.endTime);
                    ((CountdownView) callback.detailActivity.findViewById(R.id.countDownTimer)).start(endTime.getTime() - now.getTime());
                    ((CountdownView) callback.detailActivity.findViewById(R.id.countDownTimer)).setOnCountdownEndListener(new SeckillEndListener(this));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
        callback.detailActivity.afterSaleText.setText(callback.detailActivity.goodsDetail.afterSaleDes);
        // The description HTML replaces {{bodyContent}} in the decoded template2 asset and is
        // loaded with no base URL. richTextClient then measures the loaded page.
        callback.detailActivity.richTextView.loadDataWithBaseURL(null, callback.detailActivity.readHtmlTemplate("template2").replace("{{bodyContent}}", callback.detailActivity.goodsDetail.mallGoodsDetails), "text/html", "utf-8", null);

        // Banner entries follow qualityList order, so a banner position is also a qualityList
        // index for playMediaAt. A video entry is type 0 with a duration of resId × 1000, e.g.
        // "15" gives 15000; images are type 1 with 3000.
        List<BannerItem> imgList = new ArrayList<>();
        for (QualityRspDTO item : callback.detailActivity.qualityList) {
            if (item.type.equals("video")) {
                imgList.add(new BannerItem(0, "", Uri.parse(item.url), Integer.valueOf(item.resId) * 1000));
            } else {
                imgList.add(new BannerItem(1, "", Uri.parse(item.url), 3000));
            }
        }
        callback.detailActivity.banner.setOnBannerClickListener(this::playMediaAt);
        // The banner autoplays and loops from position 0 without an indicator, and caches videos
        // in an hbanner folder under the app's movies directory.
        callback.detailActivity.banner.sources(imgList).style(BannerStyle.DEFAULT).displayMode(1).autoPlay(true).videoCachePath(FileUtils.getAppFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "hbanner").startPosition(0).showIndicator(false).loop(true).build();

    }

    /**
     * Uses the banner position as a qualityList index. An image opens the single-photo viewer; a
     * video opens the preview at index 0 of a one-item list holding its URL, with mode 2.
     */
    private void playMediaAt(int position) {
        if (!callback.detailActivity.qualityList.get(position).type.equals("video")) {
            PhotoDetailBean photoDetailBean = new PhotoDetailBean(callback.detailActivity.qualityList.get(position).url, 1);
            PhotoDetailActivity.startSinglePhoto(callback.detailActivity, photoDetailBean);
        } else {
            CommentPreviousActivity.start(callback.detailActivity, new VideoUrlList(this, position), 0, 2);
        }
    }
}
