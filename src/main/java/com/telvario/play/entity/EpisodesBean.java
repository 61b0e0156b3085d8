/*
 * Serializable pair of an episode label and its order number, with getters and setters. No
 * serialVersionUID is declared, so changing the fields breaks reading older serialized copies.
 */
package com.telvario.play.entity;

import java.io.Serializable;

/**
 * @描述：分期信息：分几期
 */

public class EpisodesBean implements Serializable {

    private String catalog;  //第一集
    private int markSort;   //集数

    public String getCatalog() {
        return catalog;
    }

    public int getMarkSort() {
        return markSort;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setMarkSort(int markSort) {
        this.markSort = markSort;
    }
}
