/*
 * Holds one activity's detail as a mutable record of private fields behind getters and setters
 * that store and return values unchanged, with no validation or derived values. A field never set
 * reads as null, or as 0 for the int fields. Several fields are typed Object, so readers test the
 * runtime type and cast before use.
 */
package com.telvario.magic.bean;

/**
 * 会员活动详情Bean
 */
public class MemberActivityDetailBean {
    /**
     * actBanner, bannerUrl, actIcon, logoImg and imgUrl are separate fields, as are actName and
     * name, and actId and id; setting one never updates another.
     */
    private String actBanner;
    private String actIcon;
    private String actId;
    private String actName;
    /**
     * applyAmount is an int, so an unset value and an explicit 0 read the same.
     */
    private int applyAmount;
    /**
     * applyType is Object here but int in ProgramActivityBean.ListBean, so copying a value between
     * the two needs an explicit conversion.
     */
    private Object applyType;
    private String bannerUrl;
    /**
     * beginDate and endDate are plain text: nothing parses them or checks that endDate is not
     * earlier than beginDate.
     */
    private String beginDate;
    private String content;
    private String demoResId;
    private String demoResUrl;
    private String endDate;
    private String id;
    private String imgUrl;
    /**
     * initParticipantNum and people are independent ints; nothing here adds, compares or bounds
     * them.
     */
    private int initParticipantNum;
    private Object intro;
    /**
     * Because an int defaults to 0, a bean whose setter never ran reports the not-liked state;
     * likes is a separate counter and does not change with it.
     */
    private int likeStatus; //1:点赞   0:未点赞
    private int likes;
    private String logoImg;
    /**
     * The music fields are all Object; an absent value is null, and a present one must be checked
     * with instanceof before casting.
     */
    private Object musicAlyUrl;
    private Object musicAuthor;
    private Object musicId;
    private Object musicName;
    private Object musicThumbnail;
    private String name;
    private String newTitle;//头条文案
    private int online;
    private int people;//参与人数
    private String pgroupId;
    private String rules;
    /**
     * selectedUserList is Object rather than a typed List, so its elements are not type-checked
     * and callers cast before iterating.
     */
    private Object selectedNum;
    private Object selectedUserList;
    private String sharePicResourceUrl;
    private String shareTitle;
    /**
     * showDuration is Object, so no numeric type or unit is fixed here.
     */
    private Object showDuration;//播放时长
    /**
     * status, online and type are raw int codes; their setters take any int without a range check.
     */
    private int status;
    private String summary;//活动简介
    private int type;
    /**
     * value holds any object and is returned as the same reference.
     */
    private Object value;

    /**
     * Reference accessors neither copy nor null-check: the setter stores what it is given,
     * including null, and the getter returns it.
     */
    public String getActBanner() {
        return actBanner;
    }

    public void setActBanner(String actBanner) {
        this.actBanner = actBanner;
    }

    public String getActIcon() {
        return actIcon;
    }

    public void setActIcon(String actIcon) {
        this.actIcon = actIcon;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public int getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(int applyAmount) {
        this.applyAmount = applyAmount;
    }

    public Object getApplyType() {
        return applyType;
    }

    public void setApplyType(Object applyType) {
        this.applyType = applyType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDemoResId() {
        return demoResId;
    }

    public void setDemoResId(String demoResId) {
        this.demoResId = demoResId;
    }

    public String getDemoResUrl() {
        return demoResUrl;
    }

    public void setDemoResUrl(String demoResUrl) {
        this.demoResUrl = demoResUrl;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getInitParticipantNum() {
        return initParticipantNum;
    }

    public void setInitParticipantNum(int initParticipantNum) {
        this.initParticipantNum = initParticipantNum;
    }

    public Object getIntro() {
        return intro;
    }

    public void setIntro(Object intro) {
        this.intro = intro;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    /**
     * Stores any int, not only 0 and 1.
     */
    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public Object getMusicAlyUrl() {
        return musicAlyUrl;
    }

    public void setMusicAlyUrl(Object musicAlyUrl) {
        this.musicAlyUrl = musicAlyUrl;
    }

    public Object getMusicAuthor() {
        return musicAuthor;
    }

    public void setMusicAuthor(Object musicAuthor) {
        this.musicAuthor = musicAuthor;
    }

    public Object getMusicId() {
        return musicId;
    }

    public void setMusicId(Object musicId) {
        this.musicId = musicId;
    }

    public Object getMusicName() {
        return musicName;
    }

    public void setMusicName(Object musicName) {
        this.musicName = musicName;
    }

    public Object getMusicThumbnail() {
        return musicThumbnail;
    }

    public void setMusicThumbnail(Object musicThumbnail) {
        this.musicThumbnail = musicThumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * Returns the count as set; people is not derived from initParticipantNum or any other field.
     */
    public int getPeople() {
        return people;
    }

    /**
     * Negative values are stored as given.
     */
    public void setPeople(int people) {
        this.people = people;
    }

    public String getPgroupId() {
        return pgroupId;
    }

    public void setPgroupId(String pgroupId) {
        this.pgroupId = pgroupId;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public Object getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(Object selectedNum) {
        this.selectedNum = selectedNum;
    }

    public Object getSelectedUserList() {
        return selectedUserList;
    }

    /**
     * The object is kept by reference, so later changes to a mutable list passed here show through
     * getSelectedUserList.
     */
    public void setSelectedUserList(Object selectedUserList) {
        this.selectedUserList = selectedUserList;
    }

    public String getSharePicResourceUrl() {
        return sharePicResourceUrl;
    }

    public void setSharePicResourceUrl(String sharePicResourceUrl) {
        this.sharePicResourceUrl = sharePicResourceUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public Object getShowDuration() {
        return showDuration;
    }

    public void setShowDuration(Object showDuration) {
        this.showDuration = showDuration;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Replaces the status code with no check on its value or on the date range.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Last setter; like the others it replaces the previous reference and returns nothing.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
