package com.telvario.magic.bean;

/**
 * A mall goods category, as the category list shows it.
 */
public class MallCategoryBean {
    private String name;

    public String getName() {
        return name;
    }
}
