package com.telvario.magic.mine.entity;

import java.util.List;

/**
 * Payload of the mine API (the fields its screens read).
 */
public class ActivityBean {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String actId;
        public String beginDate;
        public String endDate;
        public String imgUrl;
        public String name;
        public int people;
        public int selectedNum;
        public int type;

        public String getActId() {
            return actId;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getPeople() {
            return people;
        }

        public int getSelectedNum() {
            return selectedNum;
        }

        public int getType() {
            return type;
        }
    }
}
