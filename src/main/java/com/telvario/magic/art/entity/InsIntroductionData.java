/*
 * Pairs an institution introduction with advertisement data so both travel as one value.
 */
package com.telvario.magic.art.entity;

import com.telvario.magic.adv.entity.AdvData;

public class InsIntroductionData {

    public InsIntroductionBean insBean;      // 本机构
    public AdvData advData;

    public InsIntroductionData(InsIntroductionBean insBean, AdvData advData) {
        this.insBean = insBean;
        this.advData = advData;
    }
}
