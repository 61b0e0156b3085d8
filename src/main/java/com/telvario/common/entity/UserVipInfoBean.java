/*
 * Stores strings, ints and two lists, each reached through a plain getter and setter that copies
 * nothing and checks nothing. The first list holds PrivilegeListBeanX entries, each carrying its
 * own list of PrivilegeListBean items, so the data forms a two-level tree; the second list holds
 * flat WelfarePrivilegeListBean items. Every numeric value is kept as given and none is derived
 * from another. Neither the outer class nor any nested class implements Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.telvario.common.entity;

import java.util.List;

/**
 * 这是用户Vip数据信息
 */
public class UserVipInfoBean {

    /**
     * All int fields default to 0 and the String and List fields to null until a setter runs, so
     * through the int getters a missing value and an explicit zero look the same.
     */
    private String babyName;
    private int expDiffer;
    private String expireTime;
    private int giftTicketAmount;
    private int id;
    /**
     * Raw int kept as given; unlike VipBean.isVip, nothing here turns it into a boolean, so each
     * caller chooses how non-zero values are read.
     */
    private int isVip;
    private String levIcon;
    private int levMaxExp;
    private int mesBeans;
    private int mesExp;
    private int mesLev;
    private String mesLevName;
    private String nextMesLevName;
    private int shopFollow;
    private int shoppingCouponAmount;
    private int timeBonusAmount;
    private String userIcon;
    private String userId;
    private int viewingTicketAmount;
    private int welfareTicketAmount;
    /**
     * Each PrivilegeListBeanX here has a nested list of its own, and both levels name their getter
     * getPrivilegeList, so the element type depends on which object the call is made on.
     */
    private List<PrivilegeListBeanX> privilegeList;
    /**
     * Flat list; its WelfarePrivilegeListBean items have no further nesting.
     */
    private List<WelfarePrivilegeListBean> welfarePrivilegeList;

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public int getExpDiffer() {
        return expDiffer;
    }

    public void setExpDiffer(int expDiffer) {
        this.expDiffer = expDiffer;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getGiftTicketAmount() {
        return giftTicketAmount;
    }

    public void setGiftTicketAmount(int giftTicketAmount) {
        this.giftTicketAmount = giftTicketAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getLevIcon() {
        return levIcon;
    }

    public void setLevIcon(String levIcon) {
        this.levIcon = levIcon;
    }

    public int getLevMaxExp() {
        return levMaxExp;
    }

    public void setLevMaxExp(int levMaxExp) {
        this.levMaxExp = levMaxExp;
    }

    public int getMesBeans() {
        return mesBeans;
    }

    public void setMesBeans(int mesBeans) {
        this.mesBeans = mesBeans;
    }

    public int getMesExp() {
        return mesExp;
    }

    public void setMesExp(int mesExp) {
        this.mesExp = mesExp;
    }

    public int getMesLev() {
        return mesLev;
    }

    public void setMesLev(int mesLev) {
        this.mesLev = mesLev;
    }

    public String getMesLevName() {
        return mesLevName;
    }

    public void setMesLevName(String mesLevName) {
        this.mesLevName = mesLevName;
    }

    public String getNextMesLevName() {
        return nextMesLevName;
    }

    public void setNextMesLevName(String nextMesLevName) {
        this.nextMesLevName = nextMesLevName;
    }

    public int getShopFollow() {
        return shopFollow;
    }

    public void setShopFollow(int shopFollow) {
        this.shopFollow = shopFollow;
    }

    public int getShoppingCouponAmount() {
        return shoppingCouponAmount;
    }

    public void setShoppingCouponAmount(int shoppingCouponAmount) {
        this.shoppingCouponAmount = shoppingCouponAmount;
    }

    public int getTimeBonusAmount() {
        return timeBonusAmount;
    }

    public void setTimeBonusAmount(int timeBonusAmount) {
        this.timeBonusAmount = timeBonusAmount;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getViewingTicketAmount() {
        return viewingTicketAmount;
    }

    public void setViewingTicketAmount(int viewingTicketAmount) {
        this.viewingTicketAmount = viewingTicketAmount;
    }

    public int getWelfareTicketAmount() {
        return welfareTicketAmount;
    }

    public void setWelfareTicketAmount(int welfareTicketAmount) {
        this.welfareTicketAmount = welfareTicketAmount;
    }

    /**
     * Returns the stored list reference itself, so adding or removing items through it changes
     * this bean's list directly; null when never set.
     */
    public List<PrivilegeListBeanX> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeListBeanX> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public List<WelfarePrivilegeListBean> getWelfarePrivilegeList() {
        return welfarePrivilegeList;
    }

    public void setWelfarePrivilegeList(List<WelfarePrivilegeListBean> welfarePrivilegeList) {
        this.welfarePrivilegeList = welfarePrivilegeList;
    }

    /**
     * Middle level of the tree: name, description and type strings, plus the list of
     * PrivilegeListBean items under them. Like every nested class here it is static and holds no
     * reference to the outer bean.
     */
    public static class PrivilegeListBeanX {

        private String privilegeDesc;
        private String privilegeName;
        private String privilegeType;
        private List<PrivilegeListBean> privilegeList;

        public String getPrivilegeDesc() {
            return privilegeDesc;
        }

        public void setPrivilegeDesc(String privilegeDesc) {
            this.privilegeDesc = privilegeDesc;
        }

        public String getPrivilegeName() {
            return privilegeName;
        }

        public void setPrivilegeName(String privilegeName) {
            this.privilegeName = privilegeName;
        }

        public String getPrivilegeType() {
            return privilegeType;
        }

        public void setPrivilegeType(String privilegeType) {
            this.privilegeType = privilegeType;
        }

        /**
         * Same method name as the outer getPrivilegeList but returns the inner PrivilegeListBean
         * items; the list comes back by reference and may be null.
         */
        public List<PrivilegeListBean> getPrivilegeList() {
            return privilegeList;
        }

        public void setPrivilegeList(List<PrivilegeListBean> privilegeList) {
            this.privilegeList = privilegeList;
        }

        /**
         * Leaf of the tree, nested two levels deep, so code outside names it as
         * UserVipInfoBean.PrivilegeListBeanX.PrivilegeListBean unless it imports the nested type.
         */
        public static class PrivilegeListBean {

            private String privilegeCode;
            private String privilegeDesc;
            private String privilegeIcon;
            /**
             * privilegeId is an int, so an unset id reads as 0 while the strings beside it read as
             * null.
             */
            private int privilegeId;
            private String privilegeName;
            private String privilegeType;
            /**
             * Typed Object here but String in WelfarePrivilegeListBean, so code reading this one
             * must check the runtime type first, e.g. with instanceof String, before treating it
             * as text.
             */
            private Object privilegeUrl;

            public String getPrivilegeCode() {
                return privilegeCode;
            }

            public void setPrivilegeCode(String privilegeCode) {
                this.privilegeCode = privilegeCode;
            }

            public String getPrivilegeDesc() {
                return privilegeDesc;
            }

            public void setPrivilegeDesc(String privilegeDesc) {
                this.privilegeDesc = privilegeDesc;
            }

            public String getPrivilegeIcon() {
                return privilegeIcon;
            }

            public void setPrivilegeIcon(String privilegeIcon) {
                this.privilegeIcon = privilegeIcon;
            }

            public int getPrivilegeId() {
                return privilegeId;
            }

            public void setPrivilegeId(int privilegeId) {
                this.privilegeId = privilegeId;
            }

            public String getPrivilegeName() {
                return privilegeName;
            }

            public void setPrivilegeName(String privilegeName) {
                this.privilegeName = privilegeName;
            }

            public String getPrivilegeType() {
                return privilegeType;
            }

            public void setPrivilegeType(String privilegeType) {
                this.privilegeType = privilegeType;
            }

            public Object getPrivilegeUrl() {
                return privilegeUrl;
            }

            public void setPrivilegeUrl(Object privilegeUrl) {
                this.privilegeUrl = privilegeUrl;
            }
        }
    }

    /**
     * Same seven field names as PrivilegeListBean, but the Object and String choices are swapped:
     * privilegeDesc is Object here and privilegeUrl is String.
     */
    public static class WelfarePrivilegeListBean {

        private String privilegeCode;
        private Object privilegeDesc;
        private String privilegeIcon;
        private int privilegeId;
        private String privilegeName;
        private String privilegeType;
        private String privilegeUrl;

        public String getPrivilegeCode() {
            return privilegeCode;
        }

        public void setPrivilegeCode(String privilegeCode) {
            this.privilegeCode = privilegeCode;
        }

        /**
         * Returns Object, so display code needs a type check or String.valueOf, and String.valueOf
         * turns a null here into the text "null".
         */
        public Object getPrivilegeDesc() {
            return privilegeDesc;
        }

        public void setPrivilegeDesc(Object privilegeDesc) {
            this.privilegeDesc = privilegeDesc;
        }

        public String getPrivilegeIcon() {
            return privilegeIcon;
        }

        public void setPrivilegeIcon(String privilegeIcon) {
            this.privilegeIcon = privilegeIcon;
        }

        public int getPrivilegeId() {
            return privilegeId;
        }

        public void setPrivilegeId(int privilegeId) {
            this.privilegeId = privilegeId;
        }

        public String getPrivilegeName() {
            return privilegeName;
        }

        public void setPrivilegeName(String privilegeName) {
            this.privilegeName = privilegeName;
        }

        public String getPrivilegeType() {
            return privilegeType;
        }

        public void setPrivilegeType(String privilegeType) {
            this.privilegeType = privilegeType;
        }

        public String getPrivilegeUrl() {
            return privilegeUrl;
        }

        public void setPrivilegeUrl(String privilegeUrl) {
            this.privilegeUrl = privilegeUrl;
        }
    }
}
