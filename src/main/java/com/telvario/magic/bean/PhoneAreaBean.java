/*
 * Lists phone area codes under a key; PhoneAreaCodeItem is a non-static inner class, so each item
 * needs an enclosing PhoneAreaBean instance.
 */
package com.telvario.magic.bean;

import java.util.List;

public class PhoneAreaBean {
    public String key;
    public List<PhoneAreaCodeItem> urmPhoneAreaCodeList;

    public class PhoneAreaCodeItem{
        public String codeId;
        public String areaName;
        public String codeValue;
        public String pinyinAlphabet;
        public String top;
    }
}
