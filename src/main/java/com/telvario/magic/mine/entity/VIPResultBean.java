/*
 * Holds one verification result in public fields with no accessors; rejectReason can be null, as
 * in the sample.
 */
package com.telvario.magic.mine.entity;

public class VIPResultBean {

    public boolean selfStatus;
    public int verifyType;//1：歌手认证，2：小学生认证，3：初中生认证，4：其他身份认证
    public int verifyStatus;//0待审核，1已通过，2已拒绝
    public String verifyDescription;
    public String rejectReason;

    /**
     * code : 1000
     * message : 成功
     * data : {"selfStatus":true,"verifyType":1,"verifyStatus":1,"verifyDescription":"正在认证歌手","rejectReason":null}
     */

}
