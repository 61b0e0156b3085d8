/*
 * Holds one activity entry: ids, names, image and cover URLs, date strings, counts, type codes and
 * user details. It has only getters and no code in the class assigns the fields, so a plain new
 * instance reports null for every string and 0 for every int.
 */
package com.telvario.magic.bean;

public class SearchActivityBean {

    /**
     * beginDate and endDate are kept as strings and are not parsed or ordered here.
     */
    private String beginDate;
    private String endDate;
    private String id;
    private String imgUrl;
    private String leftCoverUrl;
    private String name;
    private int people;
    /**
     * recommendType and type are ints with no meanings defined in this class.
     */
    private int recommendType;
    private int selectedCount;
    private String summary;
    private int type;
    private String userIcon;
    private String userName;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLeftCoverUrl() {
        return leftCoverUrl;
    }

    public String getName() {
        return name;
    }

    public int getPeople() {
        return people;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }


}
