package com.telvario.magic.bean;

import java.util.List;

public class MallGoodsSectionBean {


    /**
     * chantId : 123456
     * chantCate : CDDD
     * createDate : 2018-07-30
     * createTime : 2018-08-15 15:30:48
     * del : 1
     * document :
     * grade : 0
     * id : 5b756d415b3bf90972781d98
     * imagePath : file:/storage/emulated/0/Pictures/Screenshots/Screenshot_2018-08-15-16-00-46-395_com.telvario.magic.png
     * imageUrl :
     * modifyDate : 2018-08-17
     * modifyTime : 2018-08-17 10:35:49
     * name : 商城
     * parent : 0
     * sort : 2
     * style : tweo_h
     * treePath :
     * mallGoodsResDTOList : [{"beansPrice":"商品图片完整路径","mallGoodsName":"金钟花奖杯","buyType":"支付方式 0 人民币支付 1 豆类支付","mallGoodsId":"商品id","oriPrice":"原始价格","strategyPrice":"节点价格","smallCategory":"null","mallGoodsEspImg":"宣传图片","perPrice":"每份价格","mallGoodsDes":"奖杯","sellType":"流水，散装，零售，批发","mallGoodsAmount":"95","bigCategory":"分类","chantId":"123456"}]
     */

    public String chantId;
    public String chantCate;
    /**
     * Not in the sample. Stays 0 when absent.
     */
    public int columns;
    public String id;
    public String imagePath;
    public String name;
    /**
     * int here, but MallHomeData.MallGoodsSectionResDTOBean keeps sort as text.
     */
    public int sort;
    public String style;
    public String treePath;
    /**
     * Items use the detail type MallGoodDetailBean_, not MallHomeData.GoodsResDTOListBean.
     */
    public List<MallGoodDetailBean_> mallGoodsResDTOList;


}
