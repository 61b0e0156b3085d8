/*
 * Wraps a list of saved items, each holding ids, a type code, text, a resource URL and an enable
 * code; members only store and return values. The list is null until set and is shared by
 * reference with callers.
 */
package com.telvario.magic.mine.entity;

import java.util.List;

public class UserCollectListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One saved item. colType and enable are ints that default to 0 and are not checked against
     * any fixed set of values here, so any int is accepted.
     */
    public static class ListBean {

        private String associatedId;
        private int colType;
        private String collectId;
        private String descript;
        private int enable;
        /**
         * Kept as a plain string; nothing parses or checks it as a URL.
         */
        private String resUrl;
        private String title;

        public String getAssociatedId() {
            return associatedId;
        }

        public int getColType() {
            return colType;
        }

        public String getCollectId() {
            return collectId;
        }

        public String getDescript() {
            return descript;
        }

        public int getEnable() {
            return enable;
        }

        public String getResUrl() {
            return resUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
        }

        public void setColType(int colType) {
            this.colType = colType;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
