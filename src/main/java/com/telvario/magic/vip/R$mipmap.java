/*
 * Maps each image resource name to the int id that the Android resource system uses to find it.
 * Code passes these ids to calls such as ImageView.setImageResource or Resources.getDrawable
 * instead of loading files by path. Every field is a compile-time constant, so javac copies its
 * value into each class that reads it, and those classes must be rebuilt whenever an id here
 * changes.
 */
package com.telvario.magic.vip;

public final class R$mipmap {
    public static final int good_join_right = 2131623964;
    public static final int ic_arrow_xia = 2131623973;
    public static final int ic_arrow_you = 2131623974;
    public static final int ic_black_search = 2131623980;
    public static final int ic_call_merchants_white = 2131623981;
    public static final int ic_icon_5 = 2131623987;
    public static final int ic_not_select = 2131623996;
    public static final int ic_not_select_2 = 2131623997;
    public static final int ic_not_select_3 = 2131623998;
    public static final int ic_search = 2131624000;
    public static final int ic_select = 2131624002;
    public static final int ic_select_2 = 2131624003;
    public static final int ic_select_3 = 2131624004;
    public static final int ic_user_live_result_bad_bg = 2131624009;
    public static final int ic_user_live_result_bg = 2131624010;
    public static final int icon_close = 2131624018;
    public static final int icon_down = 2131624019;
    public static final int icon_pg_add = 2131624044;
    public static final int icon_pg_add_unenable = 2131624045;
    public static final int icon_pg_sub = 2131624046;
    public static final int icon_pg_sub_unenable = 2131624047;
    public static final int img_sign_btn = 2131624060;
    public static final int img_sign_icon = 2131624061;
    public static final int login_friends = 2131624065;
    public static final int login_qq = 2131624066;
    public static final int login_wechat = 2131624067;
    public static final int login_weibo = 2131624068;
    public static final int ratingbar1 = 2131624073;
    public static final int ratingbar2 = 2131624074;
    /**
     * The constructor is private, so this holder of constants can never be instantiated and all
     * access goes through the static fields.
     */
    private R$mipmap() {
    }
}
