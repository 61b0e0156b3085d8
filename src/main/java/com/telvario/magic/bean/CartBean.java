/*
 * Models a cart as a list of stores that each own goods and coupons; one helper pushes a store's
 * selection flag down to its goods.
 */
package com.telvario.magic.bean;

import java.util.List;

public class CartBean {

    public List<StoreBean> storeList;

    /**
     * Non-static inner class, so constructing one needs a CartBean instance, as in cart.new
     * StoreBean().
     */
    public class StoreBean{
        public boolean isSelected=false;

        public String storeId;
        public String storeName;
        public String logoImg;
        public int isV;
        public String cartsId;
        public String vLogo;
        public String vName;
        public int vLevel;

        //满减券
        public boolean isCoupon;
        public List<CouponBean> couponList;
        public List<CartGoodsItemBean> carList;

        /**
         * A null carList only sets the store's own flag; couponList is never touched.
         */
        public void setAllGoodsSelected(boolean isSelected){
            this.isSelected = isSelected;
            if(null!=carList){
                for(CartGoodsItemBean cartGoodsItemBean:carList){
                    cartGoodsItemBean.isSelected = isSelected;
                }
            }
        }
    }
}
