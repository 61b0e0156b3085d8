/*
 * Carries one page of entries: two paging numbers and a list of nested entry records, each a flat
 * set of fields reached through getters and setters. Nothing here computes, checks or converts a
 * value. Every setter stores its argument as given, and every getter returns the field as it is.
 * The field names and types are therefore the whole contract between whoever fills this bean and
 * whoever reads it.
 */
package com.telvario.magic.bean;

import java.util.List;

public class UserVodBean {

    /**
     * Unset int fields stay 0, so a page number of 0 cannot be told apart from one that was never
     * set, and nothing here limits it to a positive range.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Null until setAllAdvList is called, so readers must handle null as well as an empty list.
     */
    private List<AllAdvListBean> allAdvList;

    /**
     * Returns the stored list reference itself, so adding or removing items through it changes
     * this bean's contents.
     */
    public List<AllAdvListBean> getAllAdvList() {
        return allAdvList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here; passing null clears it.
     */
    public void setAllAdvList(List<AllAdvListBean> allAdvList) {
        this.allAdvList = allAdvList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Static nested record for one list entry; being static, it holds no link to an outer
     * UserVodBean and can be created on its own. It has only the default no-argument constructor
     * and no equals or hashCode, so two entries with equal fields are still different keys in a
     * set or map.
     */
    public static class AllAdvListBean {

        private int alonePlay;
        private String alyId;
        private String alyUrl;
        private String bundleId;
        private String businessKey;
        private String businessName;
        /**
         * Several numbers here (cacheVideo, episode, firstVideo, state, ticketVideo, vipVideo) are
         * long while the rest are int. Their setters take long, so an int argument widens without
         * loss, but reading one into an int needs a cast that drops high bits above 2147483647.
         */
        private long cacheVideo;
        private String cateGory;
        private int cmNumber;
        /**
         * Times and dates such as createTime, limitDate, limitTime and modifyTime are kept as raw
         * strings with no parsing or format check, so callers that compare or sort them must parse
         * them first.
         */
        private String createTime;
        private String descript;
        /**
         * Also a string, so any arithmetic on it needs a parse by the caller, and a null or
         * non-numeric value passes through unchanged.
         */
        private String duration;
        /**
         * Like every int and long field in this class, it reads 0 when never set, which cannot be
         * told apart from an explicit 0.
         */
        private int enable;
        private long episode;
        private long firstVideo;
        private String freeScope;
        private String id;
        private String limitDate;
        private String limitTime;
        private int markSort;
        private String modifyTime;
        private int playNumber;
        private String resId;
        /**
         * Stored apart from markSort; nothing in this class orders entries by either one, so any
         * ordering of allAdvList is left to whoever fills or reads it.
         */
        private int sort;
        private long state;
        private long ticketVideo;
        private String title;
        private String type;
        private String videoType;
        private int vipAlonePlay;
        private long vipVideo;
        private String year;

        public int getAlonePlay() {
            return alonePlay;
        }

        public String getAlyId() {
            return alyId;
        }

        public String getAlyUrl() {
            return alyUrl;
        }

        public String getBundleId() {
            return bundleId;
        }

        public String getBusinessKey() {
            return businessKey;
        }

        public String getBusinessName() {
            return businessName;
        }

        public long getCacheVideo() {
            return cacheVideo;
        }

        public String getCateGory() {
            return cateGory;
        }

        public int getCmNumber() {
            return cmNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescript() {
            return descript;
        }

        public String getDuration() {
            return duration;
        }

        public int getEnable() {
            return enable;
        }

        public long getEpisode() {
            return episode;
        }

        public long getFirstVideo() {
            return firstVideo;
        }

        public String getFreeScope() {
            return freeScope;
        }

        public String getId() {
            return id;
        }

        public String getLimitDate() {
            return limitDate;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public int getMarkSort() {
            return markSort;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getPlayNumber() {
            return playNumber;
        }

        public String getResId() {
            return resId;
        }

        public int getSort() {
            return sort;
        }

        public long getState() {
            return state;
        }

        public long getTicketVideo() {
            return ticketVideo;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVideoType() {
            return videoType;
        }

        public int getVipAlonePlay() {
            return vipAlonePlay;
        }

        public long getVipVideo() {
            return vipVideo;
        }

        public String getYear() {
            return year;
        }

        public void setAlonePlay(int alonePlay) {
            this.alonePlay = alonePlay;
        }

        public void setAlyId(String alyId) {
            this.alyId = alyId;
        }

        public void setAlyUrl(String alyUrl) {
            this.alyUrl = alyUrl;
        }

        public void setBundleId(String bundleId) {
            this.bundleId = bundleId;
        }

        public void setBusinessKey(String businessKey) {
            this.businessKey = businessKey;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setCacheVideo(long cacheVideo) {
            this.cacheVideo = cacheVideo;
        }

        public void setCateGory(String cateGory) {
            this.cateGory = cateGory;
        }

        public void setCmNumber(int cmNumber) {
            this.cmNumber = cmNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setEpisode(long episode) {
            this.episode = episode;
        }

        public void setFirstVideo(long firstVideo) {
            this.firstVideo = firstVideo;
        }

        public void setFreeScope(String freeScope) {
            this.freeScope = freeScope;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimitDate(String limitDate) {
            this.limitDate = limitDate;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public void setMarkSort(int markSort) {
            this.markSort = markSort;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPlayNumber(int playNumber) {
            this.playNumber = playNumber;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setState(long state) {
            this.state = state;
        }

        public void setTicketVideo(long ticketVideo) {
            this.ticketVideo = ticketVideo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public void setVipAlonePlay(int vipAlonePlay) {
            this.vipAlonePlay = vipAlonePlay;
        }

        public void setVipVideo(long vipVideo) {
            this.vipVideo = vipVideo;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
