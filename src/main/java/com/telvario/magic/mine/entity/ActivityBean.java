package com.telvario.magic.mine.entity;

/**
 * One page of activities (activity centre, my activities).
 */
public class ActivityBean implements java.io.Serializable {
    private int total;
    private java.util.List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public java.util.List<ListBean> getList() {
        return list;
    }

    public void setList(java.util.List<ListBean> list) {
        this.list = list;
    }

    /** One activity: type 1 is running; dates are yyyy-MM-dd. */
    public static class ListBean implements java.io.Serializable {
        private String actId;
        private String name;
        private String imgUrl;
        private int people;
        private int selectedNum;
        private int type;
        private String beginDate;
        private String endDate;

        public String getActId() {
            return actId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getPeople() {
            return people;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public int getSelectedNum() {
            return selectedNum;
        }

        public void setSelectedNum(int selectedNum) {
            this.selectedNum = selectedNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
