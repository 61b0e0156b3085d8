/*
 * Describes one ad slot: skip flag, count, duration, description, id, type and its list of ad
 * cards.
 */
package com.telvario.play.entity;

import java.util.List;

public class AdvItemData {
    public boolean adCanSkip;
    public List<SelfAdvData> adCardList;
    public int adCount;
    public String adDesc;
    public int adDuration;
    public String adId;
    public int adType;
}
