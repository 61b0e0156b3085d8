/*
 * Holds one page of member activities: pageCount and pageNum with a list of ListBean entries. Each
 * ListBean is a flat record of an activity's names, images, dates, rules, counters, music and
 * sharing data, reached through getters and setters with no logic. Many fields are typed Object,
 * so each keeps whatever value was assigned, and callers must check its runtime type before using
 * it.
 */
package com.telvario.magic.bean;

import java.util.List;

public class MemberActivityBean {

    /**
     * Both ints default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int pageCount;
    private int pageNum;
    /**
     * Null until setList runs; getList returns the stored reference, not a copy.
     */
    private List<ListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No method validates or links fields. For instance, selectedNum and selectedUserList, or
     * applyAmount and people, are set independently, and nothing keeps them consistent.
     */
    public static class ListBean {
        private String actBanner;
        private String actIcon;
        /**
         * actId and id are separate Strings, as are actName and name; no accessor falls back from
         * one to the other.
         */
        private String actId;
        private String actName;
        private int applyAmount;
        /**
         * Declared as Object, so getApplyType returns whatever was set. Using it as a String or
         * Number needs an instanceof check first, or a cast can throw ClassCastException.
         */
        private Object applyType;
        private Object bannerUrl;
        /**
         * Both dates stay as strings; this class never parses them or checks that beginDate comes
         * before endDate.
         */
        private String beginDate;
        private Object content;
        private Object demoResId;
        private Object demoResUrl;
        private String endDate;
        private String id;
        private String imgUrl;
        private Object initParticipantNum;
        private Object intro;
        /**
         * The int values of likeStatus carry no meaning defined in this class, and likes is not
         * updated when likeStatus changes.
         */
        private int likeStatus;
        private int likes;
        private Object logoImg;
        /**
         * Every music field is an Object, so even a name or id may hold a non-string value.
         * Reading one as text through String.valueOf turns an unset field into the four-letter
         * text "null" rather than an empty value.
         */
        private Object musicAlyUrl;
        private Object musicAuthor;
        private Object musicId;
        private Object musicName;
        private Object musicThumbnail;
        private String name;
        private Object newTitle;
        /**
         * online and status are plain ints with no constants defined here, so this class gives no
         * meaning to any of their values.
         */
        private int online;
        private int people;
        private Object pgroupId;
        private String rules;
        private int selectedNum;
        private Object selectedUserList;
        private Object sharePicResourceUrl;
        private Object shareTitle;
        private Object showDuration;
        private int status;
        private Object summary;
        /**
         * type is an int while applyType is an Object; nothing here relates the two.
         */
        private int type;
        /**
         * Like every Object field here, it is returned by reference, so mutating a mutable value
         * obtained from the getter also changes this entry.
         */
        private Object value;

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

        public Object getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(Object bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getDemoResId() {
            return demoResId;
        }

        public void setDemoResId(Object demoResId) {
            this.demoResId = demoResId;
        }

        public Object getDemoResUrl() {
            return demoResUrl;
        }

        public void setDemoResUrl(Object demoResUrl) {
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

        public Object getInitParticipantNum() {
            return initParticipantNum;
        }

        public void setInitParticipantNum(Object initParticipantNum) {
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

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public Object getLogoImg() {
            return logoImg;
        }

        public void setLogoImg(Object logoImg) {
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

        public Object getNewTitle() {
            return newTitle;
        }

        public void setNewTitle(Object newTitle) {
            this.newTitle = newTitle;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getPeople() {
            return people;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public Object getPgroupId() {
            return pgroupId;
        }

        public void setPgroupId(Object pgroupId) {
            this.pgroupId = pgroupId;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public int getSelectedNum() {
            return selectedNum;
        }

        public void setSelectedNum(int selectedNum) {
            this.selectedNum = selectedNum;
        }

        /**
         * Comes back as Object even when a list was stored, so iterating it requires an instanceof
         * List check and a cast.
         */
        public Object getSelectedUserList() {
            return selectedUserList;
        }

        public void setSelectedUserList(Object selectedUserList) {
            this.selectedUserList = selectedUserList;
        }

        public Object getSharePicResourceUrl() {
            return sharePicResourceUrl;
        }

        public void setSharePicResourceUrl(Object sharePicResourceUrl) {
            this.sharePicResourceUrl = sharePicResourceUrl;
        }

        public Object getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(Object shareTitle) {
            this.shareTitle = shareTitle;
        }

        /**
         * Not declared as a number, so arithmetic on it needs a check that it is a Number and then
         * unboxing.
         */
        public Object getShowDuration() {
            return showDuration;
        }

        public void setShowDuration(Object showDuration) {
            this.showDuration = showDuration;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getSummary() {
            return summary;
        }

        public void setSummary(Object summary) {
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

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
