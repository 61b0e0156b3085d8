/*
 * Pairs one letter string with a list of ArtCountyBean groups.
 */
package com.telvario.magic.bean;

import java.util.List;

/**
 * @description: 搜索
 */

public class ArtSearchBean {
    public String letter;
    public List<ArtCountyBean> countyResDTOList;
}
