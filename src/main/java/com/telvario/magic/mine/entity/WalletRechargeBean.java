/*
 * Holds the list of recharge options, each a nested entry with an amount, a bonus amount, an id
 * and an index; there are no paging fields.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

public class WalletRechargeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * giveMjb : 0
         * rechargeAmt : 100
         * settingsId : 1
         * settingsIndex : 1
         */

        private int giveMjb;
        /**
         * giveMjb and rechargeAmt are ints, so only whole amounts fit, and a value never set reads
         * 0.
         */
        private int rechargeAmt;
        /**
         * settingsId is a String but settingsIndex is an int, so matching one against the other
         * needs a conversion even when both show 1, as in the sample.
         */
        private String settingsId;
        private int settingsIndex;

        public int getGiveMjb() {
            return giveMjb;
        }

        public int getRechargeAmt() {
            return rechargeAmt;
        }

        public String getSettingsId() {
            return settingsId;
        }

        public int getSettingsIndex() {
            return settingsIndex;
        }

        public void setGiveMjb(int giveMjb) {
            this.giveMjb = giveMjb;
        }

        public void setRechargeAmt(int rechargeAmt) {
            this.rechargeAmt = rechargeAmt;
        }

        public void setSettingsId(String settingsId) {
            this.settingsId = settingsId;
        }

        public void setSettingsIndex(int settingsIndex) {
            this.settingsIndex = settingsIndex;
        }
    }
}
