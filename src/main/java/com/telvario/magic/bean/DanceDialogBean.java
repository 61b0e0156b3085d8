package com.telvario.magic.bean;

/**
 * All fields, including skipType, are Strings and stay null when unset.
 */
public class DanceDialogBean {
    /*
    balancePowerPopTitle	String 标题
    balancePowerPopContent	String 内容
    balancePowerPopSkipType	String 跳转类型, Null-无跳转,1-宝贝舞,2-常见问题
    balancePowerPopSkipCode	String 跳转编码
    balancePowerPopSkipName	String 跳转名称
    */

    public String title;
    public String content;
    public String skipText;
    public String skipType;
    public String itemId;
}
