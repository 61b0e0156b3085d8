/*
 * Holds one page of topics: a list of ItemTopicListBean plus the page counters pageNum and
 * pageCount, all set and read through plain accessors with no checks. Each ItemTopicListBean
 * carries one topic's data and reports a fixed view type through MultiItemEntity, so a
 * BaseRecyclerViewAdapterHelper multi-item adapter can show topics beside other item kinds. Both
 * classes are Serializable, but serializing an item only succeeds if whatever sits in the
 * Object-typed threadCount is serializable too.
 */
package com.telvario.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TopicListBean implements Serializable {

    /**
     * Stored by reference as given: the getter returns the same list instance, so a caller's
     * changes to it show up here. It stays null until set.
     */
    private List<ItemTopicListBean> itemTopicList;
    private int pageCount;
    /**
     * pageNum and pageCount are independent ints; nothing here checks that pageNum stays within
     * pageCount, so a caller deciding whether more pages exist must compare them itself.
     */
    private int pageNum;

    public List<ItemTopicListBean> getItemTopicList() {
        return itemTopicList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setItemTopicList(List<ItemTopicListBean> itemTopicList) {
        this.itemTopicList = itemTopicList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public static class ItemTopicListBean implements Serializable, MultiItemEntity {

        private String createTime;
        private String description;
        private int heat;
        private int isHot;
        private int programTopicId;
        private int readCount;
        private int sort;
        /**
         * Typed Object, so any value can be stored and the getter returns it uncast; readers must
         * check its type before casting, and a non-serializable value breaks serialization of the
         * item.
         */
        private Object threadCount;
        private String title;
        private String topicCover;
        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public int getHeat() {
            return heat;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getProgramTopicId() {
            return programTopicId;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getSort() {
            return sort;
        }

        public Object getThreadCount() {
            return threadCount;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicCover() {
            return topicCover;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setProgramTopicId(int programTopicId) {
            this.programTopicId = programTopicId;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setThreadCount(Object threadCount) {
            this.threadCount = threadCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicCover(String topicCover) {
            this.topicCover = topicCover;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        // Topic item view type
        @Override
        public int getItemType() {
            // Every instance returns the constant 2 whatever its fields hold, so the adapter must
            // register the topic layout under type 2, and no other item kind in the same list may
            // use 2.
            return 2;
        }
    }
}
