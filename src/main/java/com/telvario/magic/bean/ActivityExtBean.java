/*
 * Describes an activity form field and the child fields it may contain. The outer class holds a
 * typed list of ExtListBean, but each ExtListBean holds an untyped List<?>, so nesting below the
 * first level loses its element type. Values are stored as given: getters return them unchanged
 * and setters overwrite them without checks.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * @description:  活动字段
 */

public class ActivityExtBean {

    /**
     * extLength and extRequired are ints that default to 0 when unset. This class enforces no
     * length limit and no required rule itself.
     */
    private int extLength;
    private List<ExtListBean> extList;
    private String extName;
    private int extRequired;
    private String name;
    private String value;

    public int getExtLength() {
        return extLength;
    }

    public List<ExtListBean> getExtList() {
        return extList;
    }

    /**
     * Declared to return Object although it returns the String field, so callers must cast to
     * String to use the result as text.
     */
    public Object getExtName() {
        return extName;
    }

    public int getExtRequired() {
        return extRequired;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the String value typed as Object. A cast is needed to read it as text, and null
     * comes back if it was never set.
     */
    public Object getValue() {
        return value;
    }

    public void setExtLength(int extLength) {
        this.extLength = extLength;
    }

    public void setExtList(List<ExtListBean> extList) {
        this.extList = extList;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setExtRequired(int extRequired) {
        this.extRequired = extRequired;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static class ExtListBean {

        private String content;
        private int extLength;
        /**
         * Wildcard list: elements can only be read as Object, and setExtList accepts a list of any
         * element type.
         */
        private List<?> extList;
        private String extName;
        private int extRequired;
        private String name;
        private String value;

        public String getContent() {
            return content;
        }

        public int getExtLength() {
            return extLength;
        }

        public List<?> getExtList() {
            return extList;
        }

        public String getExtName() {
            return extName;
        }

        public int getExtRequired() {
            return extRequired;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExtLength(int extLength) {
            this.extLength = extLength;
        }

        public void setExtList(List<?> extList) {
            this.extList = extList;
        }

        public void setExtName(String extName) {
            this.extName = extName;
        }

        public void setExtRequired(int extRequired) {
            this.extRequired = extRequired;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
