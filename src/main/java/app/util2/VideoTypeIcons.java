/*
 * Maps a video's type to the drawable id of its badge in three looks: the original icon, a newer
 * icon and a corner icon. String lookups accept seven type names and numeric lookups cover codes 1
 * to 4. Every lookup returns 0 when nothing matches. getVideoTypeCode turns two int flags into a
 * type string.
 */
package app.util2;

import com.telvario.common.R;

public class VideoTypeIcons {
    public static int getIcon(String type) {
        // Calling equals on the constant makes a null type safe: it falls through to 0.
        if ("VIPVIDEO".equals(type)) {
            return R.drawable.icon_video_type_vip;
        } else if ("TICKETVIDEO".equals(type)) {
            return R.drawable.ic_video_ticket;
        } else if ("PAYVIDEO".equals(type)) {
            return R.drawable.icon_video_type_pay;
        } else if ("FIRSTVIDEO".equals(type)) {
            return R.drawable.img_vip_see_first;
        } else if ("EXCVIDEO".equals(type)) {
            return R.drawable.icon_video_type_exclusive;
        } else if ("SELFVIDEO".equals(type)) {
            return R.drawable.ic_video_self;
        } else if ("PREMIEREVIDEO".equals(type)) {
            return R.drawable.icon_video_type_premiere;
        }
        // 0 is never a valid resource id, which lets callers tell the no-match case apart.
        return 0;
    }

    public static int getNewIcon(String type) {
        if ("VIPVIDEO".equals(type)) {
            return R.drawable.icon_video_type_vip_new;
        } else if ("TICKETVIDEO".equals(type)) {
            return R.drawable.icon_video_type_ticket_new;
        } else if ("PAYVIDEO".equals(type)) {
            return R.drawable.icon_video_type_pay_new;
        } else if ("FIRSTVIDEO".equals(type)) {
            return R.drawable.icon_video_type_vip_see_first_new;
        } else if ("EXCVIDEO".equals(type)) {
            return R.drawable.icon_video_type_exclusive_new;
        } else if ("SELFVIDEO".equals(type)) {
            return R.drawable.ic_video_type_self_new;
        } else if ("PREMIEREVIDEO".equals(type)) {
            return R.drawable.icon_video_type_premiere_new;
        }
        return 0;
    }

    /**
     * Only videoAuth 1 gives a paid type: "PAYVIDEO" when isPlatform is 2, and "VIPVIDEO" for any
     * other value. Every other videoAuth gives "COMMON", which none of the icon methods match, so
     * its icons come back as 0.
     */
    public static String getVideoTypeCode(int videoAuth, int isPlatform) {
        if (videoAuth == 1) {
            return isPlatform == 2 ? "PAYVIDEO" : "VIPVIDEO";
        }
        return "COMMON";
    }

    /**
     * Codes map as 1 self, 2 exclusive, 3 vip and 4 pay. The ticket, see-first and premiere badges
     * have no code here, and any other code gives 0.
     */
    public static int getNewIconByCode(int videoTypeCode) {
        if (videoTypeCode == 1) {
            return R.drawable.ic_video_type_self_new;
        } else if (videoTypeCode == 2) {
            return R.drawable.icon_video_type_exclusive_new;
        } else if (videoTypeCode == 3) {
            return R.drawable.icon_video_type_vip_new;
        } else if (videoTypeCode == 4) {
            return R.drawable.icon_video_type_pay_new;
        }

        return 0;
    }

    /**
     * Takes the same seven types as getIcon but returns the corner badge.
     */
    public static int getCornerIcon(String type) {
        if ("VIPVIDEO".equals(type)) {
            return R.drawable.icon_video_type_vip_conner;
        } else if ("TICKETVIDEO".equals(type)) {
            return R.drawable.icon_video_type_ticket_conner;
        } else if ("PAYVIDEO".equals(type)) {
            return R.drawable.icon_video_type_pay_conner;
        } else if ("FIRSTVIDEO".equals(type)) {
            return R.drawable.icon_video_type_vip_see_first_conner;
        } else if ("EXCVIDEO".equals(type)) {
            return R.drawable.icon_video_type_exclusive_conner;
        } else if ("SELFVIDEO".equals(type)) {
            return R.drawable.ic_video_type_self_conner;
        } else if ("PREMIEREVIDEO".equals(type)) {
            return R.drawable.icon_video_type_premiere_conner;
        }
        return 0;
    }

    /**
     * Uses the same code table as getNewIconByCode but returns corner badges.
     */
    public static int getCornerIconByCode(int videoTypeCode) {
        if (videoTypeCode == 1) {
            return R.drawable.ic_video_type_self_conner;
        } else if (videoTypeCode == 2) {
            return R.drawable.icon_video_type_exclusive_conner;
        } else if (videoTypeCode == 3) {
            return R.drawable.icon_video_type_vip_conner;
        } else if (videoTypeCode == 4) {
            return R.drawable.icon_video_type_pay_conner;
        }

        return 0;
    }
}
