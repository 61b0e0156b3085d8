/*
 * Holds store detail display values, preset with fixed text and numbers until overwritten;
 * videoUrl starts as an empty string, not null.
 */
package com.telvario.magic.bean;

public class MallStoreDetailBean {

    public String userName = "我是淡定的测试用户";
    public String userIconUrl;
    public String videoUrl = "";
    public String title = "我也不知道啥啥啥，就是个测试的标题啥啥啥";
    public int collectNum = 1006;
    public boolean isCollected = false;

}
