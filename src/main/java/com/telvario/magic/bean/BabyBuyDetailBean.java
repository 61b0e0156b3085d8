/*
 * Detail record with example media links, counts and text, exposed only through getters. It has no
 * setters and no constructors that take values. Its fields are therefore filled only by reflection
 * and otherwise read as null or 0.
 */
package com.telvario.magic.bean;

public class BabyBuyDetailBean {

    /**
     * The example icon, play URL and resource id are separate strings, and nothing here checks
     * that they refer to the same item.
     */
    private String exampleIconUrl;
    private String examplePlayUrl;
    private String exampleResourceId;
    private String headIconUrl;
    private String id;
    private String infoIconUrl;
    /**
     * likes and the counters ending in Nums are ints that default to 0. No range is enforced.
     */
    private int likes;
    private String name;
    private int participantNums;
    private int playNums;
    private String summary;
    private String userName;
    private int videoNums;

    public String getExampleIconUrl() {
        return exampleIconUrl;
    }

    public String getExamplePlayUrl() {
        return examplePlayUrl;
    }

    public String getExampleResourceId() {
        return exampleResourceId;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public String getId() {
        return id;
    }

    public String getInfoIconUrl() {
        return infoIconUrl;
    }

    public int getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public int getParticipantNums() {
        return participantNums;
    }

    public int getPlayNums() {
        return playNums;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserName() {
        return userName;
    }

    public int getVideoNums() {
        return videoNums;
    }
}
