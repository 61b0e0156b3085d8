/*
 * Holds one page of property items and lets them sort by expireTime from largest to smallest
 * through their Comparable implementation.
 */
package com.telvario.magic.bean;

import java.util.List;

public class UserPropertyCouponBean {

    public int pageCount;
    public int pageNum;
    public List<UserPropertyCouponItemBean> list;

    public static class UserPropertyCouponItemBean implements Comparable<UserPropertyCouponItemBean>{

        public int expireTime;
        public int propertyAmount;
        public int propertyStatus;
        public String propertyType;
        public String propertyDesc;
        public String resId;
        public String chantId;
        public String propertyName;
        public int expireStatus;
        public String propertyId;
        public String title;

        /**
         * 重新写的compareTo，按expireTime逆序
         * @param o
         * @return
         */
        @Override
        public int compareTo(UserPropertyCouponItemBean o) {
            // Comparing with > and < instead of subtracting avoids int overflow; e.g. items at 5
            // and 9 sort as 9 then 5, and equal times return 0.
            if (o.expireTime > expireTime){
                return 1;   // 逆序
            }
            if (o.expireTime < expireTime){
                return -1;  // 逆序
            }
            return 0;
        }
    }
}
