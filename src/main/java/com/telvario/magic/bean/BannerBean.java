/*
 * Holds one page of advertising entries: a list of AllAdvListBean records plus the page number and
 * size that came with it. Every member is a plain getter or setter with no checks, conversion or
 * copying, so the list passed to setAllAdvList is the same object getAllAdvList returns, and a
 * change made through either side is shared. The nested record keeps its dates and times as
 * strings and its counters and ordering as ints, leaving parsing and sorting to callers.
 */
package com.telvario.magic.bean;

import java.util.List;

public class BannerBean {

    /**
     * Null until setAllAdvList is called; nothing here creates an empty list, so callers that
     * iterate it must check for null first.
     */
    private List<AllAdvListBean> allAdvList;
    /**
     * Both page values read 0 when never set, and nothing checks pageNum against pageSize or
     * against the length of the list.
     */
    private int pageNum;
    private int pageSize;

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
     * Stores the reference as given, null included, so a later change to the caller's list also
     * shows up here.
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
     * Static, so it can be created on its own with new BannerBean.AllAdvListBean(), with no
     * enclosing BannerBean instance.
     */
    public static class AllAdvListBean {

        private String createBy;
        private String createTime;
        /**
         * downDate and upDate are kept as raw strings; no format is checked and nothing here
         * compares them, so any test of the time window has to parse them first.
         */
        private String downDate;
        private String id;
        private String jumpCode;
        private String jumpCodeType;
        /**
         * jumpType, jumpCode and jumpCodeType are independent strings; no setter checks one
         * against another.
         */
        private String jumpType;
        private String modifyTime;
        private String program;
        private String recPage;
        private String resourceId;
        private String sharePic;
        private String shareTitle;
        /**
         * showDuration, showNumber and sort are ints that read 0 when never assigned, which a
         * caller cannot tell apart from an explicit 0.
         */
        private int showDuration;
        private int showNumber;
        private int sort;
        private String status;
        private String title;
        private String upDate;
        private String updateBy;
        private String url;

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDownDate() {
            return downDate;
        }

        public String getId() {
            return id;
        }

        public String getJumpCode() {
            return jumpCode;
        }

        public String getJumpCodeType() {
            return jumpCodeType;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getProgram() {
            return program;
        }

        public String getRecPage() {
            return recPage;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public int getShowDuration() {
            return showDuration;
        }

        public int getShowNumber() {
            return showNumber;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUpDate() {
            return upDate;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUrl() {
            return url;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDownDate(String downDate) {
            this.downDate = downDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpCode(String jumpCode) {
            this.jumpCode = jumpCode;
        }

        public void setJumpCodeType(String jumpCodeType) {
            this.jumpCodeType = jumpCodeType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setProgram(String program) {
            this.program = program;
        }

        public void setRecPage(String recPage) {
            this.recPage = recPage;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShowDuration(int showDuration) {
            this.showDuration = showDuration;
        }

        public void setShowNumber(int showNumber) {
            this.showNumber = showNumber;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpDate(String upDate) {
            this.upDate = upDate;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        /**
         * Like every setter in this class, it assigns without trimming or validation, so an empty
         * or null url is stored unchanged.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
