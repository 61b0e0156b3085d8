package com.telvario.common.entity;

public class Copyright {

    public String id;
    /**
     * Boxed, so it stays null when absent; the start and end below are kept as strings.
     */
    public Integer copyrightRegionID;
    public String copyrightStart;
    public String copyrightEnd;

}
