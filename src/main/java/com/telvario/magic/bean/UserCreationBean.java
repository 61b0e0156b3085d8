/*
 * Groups a typeName with a list of UserItemBean entries whose amounts, status and id are ints
 * defaulting to 0.
 */
package com.telvario.magic.bean;

import java.util.List;

public class UserCreationBean {


    public String typeName;
    public List<UserItemBean> itemBeanList;

    public static class UserItemBean {

        public String expireTime;
        public int propertyAmount;
        public int propertyStatus;
        public String propertyType;
        public int propertyId;
        public String propertyName;
        public String propertyDesc;
    }
}
