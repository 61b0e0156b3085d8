/*
 * Holds one page of followed shops. Each entry is a nested bean that also implements Android's
 * Checkable, which lets it carry a selected flag alongside the fields from the payload.
 */
package com.telvario.magic.mine.entity;

import android.widget.Checkable;

import java.util.List;

public class UserShopListBean {
    /**
     * merChantFollowRspDTOs : [{"logoUrl":"","vLevel":2,"vLogo":"商家logo","vName":"角色11","isV":1}]
     * pageCount : 1
     * pageNum : 1
     */
    private int pageNum;
    private int pageCount;
    /**
     * Null until setMerChantFollowRspDTOs runs; the getter returns that same list, not a copy.
     */
    private List<MerChantFollowRspDTOsBean> merChantFollowRspDTOs;

    public List<MerChantFollowRspDTOsBean> getMerChantFollowRspDTOs() {
        return merChantFollowRspDTOs;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setMerChantFollowRspDTOs(List<MerChantFollowRspDTOsBean> merChantFollowRspDTOs) {
        this.merChantFollowRspDTOs = merChantFollowRspDTOs;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public static class MerChantFollowRspDTOsBean implements Checkable {
        /**
         * chantId : 70132fd944084226878e90a8a66653ae
         * logoUrl : http://photos.bj.bcebos.com/image/pic/item/a686c9177f3e67093b04bc4039c79f3df9dc558f.jpg
         * shopName : 马格店铺
         * vLevel : 1会员等级名称
         * vLogo : http://photos111.bj.bcebos.com/image/pic/item/a686c9177f3e67093b04bc4039c79f3df9dc558f.jpg
         * vName : vi11
         * isV : 1
         */

        private String chantId;
        private String logoUrl;
        private String shopName;
        /**
         * vLevel, vName, vLogo and isV are public and have no accessors, so code reads and writes
         * them directly; the two ints read 0 when unset.
         */
        public int vLevel;
        public String vName;
        public String vLogo;
        public int isV;
        /**
         * Selection state only: it starts false and is not among the sample payload keys.
         */
        private boolean isCheck;

        public String getChantId() {
            return chantId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setChantId(String chantId) {
            this.chantId = chantId;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        @Override
        public boolean isChecked() {
            return isCheck;
        }

        @Override
        public void setChecked(boolean checked) {
            isCheck = checked;
        }

        /**
         * Leaves isCheck as it is, so setChecked is the only call here that changes the selection.
         */
        @Override
        public void toggle() {

        }
    }
}
