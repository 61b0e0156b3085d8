package com.telvario.magic.mine.entity;

import java.util.List;

/**
 * Payload of the mine API (the fields its screens read).
 */
public class SignBean {
    public List<SignListBean> signList;

    public List<SignListBean> getSignList() {
        return signList;
    }

    public static class SignListBean {
        public int isSign;
        public int rewardNum;
        public int weekNo;

        public int getIsSign() {
            return isSign;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public int getWeekNo() {
            return weekNo;
        }
    
        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }
    }
}
