/*
 * Public-field holder for a raw fastjson JSONObject, a goods list, and page values kept as
 * strings.
 */
package com.telvario.magic.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class RecommendGoodsData {
    public JSONObject data;
    public List<MallHomeData.GoodsResDTOListBean> list;
    public String pageCount;
    public String pageNum;
}
