/*
 * Works-list entry whose boolAttrs is a bit mask of the flag constants; its helpers map one flag
 * to an icon and test the paid bit.
 */
package com.telvario.play.entity;

import com.telvario.play.R;

public class SelectWorksData {
    /**
     * The flags are distinct powers of two, so several of them can combine in boolAttrs.
     */
    public static final int ORIGINAL = 2;       //原创
    public static final int EXCLUSIVE = 4;       // 会员独享
    public static final int PREMIERE = 8;        //首播
    public static final int VIPONLY = 16;         //会员免费
    public static final int PAID = 32;         //付费播放

    public String albumId;
    public int albumSort;
    public String businessKey;
    public String cover;
    public String id;
    public String subTitle;
    public String title;
    public String type;
    public String volcVid;
    public int boolAttrs;
    public int duration;
    public boolean audioOnly;

    /**
     * Compares for equality, so only a single-flag value gets an icon: 16 yields the VIP drawable,
     * but 2|16 = 18 matches nothing and returns 0.
     */
    public static int getVideoTypeIcon(int boolAttr) {
        int iconRes = 0;
        if (boolAttr == ORIGINAL) {
            iconRes = R.drawable.ic_video_type_self_new;
        } else if (boolAttr == EXCLUSIVE) {
            iconRes = R.drawable.icon_video_type_exclusive_new;
        } else if (boolAttr == PREMIERE) {
            iconRes = R.drawable.icon_video_type_premiere_new;
        } else if (boolAttr == VIPONLY) {
            iconRes = R.drawable.icon_video_type_vip_new;
        } else if (boolAttr == PAID) {
            iconRes = R.drawable.icon_video_type_pay_new;
        }
        return iconRes;
    }

    /**
     * Masks bit 32 (PAID) alone: boolAttrs 48 gives true, and 16 gives false.
     */
    public Boolean needPay() {
        return (boolAttrs & 32) > 0;
    }

}
