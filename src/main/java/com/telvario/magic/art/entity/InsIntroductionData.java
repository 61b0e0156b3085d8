package com.telvario.magic.art.entity;

/**
 * Wraps a single InsIntroductionBean, which may be null.
 */
public class InsIntroductionData {

    public InsIntroductionBean insBean;      // 本机构
}
