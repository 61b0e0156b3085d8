/*
 * Its values are fixed at construction: the single three-argument constructor sets searchName,
 * typeName and type, and there are no setters. There is no no-argument constructor.
 */
package com.telvario.magic.bean;

public class SearchTitleBean {

    private String searchName;
    private String typeName;
    private int type;

    public SearchTitleBean(String searchName, String typeName, int type) {
        this.searchName = searchName;
        this.typeName = typeName;
        this.type = type;
    }

    public String getSearchName() {
        return searchName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

}
