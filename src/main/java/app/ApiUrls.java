package app;

import com.alibaba.fastjson.JSON;
import com.telvario.base.network.ServerConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.Md5Utils;

/**
 * The addresses of the app's form and JSON endpoints (posted with the plain OkHttp helpers), and
 * the JSON bodies and sign those helpers send. The hosts are the ones HttpClients uses; each
 * address passes through ServerConfig.resolve, so the setting magic.server points them all at one
 * server. Each endpoint's path is its name without "get" and "Url".
 */
public class ApiUrls {

    public static final String API = "https://api.video.example/";
    public static final String PAYMENT = "https://payment.video.example/";

    public static String url(String host, String path) {
        return ServerConfig.resolve(host + path);
    }

    public static String getBaseUrl() {
        return ServerConfig.resolve(API);
    }

    public static String activityListUrl() {
        return url(API, "activityList");
    }

    public static String addCartUrl() {
        return url(API, "addCart");
    }

    public static String addProgramReservationUrl() {
        return url(API, "addProgramReservation");
    }

    public static String addressListUrl() {
        return url(API, "addressList");
    }

    public static String advListUrl() {
        return url(API, "advList");
    }

    public static String allToplineInfListUrl() {
        return url(API, "allToplineInfList");
    }

    public static String batchDelGoodsCollectUrl() {
        return url(API, "batchDelGoodsCollect");
    }

    public static String chantCategoryListUrl() {
        return url(API, "chantCategoryList");
    }

    public static String collectStateUrl() {
        return url(API, "collectState");
    }

    public static String collectUrl() {
        return url(API, "collect");
    }

    public static String couponObtainUrl() {
        return url(API, "couponObtain");
    }

    public static String createCartOrderUrl() {
        return url(API, "createCartOrder");
    }

    public static String createOrderUrl() {
        return url(API, "createOrder");
    }

    public static String delCommentUrl() {
        return url(API, "delComment");
    }

    public static String delProgramReservationUrl() {
        return url(API, "delProgramReservation");
    }

    public static String expressPriceUrl() {
        return url(API, "expressPrice");
    }

    public static String featsDetailUrl() {
        return url(API, "featsDetail");
    }

    public static String getActivityDetailUrl() {
        return url(API, "activityDetail");
    }

    public static String getActivityListUrl() {
        return url(API, "activityList");
    }

    public static String getAdvertListUrl() {
        return url(API, "advertList");
    }

    public static String getClientIdUrl() {
        return url(API, "clientId");
    }

    public static String getCollectStatusUrl() {
        return url(API, "collectStatus");
    }

    public static String getCollectUrl() {
        return url(API, "collect");
    }

    public static String getConfigParamUrl() {
        return url(API, "configParam");
    }

    public static String getDictUrl() {
        return url(API, "dict");
    }

    public static String getFavoriteStateUrl() {
        return url(API, "favoriteState");
    }

    public static String getFavoriteUrl() {
        return url(API, "favorite");
    }

    public static String getGoodsCategoryUrl() {
        return url(API, "goodsCategory");
    }

    public static String getKnowledgeUrl() {
        return url(API, "knowledge");
    }

    public static String getLikeUrl() {
        return url(API, "like");
    }

    public static String getLoginInfoUrl() {
        return url(API, "loginInfo");
    }

    public static String getMktInfListByTypeUrl() {
        return url(API, "mktInfListByType");
    }

    public static String getMktInfListUrl() {
        return url(API, "mktInfList");
    }

    public static String getMyOrderList() {
        return url(API, "myOrderList");
    }

    public static String getOrderDetailUrl() {
        return url(API, "orderDetail");
    }

    public static String getParticipateStatusUrl() {
        return url(API, "participateStatus");
    }

    public static String getProgramActivityListUrl() {
        return url(API, "programActivityList");
    }

    public static String getProgramListUrl() {
        return url(API, "programList");
    }

    public static String getRecommendGoodsUrl() {
        return url(API, "recommendGoods");
    }

    public static String getRecommendListUrl() {
        return url(API, "recommendList");
    }

    public static String getSeckillActivityListUrl() {
        return url(API, "seckillActivityList");
    }

    public static String getSelectedListUrl() {
        return url(API, "selectedList");
    }

    public static String getSignInUrl() {
        return url(API, "signIn");
    }

    public static String getSubmitUrl() {
        return url(API, "submit");
    }

    public static String getSubmitUserUrl() {
        return url(API, "submitUser");
    }

    public static String getUserInfoUrl() {
        return url(API, "userInfo");
    }

    public static String getVipPayUrl() {
        return url(PAYMENT, "vipPay");
    }

    public static String getVipUserInfoUrl() {
        return url(API, "vipUserInfo");
    }

    public static String goodsCollectListUrl() {
        return url(API, "goodsCollectList");
    }

    public static String goodsDetailUrl() {
        return url(API, "goodsDetail");
    }

    public static String goodsDetailsUrl() {
        return url(API, "goodsDetails");
    }

    public static String knowledgeListUrl() {
        return url(API, "knowledgeList");
    }

    public static String listByCategoryUrl() {
        return url(API, "listByCategory");
    }

    public static String mallHomeDataUrl() {
        return url(API, "mallHomeData");
    }

    public static String myOrderListUrl() {
        return url(API, "myOrderList");
    }

    public static String payForOthersUrl() {
        return url(PAYMENT, "payForOthers");
    }

    public static String payOrderUrl() {
        return url(PAYMENT, "payOrder");
    }

    public static String personRecommendGoodsListUrl() {
        return url(API, "personRecommendGoodsList");
    }

    public static String recObjectListUrl() {
        return url(API, "recObjectList");
    }

    public static String receiveCouponUrl() {
        return url(API, "receiveCoupon");
    }

    public static String recommendGoodsUrl() {
        return url(API, "recommendGoods");
    }

    public static String resetPassword() {
        return url(API, "resetPassword");
    }

    public static String seckillMemberUrl() {
        return url(API, "seckillMember");
    }

    public static String seckillOrderUrl() {
        return url(API, "seckillOrder");
    }

    public static String sendSmsCode() {
        return url(API, "sendSmsCode");
    }

    public static String smsCodeUrl() {
        return url(API, "smsCode");
    }

    public static String sysDictListUrl() {
        return url(API, "sysDictList");
    }

    public static String sysParamUrl() {
        return url(API, "sysParam");
    }

    public static String updateOrderStatusUrl() {
        return url(API, "updateOrderStatus");
    }

    public static String userInfoUrl() {
        return url(API, "userInfo");
    }

    public static String vipAchievementUrl() {
        return url(API, "vipAchievement");
    }

    public static String vipUserInfoUrl() {
        return url(API, "vipUserInfo");
    }

    /**
     * Every entry, nulls included as JSON null.
     */
    public static String toJson(Map<?, ?> params) {
        return JSON.toJSONString(params, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }

    public static String toJsonString(Map<?, ?> params) {
        return toJson(params);
    }

    public static String mapToJson(Map<?, ?> params) {
        return toJson(params);
    }

    /**
     * Entries whose value is null are left out.
     */
    public static String toJsonSkipNulls(Map<?, ?> params) {
        Map<Object, Object> kept = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                kept.put(entry.getKey(), entry.getValue());
            }
        }
        return JSON.toJSONString(kept);
    }

    /**
     * Entries whose value is null or an empty string are left out.
     */
    public static String toJsonNonEmpty(Map<?, ?> params) {
        Map<Object, Object> kept = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value != null && !"".equals(value.toString())) {
                kept.put(entry.getKey(), value);
            }
        }
        return JSON.toJSONString(kept);
    }

    public static String toRequestJson(Map<?, ?> params) {
        return toJsonNonEmpty(params);
    }

    public static String toRequestJsonBody(Map<?, ?> params) {
        return toJsonNonEmpty(params);
    }

    public static String encodeParams(Map<?, ?> params) {
        return toJsonNonEmpty(params);
    }

    /**
     * The "sign" header of a JSON body: the MD5 of the body text.
     */
    public static String signParams(String json) {
        return Md5Utils.md5(json);
    }
}
