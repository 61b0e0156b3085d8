package com.telvario.magic.bean;

import java.util.ArrayList;

public class SectionBean {

    /**
     * id	大分类id
     * name	分类名称
     * chantId	渠道号，默认0
     * style	样式（1：方块，2：长块，3：竖块，4：轮询块，5：不显示，6：活动商品，7：商品更多，8：整一排）
     * grade	标签等级配置
     * imagePath	图片地址
     * sort	排序
     * del	表示1是无用商品
     * createDate	创建时间
     * modifyDate	修改时间
     * mallGoodsResDTOList    list
     */
    public String id;
    public String name;
    public String chantId;
    /**
     * Holds the style code listed above as text, so compare strings, e.g. "5" for not shown.
     */
    public String style;
    public ArrayList<MallWelfareBean> mallGoodsResDTOList;

    public String grade;
    public String imagePath;
    public String sort;
    /**
     * "1" marks the entry as unused, per the note above.
     */
    public String del;
    public String createDate;
    public String modifyDate;
}
