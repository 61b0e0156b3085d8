/*
 * Groups district entries under a single letter.
 */
package com.telvario.magic.art.entity;

import java.util.List;

public class CityIndexBean {
    public List<CityBean> districtsList;

    public String letter;
}
