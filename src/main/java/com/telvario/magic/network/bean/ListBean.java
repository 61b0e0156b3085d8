/*
 * Holds one flat record of string settings grouped by shared name prefixes, plus one nested
 * CoustomBean, as a serializable bean whose accessors only store and return fields. Nothing here
 * parses, validates or defaults a value. Every field reads as null until its setter runs, and
 * flags or counts arrive as text that the caller must interpret. The float and inf prefixes each
 * carry type and value pairs at base, sub and super level, while esp carries only the sub and
 * super pairs. All three add H5 script, share flag, share text and share image fields.
 */
package com.telvario.magic.network.bean;

import java.io.Serializable;

public class ListBean implements Serializable {

    /**
     * The float-prefixed fields are spread through this list rather than kept together; more of
     * them, from floatVal to floatShareJs, plus floatCueWords and floatShareImg, are declared
     * further down.
     */
    private String floatBtnTxt;
    private String floatAnswerTrue;
    private String floatAnswerFalse;
    /**
     * The only non-String field, a nested bean that is serialized along with this one and may be
     * null.
     */
    private CoustomBean coustom;
    private String floatImg;

    private String firstRecommentTxt;
    /**
     * Kept as a String, unlike TvNewBean's int playNumber, so no numeric range or format applies
     * to it here.
     */
    private String firstRecommentPlayNum;
    private String firstRecommentImg;
    private String tvBundleId;
    private String tvMoreTxt;
    private String newBackUrl;
    /**
     * firstRecommentVal and firstRecommentType form a pair, but neither setter touches the other
     * field, so the two stay consistent only if callers set both.
     */
    private String firstRecommentVal;
    private String firstRecommentType;

    private String introImg;

    private String programLabel;
    private String type;

    private String infImg;
    private String infMoreTxt;

    private String topImg;
    /**
     * name, id and resId are plain Strings with no uniqueness or format check, so two records may
     * carry the same id.
     */
    private String name;
    private String logoUrl;
    private String iconResourceUrl;
    private String id;
    private String recommentType;
    private String resId;

    /**
     * Base-level type and value for the inf group. The inf sub and super pairs further down have
     * the same type-plus-value shape and are each set independently.
     */
    private String infType;
    private String infVal;
    /**
     * The esp fields start here. Unlike float and inf, this group has a link field and a script
     * field but no base type or value pair.
     */
    private String espLink;
    private String espJs;
    private String espSubVal;
    private String espSubType;
    private String infSubVal;
    private String infSubType;
    private String infSuperType;
    private String infSuperVal;
    private String espSuperType;
    private String espSuperVal;
    /**
     * iconStatus is a String, so any state it records is compared as text; nothing here maps it to
     * a boolean or enum.
     */
    private String iconStatus;

    private String espImg;
    private String infH5Js;
    private String infIsShare;
    private String infShareTxt;

    private String floatVal;
    private String floatType;
    private String floatSubType;
    private String floatSubVal;
    private String floatSuperType;
    private String floatSuperVal;
    /**
     * floatOn, like espOn and the IsShare fields, holds a flag as text. Compare such strings with
     * equals, because == on two equal but distinct String objects is false.
     */
    private String floatOn;
    private String floatH5Js;
    private String floatIsShare;
    private String floatShareTxt;
    private String floatShareJs;

    private String espOn;
    private String espShareTxt;
    private String espIsShare;
    private String espH5Js;

    /**
     * infShareJs and floatShareJs exist, but the esp group has no share-script field, so esp
     * sharing carries only text, image, flag and H5 script.
     */
    private String infShareJs;
    private String floatCueWords;
    private String infShareImg;

    private String espShareImg;

    private String floatShareImg;

    private String recPositionId;

    /**
     * The accessors below are sorted by field name, with getters before setters. This one returns
     * the nested bean itself, not a copy, so edits made through it change this record.
     */
    public CoustomBean getCoustom() {
        return coustom;
    }

    public String getEspH5Js() {
        return espH5Js;
    }

    public String getEspImg() {
        return espImg;
    }

    public String getEspIsShare() {
        return espIsShare;
    }

    public String getEspJs() {
        return espJs;
    }

    public String getEspLink() {
        return espLink;
    }

    /**
     * Returns the raw flag text; null here means the setter was never called or was passed null.
     */
    public String getEspOn() {
        return espOn;
    }

    public String getEspShareImg() {
        return espShareImg;
    }

    public String getEspShareTxt() {
        return espShareTxt;
    }

    public String getEspSubType() {
        return espSubType;
    }

    public String getEspSubVal() {
        return espSubVal;
    }

    public String getEspSuperType() {
        return espSuperType;
    }

    public String getEspSuperVal() {
        return espSuperVal;
    }

    public String getFirstRecommentImg() {
        return firstRecommentImg;
    }

    /**
     * Returns text, so a caller needing a number must parse it, for example with Integer.parseInt,
     * which throws NumberFormatException on null or non-digit content.
     */
    public String getFirstRecommentPlayNum() {
        return firstRecommentPlayNum;
    }

    public String getFirstRecommentTxt() {
        return firstRecommentTxt;
    }

    public String getFirstRecommentType() {
        return firstRecommentType;
    }

    public String getFirstRecommentVal() {
        return firstRecommentVal;
    }

    public String getFloatAnswerFalse() {
        return floatAnswerFalse;
    }

    public String getFloatAnswerTrue() {
        return floatAnswerTrue;
    }

    public String getFloatBtnTxt() {
        return floatBtnTxt;
    }

    public String getFloatCueWords() {
        return floatCueWords;
    }

    public String getFloatH5Js() {
        return floatH5Js;
    }

    public String getFloatImg() {
        return floatImg;
    }

    public String getFloatIsShare() {
        return floatIsShare;
    }

    public String getFloatOn() {
        return floatOn;
    }

    public String getFloatShareImg() {
        return floatShareImg;
    }

    public String getFloatShareJs() {
        return floatShareJs;
    }

    public String getFloatShareTxt() {
        return floatShareTxt;
    }

    public String getFloatSubType() {
        return floatSubType;
    }

    public String getFloatSubVal() {
        return floatSubVal;
    }

    public String getFloatSuperType() {
        return floatSuperType;
    }

    public String getFloatSuperVal() {
        return floatSuperVal;
    }

    public String getFloatType() {
        return floatType;
    }

    public String getFloatVal() {
        return floatVal;
    }

    public String getIconResourceUrl() {
        return iconResourceUrl;
    }

    public String getIconStatus() {
        return iconStatus;
    }

    public String getId() {
        return id;
    }

    public String getInfH5Js() {
        return infH5Js;
    }

    public String getInfImg() {
        return infImg;
    }

    /**
     * Returns the stored text unchanged, and no default applies when it is null, so a caller that
     * treats null as false must do that itself.
     */
    public String getInfIsShare() {
        return infIsShare;
    }

    public String getInfMoreTxt() {
        return infMoreTxt;
    }

    public String getInfShareImg() {
        return infShareImg;
    }

    public String getInfShareJs() {
        return infShareJs;
    }

    public String getInfShareTxt() {
        return infShareTxt;
    }

    public String getInfSubType() {
        return infSubType;
    }

    public String getInfSubVal() {
        return infSubVal;
    }

    public String getInfSuperType() {
        return infSuperType;
    }

    public String getInfSuperVal() {
        return infSuperVal;
    }

    public String getInfType() {
        return infType;
    }

    public String getInfVal() {
        return infVal;
    }

    public String getIntroImg() {
        return introImg;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getNewBackUrl() {
        return newBackUrl;
    }

    public String getProgramLabel() {
        return programLabel;
    }

    public String getRecPositionId() {
        return recPositionId;
    }

    public String getRecommentType() {
        return recommentType;
    }

    public String getResId() {
        return resId;
    }

    public String getTopImg() {
        return topImg;
    }

    public String getTvBundleId() {
        return tvBundleId;
    }

    public String getTvMoreTxt() {
        return tvMoreTxt;
    }

    public String getType() {
        return type;
    }

    /**
     * Replaces the nested bean reference; passing null clears it, and the previously held bean is
     * left unchanged.
     */
    public void setCoustom(CoustomBean coustom) {
        this.coustom = coustom;
    }

    /**
     * Stores script text exactly as given; nothing here checks, trims or parses it, and the same
     * holds for every setter in this class.
     */
    public void setEspH5Js(String espH5Js) {
        this.espH5Js = espH5Js;
    }

    public void setEspImg(String espImg) {
        this.espImg = espImg;
    }

    public void setEspIsShare(String espIsShare) {
        this.espIsShare = espIsShare;
    }

    public void setEspJs(String espJs) {
        this.espJs = espJs;
    }

    public void setEspLink(String espLink) {
        this.espLink = espLink;
    }

    public void setEspOn(String espOn) {
        this.espOn = espOn;
    }

    public void setEspShareImg(String espShareImg) {
        this.espShareImg = espShareImg;
    }

    public void setEspShareTxt(String espShareTxt) {
        this.espShareTxt = espShareTxt;
    }

    public void setEspSubType(String espSubType) {
        this.espSubType = espSubType;
    }

    public void setEspSubVal(String espSubVal) {
        this.espSubVal = espSubVal;
    }

    public void setEspSuperType(String espSuperType) {
        this.espSuperType = espSuperType;
    }

    public void setEspSuperVal(String espSuperVal) {
        this.espSuperVal = espSuperVal;
    }

    public void setFirstRecommentImg(String firstRecommentImg) {
        this.firstRecommentImg = firstRecommentImg;
    }

    public void setFirstRecommentPlayNum(String firstRecommentPlayNum) {
        this.firstRecommentPlayNum = firstRecommentPlayNum;
    }

    public void setFirstRecommentTxt(String firstRecommentTxt) {
        this.firstRecommentTxt = firstRecommentTxt;
    }

    public void setFirstRecommentType(String firstRecommentType) {
        this.firstRecommentType = firstRecommentType;
    }

    /**
     * Sets only the value; firstRecommentType keeps whatever it held before.
     */
    public void setFirstRecommentVal(String firstRecommentVal) {
        this.firstRecommentVal = firstRecommentVal;
    }

    public void setFloatAnswerFalse(String floatAnswerFalse) {
        this.floatAnswerFalse = floatAnswerFalse;
    }

    public void setFloatAnswerTrue(String floatAnswerTrue) {
        this.floatAnswerTrue = floatAnswerTrue;
    }

    public void setFloatBtnTxt(String floatBtnTxt) {
        this.floatBtnTxt = floatBtnTxt;
    }

    public void setFloatCueWords(String floatCueWords) {
        this.floatCueWords = floatCueWords;
    }

    public void setFloatH5Js(String floatH5Js) {
        this.floatH5Js = floatH5Js;
    }

    public void setFloatImg(String floatImg) {
        this.floatImg = floatImg;
    }

    public void setFloatIsShare(String floatIsShare) {
        this.floatIsShare = floatIsShare;
    }

    public void setFloatOn(String floatOn) {
        this.floatOn = floatOn;
    }

    public void setFloatShareImg(String floatShareImg) {
        this.floatShareImg = floatShareImg;
    }

    public void setFloatShareJs(String floatShareJs) {
        this.floatShareJs = floatShareJs;
    }

    public void setFloatShareTxt(String floatShareTxt) {
        this.floatShareTxt = floatShareTxt;
    }

    public void setFloatSubType(String floatSubType) {
        this.floatSubType = floatSubType;
    }

    public void setFloatSubVal(String floatSubVal) {
        this.floatSubVal = floatSubVal;
    }

    public void setFloatSuperType(String floatSuperType) {
        this.floatSuperType = floatSuperType;
    }

    public void setFloatSuperVal(String floatSuperVal) {
        this.floatSuperVal = floatSuperVal;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    /**
     * Sets only the base float value; floatType and the float sub and super pairs keep their
     * current contents.
     */
    public void setFloatVal(String floatVal) {
        this.floatVal = floatVal;
    }

    public void setIconResourceUrl(String iconResourceUrl) {
        this.iconResourceUrl = iconResourceUrl;
    }

    public void setIconStatus(String iconStatus) {
        this.iconStatus = iconStatus;
    }

    /**
     * id is a String, so an identifier is stored exactly as given, leading zeros included, with no
     * numeric conversion.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setInfH5Js(String infH5Js) {
        this.infH5Js = infH5Js;
    }

    public void setInfImg(String infImg) {
        this.infImg = infImg;
    }

    public void setInfIsShare(String infIsShare) {
        this.infIsShare = infIsShare;
    }

    public void setInfMoreTxt(String infMoreTxt) {
        this.infMoreTxt = infMoreTxt;
    }

    public void setInfShareImg(String infShareImg) {
        this.infShareImg = infShareImg;
    }

    public void setInfShareJs(String infShareJs) {
        this.infShareJs = infShareJs;
    }

    public void setInfShareTxt(String infShareTxt) {
        this.infShareTxt = infShareTxt;
    }

    public void setInfSubType(String infSubType) {
        this.infSubType = infSubType;
    }

    public void setInfSubVal(String infSubVal) {
        this.infSubVal = infSubVal;
    }

    public void setInfSuperType(String infSuperType) {
        this.infSuperType = infSuperType;
    }

    public void setInfSuperVal(String infSuperVal) {
        this.infSuperVal = infSuperVal;
    }

    public void setInfType(String infType) {
        this.infType = infType;
    }

    public void setInfVal(String infVal) {
        this.infVal = infVal;
    }

    public void setIntroImg(String introImg) {
        this.introImg = introImg;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewBackUrl(String newBackUrl) {
        this.newBackUrl = newBackUrl;
    }

    public void setProgramLabel(String programLabel) {
        this.programLabel = programLabel;
    }

    public void setRecommentType(String recommentType) {
        this.recommentType = recommentType;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public void setTvBundleId(String tvBundleId) {
        this.tvBundleId = tvBundleId;
    }

    public void setTvMoreTxt(String tvMoreTxt) {
        this.tvMoreTxt = tvMoreTxt;
    }

    /**
     * type is separate from the group-specific fields such as floatType and infType, and setting
     * it changes none of them.
     */
    public void setType(String type) {
        this.type = type;
    }
}
