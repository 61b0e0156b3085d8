/*
 * Groups two lists of nested item records with profile strings and int flags, all as public fields
 * read and written directly, plus one private boolean behind an accessor pair; the nested item
 * class is public fields only.
 */
package com.telvario.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 充值相关
 */
public class UserRechargeBean implements Serializable {

    public List<UserRechargeItemBean> rechargeList;
    public List<UserRechargeItemBean> rechargeRenewList;

    public String babyName;
    public String userIcon;
    public String userId;

    public int isVip;
    public int mesLev;
    public String expireTime;

    private boolean isChangeList; //是否更换列表

    public boolean isChangeList() {
        return isChangeList;
    }

    /**
     * Under the JavaBeans boolean pattern this pair names the property changeList, not
     * isChangeList.
     */
    public void setChangeList(boolean changeList) {
        isChangeList = changeList;
    }

    public static class UserRechargeItemBean implements Serializable {
        public String chargeId;
        public float chargeOriginPrice;
        public String chargeName;
        public float chargePrice;
        public String discountTips;
        public int isRenew;
        public String tips;
        public String appStoreId;
        public String iosGoodsId;
    }

}
