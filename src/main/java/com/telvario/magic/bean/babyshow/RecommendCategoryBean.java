/*
 * Carries one recommended category as three strings (an id, a display name and a logo address),
 * exposed only through getters.
 */
package com.telvario.magic.bean.babyshow;

public class RecommendCategoryBean {

    private String categoryId;
    private String categoryName;
    private String logoUrl;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
