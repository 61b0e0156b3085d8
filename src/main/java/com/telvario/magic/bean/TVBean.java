/*
 * Serializable holder for one TV entry whose fields, dates and play counts included, are all
 * Strings, with a toString that prints every field for debugging.
 */
package com.telvario.magic.bean;

import java.io.Serializable;

public class TVBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable after recompiling;
     * changing it makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2660873598562621735L;



    /**
     * No field is parsed or checked here, so empty, null or malformed values pass through
     * unchanged.
     */
    public String id;
    public String iconStatus;
    public String resId;
    public String infSuperType;
    public String infSuperVal;
    public String infSubType;
    public String infImg;
    public String infType;
    public String infVal;
    public String infMoreTxt;
    public String tvMoreTxt;
    public String introImg;
    public String intro;
    public String programLabel;
    public String replayPeriod;
    public String firstPlayPeriod;
    public String firstRecommentVal;
    public String firstRecommentTxt;
    public String firstRecommentPlayNum;
    public String firstRecommentImg;
    public String firstRecommentType;
    public String recommentType;
    public String recommentBeginDate;
    public String recommentEndDate;
    public String topImg;
    public String iconResourceUrl;
    public String name;
    public String type;
    /**
     * beginDate and endDate are raw text; comparing them as dates needs parsing first.
     */
    public String beginDate;
    public String endDate;
    public String tvBundleId;
    public String tvBundleUrl;

    /**
     * Each field is listed by hand, so a new field appears in the output only if it is added here
     * too.
     */
    @Override
    public String toString() {
        // Values go between single quotes and null becomes the text null, e.g. id "7" with name
        // unset gives id='7' and name='null'; the concatenation never throws on null fields.
        return "TVBean{" +
                "id='" + id + '\'' +
                ", iconStatus='" + iconStatus + '\'' +
                ", resId='" + resId + '\'' +
                ", infSuperType='" + infSuperType + '\'' +
                ", infSuperVal='" + infSuperVal + '\'' +
                ", infSubType='" + infSubType + '\'' +
                ", infImg='" + infImg + '\'' +
                ", infType='" + infType + '\'' +
                ", infVal='" + infVal + '\'' +
                ", infMoreTxt='" + infMoreTxt + '\'' +
                ", tvMoreTxt='" + tvMoreTxt + '\'' +
                ", introImg='" + introImg + '\'' +
                ", intro='" + intro + '\'' +
                ", programLabel='" + programLabel + '\'' +
                ", replayPeriod='" + replayPeriod + '\'' +
                ", firstPlayPeriod='" + firstPlayPeriod + '\'' +
                ", firstRecommentVal='" + firstRecommentVal + '\'' +
                ", firstRecommentTxt='" + firstRecommentTxt + '\'' +
                ", firstRecommentPlayNum='" + firstRecommentPlayNum + '\'' +
                ", firstRecommentImg='" + firstRecommentImg + '\'' +
                ", firstRecommentType='" + firstRecommentType + '\'' +
                ", recommentType='" + recommentType + '\'' +
                ", recommentBeginDate='" + recommentBeginDate + '\'' +
                ", recommentEndDate='" + recommentEndDate + '\'' +
                ", topImg='" + topImg + '\'' +
                ", iconResourceUrl='" + iconResourceUrl + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", tvBundleId='" + tvBundleId + '\'' +
                ", tvBundleUrl='" + tvBundleUrl + '\'' +
                '}';
    }
}
