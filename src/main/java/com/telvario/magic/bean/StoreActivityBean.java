/*
 * Holds one store activity, made of a nested activity model with its commodity list plus a coupon
 * list. All nested classes are static, so they can be created without a StoreActivityBean
 * instance.
 */
package com.telvario.magic.bean;

import java.util.List;

public class StoreActivityBean {

    public ActivityDataModelBean activityDataModel;
    public List<GetCouponsListBean> getCouponsList;

    public static class ActivityDataModelBean {

        public String tagText;
        public String titleText;
        public String activityTime;
        public List<ActivityCommoditListBean> activityCommoditList;

        public static class ActivityCommoditListBean {

            public String commodityImage;
            public String commodityPrice;
            public String commodityName;
            public String commodityId;
        }
    }

    public static class GetCouponsListBean {

        public String couponId;
        public String couponTitle;
        public String couponDate;
        public String couponIntroduce;
        public String couponPrice;
        /**
         * getStatus is a plain String field, not a getter method.
         */
        public String getStatus;
    }
}
