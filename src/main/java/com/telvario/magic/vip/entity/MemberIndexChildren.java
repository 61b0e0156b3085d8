/*
 * One section of the member page. Its typeId becomes the RecyclerView view type, and it carries
 * items, titles, user info and a saved scroll position and offset. MemberAdapter writes the saved
 * scroll values when a horizontal channel row leaves the window.
 */
package com.telvario.magic.vip.entity;

import java.util.List;

/**
 * @FileName:com.telvario.magic.vip.entity
 */
public class MemberIndexChildren {

    public String blockIndex;
    public String blockName;
    public List<MemberIndexChildrenItem> blockItems;
    public String moreLabel;
    public int typeId;
    public MemberInfo mesPageUserInfo;
    public int scrollPosition;
    public int scrollOffset;
    // 0不允许改变，1允许改变
    public int canChange;
    public String jumpUrl;
    public boolean localISVip;

    //0 不显示 1 显示
    public int nameShowFlag;


    public boolean canChange() {
        return this.canChange == 1;
    }


    public boolean showTitleRow() {
        return this.nameShowFlag == 1;
    }


}
