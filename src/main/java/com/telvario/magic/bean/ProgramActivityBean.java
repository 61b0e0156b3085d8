/*
 * Represents one page of activity entries with paging numbers and a page-level jump target made of
 * jumpType, jumpCode and url. Outer and ListBean fields are private behind getters and setters
 * that store and return values unchanged. ListBean mirrors many fields of MemberActivityDetailBean
 * but types several differently: actName, name, imgUrl and bannerUrl are Object here and String
 * there, applyType is int here, and type is Object here.
 */
package com.telvario.magic.bean;

import java.util.List;

public class ProgramActivityBean {

    /**
     * jumpCode, jumpType and url are independent strings; nothing here ties them together or
     * checks that url is set when jumpType is.
     */
    private String jumpCode;
    private String jumpType;
    /**
     * list is kept by reference from setList; it is null until set, and an empty list is stored as
     * empty.
     */
    private List<ListBean> list;
    /**
     * pageCount and pageNum default to 0 and are not compared, so the caller decides whether
     * another page exists.
     */
    private int pageCount;
    private int pageNum;
    private String url;

    public String getJumpCode() {
        return jumpCode;
    }

    public String getJumpType() {
        return jumpType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getUrl() {
        return url;
    }

    public void setJumpCode(String jumpCode) {
        this.jumpCode = jumpCode;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * ListBean declares no constructor, so it is built with the default one and its fields hold
     * null or 0 until their setters run.
     */
    public static class ListBean {
        private Object actBanner;
        private String actIcon;
        private String actId;
        private Object actName;
        private int applyAmount;
        /**
         * applyType is an int here, so an absent value and an explicit 0 look the same.
         */
        private int applyType;
        private Object bannerUrl;
        /**
         * beginDate and endDate stay text with no parsing or order check.
         */
        private String beginDate;
        private Object content;
        private Object demoResId;
        private Object demoResUrl;
        private String endDate;
        private String id;
        private Object imgUrl;
        private Object intro;
        /**
         * likeStatus and likes are separate ints; setting one does not change the other.
         */
        private int likeStatus;
        private int likes;
        private Object musicAlyUrl;
        private Object musicAuthor;
        private Object musicId;
        private Object musicName;
        private Object musicThumbnail;
        /**
         * name and actName are Object, so a caller needing text must check the runtime type before
         * casting, or use String.valueOf, which turns null into the text "null".
         */
        private Object name;
        private String newTitle;
        private int online;
        private int people;//参与人数
        private Object pgroupId;
        private String rules;
        private Object sharePicResourceUrl;
        private Object shareTitle;
        /**
         * showDuration is Object with no fixed numeric type or unit.
         */
        private Object showDuration;
        private int status;
        private String summary;//活动简介
        /**
         * type is Object here, unlike the int type of MemberActivityDetailBean, so copying between
         * the two needs an explicit conversion.
         */
        private Object type;
        /**
         * value holds any object; getValue returns the same reference that was set.
         */
        private Object value;

        /**
         * Getters return the stored reference without copying, so a mutable object set into an
         * Object field can change after it is read.
         */
        public Object getActBanner() {
            return actBanner;
        }

        public String getActIcon() {
            return actIcon;
        }

        public String getActId() {
            return actId;
        }

        public Object getActName() {
            return actName;
        }

        public int getApplyAmount() {
            return applyAmount;
        }

        /**
         * Returns 0 for a bean whose applyType was never set.
         */
        public int getApplyType() {
            return applyType;
        }

        public Object getBannerUrl() {
            return bannerUrl;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public Object getContent() {
            return content;
        }

        public Object getDemoResId() {
            return demoResId;
        }

        public Object getDemoResUrl() {
            return demoResUrl;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public Object getIntro() {
            return intro;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public int getLikes() {
            return likes;
        }

        public Object getMusicAlyUrl() {
            return musicAlyUrl;
        }

        public Object getMusicAuthor() {
            return musicAuthor;
        }

        public Object getMusicId() {
            return musicId;
        }

        public Object getMusicName() {
            return musicName;
        }

        public Object getMusicThumbnail() {
            return musicThumbnail;
        }

        public Object getName() {
            return name;
        }

        public String getNewTitle() {
            return newTitle;
        }

        public int getOnline() {
            return online;
        }

        /**
         * Returns the participant count exactly as set; no floor at zero is applied.
         */
        public int getPeople() {
            return people;
        }

        public Object getPgroupId() {
            return pgroupId;
        }

        public String getRules() {
            return rules;
        }

        public Object getSharePicResourceUrl() {
            return sharePicResourceUrl;
        }

        public Object getShareTitle() {
            return shareTitle;
        }

        public Object getShowDuration() {
            return showDuration;
        }

        public int getStatus() {
            return status;
        }

        public String getSummary() {
            return summary;
        }

        public Object getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }

        /**
         * Setters accept null and any value of the declared type; none of them validate, trim or
         * convert.
         */
        public void setActBanner(Object actBanner) {
            this.actBanner = actBanner;
        }

        public void setActIcon(String actIcon) {
            this.actIcon = actIcon;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setActName(Object actName) {
            this.actName = actName;
        }

        public void setApplyAmount(int applyAmount) {
            this.applyAmount = applyAmount;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
        }

        public void setBannerUrl(Object bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setDemoResId(Object demoResId) {
            this.demoResId = demoResId;
        }

        public void setDemoResUrl(Object demoResUrl) {
            this.demoResUrl = demoResUrl;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIntro(Object intro) {
            this.intro = intro;
        }

        /**
         * Stores any int, not only 0 and 1.
         */
        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setMusicAlyUrl(Object musicAlyUrl) {
            this.musicAlyUrl = musicAlyUrl;
        }

        public void setMusicAuthor(Object musicAuthor) {
            this.musicAuthor = musicAuthor;
        }

        public void setMusicId(Object musicId) {
            this.musicId = musicId;
        }

        public void setMusicName(Object musicName) {
            this.musicName = musicName;
        }

        public void setMusicThumbnail(Object musicThumbnail) {
            this.musicThumbnail = musicThumbnail;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public void setNewTitle(String newTitle) {
            this.newTitle = newTitle;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        /**
         * Negative counts are stored as given.
         */
        public void setPeople(int people) {
            this.people = people;
        }

        public void setPgroupId(Object pgroupId) {
            this.pgroupId = pgroupId;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public void setSharePicResourceUrl(Object sharePicResourceUrl) {
            this.sharePicResourceUrl = sharePicResourceUrl;
        }

        public void setShareTitle(Object shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShowDuration(Object showDuration) {
            this.showDuration = showDuration;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * Any object, such as a boxed Integer or a String, is accepted and later returned as
         * Object.
         */
        public void setType(Object type) {
            this.type = type;
        }

        /**
         * Last setter; setValue, like the rest, replaces the previous reference with no copy.
         */
        public void setValue(Object value) {
            this.value = value;
        }
    }
}
