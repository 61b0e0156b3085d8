package com.telvario.magic.mine.entity;

import java.util.List;

/**
 * Payload of the mine API (the fields its screens read).
 */
public class MallUserCouponListBean {
    public int pageCount;
    public int pageNum;
    public List<UserCouponRspDTOsBean> userCouponRspDTOs;

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<UserCouponRspDTOsBean> getUserCouponRspDTOs() {
        return userCouponRspDTOs;
    }

    public static class UserCouponRspDTOsBean {
        public String chantId;
        public String chantLogo;
        public String chantName;
        public List<CouponListBean> couponList;
        public int isV;
        public String vLogo;

        public String getChantId() {
            return chantId;
        }

        public String getChantLogo() {
            return chantLogo;
        }

        public int getIsV() {
            return isV;
        }

        public String getVLogo() {
            return vLogo;
        }

        public String getChantName() {
            return chantName;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class CouponListBean {
            public double amount;
            public String couponDesc;
            public String endTime;
            public String goodsId;
            public String name;
            public String startTime;
            public int status;
            public int type;
            public double value;

            public int getType() {
                return type;
            }

            public double getValue() {
                return value;
            }

            public double getAmount() {
                return amount;
            }

            public String getCouponDesc() {
                return couponDesc;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
