/*
 * Holds one recommended-organization section: its title, paging numbers, a detail link with its
 * text, and a list of organizations, each with logo, name, distance, score and rank tag.
 */
package com.telvario.magic.art.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 首页-推荐机构模块
 */
public class RecommendAgentBean {

    public String categoryId;
    public String detailText;
    public String detailUrl;
    public int pageCount;
    public int pageNum;
    public String title;
    public List<AgentBean> orgList;

    public static class AgentBean {

        public String category;
        public String distance;
        public String orgId;
        public String orgLogo;
        public String orgName;
        public String orgScore;// 得分，不为空且大于0时才有效
        public String rankTag;

        /**
         * True only when orgScore parses as a float above 0; for example "4.5" gives true, while
         * empty text, "0" or "n/a" give false.
         */
        public boolean scoreValid() {
            if (TextUtils.isEmpty(orgScore)) {
                return false;
            }
            try {
                return Float.parseFloat(orgScore) > 0;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
