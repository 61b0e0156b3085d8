/*
 * Holds one page of recommended institutions, with page counters and a nullable list of entries
 * whose fields are private and reached through getters and setters. Each entry keeps its score as
 * text and can test whether that text parses to a positive number.
 */
package com.telvario.magic.art.entity;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class InsRecommend {

    /**
     * Primitive ints, so unset page values read as 0.
     */
    private int pageNum;
    private int pageCount;

    @Nullable
    private List<InsRecommendInfo> orgList;

    public static final class InsRecommendInfo {

        @Nullable
        private String orgId;
        @Nullable
        private String orgLogo;
        @Nullable
        private String orgName;
        /**
         * Kept as a string, so scoreValid must parse it before any numeric comparison.
         */
        @Nullable
        private String orgScore;
        @Nullable
        private String distance;
        @Nullable
        private String category;
        @Nullable
        private String rankTag;

        @Nullable
        public final String getOrgId() {
            return this.orgId;
        }

        public final void setOrgId(@Nullable String orgId) {
            this.orgId = orgId;
        }

        @Nullable
        public final String getOrgLogo() {
            return this.orgLogo;
        }

        public final void setOrgLogo(@Nullable String orgLogo) {
            this.orgLogo = orgLogo;
        }

        @Nullable
        public final String getOrgName() {
            return this.orgName;
        }

        public final void setOrgName(@Nullable String orgName) {
            this.orgName = orgName;
        }

        @Nullable
        public final String getOrgScore() {
            return this.orgScore;
        }

        public final void setOrgScore(@Nullable String orgScore) {
            this.orgScore = orgScore;
        }

        @Nullable
        public final String getDistance() {
            return this.distance;
        }

        public final void setDistance(@Nullable String distance) {
            this.distance = distance;
        }

        @Nullable
        public final String getCategory() {
            return this.category;
        }

        public final void setCategory(@Nullable String category) {
            this.category = category;
        }

        @Nullable
        public final String getRankTag() {
            return this.rankTag;
        }

        public final void setRankTag(@Nullable String rankTag) {
            this.rankTag = rankTag;
        }

        /**
         * Returns true only when orgScore parses as a float above zero: "4.5" gives true, "0" and
         * "-1" give false, and null gives false without parsing.
         */
        public final boolean scoreValid()
        {
            if (this.orgScore != null)
            {
                try
                {
                    // Float.parseFloat throws on text such as "abc" or an empty string, and the
                    // catch turns that into false instead of crashing; "NaN" parses but fails the
                    // comparison.
                    float score = Float.parseFloat(this.orgScore);
                    return score > 0.0f;
                }
                catch (Exception ignored)
                {
                    return false;
                }
            }

            return false;
        }
    }

    @Nullable
    public final List<InsRecommendInfo> getOrgList() {
        return this.orgList;
    }

    /**
     * Keeps the reference passed in; null is allowed.
     */
    public final void setOrgList(@Nullable List<InsRecommendInfo> orgList) {
        this.orgList = orgList;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
