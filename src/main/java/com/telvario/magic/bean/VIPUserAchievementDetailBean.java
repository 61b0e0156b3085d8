/*
 * Holds the detail of one achievement for a user: display fields, an owned flag and a list of rule
 * entries, each carrying its own progress numbers. Both the outer class and the nested rule class
 * are plain holders whose setters store and getters return values unchanged. Unlike
 * VIPUserAchievementBean, neither class here implements Serializable, so writing one through
 * ObjectOutputStream throws NotSerializableException.
 */
package com.telvario.magic.bean;

import java.util.List;

public class VIPUserAchievementDetailBean {

    private String featsDepict;
    private String featsGrayIcon;
    private String featsIcon;
    private int featsId;
    private String featsName;
    private int featsType;
    /**
     * Under JavaBeans naming this field yields the accessors isIsHave and setIsHave, and it is
     * false when unset.
     */
    private boolean isHave;
    private String userId;
    /**
     * Null until set; the getter returns the stored reference, so edits made through it change
     * this bean.
     */
    private List<MesFeatsRuleRspDTOListBean> mesFeatsRuleRspDTOList;

    public String getFeatsDepict() {
        return featsDepict;
    }

    public String getFeatsGrayIcon() {
        return featsGrayIcon;
    }

    public String getFeatsIcon() {
        return featsIcon;
    }

    public int getFeatsId() {
        return featsId;
    }

    public String getFeatsName() {
        return featsName;
    }

    public int getFeatsType() {
        return featsType;
    }

    public List<MesFeatsRuleRspDTOListBean> getMesFeatsRuleRspDTOList() {
        return mesFeatsRuleRspDTOList;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isIsHave() {
        return isHave;
    }

    public void setFeatsDepict(String featsDepict) {
        this.featsDepict = featsDepict;
    }

    public void setFeatsGrayIcon(String featsGrayIcon) {
        this.featsGrayIcon = featsGrayIcon;
    }

    public void setFeatsIcon(String featsIcon) {
        this.featsIcon = featsIcon;
    }

    public void setFeatsId(int featsId) {
        this.featsId = featsId;
    }

    public void setFeatsName(String featsName) {
        this.featsName = featsName;
    }

    public void setFeatsType(int featsType) {
        this.featsType = featsType;
    }

    public void setIsHave(boolean isHave) {
        this.isHave = isHave;
    }

    public void setMesFeatsRuleRspDTOList(List<MesFeatsRuleRspDTOListBean> mesFeatsRuleRspDTOList) {
        this.mesFeatsRuleRspDTOList = mesFeatsRuleRspDTOList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each rule carries its own featsId, and nothing links it to the outer featsId or checks that
     * the two agree.
     */
    public static class MesFeatsRuleRspDTOListBean {

        private int featsId;
        /**
         * A raw string, with no format check applied before it is stored or returned.
         */
        private String jumpAddress;
        private String ruleDepict;
        private int ruleId;
        private int ruleSort;
        private int ruleStatus;
        private int ruleType;
        /**
         * This and scheduleTag are two independent ints; no bound or ordering between them is
         * checked here, and both read 0 when unset.
         */
        private int scheduleNow;
        private int scheduleTag;

        public int getFeatsId() {
            return featsId;
        }

        public String getJumpAddress() {
            return jumpAddress;
        }

        public String getRuleDepict() {
            return ruleDepict;
        }

        public int getRuleId() {
            return ruleId;
        }

        public int getRuleSort() {
            return ruleSort;
        }

        public int getRuleStatus() {
            return ruleStatus;
        }

        public int getRuleType() {
            return ruleType;
        }

        public int getScheduleNow() {
            return scheduleNow;
        }

        public int getScheduleTag() {
            return scheduleTag;
        }

        public void setFeatsId(int featsId) {
            this.featsId = featsId;
        }

        public void setJumpAddress(String jumpAddress) {
            this.jumpAddress = jumpAddress;
        }

        public void setRuleDepict(String ruleDepict) {
            this.ruleDepict = ruleDepict;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public void setRuleSort(int ruleSort) {
            this.ruleSort = ruleSort;
        }

        public void setRuleStatus(int ruleStatus) {
            this.ruleStatus = ruleStatus;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public void setScheduleNow(int scheduleNow) {
            this.scheduleNow = scheduleNow;
        }

        public void setScheduleTag(int scheduleTag) {
            this.scheduleTag = scheduleTag;
        }
    }
}
