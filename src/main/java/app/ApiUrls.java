package app;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.telvario.base.network.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Addresses of the app's API for the screens that call it through HttpUtil/HttpUtils, and the
 * JSON bodies they send. Every address is on the API host, which passes through ServerConfig.
 */
public class ApiUrls {

    public static String getBaseUrl() {
        return ServerConfig.resolve("https://api.video.example") + "/";
    }

    private static String url(String path) {
        return getBaseUrl() + path;
    }

    // ---- account ----

    public static String smsCodeUrl() {
        return url("common/sendSmsCode");
    }

    public static String sendSmsCode() {
        return url("common/sendSmsCode");
    }

    public static String resetPassword() {
        return url("urm/resetPassword");
    }

    public static String getSubmitUserUrl() {
        return url("urm/completeUserInfo");
    }

    public static String userInfoUrl() {
        return url("urm/getUserInfo");
    }

    public static String getUserInfoUrl() {
        return url("urm/getUserInfo");
    }

    public static String getLoginInfoUrl() {
        return url("msg/logAppInfo");
    }

    public static String getClientIdUrl() {
        return url("msg/push/client");
    }

    public static String getConfigParamUrl() {
        return url("common/getConfigParam");
    }

    public static String sysParamUrl() {
        return url("common/getSysParam");
    }

    public static String getDictUrl() {
        return url("common/getDictValue");
    }

    public static String sysDictListUrl() {
        return url("common/getDictValue");
    }

    // ---- membership ----

    public static String getVipUserInfoUrl() {
        return url("mes/getVipUserInfo");
    }

    public static String vipUserInfoUrl() {
        return url("mes/getVipUserInfo");
    }

    public static String getVipPayUrl() {
        return url("mes/vipPay");
    }

    public static String payForOthersUrl() {
        return url("mes/payForOthers");
    }

    public static String getSignInUrl() {
        return url("mes/signIn");
    }

    public static String vipAchievementUrl() {
        return url("mes/queryVipAchievement");
    }

    public static String featsDetailUrl() {
        return url("mes/queryFeatsDetail");
    }

    // ---- activity centre ----

    public static String getActivityListUrl() {
        return url("act/getActList");
    }

    public static String activityListUrl() {
        return url("act/getActList");
    }

    public static String getActivityDetailUrl() {
        return url("act/getActDetail");
    }

    public static String getParticipateStatusUrl() {
        return url("act/isApplyAct");
    }

    public static String getSubmitUrl() {
        return url("act/submitApply");
    }

    public static String getSelectedListUrl() {
        return url("act/getCandidateList");
    }

    public static String getLikeUrl() {
        return url("act/addActLikes");
    }

    public static String getCollectUrl() {
        return url("urm/collect");
    }

    public static String getCollectStatusUrl() {
        return url("urm/getCollectStatus");
    }

    public static String getFavoriteUrl() {
        return url("urm/collect");
    }

    public static String getFavoriteStateUrl() {
        return url("urm/getCollectStatus");
    }

    public static String getProgramActivityListUrl() {
        return url("act/getHotActList");
    }

    public static String getRecommendListUrl() {
        return url("mkt/getRecObjectList");
    }

    public static String recObjectListUrl() {
        return url("mkt/getRecObjectList");
    }

    public static String getProgramListUrl() {
        return url("act/actProgram/getProgramList");
    }

    public static String addProgramReservationUrl() {
        return url("act/actProgram/addReservation");
    }

    public static String delProgramReservationUrl() {
        return url("act/actProgram/delReservation");
    }

    public static String getAdvertListUrl() {
        return url("adv/getAdvInfo");
    }

    public static String advListUrl() {
        return url("adv/getAdvInfo");
    }

    public static String getMktInfListUrl() {
        return url("mkt/getAllToplineInfList");
    }

    public static String allToplineInfListUrl() {
        return url("mkt/getAllToplineInfList");
    }

    public static String getMktInfListByTypeUrl() {
        return url("mkt/getToplineInfListByType");
    }

    public static String getKnowledgeUrl() {
        return url("common/queryKnowledgeResItems");
    }

    public static String knowledgeListUrl() {
        return url("common/queryKnowledgeResItems");
    }

    public static String delCommentUrl() {
        return url("act/actProgramComment/delComment");
    }

    // ---- mall ----

    public static String mallHomeDataUrl() {
        return url("mer/mall/getMallHomeData");
    }

    public static String personRecommendGoodsListUrl() {
        return url("mer/mall/getUserPageNewRecommendGoods");
    }

    public static String recommendGoodsUrl() {
        return url("mer/mall/getUserPageNewRecommendGoods");
    }

    public static String getRecommendGoodsUrl() {
        return url("mer/mall/getUserPageNewRecommendGoods");
    }

    public static String chantCategoryListUrl() {
        return url("mer/mall/getChantCategoryList");
    }

    public static String getGoodsCategoryUrl() {
        return url("mer/mall/getListByCategory");
    }

    public static String listByCategoryUrl() {
        return url("mer/mall/getListByCategory");
    }

    public static String goodsDetailUrl() {
        return url("mer/mall/getGoodsDetail");
    }

    public static String goodsDetailsUrl() {
        return url("mer/mall/getGoodsDetails");
    }

    public static String collectUrl() {
        return url("mer/mall/collectGoods");
    }

    public static String collectStateUrl() {
        return url("urm/getCollectStatus");
    }

    public static String goodsCollectListUrl() {
        return url("mer/mall/getCollectGoodsList");
    }

    public static String batchDelGoodsCollectUrl() {
        return url("mer/mall/batchDelGoodsCollect");
    }

    public static String addCartUrl() {
        return url("mer/mall/addCart");
    }

    public static String couponObtainUrl() {
        return url("mer/coupon/obtain");
    }

    public static String receiveCouponUrl() {
        return url("mer/coupon/obtain");
    }

    public static String addressListUrl() {
        return url("urm/findAddressList");
    }

    public static String expressPriceUrl() {
        return url("mer/expressTemplate/getPrice");
    }

    public static String createOrderUrl() {
        return url("mer/mallOrder/createOrder");
    }

    public static String createCartOrderUrl() {
        return url("mer/mallOrder/createCartOrder");
    }

    public static String payOrderUrl() {
        return url("mer/mallOrder/payOrder");
    }

    public static String myOrderListUrl() {
        return url("mer/mall/getMyOrderList/v1");
    }

    public static String getMyOrderList() {
        return url("mer/mall/getMyOrderList/v1");
    }

    public static String getOrderDetailUrl() {
        return url("mer/mallOrder/getOrderDetail");
    }

    public static String updateOrderStatusUrl() {
        return url("mer/mallOrder/updateOrderStatus");
    }

    public static String getSeckillActivityListUrl() {
        return url("mer/seckill/getActivityList");
    }

    public static String seckillMemberUrl() {
        return url("mer/seckill/getMember");
    }

    public static String seckillOrderUrl() {
        return url("mer/seckill/createOrder");
    }

    // ---- bodies ----

    /**
     * Every entry, nulls included.
     */
    public static String toJson(Map<String, ?> params) {
        return toJson(params, true, true);
    }

    public static String toJsonString(Map<String, ?> params) {
        return toJson(params);
    }

    public static String mapToJson(Map<String, ?> params) {
        return toJson(params);
    }

    public static String toRequestJson(Map<String, ?> params) {
        return toJson(params);
    }

    public static String toRequestJsonBody(Map<String, ?> params) {
        return toJson(params);
    }

    /**
     * Leaves out null values.
     */
    public static String toJsonSkipNulls(Map<String, ?> params) {
        return toJson(params, false, true);
    }

    /**
     * Leaves out null and empty values.
     */
    public static String toJsonNonEmpty(Map<String, ?> params) {
        return toJson(params, false, false);
    }

    private static String toJson(Map<String, ?> params, boolean keepNull, boolean keepEmpty) {
        JSONObject json = new JSONObject(true);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null && !keepNull) {
                    continue;
                }
                if (!keepEmpty && value instanceof String && ((String) value).isEmpty()) {
                    continue;
                }
                json.put(entry.getKey(), value);
            }
        }
        return json.toJSONString();
    }

    /**
     * The parameters as a query string, each name and value URL-encoded.
     */
    public static String encodeParams(Map<String, ?> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /**
     * The request's "sign" header: the MD5 digest of the body as it is sent.
     */
    public static String signParams(String json) {
        return EncryptUtils.encryptMD5ToString(json);
    }
}
