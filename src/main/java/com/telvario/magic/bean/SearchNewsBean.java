/*
 * Holds one news entry as eight read-only strings; no code in the class assigns them, so a plain
 * new instance returns null from every getter.
 */
package com.telvario.magic.bean;

public class SearchNewsBean {

    private String descript;
    private String id;
    private String program;
    private String resId;
    private String resUrl;
    private String title;
    private String type;
    /**
     * upDate is a raw string that is not parsed here.
     */
    private String upDate;

    public String getDescript() {
        return descript;
    }

    public String getId() {
        return id;
    }

    public String getProgram() {
        return program;
    }

    public String getResId() {
        return resId;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpDate() {
        return upDate;
    }


}
