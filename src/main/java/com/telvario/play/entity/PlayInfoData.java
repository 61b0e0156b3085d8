/*
 * Playback details for one item: trial length, VIP and exclusive flags, duration, ids, cover,
 * title, play URL, auth token, ad slots and badge prompts.
 */
package com.telvario.play.entity;

import java.util.List;

public class PlayInfoData {

    public int freeTrialSeconds;
    public boolean isVipOnly;
    public boolean isExclusive;
    public long duration;
    public String vid;
    public String cover;
    public String title;
    public String playUrl;
    public AdvData adData;
    public String playAuthToken;
    public String playProgressIcon;
    public String coverUrl;
    /*标签说明文件提示*/
    public List<BadgeNoticeBean> playPrompts;
}
