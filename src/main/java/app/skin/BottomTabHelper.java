/*
 * Keeps the bottom-tab skin state in static fields: the main tabs, the mini-program tabs, and the
 * focused and unfocused colors. The static initializer first sets up four default tabs and applies
 * them. It then tries to load a cached JSON skin config and apply it on top. applySkin reads the
 * colors and hands both icon lists to setBottomTabs, which refills the shared lists in place, so
 * references obtained through the getters stay current.
 */
package app.skin;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.ColorUtils;
import app.util.Logger;
import app.util.SpUtils;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.bean.UserSkinItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部Tab业务
 */

public class BottomTabHelper {

    /**
     * getBottomTabs hands out this very list. setBottomTabs refills it with clear and addAll, so
     * anyone holding the reference sees every update.
     */
    public static final List<UserSkinItemBean.BottomIconBean> bottomTabs = new ArrayList<>();
    public static final List<UserSkinItemBean.BottomIconBean> miniProgramTabs = new ArrayList<>();
    public static int unfocusedColor;
    public static int focusedColor;
    /**
     * Filled once by the static initializer with four tabs. resetDefaults passes this same list as
     * both the main and the mini-program tab set.
     */
    public static final List<UserSkinItemBean.BottomIconBean> defaultTabs = new ArrayList<>();
    public static UserSkinItemBean skinConfig;
    /**
     * Starts false. Writing it from outside first runs the static initializer, so no preload
     * happens during class setup. It only takes effect on a later setBottomTabs call.
     */
    public static boolean needsIconRefresh;

    public static List<UserSkinItemBean.BottomIconBean> getBottomTabs() {
        return bottomTabs;
    }

    public static int getUnfocusedColor() {
        return unfocusedColor;
    }

    public static int getFocusedColor() {
        return focusedColor;
    }

    static {

        Logger.error("BottomTabHelper static initWeibo");
        // 初始化tab的默认样式
        defaultTabs.add(new UserSkinItemBean.BottomIconBean("首页",
                "file:///android_asset/js/images/icon_home_unfocused.png",
                "file:///android_asset/js/images/icon_home_focus.png",
                "mjtv://jykt.magic.com/app/newHome?blockIndex=NEW_APP_HOME_PAGE&blockName=首页"));
        defaultTabs.add(new UserSkinItemBean.BottomIconBean("综艺",
                "file:///android_asset/js/images/tab_kids_show_pre.png",
                "file:///android_asset/js/images/tab_kids_show.png",
                "mjtv://jykt.magic.com/app/newHome?blockIndex=NEW_APP_ZONGYI_PAGE&blockName=综艺"));
        defaultTabs.add(new UserSkinItemBean.BottomIconBean("动漫",
                "file:///android_asset/js/images/icon_member_unfocused.png",
                "file:///android_asset/js/images/icon_member_focus.png",
                "mjtv://jykt.magic.com/app/newHome?blockIndex=NEW_APP_CARTOON_PAGE&blockName=动漫"));
        defaultTabs.add(new UserSkinItemBean.BottomIconBean("我的",
                "file:///android_asset/js/images/icon_mine_unfocused.png",
                "file:///android_asset/js/images/icon_mine_focus.png",
                "mjtv://jykt.magic.com/mine/mainTab"));

        // 从本地拿到缓存的配置，检查其中是否有服务器下发的配置
        resetDefaults();
        // Defaults are applied before the try so that a missing cache still leaves valid state. If
        // the stored string is null, Gson returns null, applySkin ignores it, and the default
        // colors and tabs remain.
        try {


            // Any exception from reading, parsing or applying falls through to resetDefaults. That
            // rewrites both colors and both tab lists, including colors that applySkin may already
            // have set before failing.
            String skinJson = SpUtils.getString2(MagicApplication.getContext(), "app_bottomicon_list_v2");
            skinConfig = new Gson().fromJson(skinJson, UserSkinItemBean.class);

            applySkin(skinConfig);
        } catch (Exception e) {
            // 本地没有缓存的皮肤配置，使用默认
            resetDefaults();
        }
    }

    /**
     * Also called from the static initializer's catch. defaultTabs has four entries, so the
     * six-entry trim in setBottomTabs never applies here.
     */
    public static void resetDefaults() {
        // 默认
        unfocusedColor = Color.parseColor("#999999");
        focusedColor = Color.parseColor("#25B9F3");
        setBottomTabs(defaultTabs, defaultTabs);
    }

    public static void refresh() {
    }

    public static void applySkin(UserSkinItemBean newSkinConfig) {
        // A null config changes nothing and leaves the last colors and tabs in place.
        if (newSkinConfig != null) {

            String topBackground = newSkinConfig.skinColor;
            int topBackgroundColor = ColorUtils.parseColor(topBackground);

            String unfocusedColorText = newSkinConfig.tagBlackColor;
            // Both colors are overwritten before the icon lists are checked. A config without tab
            // lists therefore still changes the colors.
            unfocusedColor = ColorUtils.parseColor(unfocusedColorText);

            String focusedColorText = newSkinConfig.tagWorkColor;
            focusedColor = ColorUtils.parseColor(focusedColorText);

            if (newSkinConfig.iconMap != null) {
                List<UserSkinItemBean.BottomIconBean> bottomIconBeans = newSkinConfig.iconMap.appBottomButton;
                List<UserSkinItemBean.BottomIconBean> mwxBottomButton = newSkinConfig.iconMap.mwxBottomButton;
                // Both lists are required. If either is missing, the tabs stay as they were.
                if (bottomIconBeans == null || mwxBottomButton == null) {
                    return;
                }
                setBottomTabs(bottomIconBeans, mwxBottomButton);
            }
        }
    }

    public static void setBottomTabs(List<UserSkinItemBean.BottomIconBean> bottomIconBeans, List<UserSkinItemBean.BottomIconBean> mwxBottomButton) {

        // A six-entry list loses its second entry, so [a,b,c,d,e,f] becomes [a,c,d,e,f]. The
        // removal happens on the passed list itself, so a list held by skinConfig shrinks too.
        // Passing the same list again leaves it at five entries.
        if (bottomIconBeans.size() == 6) {
            bottomIconBeans.remove(1);
        }

        // Entries are copied into the existing list rather than replacing the reference. This
        // keeps the final field and any reference already returned by the getter valid.
        bottomTabs.clear();
        bottomTabs.addAll(bottomIconBeans);

        if (mwxBottomButton.size() == 6) {
            mwxBottomButton.remove(1);
        }
        miniProgramTabs.clear();
        miniProgramTabs.addAll(mwxBottomButton);

        // Only the focused icons of the main tabs are preloaded, into Glide's cache at immediate
        // priority. The flag is then cleared, so later calls skip the preload until it is set
        // again.
        if (needsIconRefresh) {

            for (UserSkinItemBean.BottomIconBean item : bottomTabs) {
                Glide.with(MagicApplication.getContext()).load(item.iconFocus).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).preload();
            }

            needsIconRefresh = false;
        }
    }
}
