/*
 * Holds a view name and a nested data object describing an ad card, and turns that data into an
 * AdvData. getAdvData builds the ad from adType, adId and adWidth with a height of 0f. It then
 * copies the background and stroke settings from advParam into a BackgroundParam, converting the
 * integer radius and stroke width to strings.
 */
package com.telvario.magic.fl.entity;

import com.telvario.common.entity.BackgroundParam;
import com.telvario.magic.adv.entity.AdvData;

public class FlutterADInfo {
    public String viewName;
    public DatasDTO datas;

    /**
     * Needs both datas and datas.advParam to be non-null; otherwise a NullPointerException is
     * thrown before anything is returned.
     */
    public AdvData getAdvData() {
        AdvData advData = new AdvData.Builder()
                .setAdvType(datas.adType)
                .setAdvId(datas.adId)
                .setAdvSize(datas.adWidth, 0f)
                .build();
        BackgroundParam backgroundParam = new BackgroundParam();
        // A radius of 8 becomes "8"; a radius never filled in stays at the int default 0 and
        // becomes "0".
        backgroundParam.radius = String.valueOf(datas.advParam.radius);
        backgroundParam.background = datas.advParam.background;
        backgroundParam.strokeColor = datas.advParam.strokeColor;
        backgroundParam.strokeWidth = String.valueOf(datas.advParam.strokeWidth);
        advData.setBackgroundParam(backgroundParam);
        return advData;
    }

    public static class DatasDTO {

        public String cardId;
        public String title;
        public String titleColor;
        public String subTitle;
        public String subTitleColor;
        public int adWidth;//广告的宽度;
        public Integer adCategory;//卡片广告类型
        public Integer adType;//类型
        public String eventType;//事件方式
        public String eventTarget;//事件目标

        public String image;
        public String video;
        public String bgColor;
        public String subscript;
        public String subscriptColor;

        public String adId;
        public AdvParamDTO advParam;

        public int locationIndex; // 位置

        public static class AdvParamDTO {

            public String background;
            public String strokeColor;
            public int radius;
            public int strokeWidth;
            public String mediaExtra; // 媒体信息

        }
    }
}
