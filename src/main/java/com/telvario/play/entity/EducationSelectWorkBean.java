/*
 * Carries a list of named page markers, each with a start index, alongside a list of resource
 * items. Neither the outer class nor its two inner classes has a setter, so every value is
 * read-only through these methods, and both lists stay null until they are filled from outside.
 */
package com.telvario.play.entity;

import java.util.List;

public class EducationSelectWorkBean {
    private List<PageIndices> resItemPageIndices;
    private List<ResItems> resItems;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; the
     * result may be null.
     */
    public List<PageIndices> getResItemPageIndices() {
        return resItemPageIndices;
    }

    public List<ResItems> getResItems() {
        return resItems;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing EducationSelectWorkBean; the
     * same holds for ResItems.
     */
    public class PageIndices {
        private String name;
        /**
         * Defaults to 0 when never assigned, which cannot be told apart from a real start at index
         * 0.
         */
        private int startIndex;

        public String getName() {
            return name;
        }

        public int getStartIndex() {
            return startIndex;
        }
    }

    /**
     * One resource entry with ids, links, catalog text, ordering values and counters; its two
     * boolean flags are read through isX getters rather than getX.
     */
    public class ResItems {
        private String alyId;
        private String alyUrl;
        private String bundleId;
        private String businessKey;
        private String catalog;
        private String cateGory;
        private String descript;
        private int enable;
        private String freeScope;
        private String id;
        private String limitDate;
        private int markSort;
        private int playNumber;
        private int programCollectCount;
        private boolean programCollectStatus;
        private int programCommentCount;
        private String resId;
        /**
         * Both sort and markSort are plain ints; no ordering is applied here.
         */
        private int sort;
        private int state;
        private String title;
        private String type;
        /**
         * Primitive boolean, so a missing value reads as false rather than null.
         */
        private boolean upcomingProgramStatus;
        private String videoType;

        public String getAlyId() {
            return alyId;
        }

        public String getAlyUrl() {
            return alyUrl;
        }

        public String getBundleId() {
            return bundleId;
        }

        public String getBusinessKey() {
            return businessKey;
        }

        public String getCatalog() {
            return catalog;
        }

        public String getCateGory() {
            return cateGory;
        }

        public String getDescript() {
            return descript;
        }

        public int getEnable() {
            return enable;
        }

        public String getFreeScope() {
            return freeScope;
        }

        public String getId() {
            return id;
        }

        public String getLimitDate() {
            return limitDate;
        }

        public int getMarkSort() {
            return markSort;
        }

        public int getPlayNumber() {
            return playNumber;
        }

        public int getProgramCollectCount() {
            return programCollectCount;
        }

        public int getProgramCommentCount() {
            return programCommentCount;
        }

        public String getResId() {
            return resId;
        }

        public int getSort() {
            return sort;
        }

        public int getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVideoType() {
            return videoType;
        }

        public boolean isProgramCollectStatus() {
            return programCollectStatus;
        }

        public boolean isUpcomingProgramStatus() {
            return upcomingProgramStatus;
        }
    }
}
