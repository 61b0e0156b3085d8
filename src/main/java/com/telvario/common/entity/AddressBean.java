/*
 * Serializable address record; the default flag is a String, and isChoose is a separate boolean.
 */
package com.telvario.common.entity;

import java.io.Serializable;

//收货地址
public class AddressBean implements Serializable {


    /**
     * Fixed id, so serialized copies survive compatible field changes.
     */
    private static final long serialVersionUID = -6709755834946986807L;
    public String addrId;//地址Id
    public String address;//详细地址
    public String region;//地区(省市县)
    public String name;//收货人
    public String defaultFlag;//默认地址标志
    public String mobileNum;//手机号码
    public String tag;//标签
    public boolean isChoose;

}
