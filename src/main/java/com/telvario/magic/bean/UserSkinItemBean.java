/*
 * Serializable skin record with colour fields, flags and an iconMap of bottom-bar icon lists; the
 * nested icon classes are Serializable too, since they travel inside a serialized skin.
 */
package com.telvario.magic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and editing fields
 * can make earlier serialized skins unreadable.
 */
public class UserSkinItemBean implements Serializable {
    public int skinId;
    public String skinName;
    public String skinCover;
    public String skinColor;
    public String skinRemark;
    /**
     * isDefault and isVip are int flags defaulting to 0.
     */
    public int isDefault;
    public String getCondition;

    public int isVip;
    public String limitDate;
    public String skinRecordId;
    public String selectIconColor;
    public String rightIconColor;
    public String leftWorkColor;
    public String selectWorkColor;
    public String tagWorkColor;
    public String selectBlackColor;
    public String tagBlackColor;
    public IconBean iconMap;

    public int themeMode;//使用主题

    //下方导航栏主题
    public static class IconBean implements Serializable {
        public List<BottomIconBean> appBottomButton;
        public List<BottomIconBean> mwxBottomButton;

    }

    //下方导航栏实体
    public static class BottomIconBean implements Serializable {
        /**
         * skinId	皮肤id
         * iconTitle	图标标题
         * iconDefault	图标默认样式
         * iconFocus	图标选中样式
         * jumpPage	图标跳转类型（1：提督，2：书城，3：书架）
         * status	记录状态
         * typeValue	图标位置导航栏（1：魔门云APP，2：魔门学）
         * id	图标id
         * sort	排序
         */

        public int skinId;
        public String iconTitle;

        public String iconDefault;
        public String iconFocus;
        public String jumpPage;
        public int status;

        public String typeValue;
        public String id;
        public int sort;

        /**
         * Declaring the four-argument constructor removes the implicit no-argument one, so this
         * keeps plain construction available.
         */
        public BottomIconBean() {
        }


        /**
         * skinId, status and sort stay 0, and typeValue and id stay null.
         */
        public BottomIconBean(String iconTitle, String iconDefault, String iconFocus, String jumpPage) {
            this.iconTitle = iconTitle;
            this.iconDefault = iconDefault;
            this.iconFocus = iconFocus;
            this.jumpPage = jumpPage;
        }


    }


}
