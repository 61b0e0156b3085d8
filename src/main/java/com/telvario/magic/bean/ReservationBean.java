/*
 * Holds one tag's group of reservations: the tag name and type, selected and total ints, and a
 * list of DataListBean records. Each record carries contact, program, date and video fields, plus
 * a public isCheck flag that sits outside the getter and setter pairs. Nothing is validated or
 * derived in either class; total is stored on its own and is never computed from the list.
 */
package com.telvario.magic.bean;

import java.util.List;

public class ReservationBean {

    /**
     * Null until setDataList runs; the setter keeps the caller's list reference, so changes to
     * that list show through getDataList.
     */
    private List<DataListBean> dataList;
    /**
     * selected is a plain int stored as given; this class does not tie it to any entry's isCheck
     * flag.
     */
    private int selected;
    private String tagName;
    /**
     * tagType is an int whose values have no meaning defined here; tagName is kept separately and
     * is not derived from it.
     */
    private int tagType;
    /**
     * total is independent of dataList.size(); for example, total can hold 10 while the list has 3
     * entries, because nothing links the two.
     */
    private int total;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public int getSelected() {
        return selected;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public int getTotal() {
        return total;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A static nested record type, so instances exist without a ReservationBean; each one
     * describes a single reservation entry.
     */
    public static class DataListBean {
        /**
         * A public mutable flag that starts false and is read and written directly, without a
         * getter or setter; no other field in the record changes it.
         */
        public boolean isCheck = false;
        private String babyName;
        private String createDate;
        /**
         * createTime and modifyTime are declared Object, so whatever value is assigned is kept as
         * is, and callers must check its runtime type before casting it.
         */
        private Object createTime;
        /**
         * delFlag is an int stored as given; this class attaches no meaning to its values.
         */
        private int delFlag;
        private Object modifyTime;
        /**
         * onlineTime, createDate and updateDate are plain strings that are never parsed here,
         * unlike createTime, which is an Object.
         */
        private String onlineTime;
        private String phone;
        private String progamId;
        private String programUrl;
        private String reservationId;
        private String updateDate;
        private String userId;
        private String verticalPic;
        private String videoCover;
        private String videoDescript;
        private String videoTitle;
        private String videoUrl;

        public String getBabyName() {
            return babyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * Returns the Object exactly as stored, which is null until setCreateTime is called.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getProgamId() {
            return progamId;
        }

        public String getProgramUrl() {
            return programUrl;
        }

        public String getReservationId() {
            return reservationId;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUserId() {
            return userId;
        }

        public String getVerticalPic() {
            return verticalPic;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoDescript() {
            return videoDescript;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProgamId(String progamId) {
            this.progamId = progamId;
        }

        public void setProgramUrl(String programUrl) {
            this.programUrl = programUrl;
        }

        public void setReservationId(String reservationId) {
            this.reservationId = reservationId;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVerticalPic(String verticalPic) {
            this.verticalPic = verticalPic;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public void setVideoDescript(String videoDescript) {
            this.videoDescript = videoDescript;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
