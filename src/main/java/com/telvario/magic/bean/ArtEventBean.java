/*
 * Holds two lists, ActInfoBean entries and HighLightsBean works. Each list can be read only
 * through its getter, since no setters exist.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * @description: 赛事
 */

public class ArtEventBean {

    private List<ActInfoBean> actInfoResDTOList;
    private List<HighLightsBean> actWorksResDTOList;

    public List<ActInfoBean> getActInfoResDTOList() {
        return actInfoResDTOList;
    }

    public List<HighLightsBean> getActWorksResDTOList() {
        return actWorksResDTOList;
    }
    //赛事
    public class ActInfoBean {

        /**
         * ActInfoBean is a non-static inner class, so each instance needs an enclosing
         * ArtEventBean. Its fields have getters only and stay null unless filled by reflection.
         */
        private String name;
        private String actId;
        private String imgUrl;
        private String intro;

        public String getName() {
            return name;
        }

        public String getActId() {
            return actId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIntro() {
            return intro;
        }
    }
    //作品
    public class HighLightsBean {

        /**
         * Like ActInfoBean, HighLightsBean is a non-static inner class. Its fields are exposed by
         * getters only and stay null until filled by reflection.
         */
        private String resourceUrl;
        private String content;
        private String worksId;
        private String title;

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getContent() {
            return content;
        }

        public String getWorksId() {
            return worksId;
        }

        public String getTitle() {
            return title;
        }
    }
}
