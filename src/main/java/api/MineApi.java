/*
 * Declares the endpoints that ApiClient serves from the default server, and also from the webh5
 * target. They cover client logging and push registration, account and social logins, fans and
 * follows, mall goods, orders, coupons and addresses, wallet and bean balances, tasks, sign-in,
 * messages and the works blacklist. Nearly every call is a POST whose JSON RequestBody the caller
 * builds. Most results are wrapped in HttpResponse, and getVersionUpgrade alone uses MgtvResponse.
 * Most paths have no leading slash, so Retrofit appends them to the base URL's path.
 * getMyWorksList and getRecObjectList start with "/", so they resolve from the host root and drop
 * any base path.
 */
package api;

import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.AddressListBean;
import com.telvario.common.entity.BabyBean;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.entity.MaiJiBiBean;
import com.telvario.common.entity.ServiceTimeBean;
import com.telvario.common.entity.UserMessageListBean;
import com.telvario.common.entity.UserVipInfoBean;
import com.telvario.common.entity.VideoPermissionBean;
import com.telvario.magic.mine.entity.ActivityBean;
import com.telvario.magic.mine.entity.CourseInfo;
import com.telvario.magic.mine.entity.DouBalanceBean;
import com.telvario.magic.mine.entity.FansBean;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.bean.FollowProgramBean;
import com.telvario.magic.mine.entity.MallUserCouponListBean;
import com.telvario.magic.mine.entity.MallUserCouponOtherListBean;
import com.telvario.magic.mine.entity.MallUserOrderBean;
import com.telvario.magic.mine.entity.RechargeBean;
import com.telvario.magic.mine.entity.ResultBooleanBean;
import com.telvario.magic.mine.entity.SignBean;
import com.telvario.magic.mine.entity.TaskListBean;
import com.telvario.magic.mine.entity.UserCollectListBean;
import com.telvario.magic.mine.entity.UserDouBean;
import com.telvario.magic.mine.entity.UserInfoDetailsBean;
import com.telvario.magic.mine.entity.UserMessageTypeBean;
import com.telvario.magic.mine.entity.UserOrderGoodsCommentListBean;
import com.telvario.magic.mine.entity.UserPurchaseBean;
import com.telvario.magic.mine.entity.UserShopListBean;
import com.telvario.magic.mine.entity.UserWalletBean;
import com.telvario.magic.mine.entity.VIPResultBean;
import com.telvario.magic.mine.entity.VersionInfoBean;
import com.telvario.magic.mine.entity.VideoListBabyShowBean;
import com.telvario.magic.mine.entity.WalletRechargeBean;
import com.telvario.magic.mine.entity.mall.ConfirmCreateOrderBean;
import com.telvario.magic.mine.entity.mall.MallGoodDetailBean_;
import com.telvario.play.net.MgtvResponse;
import com.yc.cn.ycbannerlib.banner.entity.RecObjectBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns a cold Observable, so no request is sent until something subscribes, and
 * subscribing twice sends the request twice. The POST methods without a Body parameter are
 * getUserInfoDetails, getUserVipInfo, queryAc, getUserSignList and getServiceTime; Retrofit sends
 * them with an empty body. createEstimate yields a fastjson JSONObject instead of a typed bean, so
 * callers read its fields by key. getMsgTypeList yields a List directly inside HttpResponse rather
 * than a wrapper bean.
 */
public interface MineApi {

    /**
     * 上传客户端信息
     */
    @POST("msg/logAppInfo")
    Observable<HttpResponse<Object>> logAppInfo(@Body RequestBody body);

    /**
     * 注册个推接口
     */
    @POST("msg/push/client")
    Observable<HttpResponse<Object>> registerPushClient(@Body RequestBody body);

    /**
     * 查询用户充值记录
     */
    @POST("acm/getMyRechargeRecord")
    Observable<HttpResponse<UserWalletBean>> getMyRechargeRecord(@Body RequestBody body);

    /**
     * 查询我报名的活动列表
     */
    @POST("act/getMyApplyActList")
    Observable<HttpResponse<ActivityBean>> getMyApplyActList(@Body RequestBody body);


    /**
     * 获取用户资料
     */
    @POST("urm/getUserInfo")
    Observable<HttpResponse<UserInfoDetailsBean>> getUserInfoDetails();

    /**
     * 查询最新的版本信息
     */
    @GET("config/versionUpgrade")
    Observable<MgtvResponse<VersionInfoBean>> getVersionUpgrade(@Query("platform") String platform);

    /**
     * 发送短信验证码
     */
    @POST("common/sendSmsCode")
    Observable<HttpResponse<Object>> sendSmsCode(@Body RequestBody body);


    /**
     * 绑定用户手机号
     */
    @POST("urm/bindingUserMobile")
    Observable<HttpResponse<LoginBean>> bindUserMobile(@Body RequestBody body);

    /**
     * 微信登录
     */
    @POST("urm/weiChatLogin")
    Observable<HttpResponse<LoginBean>> wechatLogin(@Body RequestBody body);

    /**
     * QQ登录
     */
    @POST("urm/qqLogin")
    Observable<HttpResponse<LoginBean>> qqLogin(@Body RequestBody body);

    /**
     * 微博登录
     */
    @POST("urm/weboLogin")
    Observable<HttpResponse<LoginBean>> weiboLogin(@Body RequestBody body);

    /**
     * 我的粉丝列表
     */
    @POST("urm/getFansListNew")
    Observable<HttpResponse<FansBean>> getFansList(@Body RequestBody body);

    /**
     * 我的关注用户列表
     */
    @POST("urm/getFollowListNew")
    Observable<HttpResponse<FansBean>> getFollowList(@Body RequestBody body);

    /**
     * 我的关注节目列表
     */
    @POST("act/actProgram/getFocusProgramList")
    Observable<HttpResponse<FollowProgramBean>> getFollowProgramList(@Body RequestBody body);

    /**
     * 获取商品详情
     */
    @POST("mer/mall/getGoodsDetails")
    Observable<HttpResponse<MallGoodDetailBean_>> getGoodsDetails(@Body RequestBody body);

    /**
     * 获取我的优惠券列表
     */
    @POST("mer/coupon/getMyCouponList")
    Observable<HttpResponse<MallUserCouponListBean>> getMyCouponList(@Body RequestBody body);

    /**
     * 关注/取消关注
     */
    @POST("urm/followOption")
    Observable<HttpResponse<FollowBean>> followOption(@Body RequestBody body);


    /**
     * 查询我的作品列表
     */
    @POST("/act/actWorks/getMyWorksList")
    Observable<HttpResponse<VideoListBabyShowBean>> getMyWorksList(@Body RequestBody body);

    /**
     * 查询我点赞的作品列表
     */
    @POST("act/actWorks/getLikeWorksList")
    Observable<HttpResponse<VideoListBabyShowBean>> getLikeWorksList(@Body RequestBody body);


    /**
     * 删除作品黑名单
     */
    @POST("act/actWorks/delBlackList")
    Observable<HttpResponse<Object>> delBlackList(@Body RequestBody body);


    /**
     * 获取广告接口
     */
    @POST("/mkt/getRecObjectList")
    Observable<HttpResponse<RecObjectBean>> getRecObjectList(@Body RequestBody body);


    /**
     * 分页查询用户我的全部订单接口
     */
    @POST("mer/mall/getMyOrderList/v1")
    Observable<HttpResponse<MallUserOrderBean>> getMyOrderList(@Body RequestBody body);


    /**
     * 分页查询用户我的评价接口
     */
    @POST("mer/estimate/findPageEstimateByUser")
    Observable<HttpResponse<UserOrderGoodsCommentListBean>> findPageEstimateByUser(@Body RequestBody body);


    /**
     * 查询我的经销商优惠券列表接口
     */
    @POST("mer/coupon/getMyDistributorCouponList")
    Observable<HttpResponse<MallUserCouponOtherListBean>> getMyDistributorCouponList(@Body RequestBody body);


    /**
     * 收货地址list接口
     */
    @POST("urm/findAddressList")
    Observable<HttpResponse<AddressListBean>> findAddressList(@Body RequestBody body);


    /**
     * 删除地址接口
     */
    @POST("urm/deleteAddress")
    Observable<HttpResponse<Object>> deleteAddress(@Body RequestBody body);


    /**
     * 替换默认地址接口
     * 【设置默认地址】接口
     */
    @POST("urm/replaceDefaultAddress")
    Observable<HttpResponse<Object>> replaceDefaultAddress(@Body RequestBody body);


    /**
     * 新增地址接口
     */
    @POST("urm/addAddress")
    Observable<HttpResponse<Object>> addAddress(@Body RequestBody body);


    /**
     * 关注商户列表接口
     */
    @POST("mer/followChantList")
    Observable<HttpResponse<UserShopListBean>> followChantList(@Body RequestBody body);


    /**
     * 批量删除商户关注接口
     */
    @POST("mer/cancelChantFollows")
    Observable<HttpResponse<Object>> cancelChantFollows(@Body RequestBody body);

    /**
     * 查询任务列表接口
     */
    @POST("mes/getVipUserInfo")
    Observable<HttpResponse<UserVipInfoBean>> getUserVipInfo();

    /**
     * Posts a caller-built body and wraps the reply in HttpResponse holding a VideoPermissionBean.
     * The request fields and how the bean's values are read are left to the caller.
     */
    @POST("vip/checkVideoPermission")
    Observable<HttpResponse<VideoPermissionBean>> checkPermission(@Body RequestBody body);

    /**
     * Spends a viewing ticket on the programme (businessId): status 1 bought, 2 already bought, 3 failed.
     */
    @POST("mes/mesGetViewingTicketRecord")
    Observable<HttpResponse> useTicket(@Body RequestBody body);

    /**
     * Belongs to the group of "mes/" calls that also includes getUserVipInfo, useTicket, the bean
     * record and balance queries, sign-in and resign. useTicket, just above, returns a raw
     * HttpResponse with no type argument, so its payload arrives untyped and the status codes in
     * its comment must be read by hand. This call instead yields a typed TaskListBean from a
     * caller-built body.
     */
    @POST("mes/mesTaskInfoList")
    Observable<HttpResponse<TaskListBean>> getTaskInfoList(@Body RequestBody body);

    /**
     * 查询用户宝宝信息接口
     */
    @POST("urm/getAssignUserInfo")
    Observable<HttpResponse<BabyBean>> getAssignUserInfo(@Body RequestBody body);


    /**
     * 删除观看历史接口
     */
    @POST("urm/delVideoRecord")
    Observable<HttpResponse<Object>> delVideoRecord(@Body RequestBody body);


    /**
     * 查询用户余额接口
     */
    @POST("acm/queryAc")
    Observable<HttpResponse<MaiJiBiBean>> queryAc();


    /**
     * 我的收藏接口
     */
    @POST("urm/getCollectList")
    Observable<HttpResponse<UserCollectListBean>> getCollectList(@Body RequestBody body);


    /**
     * 查询充值活动列表接口
     */
    @POST("acm/getRechargeSettingsList")
    Observable<HttpResponse<WalletRechargeBean>> getRechargeSettingsList(@Body RequestBody body);


    /**
     * 用户充值接口
     */
    @POST("acm/recharge/v1")
    Observable<HttpResponse<RechargeBean>> recharge(@Body RequestBody body);

    /**
     * 获取消息类型
     */
    @POST("msg/list/type")
    Observable<HttpResponse<List<UserMessageTypeBean>>> getMsgTypeList(@Body RequestBody body);


    /**
     * 标记消息已读
     */
    @POST("msg/acknowledge")
    Observable<HttpResponse<Object>> updateMessageState(@Body RequestBody body);


    /**
     * 获取消息列表
     */
    @POST("msg/list")
    Observable<HttpResponse<UserMessageListBean>> getMessageList(@Body RequestBody body);

    /**
     * 用户充值记录查询接口
     */
    @POST("mes/mesRechargeRecord")
    Observable<HttpResponse<UserPurchaseBean>> getRechargeRecord(@Body RequestBody body);

    /**
     * 迈豆记录列表接口
     */
    @POST("mes/mesBeansRecordList")
    Observable<HttpResponse<UserDouBean>> getBeansRecordList(@Body RequestBody body);


    /**
     * 迈豆余额接口
     */
    @POST("mes/queryMesBeansBalance")
    Observable<HttpResponse<DouBalanceBean>> queryMesBeansBalance(@Body RequestBody body);


    /**
     * 查询VIP认证结果
     */
    @POST("urm/verify/result")
    Observable<HttpResponse<VIPResultBean>> getVIPResult(@Body RequestBody body);


    /**
     * 查询用户签到列表
     */
    @POST("mes/getUserSignList")
    Observable<HttpResponse<SignBean>> getUserSignList();

    /**
     * 用户签到接口
     */
    @POST("mes/userSign")
    Observable<HttpResponse<Object>> userSign(@Body RequestBody body);

    /**
     * 用户重签接口
     */
    @POST("mes/userResign")
    Observable<HttpResponse<Object>> userResign(@Body RequestBody body);

    /**
     * 查询我的视频列表
     */
    @POST("mes/myVideoPropertyList")
    Observable<HttpResponse<CourseInfo>> getMyVideoPropertyList(@Body RequestBody body);


    /**
     * 创建商品评价
     */
    @POST("mer/estimate/create")
    Observable<HttpResponse<JSONObject>> createEstimate(@Body RequestBody body);


    /**
     * 创建确认订单接口
     */
    @POST("mer/mall/confirmCreateOrder")
    Observable<HttpResponse<ConfirmCreateOrderBean>> confirmCreateOrder(@Body RequestBody body);


    /**
     * 加入商品到购物车
     */
    @POST("mer/mall/addCart")
    Observable<HttpResponse<Object>> addCart(@Body RequestBody body);


    /**
     * 检查是否在黑名单中
     */
    @POST("act/actWorks/checkIsBlackList")
    Observable<HttpResponse<ResultBooleanBean>> checkIsBlackList(@Body RequestBody body);


    /**
     * 删除足迹
     */
    @POST("mer/mall/delBrowseGoods")
    Observable<HttpResponse<Object>> delBrowseGoods(@Body RequestBody body);


    /**
     * 拉黑作品
     */
    @POST("act/actWorks/addBlackList")
    Observable<HttpResponse<Object>> addBlackList(@Body RequestBody body);

    /**
     * 获取服务器时间
     */
    @POST("common/getServiceTime")
    Observable<HttpResponse<ServiceTimeBean>> getServiceTime();

}
