/*
 * Turns fastjson JSONObject values from server responses into the app's plain bean objects, with
 * one static factory per bean type. Each factory creates a new bean and copies named keys into
 * fields one by one, mostly as strings through getString. Nested arrays go through the matching
 * factory for each element. getMallHomeData fans out to the chant, section and brand parsers,
 * which share getGoodsResDTOListBean, getQualityRspDTO and getCouponBean; getMallOrder relies on
 * getMallGoodItem and getExpressBean. Nothing is stored between calls, and most methods take
 * missing keys as null fields, though a few numeric conversions and lookups need their keys
 * present and well formed.
 */
package com.telvario.magic.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.entity.AddressBean;
import com.telvario.magic.network.bean.TvNewBean;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;

import app.util.Logger;

import java.util.ArrayList;

/**
 * Holds only static factories and no fields, so any method can be called directly at any time, in
 * any order. A call's result depends only on the JSONObject passed in; the seckill parsers also
 * write a log line.
 */
public class BeanTools {

    /**
     * Ignores its argument and returns a new empty Bean without reading any key, so even a null
     * jsonObject gives a bean back.
     */
    public static Bean getBean(JSONObject jsonObject){
        Bean bean = new Bean();
        return  bean;
    }

    //获取视频列表
    public static InfoBean getInfoBean(JSONObject jsonObject){
        // Copies one list item as strings. Numeric JSON values come back as their text, and absent
        // keys leave the matching field null.
        InfoBean bean = new InfoBean();
        bean.type = jsonObject.getString("type");//类型
        bean.resId = jsonObject.getString("resId");//资源绑定id
        bean.resUrl = jsonObject.getString("resUrl");//资源地址
        bean.descript = jsonObject.getString("descript");//描述
        bean.id = jsonObject.getString("id");//这里的id为关联资源上下架关联的id,下架即删除这个数据
        bean.title = jsonObject.getString("title");//标题
        bean.upDate = jsonObject.getString("upDate");//发布日期
        // The same upDate key fills both upDate and upDate_, so both start as the identical raw
        // string. Code elsewhere can then rewrite one of them and still keep the received value in
        // the other.
        bean.upDate_ = jsonObject.getString("upDate");//发布日期
        // count is the only field here with a fallback. A missing or JSON-null count becomes "0",
        // while an empty string is kept as it is; for example {"count":12} gives "12" and {} gives
        // "0".
        bean.count = jsonObject.getString("count")==null?"0":jsonObject.getString("count");//观看人数
        return bean;
    }


    //ClassBean
    public static ClassBean getClassBean(JSONObject jsonObject){
        // Flat copy with no nested parsing. Flags such as status, isFree, recPage and itemType
        // stay strings, so callers compare them with string equality against codes like "1" rather
        // than as numbers.
        ClassBean bean = new ClassBean();
        bean.createBy = jsonObject.getString("createBy");//创建用户
        bean.createTime = jsonObject.getString("createTime");//创建日期
        bean.downDate = jsonObject.getString("downDate");//下线日期
        bean.isFree = jsonObject.getString("isFree");//免费标示（1免费 0收费）
        bean.id = jsonObject.getString("id");//主键
        bean.recPage = jsonObject.getString("recPage");//推荐页标示成为 0未选择 1 选择 2 有这个排序 如：2.3
        bean.resourceId = jsonObject.getString("resourceId");//资源绑定ID
        bean.sort = jsonObject.getString("sort");//状态排序
        bean.status = jsonObject.getString("status");//状态 （0关闭 1正常）
        bean.jumpType = jsonObject.getString("jumpType");//跳转类型 0：普通资源id
        bean.modifyTime = jsonObject.getString("modifyTime");//修改日期
        bean.program = jsonObject.getString("program");//归属（可能是专栏）
        bean.descript = jsonObject.getString("descript");//描述
        bean.itemId = jsonObject.getString("itemId");//素材id  绑定的资源id（item表）如果有值  直接拿去查询item表 如果为空 去查询lesson表
        bean.itemType = jsonObject.getString("itemType");//媒资类型 3音频 4视频 单集独有
        bean.tag = jsonObject.getString("tag");//标签   
        bean.title = jsonObject.getString("title");//标题
        bean.upDate = jsonObject.getString("upDate");//上线日期（对外）
        bean.updateBy = jsonObject.getString("updateBy");//最后修改用户
        bean.sets = jsonObject.getString("sets");//集数
        bean.url = jsonObject.getString("url");//资源地址
        bean.playNum = jsonObject.getString("playNum");//播放次数
        return bean;
    }

    //SectionBean
    public static SectionBean getSectionBean(JSONObject jsonObject){
        // Builds a section and its goods, converting each goods element through
        // getMallWelfareBean.
        SectionBean bean = new SectionBean();
        bean.chantId = jsonObject.getString("chantId");//所属渠道号
        bean.createDate = jsonObject.getString("createDate");//创建时间
        bean.del = jsonObject.getString("del");//逻辑删除
        bean.grade = jsonObject.getString("grade");//层次
        bean.id = jsonObject.getString("id");//主键id
        bean.imagePath = jsonObject.getString("imagePath");//图片
        bean.modifyDate = jsonObject.getString("modifyDate");//修改时间
        bean.name = jsonObject.getString("name");//版块名称
        bean.sort = jsonObject.getString("sort");//排序
        bean.style = jsonObject.getString("style");//样式
        // The list is created before the array is read, so mallGoodsResDTOList is empty, never
        // null, when the key is absent or the array has no elements.
        bean.mallGoodsResDTOList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("mallGoodsResDTOList");
        if (jsonArray!=null&&jsonArray.size()>0){
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each element must be a JSON object. getJSONObject yields null for a JSON-null
                // element, and getMallWelfareBean would then throw NullPointerException on its
                // first getString.
                bean.mallGoodsResDTOList.add(getMallWelfareBean(jsonArray.getJSONObject(i)));
            }
        }
        return bean;
    }

    //MallWelfareBean
    public static MallWelfareBean getMallWelfareBean(JSONObject jsonObject){
        // Flat copy of one goods entry. Unlike getGoodsResDTOListBean, this factory does not turn
        // coupons or media entries into beans.
        MallWelfareBean bean = new MallWelfareBean();
        bean.beansPrice = jsonObject.getString("beansPrice");//盒币价格
        bean.buyType = jsonObject.getString("buyType");//购买方式 1:仅现金 2：盒币 3：盒币+现金 5：积分
        bean.bigCategory = jsonObject.getString("bigCategory");//大分类ID
        // chantCoupons and goodsCoupons hold the JSONArray returned by getJSONArray, or null when
        // the key is absent. They are not CouponBean lists, so a caller that wants CouponBean has
        // to run getCouponBean on each element.
        bean.chantCoupons = jsonObject.getJSONArray("chantCoupons");//Array  渠道优惠券  具体内容, 参阅优惠券类
        bean.goodsCoupons = jsonObject.getJSONArray("goodsCoupons");//Array  商品优惠券  具体内容, 参阅优惠券类
        bean.mallGoodsDes = jsonObject.getString("mallGoodsDes");//商品描述
        bean.mallGoodsLabel = jsonObject.getString("mallGoodsLabel");//商品标签
        bean.mallGoodsEspImg = jsonObject.getString("mallGoodsEspImg");//商品多媒体
        bean.mallGoodsId = jsonObject.getString("mallGoodsId");//商品ID
        bean.mallGoodsListImg = jsonObject.getString("mallGoodsListImg");//商品列表图
        bean.mallGoodsName = jsonObject.getString("mallGoodsName");//商品名称
        bean.mallGoodsShowAmount = jsonObject.getString("mallGoodsShowAmount");//展示库存
        bean.categoryName = jsonObject.getString("categoryName");//分类name
        bean.chantId = jsonObject.getString("chantId");//渠道ID
        bean.isCoupon = jsonObject.getString("isCoupon");//是否参与优惠券
        bean.isMemberDiscount = jsonObject.getString("isMemberDiscount");//是否参与会员优惠
        bean.couponExplain = jsonObject.getString("couponExplain");//优惠券说明
        bean.mallGoodsType = jsonObject.getString("mallGoodsType");//商品类型:1=为M币商城商品
        bean.oriPrice = jsonObject.getString("oriPrice");//原价
        bean.perPrice = jsonObject.getString("perPrice");//折扣价格
        bean.beginTime = jsonObject.getString("beginTime");//活动开始时间
        bean.endTime = jsonObject.getString("endTime");//活动结束时间
        bean.afterSaleDes = jsonObject.getString("afterSaleDes");//售后说明
        bean.userBuyLimit = jsonObject.getString("userBuyLimit");//用户限购数量
        bean.estimateAvgLevel = jsonObject.getString("estimateAvgLevel");//商品评价平均等级
        bean.estimateNum = jsonObject.getString("estimateNum");//商品评价数量
        bean.mallGoodsBalance = jsonObject.getString("mallGoodsBalance");//商品余量
        bean.shareTxt = jsonObject.getString("shareTxt");//分享文字
        bean.mallGoodsShareImg = jsonObject.getString("mallGoodsShareImg");//分享图片
        bean.mallGoodsStatus = jsonObject.getString("mallGoodsStatus");//商品状态
        bean.mallGoodsDetails = jsonObject.getString("mallGoodsDetails");//商品详情
        // getString on a nested array or object returns its JSON text, so qualityRspDTO and
        // seckillRspDTOS hold serialized JSON rather than parsed structures.
        bean.qualityRspDTO = jsonObject.getString("qualityRspDTO");//媒资素材资源的URL,不排序，自己控制
        bean.seckillRspDTOS = jsonObject.getString("seckillRspDTOS");//秒杀场次列表
        bean.sellType = jsonObject.getString("sellType");//Y多规格-1  N单规格 0  Y规格+参数2
        bean.strategyPrice = jsonObject.getString("strategyPrice");//售价=折扣价
        return bean;
    }

    /**
     * Builds the column (course) bean. It copies scalar fields, keeps the nested objects and the
     * media array raw, and then picks the subject id and image out of that array.
     */
    public static KnowledgeBean getKnowledgeBean(JSONObject jsonObject){
        KnowledgeBean bean = new KnowledgeBean();
        bean.alreadyBuy = jsonObject.getString("alreadyBuy");//是否已经购买（0：标识未购买；1：标识已经购买）
        // Both null and "" become "0", so {"followNum":""} gives "0" and {"followNum":"35"} keeps
        // "35". A value made only of spaces is not treated as empty.
        bean.followNum = jsonObject.getString("followNum")!=null&&!jsonObject.getString("followNum").equals("")?jsonObject.getString("followNum"):"0";//跟读的最大分进度值
        bean.knowledgeSets = jsonObject.getString("knowledgeSets");//单集总数
        // Same fallback as followNum: missing or empty followStatus becomes "0". The getString
        // result is compared with equals, so a number in the JSON is first turned into its text.
        bean.followStatus = jsonObject.getString("followStatus")!=null&&!jsonObject.getString("followStatus").equals("")?jsonObject.getString("followStatus"):"0";//用户是否跟读专栏（课程）（0：标识用户已经跟读；1：用户未跟读）
        bean.knowledgeColumn = jsonObject.getString("knowledgeColumn");//专栏名称（就是课程名）
        bean.knowledgeDetail = jsonObject.getString("knowledgeDetail");//专栏详请
        bean.knowledgeId = jsonObject.getString("knowledgeId");//专栏id
        bean.knowledgeName = jsonObject.getString("knowledgeName");//专栏名称
        bean.knowledgeType = jsonObject.getString("knowledgeType");//专栏类型(3: 单集3; 4: 单集4)
        bean.lectuerId = jsonObject.getString("lectuerId");//名师id（名师分类id）
        // lectuerInfoOfKnowDetailRsp and merGoodsOfKnowledge stay as JSONObject, null when absent.
        // Any field inside them must be read by the caller.
        bean.lectuerInfoOfKnowDetailRsp = jsonObject.getJSONObject("lectuerInfoOfKnowDetailRsp");
        bean.merGoodsOfKnowledge = jsonObject.getJSONObject("merGoodsOfKnowledge");
        bean.merId = jsonObject.getString("merId");//渠道id
        bean.needPay = jsonObject.getString("needPay");//是否需要付费标识（0：标识免费；1：标识需要付费）
        bean.playNum = jsonObject.getString("playNum");//播放次数
        // The raw media array is stored as is and also scanned just below, so callers get both the
        // whole array and the two derived fields.
        bean.qualityRspDTOs = jsonObject.getJSONArray("qualityRspDTOs");
        bean.takeNum = jsonObject.getString("takeNum");
        // Scans every entry. subjectId comes from the id of an entry whose type is "7", and
        // subjectImg from the url of an entry whose type is "3". Later matches overwrite earlier
        // ones: with type "3" entries holding urls a and then b, subjectImg ends as b. With no
        // match, both fields keep their prior values.
        if (bean.qualityRspDTOs!=null){
            for (int i = 0; i < bean.qualityRspDTOs.size(); i++) {
                // Every element needs a type key, because equals is called on the result of
                // getString. A missing type gives null here and throws NullPointerException.
                if (bean.qualityRspDTOs.getJSONObject(i).getString("type").equals("7")){
                    bean.subjectId = bean.qualityRspDTOs.getJSONObject(i).getString("id");
                }
                if (bean.qualityRspDTOs.getJSONObject(i).getString("type").equals("3")){
                    bean.subjectImg = bean.qualityRspDTOs.getJSONObject(i).getString("url");
                }
            }
        }
        return bean;
    }

    //运营位配置实体
    public static UniversalBean getUniversalBean(JSONObject jsonObject){
        // Fills the banner library's UniversalBean for an operation slot, copying each key as a
        // string with no defaults. Absent keys stay null.
        UniversalBean bean = new UniversalBean();
        bean.createTime = jsonObject.getString("createTime");
        bean.customImgResid = jsonObject.getString("customImgResid");
        bean.customImgUrl = jsonObject.getString("customImgUrl");
        bean.descript = jsonObject.getString("descript");
        bean.downDate = jsonObject.getString("downDate");
        bean.id = jsonObject.getString("id");
        bean.imgUrl = jsonObject.getString("imgUrl");
        bean.itemId = jsonObject.getString("itemId");
        bean.modifyTime = jsonObject.getString("modifyTime");
        bean.positionCode = jsonObject.getString("positionCode");
        bean.program = jsonObject.getString("program");
        bean.recPosition = jsonObject.getString("recPosition");
        bean.resourceId = jsonObject.getString("resourceId");
        bean.skipCode = jsonObject.getString("skipCode");
        bean.skipName = jsonObject.getString("skipName");
        bean.skipType = jsonObject.getString("skipType");
        bean.sort = jsonObject.getString("sort");
        bean.tag = jsonObject.getString("tag");
        bean.title = jsonObject.getString("title");
        bean.upDate = jsonObject.getString("upDate");
        // The five extendedField slots are copied without interpretation. Any meaning they carry
        // comes from the slot's consumer, not from this parser.
        bean.extendedField1 = jsonObject.getString("extendedField1");//类型
        bean.extendedField2 = jsonObject.getString("extendedField2");//slogen
        bean.extendedField3 = jsonObject.getString("extendedField3");//数量
        bean.extendedField4 = jsonObject.getString("extendedField4");
        bean.extendedField5 = jsonObject.getString("extendedField5");

        // advIndex and advType are plain strings like the rest. Each assignment stands alone, so
        // the order of reads here does not matter.
        bean.advIndex = jsonObject.getString("advIndex");
        bean.advType = jsonObject.getString("advType");
        return bean;
    }

    //媒资详情的素材资源
    public static QualityRspDTO getQualityRspDTO(JSONObject jsonObject){
        // Small media-resource record that getMerMallBrandsListBean and getGoodsResDTOListBean use
        // for each element of their qualityRspDTO arrays.
        QualityRspDTO bean = new QualityRspDTO();
        bean.url = jsonObject.getString("url");
        bean.upId = jsonObject.getString("upId");
        bean.type = jsonObject.getString("type");
        bean.resId = jsonObject.getString("resId");
        bean.id = jsonObject.getString("id");
        return bean;
    }

    /**
     * Builds an OEBean from a course-like object. It copies scalars, takes one media url by
     * position and keeps the full JSON text.
     */
    public static OEBean getOEData(JSONObject jsonObject){
        OEBean bean = new OEBean();
        // alreadyBuy is read with getBoolean, so fastjson converts the stored value to a Boolean
        // instead of keeping raw text.
        bean.alreadyBuy = jsonObject.getBoolean("alreadyBuy");
        bean.grade = jsonObject.getString("grade");
        bean.knowledgeDetail = jsonObject.getString("knowledgeDetail");
        bean.knowledgeId = jsonObject.getString("knowledgeId");
        bean.knowledgeName = jsonObject.getString("knowledgeName");
        bean.knowledgeSets = jsonObject.getString("knowledgeSets");
        bean.knowledgeType = jsonObject.getString("knowledgeType");
        bean.id = jsonObject.getString("id");
        bean.salesPrice = jsonObject.getString("salesPrice");
        bean.salesProm = jsonObject.getString("salesProm");
        bean.lessonHour = jsonObject.getString("lessonHour");
        bean.merGoodsOfKnowledge = jsonObject.getString("merGoodsOfKnowledge");
        // The url comes from the element at index 1, the second entry, chosen by position and not
        // by its type. The qualityRspDTOs array must exist and hold at least two objects;
        // otherwise this line throws and no bean is returned.
        bean.url = jsonObject.getJSONArray("qualityRspDTOs").getJSONObject(1).getString("url");
        bean.needPay = jsonObject.getString("needPay");
        bean.playNum = jsonObject.getString("playNum");
        bean.press = jsonObject.getString("press");
        bean.subject = jsonObject.getString("subject");
        // jsonString holds the whole source object serialized, so keys not copied into fields can
        // still be recovered from the bean.
        bean.jsonString = jsonObject.toJSONString();
        return bean;
    }

    /**
     * One line of an order. mallGoodsAmount is the value getMallOrder sums into goodsCount, so it
     * must be an integer string there.
     */
    public static MallGoodItemBean getMallGoodItem(JSONObject jsonObject){
        MallGoodItemBean bean = new MallGoodItemBean();
        bean.beansPrice = jsonObject.getString("beansPrice");
        bean.buyType = jsonObject.getString("buyType");
        bean.mallGoodsAmount = jsonObject.getString("mallGoodsAmount");
        bean.mallGoodsEspImg = jsonObject.getString("mallGoodsEspImg");
        bean.mallGoodsDes = jsonObject.getString("mallGoodsDes");
        bean.mallGoodsId = jsonObject.getString("mallGoodsId");
        bean.mallGoodsName = jsonObject.getString("mallGoodsName");
        bean.oriPrice = jsonObject.getString("oriPrice");
        bean.perPrice = jsonObject.getString("perPrice");
        bean.strategyPrice = jsonObject.getString("strategyPrice");
        return bean;
    }

    /**
     * Flat copy of a goods detail response. It has no nested lists, and prices and amounts stay as
     * strings.
     */
    public static MallGoodDetailBean getMallGoodDetailBean(JSONObject jsonObject){
        MallGoodDetailBean bean = new MallGoodDetailBean();
        bean.afterSaleDes = jsonObject.getString("afterSaleDes");
        bean.beansPrice = jsonObject.getString("beansPrice");
        bean.buyType = jsonObject.getString("buyType");
        bean.estimateAvgLevel = jsonObject.getString("estimateAvgLevel");
        bean.estimateNum = jsonObject.getString("estimateNum");
        bean.goodsSoldAmount = jsonObject.getString("goodsSoldAmount");
        bean.isCoupon = jsonObject.getString("isCoupon");
        bean.isMemberDiscount = jsonObject.getString("isMemberDiscount");
        bean.mallGoodsAmount = jsonObject.getString("mallGoodsAmount");
        bean.mallGoodsBalance = jsonObject.getString("mallGoodsBalance");
        bean.mallGoodsDes = jsonObject.getString("mallGoodsDes");
        bean.mallGoodsDetails = jsonObject.getString("mallGoodsDetails");
        bean.mallGoodsEspImg = jsonObject.getString("mallGoodsEspImg");
        bean.mallGoodsId = jsonObject.getString("mallGoodsId");
        bean.mallGoodsName = jsonObject.getString("mallGoodsName");
        bean.chantId = jsonObject.getString("chantId");
        bean.mallGoodsShareImg = jsonObject.getString("mallGoodsShareImg");
        bean.mallGoodsShowAmount = jsonObject.getString("mallGoodsShowAmount");
        bean.mallGoodsStatus = jsonObject.getString("mallGoodsStatus");
        bean.oriPrice = jsonObject.getString("oriPrice");
        bean.perPrice = jsonObject.getString("perPrice");
        bean.sellType = jsonObject.getString("sellType");
        bean.shareTitle = jsonObject.getString("shareTitle");
        bean.shareTxt = jsonObject.getString("shareTxt");
        return bean;
    }

    /**
     * Builds an order: scalar fields first, then the optional express tracking, then the goods
     * lines and their total quantity.
     */
    public static MallOrderBean getMallOrder(JSONObject jsonObject){
        MallOrderBean bean = new MallOrderBean();
        bean.createTime = jsonObject.getString("createTime");
        bean.isEstimate = jsonObject.getString("isEstimate");
        bean.mallOrderId = jsonObject.getString("mallOrderId");
        bean.orderStatus = jsonObject.getString("orderStatus");
        bean.expressCompanyId = jsonObject.getString("expressCompanyId");
        bean.expressCompanyName = jsonObject.getString("expressCompanyName");
        bean.expressCompanyCode = jsonObject.getString("expressCompanyCode");
        bean.userCoupon = jsonObject.getString("userCoupon");
        bean.expressNumber = jsonObject.getString("expressNumber");
        bean.payDiscount = jsonObject.getString("payDiscount");
        bean.payFrom = jsonObject.getString("payFrom");
        bean.payTotalBeans = jsonObject.getString("payTotalBeans");
        bean.payTotalPrice = jsonObject.getString("payTotalPrice");
        bean.userAdress = jsonObject.getString("userAdress");
        bean.userId = jsonObject.getString("userId");
        bean.userName = jsonObject.getString("userName");
        bean.userPhone = jsonObject.getString("userPhone");
        bean.payTime = jsonObject.getString("payTime");
        bean.delieveTime = jsonObject.getString("delieveTime");
        bean.payCoupon = jsonObject.getString("payCoupon");
        // Tracking is parsed only when expressInfo is a present object. Otherwise expressInfo is
        // never assigned, and getExpressBean never receives null.
        if (jsonObject.getJSONObject("expressInfo")!=null){
            bean.expressInfo = getExpressBean(jsonObject.getJSONObject("expressInfo"));
        }
        // The list is created before reading goodsList, so an order without goods gets an empty
        // list and a goodsCount of 0.
        bean.goodsList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("goodsList");
        int totalNum=0;//订单里面商品总数
        if (jsonArray!=null&&jsonArray.size()>0){
            for (int i = 0; i < jsonArray.size(); i++) {
                MallGoodItemBean item = getMallGoodItem(jsonArray.getJSONObject(i));
                // Each item's mallGoodsAmount must be a decimal integer string. For example "2"
                // and "3" add up to 5, while null or "1.0" makes Integer.valueOf throw
                // NumberFormatException and the whole order parse fails.
                totalNum+=Integer.valueOf(item.mallGoodsAmount);
                bean.goodsList.add(item);
            }
        }
        // goodsCount is total units, not number of lines. Two lines with amounts 2 and 3 give
        // goodsCount 5 while goodsList.size() is 2.
        bean.goodsCount = totalNum;
        return bean;
    }

    /**
     * Builds express tracking: the carrier and status fields as strings, plus each tracking step
     * parsed through getExpressStepBean.
     */
    public static  ExpressBean getExpressBean(JSONObject jsonObject){
        ExpressBean bean = new ExpressBean();
        bean.com = jsonObject.getString("com");
        bean.condition = jsonObject.getString("condition");
        bean.ischeck = jsonObject.getString("ischeck");
        bean.message = jsonObject.getString("message");
        bean.nu = jsonObject.getString("nu");
        bean.state = jsonObject.getString("state");
        bean.status = jsonObject.getString("status");
        // data starts as an empty list, so a response without tracking steps still gives a
        // non-null list.
        bean.data = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray!=null&&jsonArray.size()>0){
            for (int i = 0; i < jsonArray.size(); i++) {
                // Steps are added in array order with no sorting by time. Whatever order the
                // server sends is the order callers display.
                ExpressStepBean step = getExpressStepBean(jsonArray.getJSONObject(i));
                bean.data.add(step);
            }
        }
        return bean;
    }

    /**
     * Copies one tracking step. ftime and time both stay raw strings, with no date parsing.
     */
    public static ExpressStepBean getExpressStepBean(JSONObject jsonObject){
        ExpressStepBean stepBean = new ExpressStepBean();
            stepBean.context = jsonObject.getString("context");
            stepBean.ftime = jsonObject.getString("ftime");
            stepBean.time = jsonObject.getString("time");
        return stepBean;
    }


    /**
     * Flat copy of one ad entry. Jump and share fields are strings, and absent keys give null.
     */
    public static ADBean getAdData(JSONObject jsonObject){
        ADBean bean = new ADBean();
        bean.createBy = jsonObject.getString("createBy");
        bean.createTime = jsonObject.getString("createTime");
        bean.currentDate = jsonObject.getString("currentDate");
        bean.downDate = jsonObject.getString("downDate");
        bean.id = jsonObject.getString("id");
        bean.jumpCode = jsonObject.getString("jumpCode");//跳转id
        bean.jumpType = jsonObject.getString("jumpType");//跳转类型
        bean.modifyTime = jsonObject.getString("modifyTime");//修改时间
        bean.program = jsonObject.getString("program");//归属
        bean.recPage = jsonObject.getString("recPage");//推荐标识
        bean.resourceId = jsonObject.getString("resourceId");//资源id
        bean.sharePic = jsonObject.getString("sharePic");//分享时的图片
        bean.shareTitle = jsonObject.getString("shareTitle");//分享时的标题
        bean.sort = jsonObject.getString("sort");//排列顺序
        bean.status = jsonObject.getString("status");//状态
        bean.title = jsonObject.getString("title");//标题
        bean.upDate = jsonObject.getString("upDate");//上线时间
        bean.updateBy = jsonObject.getString("updateBy");//修改人
        bean.url = jsonObject.getString("url");//图片url
        return  bean;
    }


    /**
     * Builds a store activity from its required data model plus an optional coupon list.
     */
    public static StoreActivityBean getStoreActivityBean(JSONObject jsonObject){
        StoreActivityBean bean = new StoreActivityBean();
        // activityDataModel must be present as an object, because getActivityDataModelBean calls
        // getJSONArray on its argument directly and would throw on null.
        bean.activityDataModel = getActivityDataModelBean(jsonObject.getJSONObject("activityDataModel"));
        bean.getCouponsList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("getCouponsList");
        // Only null is checked here. An empty array also gives an empty list, because the loop
        // then runs zero times.
        if (jsonArray!=null){
            for (int i = 0; i < jsonArray.size(); i++) {
                bean.getCouponsList.add(getGetCouponsListBean(jsonArray.getJSONObject(i)));
            }
        }
        return  bean;
    }

    /**
     * Copies one coupon offer of the activity. getStatus is a string flag and is not converted.
     */
    public static StoreActivityBean.GetCouponsListBean getGetCouponsListBean(JSONObject jsonObject) {
        StoreActivityBean.GetCouponsListBean listBean = new StoreActivityBean.GetCouponsListBean();
        listBean.couponDate = jsonObject.getString("couponDate");
        listBean.couponId = jsonObject.getString("couponId");
        listBean.couponIntroduce = jsonObject.getString("couponIntroduce");
        listBean.couponPrice = jsonObject.getString("couponPrice");
        listBean.couponTitle = jsonObject.getString("couponTitle");
        listBean.getStatus = jsonObject.getString("getStatus");
        return  listBean;
    }

    /**
     * Builds the activity model: its goods list first, then the three text fields. The order does
     * not matter, since they are independent.
     */
    public static StoreActivityBean.ActivityDataModelBean getActivityDataModelBean(JSONObject jsonObject) {
        StoreActivityBean.ActivityDataModelBean activityDataModelBean = new StoreActivityBean.ActivityDataModelBean();
        activityDataModelBean.activityCommoditList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("activityCommoditList");
        // A missing activityCommoditList leaves an empty list rather than null.
        if (jsonArray!=null){
            for (int i = 0; i < jsonArray.size(); i++) {
                activityDataModelBean.activityCommoditList.add(getActivityCommoditListBean(jsonArray.getJSONObject(i)));
            }
        }
        activityDataModelBean.activityTime = jsonObject.getString("activityTime");
        activityDataModelBean.tagText = jsonObject.getString("tagText");
        activityDataModelBean.titleText = jsonObject.getString("titleText");
        return  activityDataModelBean;
    }

    /**
     * Copies one activity goods entry. commodityPrice stays a string, so any arithmetic on it
     * needs a caller-side parse.
     */
    public static StoreActivityBean.ActivityDataModelBean.ActivityCommoditListBean getActivityCommoditListBean(JSONObject jsonObject) {
        StoreActivityBean.ActivityDataModelBean.ActivityCommoditListBean listBean= new StoreActivityBean.ActivityDataModelBean.ActivityCommoditListBean();
        listBean.commodityId = jsonObject.getString("commodityId");
        listBean.commodityImage = jsonObject.getString("commodityImage");
        listBean.commodityName = jsonObject.getString("commodityName");
        listBean.commodityPrice = jsonObject.getString("commodityPrice");
        return  listBean;
    }

    //规格对应商品id实体类
    public static MallGoodDetailBean_.SkuBean getSkuBean(JSONObject jsonObject){
        // Copies one SKU (specification) record. skuIdkeys and skuKeys are kept as the raw strings
        // received, with no splitting.
        MallGoodDetailBean_.SkuBean skuBean=new MallGoodDetailBean_.SkuBean();
        skuBean.skuId=jsonObject.getString("skuId");
        skuBean.skuIdkeys=jsonObject.getString("skuIdkeys");
        skuBean.skuKeys=jsonObject.getString("skuKeys");
        skuBean.skuSaleprice=jsonObject.getString("skuSaleprice");
        skuBean.skuSaltotal=jsonObject.getString("skuSaltotal");
        skuBean.skuTotal=jsonObject.getString("skuTotal");
        skuBean.skuimg=jsonObject.getString("skuimg");
        skuBean.skudes=jsonObject.getString("skudes");
        return skuBean;
    }


    /**
     * Builds store info, where both the search and shop parts are optional.
     */
    public static MallStoreInfoBean getMallStoreInfoBean(JSONObject jsonObject){
        MallStoreInfoBean bean = new MallStoreInfoBean();
        // get() tests the key before getJSONObject. A missing or JSON-null searchInfo leaves the
        // field unset instead of passing null to getSearchInfoBean, which would dereference it.
        if (jsonObject.get("searchInfo")!=null){
            bean.searchInfo = getSearchInfoBean(jsonObject.getJSONObject("searchInfo"));
        }
        if (jsonObject.get("shopInfo")!=null){
            bean.shopInfo = getShopInfoBean(jsonObject.getJSONObject("shopInfo"));
        }
        return bean;
    }

    /**
     * Builds search info: each searchItems element becomes a string, then the title is copied.
     */
    public static MallStoreInfoBean.SearchInfoBean getSearchInfoBean(JSONObject jsonObject){
        MallStoreInfoBean.SearchInfoBean bean = new MallStoreInfoBean.SearchInfoBean();
        bean.searchItems = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("searchItems");
        if (jsonArray!=null){
            for (int i = 0; i < jsonArray.size(); i++) {
                // jsonArray.getString turns numbers into text and returns null for a JSON-null
                // element, so searchItems can contain null entries.
                bean.searchItems.add(jsonArray.getString(i));
            }
        }
        bean.title = jsonObject.getString("title");
        return bean;
    }

    /**
     * Copies shop info. followCount and followed stay strings, so a follow state check compares
     * text.
     */
    public static MallStoreInfoBean.ShopInfoBean getShopInfoBean(JSONObject jsonObject){
        MallStoreInfoBean.ShopInfoBean bean = new MallStoreInfoBean.ShopInfoBean();
        bean.chantId = jsonObject.getString("chantId");
        bean.followCount = jsonObject.getString("followCount");
        bean.followed = jsonObject.getString("followed");
        bean.logoUrl = jsonObject.getString("logoUrl");
        bean.shopDes = jsonObject.getString("shopDes");
        bean.shopName = jsonObject.getString("shopName");
        bean.signUrl = jsonObject.getString("signUrl");
        bean.tabText = jsonObject.getString("tabText");
        return bean;
    }

    /**
     * Builds the mall home page as three independent lists: merchants, goods sections and brands.
     * Each list is created empty before its array is read, so an absent key gives an empty list,
     * never null.
     */
    public static MallHomeData getMallHomeData(JSONObject jsonObject){
            MallHomeData bean = new MallHomeData();
            bean.chantInfoRspList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("chantInfoRspList");
            if (jsonArray!=null){
                for (int i = 0; i < jsonArray.size(); i++) {
                    bean.chantInfoRspList.add(getChantInfoRspListBean(jsonArray.getJSONObject(i)));
                }
            }
            bean.mallGoodsSectionResDTO = new ArrayList<>();
        // Each section element goes through getMallGoodsSectionResDTOBean, which in turn converts
        // its goods with getGoodsResDTOListBean.
        JSONArray jsonArray1 = jsonObject.getJSONArray("mallGoodsSectionResDTO");
        if (jsonArray1!=null){
            for (int i = 0; i < jsonArray1.size(); i++) {
                bean.mallGoodsSectionResDTO.add(getMallGoodsSectionResDTOBean(jsonArray1.getJSONObject(i)));
            }
        }
            bean.merMallBrandsList = new ArrayList<>();
        JSONArray jsonArray2 = jsonObject.getJSONArray("merMallBrandsList");
        if (jsonArray2!=null){
            for (int i = 0; i < jsonArray2.size(); i++) {
                bean.merMallBrandsList.add(getMerMallBrandsListBean(jsonArray2.getJSONObject(i)));
            }
        }
        return bean;
    }

    /**
     * Copies one brand entry together with its media list.
     */
    public static MallHomeData.MerMallBrandsListBean getMerMallBrandsListBean(JSONObject jsonObject) {
        MallHomeData.MerMallBrandsListBean bean = new MallHomeData.MerMallBrandsListBean();
        bean.modifyTime = jsonObject.getString("modifyTime");
        bean.createTime = jsonObject.getString("createTime");
        bean.createDate = jsonObject.getString("createDate");
        bean.modifyDate = jsonObject.getString("modifyDate");
        bean.sort = jsonObject.getString("sort");
        bean.brandsName = jsonObject.getString("brandsName");
        bean.chantId = jsonObject.getString("chantId");
        bean.brandsImg = jsonObject.getString("brandsImg");
        bean.del = jsonObject.getString("del");
        bean.featured = jsonObject.getString("featured");
        bean.id = jsonObject.getString("id");
        bean.tagLabel = jsonObject.getString("tagLabel");
        bean.type = jsonObject.getString("type");
        // isV and vLevel use getIntValue, which returns 0 for an absent key. They are the only
        // fields here stored as ints; for example {"isV":1} gives 1 and {} gives 0.
        bean.isV = jsonObject.getIntValue("isV");
        bean.vLevel = jsonObject.getIntValue("vLevel");
        bean.vLogo = jsonObject.getString("vLogo");
        bean.vName = jsonObject.getString("vName");


        bean.qualityReqDTOs = new ArrayList<>();
        // The array comes from the key "qualityRspDTO" and fills the field qualityReqDTOs. Each
        // element is converted by getQualityRspDTO, and the list stays empty when the key is
        // absent.
        JSONArray jsonArray2 = jsonObject.getJSONArray("qualityRspDTO");
        if (jsonArray2!=null&&jsonArray2.size()>0){
            for (int i = 0; i < jsonArray2.size(); i++) {
                bean.qualityReqDTOs.add(getQualityRspDTO(jsonArray2.getJSONObject(i)));
            }
        }

        return bean;
    }

    /**
     * Copies one goods section with tree fields (parent, treePath, grade) as strings, plus its
     * goods list.
     */
    public static MallHomeData.MallGoodsSectionResDTOBean getMallGoodsSectionResDTOBean(JSONObject jsonObject) {
        MallHomeData.MallGoodsSectionResDTOBean bean = new MallHomeData.MallGoodsSectionResDTOBean();
        bean.modifyTime = jsonObject.getString("modifyTime");
        bean.createTime = jsonObject.getString("createTime");
        bean.id = jsonObject.getString("id");
        bean.createDate = jsonObject.getString("createDate");
        bean.modifyDate = jsonObject.getString("modifyDate");
        bean.sort = jsonObject.getString("sort");
        bean.grade = jsonObject.getString("grade");
        bean.name = jsonObject.getString("name");
        bean.treePath = jsonObject.getString("treePath");
        bean.parent = jsonObject.getString("parent");
        bean.imagePath = jsonObject.getString("imagePath");
        bean.chantId = jsonObject.getString("chantId");
        bean.style = jsonObject.getString("style");
        bean.del = jsonObject.getString("del");
        bean.mallGoodsResDTOList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("mallGoodsResDTOList");
        // A missing mallGoodsResDTOList leaves an empty list. Each element becomes a full goods
        // record through getGoodsResDTOListBean.
        if (jsonArray!=null){
            for (int i = 0; i < jsonArray.size(); i++) {
                bean.mallGoodsResDTOList.add(getGoodsResDTOListBean(jsonArray.getJSONObject(i)));
            }
        }
        return bean;
    }

    /**
     * Copies one merchant, then its own goods and recommended goods, both through
     * getGoodsResDTOListBean.
     */
    public static MallHomeData.ChantInfoRspListBean getChantInfoRspListBean(JSONObject jsonObject) {
        MallHomeData.ChantInfoRspListBean bean = new MallHomeData.ChantInfoRspListBean();
        bean.createTime = jsonObject.getString("createTime");
        bean.name = jsonObject.getString("name");
        bean.id = jsonObject.getString("id");
        bean.tel = jsonObject.getString("tel");
        bean.merProvinces = jsonObject.getString("merProvinces");
        bean.merCities = jsonObject.getString("merCities");
        bean.type = jsonObject.getString("type");
        bean.status = jsonObject.getString("status");
        bean.enable = jsonObject.getString("enable");
        bean.categoryId = jsonObject.getString("categoryId");
        bean.alyResId = jsonObject.getString("alyResId");
        bean.introduce = jsonObject.getString("introduce");
        bean.featured = jsonObject.getString("featured");
        bean.createTime = jsonObject.getString("createTime");
        // isV and vLevel default to 0 when absent, as in the brand parser. video is read with
        // getBoolean rather than as a string.
        bean.isV = jsonObject.getIntValue("isV");
        bean.vLevel = jsonObject.getIntValue("vLevel");
        bean.vLogo = jsonObject.getString("vLogo");
        bean.vName = jsonObject.getString("vName");
        bean.logoImg = jsonObject.getString("logoImg");
        bean.userId = jsonObject.getString("userId");
        bean.video = jsonObject.getBoolean("video");
        bean.tagLabel = jsonObject.getString("tagLabel");
        // Both goods lists are always created. A merchant without chantGoodsResDTOList or
        // recommendGoodsResDTOList gets empty lists.
        bean.chantGoodsResDTOList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("chantGoodsResDTOList");
        if (jsonArray!=null){
            for (int i = 0; i < jsonArray.size(); i++) {
                bean.chantGoodsResDTOList.add(getGoodsResDTOListBean(jsonArray.getJSONObject(i)));
            }
        }
        bean.recommendGoodsResDTOList = new ArrayList<>();
        JSONArray jsonArray1 = jsonObject.getJSONArray("recommendGoodsResDTOList");
        if (jsonArray1!=null){
            for (int i = 0; i < jsonArray1.size(); i++) {
                bean.recommendGoodsResDTOList.add(getGoodsResDTOListBean(jsonArray1.getJSONObject(i)));
            }
        }
        return bean;
    }

    /**
     * The most complete goods record, shared by home sections, merchant lists, store activities
     * and recommendation pages. Scalars stay strings; media and coupons become bean lists.
     */
    public static MallHomeData.GoodsResDTOListBean getGoodsResDTOListBean(JSONObject jsonObject) {
        MallHomeData.GoodsResDTOListBean bean = new MallHomeData.GoodsResDTOListBean();
        bean.pageNum = jsonObject.getString("pageNum");
        bean.pageSize = jsonObject.getString("pageSize");
        bean.showPage = jsonObject.getString("showPage");
        bean.mallGoodsId = jsonObject.getString("mallGoodsId");
        bean.strategyPrice = jsonObject.getString("strategyPrice");
        bean.mallGoodsName = jsonObject.getString("mallGoodsName");
        bean.mallGoodsDes = jsonObject.getString("mallGoodsDes");
        bean.bigCategory = jsonObject.getString("bigCategory");
        bean.smallCategory = jsonObject.getString("smallCategory");
        bean.categoryName = jsonObject.getString("categoryName");
        bean.sellType = jsonObject.getString("sellType");
        bean.chantId = jsonObject.getString("chantId");
        bean.isCoupon = jsonObject.getString("isCoupon");
        bean.couponExplain = jsonObject.getString("couponExplain");
        bean.isMemberDiscount = jsonObject.getString("isMemberDiscount");
        bean.mallGoodsType = jsonObject.getString("mallGoodsType");
        bean.beansPrice = jsonObject.getString("beansPrice");
        bean.buyType = jsonObject.getString("buyType");
        bean.mallGoodsAmount = jsonObject.getString("mallGoodsAmount");
        bean.mallGoodsBalance = jsonObject.getString("mallGoodsBalance");
        bean.mallGoodsShowAmount = jsonObject.getString("mallGoodsShowAmount");
        bean.userBuyLimit = jsonObject.getString("userBuyLimit");
        bean.oriPrice = jsonObject.getString("oriPrice");
        bean.perPrice = jsonObject.getString("perPrice");
        bean.beginTime = jsonObject.getString("beginTime");
        bean.endTime = jsonObject.getString("endTime");
        bean.afterSaleDes = jsonObject.getString("afterSaleDes");
        bean.shareTitle = jsonObject.getString("shareTitle");
        bean.shareTxt = jsonObject.getString("shareTxt");
        bean.mallGoodsStatus = jsonObject.getString("mallGoodsStatus");
        bean.mallGoodsShareImg = jsonObject.getString("mallGoodsShareImg");
        bean.mallGoodsDetails = jsonObject.getString("mallGoodsDetails");
        bean.mallGoodsListImg = jsonObject.getString("mallGoodsListImg");
        bean.mallGoodsEspImg = jsonObject.getString("mallGoodsEspImg");
        bean.goodsSoldAmount = jsonObject.getString("goodsSoldAmount");
        bean.periodEndTime = jsonObject.getString("periodEndTime");
        bean.currentSeckill = jsonObject.getString("currentSeckill");
        bean.futureSeckill = jsonObject.getString("futureSeckill");
        bean.estimateAvgLevel = jsonObject.getString("estimateAvgLevel");
        // appSpecOptRspDtos is read with getString, so a nested array or object is stored as its
        // JSON text, not as beans.
        bean.appSpecOptRspDtos = jsonObject.getString("appSpecOptRspDtos");
        bean.mallGoodsLabel = jsonObject.getString("mallGoodsLabel");
        bean.groupid = jsonObject.getString("groupid");
        bean.groupName = jsonObject.getString("groupName");
        bean.sellpoint = jsonObject.getString("sellpoint");
        bean.fareid = jsonObject.getString("fareid");
        bean.fareprice = jsonObject.getString("fareprice");
        bean.costprice = jsonObject.getString("costprice");
        bean.totalsales = jsonObject.getString("totalsales");
        bean.viewtotal = jsonObject.getString("viewtotal");
        bean.browtotal = jsonObject.getString("browtotal");
        bean.videoUrl = jsonObject.getString("videoUrl");
        bean.newFlag = jsonObject.getString("newFlag");
        bean.estimateNum = jsonObject.getString("estimateNum");
        // Media entries become QualityRspDTO beans. The list is created first, so it is empty when
        // qualityRspDTO is missing.
        bean.qualityRspDTO = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("qualityRspDTO");
        if (jsonArray!=null&&jsonArray.size()>0){
            for (int i = 0; i < jsonArray.size(); i++) {
                bean.qualityRspDTO.add(getQualityRspDTO(jsonArray.getJSONObject(i)));
            }
        }
        // Unlike getMallWelfareBean, coupons here become CouponBean lists. chantCoupons and
        // goodsCoupons each start empty and are filled from their own arrays.
        bean.chantCoupons = new ArrayList<>();
        JSONArray jsonArray1 = jsonObject.getJSONArray("chantCoupons");
        if (jsonArray1!=null&&jsonArray1.size()>0){
            for (int i = 0; i < jsonArray1.size(); i++) {
                bean.chantCoupons.add(getCouponBean(jsonArray1.getJSONObject(i)));
            }
        }
        bean.goodsCoupons = new ArrayList<>();
        JSONArray jsonArray2 = jsonObject.getJSONArray("goodsCoupons");
        if (jsonArray2!=null&&jsonArray2.size()>0){
            for (int i = 0; i < jsonArray2.size(); i++) {
                bean.goodsCoupons.add(getCouponBean(jsonArray2.getJSONObject(i)));
            }
        }
        // goodsSkuList is kept as the raw JSONArray and is null when the key is absent, unlike the
        // three lists above, which are never null.
        bean.goodsSkuList = jsonObject.getJSONArray("goodsSkuList");

        return bean;
    }

    /**
     * Copies one coupon and derives haveFlag and isCheck from the haveFlag key.
     */
    public static CouponBean getCouponBean(JSONObject jsonObject){
        CouponBean bean =new CouponBean();
        bean.amount = jsonObject.getString("amount");
        bean.channelId = jsonObject.getString("channelId");
        bean.chantType = jsonObject.getString("chantType");
        bean.chantName = jsonObject.getString("chantName");
        bean.couponDesc = jsonObject.getString("couponDesc");
        bean.couponId = jsonObject.getString("couponId");
        bean.couponType = jsonObject.getString("couponType");
        bean.creator = jsonObject.getString("creator");
        bean.endTime = jsonObject.getString("endTime");
        bean.flag = jsonObject.getString("flag");
        bean.limitNum = jsonObject.getString("limitNum");
        bean.moneyLimit = jsonObject.getString("moneyLimit");
        bean.name = jsonObject.getString("name");
        bean.startTime = jsonObject.getString("startTime");
        bean.status = jsonObject.getString("status");
        bean.stockNum = jsonObject.getString("stockNum");
        bean.totalNum = jsonObject.getString("totalNum");
        // A missing or empty haveFlag becomes 0; otherwise the value is parsed with
        // Integer.valueOf, so "1" gives 1. A value that is not an integer, such as "yes", throws
        // NumberFormatException.
        bean.haveFlag = TextUtils.isEmpty(jsonObject.getString("haveFlag"))?0:Integer.valueOf(jsonObject.getString("haveFlag"));
        // isCheck is true only when haveFlag is exactly 1, so haveFlag 0 or 2 both leave the
        // coupon unchecked.
        bean.isCheck = bean.haveFlag==1?true:false;
        return bean;
    }

    /**
     * Builds a user's coupon record around a nested coupon definition.
     */
    public static CouponInfoBean getCouponInfoBean(JSONObject jsonObject){
        CouponInfoBean bean = new CouponInfoBean();
        bean.zid = jsonObject.getString("zid");
        bean.status = jsonObject.getString("status");
        bean.couponId = jsonObject.getString("couponId");
        bean.userId = jsonObject.getString("userId");
        // couponInfo must be present as an object. getCouponBean reads from it directly and throws
        // on null.
        bean.couponInfo = getCouponBean(jsonObject.getJSONObject("couponInfo"));
        return  bean;
    }

    /**
     * Copies one review. estimateLevel stays a string, so any rating display has to parse it.
     */
    public static CommentBean getCommentBean(JSONObject jsonObject){
        CommentBean bean =new CommentBean();
        bean.createTime = jsonObject.getString("createTime");
        bean.estimateDes = jsonObject.getString("estimateDes");
        bean.estimateLevel = jsonObject.getString("estimateLevel");
        bean.userIcon = jsonObject.getString("userIcon");
        bean.userName = jsonObject.getString("userName");
        return  bean;
    }

    /**
     * Copies one cart line. mallGoodsAmount, mallGoodsBalance and the prices stay strings with no
     * numeric checks.
     */
    public static MallCarBean getMallCarBean(JSONObject jsonObject){
        MallCarBean bean = new MallCarBean();
        bean.cartsId = jsonObject.getString("cartsId");
        bean.mallGoodsAmount = jsonObject.getString("mallGoodsAmount");
        bean.mallGoodsBalance = jsonObject.getString("mallGoodsBalance");
        bean.mallGoodsDes = jsonObject.getString("mallGoodsDes");
        bean.mallGoodsId = jsonObject.getString("mallGoodsId");
        bean.mallGoodsLabel = jsonObject.getString("mallGoodsLabel");
        bean.mallGoodsName = jsonObject.getString("mallGoodsName");
        bean.mallGoodsSmallImg = jsonObject.getString("mallGoodsSmallImg");
        bean.mallGoodsStatus = jsonObject.getString("mallGoodsStatus");
        bean.oriPrice = jsonObject.getString("oriPrice");
        bean.perPrice = jsonObject.getString("perPrice");
        bean.strategyPrice = jsonObject.getString("strategyPrice");
        return  bean;
    }

    /**
     * Builds a store activity with its goods list, using the shared goods parser.
     */
    public static MallStoreActivityBean getMallStoreActivityBean(JSONObject jsonObject){
        MallStoreActivityBean bean = new MallStoreActivityBean();
        bean.activityDesc = jsonObject.getString("activityDesc");
        bean.activityTag = jsonObject.getString("activityTag");
        bean.totalTime = jsonObject.getString("totalTime");


        bean.list = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        // A missing list leaves an empty list. Each entry becomes a full goods record through
        // getGoodsResDTOListBean.
        if (jsonArray!=null){
            for (int i = 0; i < jsonArray.size(); i++) {
                bean.list.add(getGoodsResDTOListBean(jsonArray.getJSONObject(i)));
            }
        }

        return bean;
    }

    /**
     * Builds one seckill session and its goods list.
     */
    public static SeckillListBean getSeckillListBean(JSONObject jsonObject){
        // Logs the whole session at error level on every call. getSeckillGoodBean and
        // getCutRecordVOListBean log each of their inputs too, so one session produces a line for
        // itself, one per goods and one per cut record.
        Logger.error(jsonObject.toJSONString());
        SeckillListBean bean= new SeckillListBean();
        bean.count = jsonObject.getString("count");
        bean.createTime = jsonObject.getString("createTime");
        bean.creator = jsonObject.getString("creator");
        bean.endTime = jsonObject.getString("endTime");
        bean.id = jsonObject.getString("id");
        bean.modifyTime = jsonObject.getString("modifyTime");
        bean.name = jsonObject.getString("name");
        bean.startTime = jsonObject.getString("startTime");
        bean.state = jsonObject.getString("state");
        bean.seckillRspDTOs = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("seckillRspDTOs");//商品列表
        // Each element becomes a SeckillGoodsBean, and the list is empty when the key is absent.
        if (jsonArray!=null&&jsonArray.size()>0){
            for (int i = 0; i < jsonArray.size(); i++) {
                bean.seckillRspDTOs.add(getSeckillGoodBean(jsonArray.getJSONObject(i)));
            }
        }

        return bean;
    }

    /**
     * Copies one seckill goods entry with prices, progress and cut data as strings, then converts
     * its cut records.
     */
    public static SeckillGoodsBean getSeckillGoodBean(JSONObject jsonObject){
        SeckillGoodsBean goodsBean = new SeckillGoodsBean();
        Logger.error(jsonObject.toJSONString());
        goodsBean.activityId = jsonObject.getString("activityId");//活动ID
        goodsBean.createTime = jsonObject.getString("createTime");//创建时间
        goodsBean.creator = jsonObject.getString("creator");//创建人
        goodsBean.endTime = jsonObject.getString("endTime");//结束时间
        goodsBean.goodsId = jsonObject.getString("goodsId");//商品ID
        goodsBean.limitNum = jsonObject.getString("limitNum");//限购数量
        goodsBean.modifyTime = jsonObject.getString("modifyTime");//修改时间
        goodsBean.name = jsonObject.getString("name");//商品名称
        goodsBean.seckillId = jsonObject.getString("seckillId");//秒杀ID
        goodsBean.seckillImg = jsonObject.getString("seckillImg");//秒杀图片
        goodsBean.seckillPrice = jsonObject.getString("seckillPrice");//秒杀价格
        goodsBean.sort = jsonObject.getString("sort");//排序
        goodsBean.spikeProgress = jsonObject.getString("spikeProgress");//秒杀条进度值，例：spikeProgress=true
        goodsBean.startTime = jsonObject.getString("startTime");//开始时间
        goodsBean.state = jsonObject.getString("state");//状态, 0为未开始,1为进行中,2为已结束,3为已关闭
        goodsBean.stockNum = jsonObject.getString("stockNum");//库存数量
        goodsBean.oriPrice = jsonObject.getString("oriPrice");//原价
        goodsBean.perPrice = jsonObject.getString("perPrice");//折后价
        goodsBean.tag = jsonObject.getString("tag");//标签
        goodsBean.totalNum = jsonObject.getString("totalNum");//总共多少份
        goodsBean.limitNum = jsonObject.getString("limitNum");//每个用户限购数量
        goodsBean.cutNum = jsonObject.getString("cutNum");//绑定助力数量
        goodsBean.type = jsonObject.getString("type");//type=1无助力    type=2助力活动
        goodsBean.lowPrice = jsonObject.getString("lowPrice");//助力价格
        goodsBean.saleNum = jsonObject.getString("saleNum");//销量
        goodsBean.cutcount = jsonObject.getString("cutcount");//有多少人助力了
        goodsBean.hascut = jsonObject.getString("hascut");//是否助力过, 0是, 1否
        goodsBean.merSpeckillId = jsonObject.getString("merSpeckillId");//助力ID
        goodsBean.cutAmted = jsonObject.getString("cutAmted");//已经助力的金额
        goodsBean.remAmt = jsonObject.getString("remAmt");//剩余助力金额

        // The cut-record list is created before the array is read, so goods without
        // cutRecordVOList get an empty list.
        goodsBean.cutRecordVOList = new ArrayList<>();

        JSONArray jsonArray = jsonObject.getJSONArray("cutRecordVOList");//助力用户信息
        if(jsonArray!=null&&jsonArray.size()>0){
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each element goes through getCutRecordVOListBean, which also logs the element.
                goodsBean.cutRecordVOList.add(getCutRecordVOListBean(jsonArray.getJSONObject(i)));
            }
        }
        return  goodsBean;
    }

    //秒杀助力记录
    public static SeckillGoodsBean.CutRecordVOListBean getCutRecordVOListBean(JSONObject jsonObject){
        // Copies one cut record: amount, user id, phone and icon, all as strings.
        Logger.error(jsonObject.toJSONString());
        SeckillGoodsBean.CutRecordVOListBean bean = new SeckillGoodsBean.CutRecordVOListBean();
        bean.cutAmt = jsonObject.getString("cutAmt");
        bean.cutUserId = jsonObject.getString("cutUserId");
        bean.phone = jsonObject.getString("phone");
        bean.usericon = jsonObject.getString("usericon");
        return bean;
    }

    //收货地址
    public static AddressBean getAddress(JSONObject jsonObject){
        // Fills the shared AddressBean from one address entry. defaultFlag stays a string, so a
        // check for the default address compares text.
        AddressBean bean = new AddressBean();
        bean.address = jsonObject.getString("address");
        bean.addrId = jsonObject.getString("addrId");
        bean.defaultFlag = jsonObject.getString("defaultFlag");
        bean.mobileNum = jsonObject.getString("mobileNum");
        bean.name = jsonObject.getString("name");
        bean.region = jsonObject.getString("region");
        bean.tag = jsonObject.getString("tag");
        return bean;
    }

    //字典数据
    public static DictBean getDictData(JSONObject jsonObject){
        // Copies one dictionary entry: value, label, type and id as strings.
        DictBean bean = new DictBean();
        bean.value = jsonObject.getString("value");
        // The JSON key "label" is stored in the field lable. It is the only key in this method
        // whose field name differs from it.
        bean.lable = jsonObject.getString("label");
        bean.type = jsonObject.getString("type");
        bean.id = jsonObject.getString("id");
        return bean;
    }

    /**
     * Copies one gift entry: image, jump target and urls, all as strings.
     */
    public static MallStoreIndexBean.GiftBean getGiftBean(JSONObject jsonObject){
        MallStoreIndexBean.GiftBean bean = new MallStoreIndexBean.GiftBean();
        bean.imageUrl = jsonObject.getString("imageUrl");
        bean.jumpId = jsonObject.getString("jumpId");
        bean.jumpType = jsonObject.getString("jumpType");
        bean.videoUrl = jsonObject.getString("videoUrl");
        bean.webUrl = jsonObject.getString("webUrl");
        return bean;
    }

    /**
     * Copies one media item. duration, playNumber and sort stay strings here, unlike the TvNewBean
     * mirror built in getTVPackageItemBean.
     */
    public static ItemResBean getItenResBean(JSONObject jsonObject){
        ItemResBean bean = new ItemResBean();
        bean.alyId = jsonObject.getString("alyId");
        bean.alyUrl = jsonObject.getString("alyUrl");
        bean.bundleId = jsonObject.getString("bundleId");
        bean.businessKey = jsonObject.getString("businessKey");
        bean.cmNumber = jsonObject.getString("cmNumber");
        bean.createTime = jsonObject.getString("createTime");
        bean.descript = jsonObject.getString("descript");
        bean.enable = jsonObject.getString("enable");
        bean.freeScope = jsonObject.getString("freeScope");
        bean.id = jsonObject.getString("id");
        bean.markSort = jsonObject.getString("markSort");
        bean.duration = jsonObject.getString("duration");
        bean.modifyTime = jsonObject.getString("modifyTime");
        bean.playNumber = jsonObject.getString("playNumber");
        bean.resId = jsonObject.getString("resId");
        bean.sort = jsonObject.getString("sort");
        bean.title = jsonObject.getString("title");
        bean.type = jsonObject.getString("type");
        return bean;
    }

    /**
     * Builds a page of recommended goods: the raw data object, the paging fields and the goods
     * list.
     */
    public static RecommendGoodsData getRecommendGoodsData(JSONObject jsonObject){
        RecommendGoodsData bean = new RecommendGoodsData();
        // data stays a JSONObject, null when absent, and pageCount and pageNum stay strings.
        bean.data = jsonObject.getJSONObject("data");
        bean.pageCount = jsonObject.getString("pageCount");
        bean.pageNum = jsonObject.getString("pageNum");
        bean.list = new ArrayList<>();
        // A missing list leaves an empty list. Each entry becomes a full goods record through
        // getGoodsResDTOListBean.
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        if (jsonArray!=null){
            for (int i = 0; i < jsonArray.size(); i++) {
                bean.list.add(getGoodsResDTOListBean(jsonArray.getJSONObject(i)));
            }
        }
        return bean;
    }

    /**
     * Flat copy of one channel or program entry. Dates and periods stay raw strings, with no
     * parsing.
     */
    public static TVBean getTVBean(JSONObject jsonObject){
        TVBean bean = new TVBean();
        bean.id = jsonObject.getString("id");
        bean.iconStatus = jsonObject.getString("iconStatus");
        bean.resId = jsonObject.getString("resId");
        bean.infSuperType = jsonObject.getString("infSuperType");
        bean.infSuperVal = jsonObject.getString("infSuperVal");
        bean.infSubType = jsonObject.getString("infSubType");
        bean.infImg = jsonObject.getString("infImg");
        bean.infType = jsonObject.getString("infType");
        bean.infVal = jsonObject.getString("infVal");
        bean.infMoreTxt = jsonObject.getString("infMoreTxt");
        bean.tvMoreTxt = jsonObject.getString("tvMoreTxt");
        bean.introImg = jsonObject.getString("introImg");
        bean.intro = jsonObject.getString("intro");
        bean.programLabel = jsonObject.getString("programLabel");
        bean.replayPeriod = jsonObject.getString("replayPeriod");
        bean.firstPlayPeriod = jsonObject.getString("firstPlayPeriod");
        bean.firstRecommentVal = jsonObject.getString("firstRecommentVal");
        bean.firstRecommentTxt = jsonObject.getString("firstRecommentTxt");
        bean.firstRecommentPlayNum = jsonObject.getString("firstRecommentPlayNum");
        bean.firstRecommentImg = jsonObject.getString("firstRecommentImg");
        bean.firstRecommentType = jsonObject.getString("firstRecommentType");
        bean.recommentEndDate = jsonObject.getString("recommentEndDate");
        bean.recommentBeginDate = jsonObject.getString("recommentBeginDate");
        bean.recommentType = jsonObject.getString("recommentType");
        bean.topImg = jsonObject.getString("topImg");
        bean.iconResourceUrl = jsonObject.getString("iconResourceUrl");
        bean.name = jsonObject.getString("name");
        bean.type = jsonObject.getString("type");
        bean.beginDate = jsonObject.getString("beginDate");
        bean.endDate = jsonObject.getString("endDate");
        bean.tvBundleId = jsonObject.getString("tvBundleId");
        bean.tvBundleUrl = jsonObject.getString("tvBundleUrl");
        return bean;
    }

    /**
     * Copies one package item as strings, then mirrors a subset of those fields into a TvNewBean
     * held in bean.bean.
     */
    public static TVPackageItemBean getTVPackageItemBean(JSONObject jsonObject){
        TVPackageItemBean bean = new TVPackageItemBean();
        bean.modifyTime = jsonObject.getString("modifyTime");
        bean.createTime = jsonObject.getString("createTime");
        bean.id = jsonObject.getString("id");
        bean.bundleId = jsonObject.getString("bundleId");
        bean.title = jsonObject.getString("title");
        bean.descript = jsonObject.getString("descript");
        bean.resId = jsonObject.getString("resId");
        bean.alyId = jsonObject.getString("alyId");
        bean.alyUrl = jsonObject.getString("alyUrl");
        bean.cateGory = jsonObject.getString("cateGory");
        bean.markSort = jsonObject.getString("markSort");
        bean.sort = jsonObject.getString("sort");
        bean.alonePlay = jsonObject.getString("alonePlay");
        bean.enable = jsonObject.getString("enable");
        bean.year = jsonObject.getString("year");
        bean.limitDate = jsonObject.getString("limitDate");
        bean.limitTime = jsonObject.getString("limitTime");
        bean.freeScope = jsonObject.getString("freeScope");
        bean.playNumber = jsonObject.getString("playNumber");
        bean.duration = jsonObject.getString("duration");
        bean.businessKey = jsonObject.getString("businessKey");
        bean.businessName = jsonObject.getString("businessName");
        bean.cmNumber = jsonObject.getString("cmNumber");
        //同步到TvNewBean
        bean.bean = new TvNewBean();
        // The mirror reads from the bean's own fields, so it must run after they are assigned
        // above. alonePlay, limitTime, duration, businessName and the *Time fields other than
        // createTime and modifyTime are not copied into TvNewBean.
        bean.bean.setAlyId(bean.alyId);
        bean.bean.setAlyUrl(bean.alyUrl);
        bean.bean.setBundleId(bean.bundleId);
        bean.bean.setBusinessKey(bean.businessKey);
        bean.bean.setCateGory(bean.cateGory);
        // cmNumber, enable, markSort, playNumber and sort go through Integer.valueOf and must be
        // decimal integer strings. For example sort "3" gives 3, but a missing key gives null,
        // which throws NumberFormatException, and no bean is returned.
        bean.bean.setCmNumber(Integer.valueOf(bean.cmNumber));
        bean.bean.setCreateTime(bean.createTime);
        bean.bean.setDescript(bean.descript);
        bean.bean.setEnable(Integer.valueOf(bean.enable));
        bean.bean.setFreeScope(bean.freeScope);
        bean.bean.setId(bean.id);
        bean.bean.setLimitDate(bean.limitDate);
        bean.bean.setMarkSort(Integer.valueOf(bean.markSort));
        bean.bean.setModifyTime(bean.modifyTime);
        bean.bean.setPlayNumber(Integer.valueOf(bean.playNumber));
        bean.bean.setResId(bean.resId);
        bean.bean.setSort(Integer.valueOf(bean.sort));
        bean.bean.setTitle(bean.title);
        bean.bean.setYear(bean.year);
        return bean;
    }
}
