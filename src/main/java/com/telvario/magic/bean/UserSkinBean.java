/*
 * Both skin lists are null until assigned; their items share UserSkinItemBean.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * 用户拥有的皮肤，包含商城可购买的皮肤，和已经购买的皮肤
 */
public class UserSkinBean {

    public List<UserSkinItemBean> mySkinList;
    public List<UserSkinItemBean> skinList;

}
