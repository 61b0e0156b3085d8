/*
 * Groups membership benefit entries under one named category: the outer bean holds a name, type
 * and description plus a list of PrivilegeListBean items, each with its own code, icon, id and
 * link. Both classes are Serializable and only store and return values through their accessors.
 */
package com.telvario.magic.bean;

import java.io.Serializable;
import java.util.List;

public class MemberItemBenefitsBean implements Serializable {
    private String privilegeDesc;//权益描述
    /**
     * privilegeList is kept by reference; it can be serialized with the bean only if the List
     * implementation passed to setPrivilegeList is itself serializable.
     */
    private List<PrivilegeListBean> privilegeList;
    private String privilegeName;
    /**
     * privilegeType is free text here and on each item; nothing checks that an item's type matches
     * its group's.
     */
    private String privilegeType;

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public List<PrivilegeListBean> getPrivilegeList() {
        return privilegeList;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public void setPrivilegeList(List<PrivilegeListBean> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }

    /**
     * PrivilegeListBean also implements Serializable because Java serialization of the outer bean
     * writes each element of privilegeList, and an element that is not Serializable would make the
     * write throw NotSerializableException.
     */
    public static class PrivilegeListBean implements Serializable{
        private String privilegeCode;
        private String privilegeDesc;
        private String privilegeIcon;
        /**
         * privilegeId is an int and reads 0 when never set.
         */
        private int privilegeId;
        private String privilegeName;
        private String privilegeType;
        private String privilegeUrl;

        public String getPrivilegeCode() {
            return privilegeCode;
        }

        public String getPrivilegeDesc() {
            return privilegeDesc;
        }

        public String getPrivilegeIcon() {
            return privilegeIcon;
        }

        public int getPrivilegeId() {
            return privilegeId;
        }

        public String getPrivilegeName() {
            return privilegeName;
        }

        public String getPrivilegeType() {
            return privilegeType;
        }

        public String getPrivilegeUrl() {
            return privilegeUrl;
        }

        public void setPrivilegeCode(String privilegeCode) {
            this.privilegeCode = privilegeCode;
        }

        public void setPrivilegeDesc(String privilegeDesc) {
            this.privilegeDesc = privilegeDesc;
        }

        public void setPrivilegeIcon(String privilegeIcon) {
            this.privilegeIcon = privilegeIcon;
        }

        public void setPrivilegeId(int privilegeId) {
            this.privilegeId = privilegeId;
        }

        public void setPrivilegeName(String privilegeName) {
            this.privilegeName = privilegeName;
        }

        public void setPrivilegeType(String privilegeType) {
            this.privilegeType = privilegeType;
        }

        public void setPrivilegeUrl(String privilegeUrl) {
            this.privilegeUrl = privilegeUrl;
        }
    }
}
