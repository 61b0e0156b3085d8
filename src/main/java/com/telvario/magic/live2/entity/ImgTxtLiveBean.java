/*
 * Models one entry of the image-text live feed, and getItemType picks which of four layouts the
 * feed adapter uses for it.
 */
package com.telvario.magic.live2.entity;

import com.telvario.magic.adv.entity.AdCardsBean;

import java.util.List;

import helper.CollectionUtils;

/**
 * 图文直播条目
 */
public class ImgTxtLiveBean extends AdCardsBean {
    public String contentId;
    public String eventId;
    public String contentHeadImg;
    public String contentNick;
    public String areaId;
    public long timestamp;
    public String text;
    public String createTime;
    public String modifyTime;

    public List<ImgTxtLiveImgBean> pic;

    @Override
    public int getItemType() {
        // Entries whose adType fails CollectionUtils.isContentType become type 4 whatever pic
        // holds. Otherwise a null or empty pic list gives 1, exactly one picture gives 2, and two
        // or more give 3.
        if (CollectionUtils.isContentType(adType)) {
            if (pic == null || pic.size() == 0) {
                return 1;
            } else if (pic.size() == 1) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 4;
        }
    }

}
