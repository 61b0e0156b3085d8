/*
 * Two lists of recommendation labels, one for the search box and one for label recommendations;
 * each label has an id, name, type, two category fields, sort and timestamps.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class SearchRecommendBean {

    public List<Label> searchBoxRecommend;
    public List<Label> labelRecommend;

    public static class Label {
        public String createTime;
        public String recommendId;
        public String recommendName;
        public int type;
        public String categoryFirst;
        public String categorySecond;
        public String updateTime;
        public String sort;
    }
}
