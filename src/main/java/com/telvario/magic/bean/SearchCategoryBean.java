/*
 * Holds a search name and a search type string. They are exposed through getters only, and nothing
 * in this class writes them.
 */
package com.telvario.magic.bean;

public class SearchCategoryBean {


    /**
     * searchName : 3
     * searchType : programGroup_clear
     */

    private String searchName;
    private String searchType;

    public String getSearchName() {
        return searchName;
    }

    public String getSearchType() {
        return searchType;
    }

}
