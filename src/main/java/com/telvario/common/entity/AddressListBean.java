/*
 * Holds a list of AddressBean records; the list may be null.
 */
package com.telvario.common.entity;

import java.util.List;

//地址列表
public class AddressListBean {
    public List<AddressBean> list;
}
