/*
 * A search category node with id, parent id, full and short name, and nested subcategories of the
 * same type, so categories form a tree; the two- and three-argument constructors leave the other
 * fields null.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class SearchCategoryBean {

    public String id;
    public String parentId;
    public String typeName;
    public String shortName;
    public List<SearchCategoryBean> subCategoryList;

    public SearchCategoryBean() {
    }

    public SearchCategoryBean(String typeName, String shortName) {
        this.typeName = typeName;
        this.shortName = shortName;
    }

    public SearchCategoryBean(String id, String typeName, String shortName) {
        this.id = id;
        this.typeName = typeName;
        this.shortName = shortName;
    }
}
