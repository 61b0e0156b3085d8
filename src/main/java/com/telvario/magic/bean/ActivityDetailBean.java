/*
 * Serializable activity-detail record: a flat set of private fields with a getter and a setter for
 * each, plus the nested SelectedUserListBean, which holds one entry per listed participant. No
 * method validates or converts anything. Getters return the stored value and setters overwrite it,
 * so text fields stay null and numeric ones stay 0 until set. Both classes declare a fixed
 * serialVersionUID. For the whole object to serialize, the participant list must itself be a
 * Serializable List implementation.
 */
package com.telvario.magic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 活动详情
 */

public class ActivityDetailBean implements Serializable {

    /**
     * Fixed version id. Changing it makes streams written with the old value fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 9057924011735706754L;
    private String actBanner;
    private String actIcon;
    /**
     * actId and id are independent strings, and nothing in this class relates one to the other.
     */
    private String actId;
    private String actName;
    /**
     * Numeric counters default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int applyAmount;
    private String bannerUrl;
    /**
     * The begin and end dates are kept as raw strings. Nothing in this class parses them, orders
     * them or checks one against the other.
     */
    private String beginDate;
    private String content;
    private String endDate;
    private String id;
    private String imgUrl;
    private String intro;
    /**
     * likeStatus is stored as any int the caller supplies. No set of allowed values is defined or
     * enforced here.
     */
    private int likeStatus;
    private int likes;
    private String name;
    private String newTitle;
    /**
     * online and people accept any int, including negatives. No range is enforced on either.
     */
    private int online;
    private int people;
    private String pgroupId;
    private String rules;
    /**
     * The list is held by reference, so changes made to it through any holder are visible in this
     * bean.
     */
    private List<SelectedUserListBean> selectedUserList;
    private String sharePicResourceUrl;
    private String shareTitle;
    /**
     * status and type are plain ints with no allowed values defined here. Code that branches on
     * them must know the values from wherever they are filled.
     */
    private int status;
    private String summary;
    private int type;

    /**
     * Getters return fields exactly as stored, so a String getter yields null when that value was
     * never set.
     */
    public String getActBanner() {
        return actBanner;
    }

    public String getActIcon() {
        return actIcon;
    }

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public int getApplyAmount() {
        return applyAmount;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getContent() {
        return content;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public int getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public int getOnline() {
        return online;
    }

    public int getPeople() {
        return people;
    }

    public String getPgroupId() {
        return pgroupId;
    }

    public String getRules() {
        return rules;
    }

    /**
     * Returns the same list object that was set, not a copy. Callers that add to or remove from it
     * change this bean's state. Returns null if the list was never set.
     */
    public List<SelectedUserListBean> getSelectedUserList() {
        return selectedUserList;
    }

    public String getSharePicResourceUrl() {
        return sharePicResourceUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters overwrite the field without checks. Passing null clears a String field.
     */
    public void setActBanner(String actBanner) {
        this.actBanner = actBanner;
    }

    public void setActIcon(String actIcon) {
        this.actIcon = actIcon;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setApplyAmount(int applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public void setPgroupId(String pgroupId) {
        this.pgroupId = pgroupId;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show up here. A list
     * implementation that is not Serializable makes serializing this bean fail with a
     * NotSerializableException.
     */
    public void setSelectedUserList(List<SelectedUserListBean> selectedUserList) {
        this.selectedUserList = selectedUserList;
    }

    public void setSharePicResourceUrl(String sharePicResourceUrl) {
        this.sharePicResourceUrl = sharePicResourceUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One participant entry, kept in the outer selectedUserList. It is static, so it can be
     * created without an outer instance. It is Serializable, so it serializes along with the
     * parent.
     */
    public static class SelectedUserListBean implements Serializable {

        /**
         * This version id belongs to the nested class and is checked independently of the outer
         * class's id during deserialization.
         */
        private static final long serialVersionUID = -5160704722206213146L;
        /**
         * Fields start as null or 0 because the class has only the implicit no-argument
         * constructor.
         */
        private String actId;
        private String adress;
        private String applyId;
        private String applyTime;
        /**
         * babyAge is an int that defaults to 0 when unset, and no range is checked.
         */
        private int babyAge;
        private String babyName;
        private String contact;
        private String createDate;
        private String createTime;
        private String extName;
        private String extValue;
        private String id;
        private String intro;
        /**
         * likeCount and likeStatus are two independent ints, and nothing here keeps one in step
         * with the other.
         */
        private int likeCount;
        private int likeStatus;
        private String modifyTime;
        private String relation;
        private String resourceId;
        private String resourceUrl;
        /**
         * selected holds any int as given. No allowed values are defined in this class.
         */
        private int selected;
        private int status;
        private String updateDate;
        private String userIcon;
        private String userId;
        private String userName;

        public String getActId() {
            return actId;
        }

        public String getAdress() {
            return adress;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getBabyAge() {
            return babyAge;
        }

        public String getBabyName() {
            return babyName;
        }

        public String getContact() {
            return contact;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExtName() {
            return extName;
        }

        public String getExtValue() {
            return extValue;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getRelation() {
            return relation;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public int getSelected() {
            return selected;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Nested setters overwrite the stored value directly, with no validation.
         */
        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setBabyAge(int babyAge) {
            this.babyAge = babyAge;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExtName(String extName) {
            this.extName = extName;
        }

        public void setExtValue(String extValue) {
            this.extValue = extValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
