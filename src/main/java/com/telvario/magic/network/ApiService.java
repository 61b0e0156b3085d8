package com.telvario.magic.network;

import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.Copyright;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.entity.MusicBean;
import com.telvario.common.entity.ObtainCouponBean;
import com.telvario.common.entity.PayBean;
import com.telvario.common.entity.UserMallGoodsListBean;
import com.telvario.magic.bean.ActivityCenterListBean;
import com.telvario.magic.bean.ActivityDetailBean;
import com.telvario.magic.bean.ActivityExtBean;
import com.telvario.magic.bean.AutoCompleteBean;
import com.telvario.magic.bean.BabyBuyDetailBean;
import com.telvario.magic.bean.BalanceBean;
import com.telvario.magic.bean.CartBean;
import com.telvario.magic.bean.CatalogBean;
import com.telvario.magic.bean.ChallengeBean;
import com.telvario.magic.bean.ChallengeListBean;
import com.telvario.magic.bean.CommentDetailBean;
import com.telvario.magic.bean.CommentListBean;
import com.telvario.magic.bean.CommentReplyBean;
import com.telvario.magic.bean.CommonConfigBean;
import com.telvario.magic.bean.ConfirmCreateOrderBean;
import com.telvario.magic.bean.CouponListBean;
import com.telvario.magic.bean.DanceDialogBean;
import com.telvario.magic.bean.DancePageBean;
import com.telvario.magic.bean.DanceVideoBean;
import com.telvario.magic.bean.DanceVoteBean;
import com.telvario.magic.bean.DanceVoteItemBean;
import com.telvario.magic.bean.DictValueBean;
import com.telvario.magic.bean.FansBean;
import com.telvario.magic.bean.FeaturedBrandData;
import com.telvario.magic.bean.FeaturedChantData;
import com.telvario.magic.bean.FilterLabelBean;
import com.telvario.magic.bean.FilterVideoDetailBean;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.bean.FollowProgramBean;
import com.telvario.magic.bean.FollowUserBean;
import com.telvario.magic.bean.GiveVideoTicketBean;
import com.telvario.magic.bean.HomeIndexBean;
import com.telvario.magic.bean.HomeMoreRecommendBean;
import com.telvario.magic.bean.HomePageBean;
import com.telvario.magic.bean.HomeSectionBean;
import com.telvario.magic.bean.HotSearchBean;
import com.telvario.magic.bean.HotWordsBean;
import com.telvario.magic.bean.InfoBean;
import com.telvario.magic.bean.LocationBean;
import com.telvario.magic.bean.MJTVLayoutContentDataModel;
import com.telvario.magic.bean.MageeBeansBean;
import com.telvario.magic.bean.MainSearchBean;
import com.telvario.magic.bean.MallActivityBean;
import com.telvario.magic.bean.MallCategoryListBean;
import com.telvario.magic.bean.MallIndexBean;
import com.telvario.magic.bean.MallOrderExpressBean;
import com.telvario.magic.bean.MallSearchBean;
import com.telvario.magic.bean.MallShopWindowBean;
import com.telvario.magic.bean.MallStoreIndexBean;
import com.telvario.magic.bean.MallStoreInfoBean;
import com.telvario.magic.bean.MallStoreSearchBean;
import com.telvario.magic.bean.MemberBenefitsBean;
import com.telvario.magic.bean.MemberItemBenefitsBean;
import com.telvario.magic.bean.OrganInfoBean;
import com.telvario.magic.bean.PhoneAreaBean;
import com.telvario.magic.bean.PickedListBean;
import com.telvario.magic.bean.ProgramBean;
import com.telvario.magic.bean.ProgramOrderBean;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchCategoryBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.bean.SearchTextBean;
import com.telvario.magic.bean.SplashBean;
import com.telvario.magic.bean.StoreCategoryBean;
import com.telvario.magic.bean.StoreGroupBean;
import com.telvario.magic.bean.StoreShowBean;
import com.telvario.magic.bean.UploadVideoDurationBean;
import com.telvario.magic.bean.UserPropertyCouponBean;
import com.telvario.magic.bean.UserPropertyTypeBean;
import com.telvario.magic.bean.UserPropertyUseResultBean;
import com.telvario.magic.bean.UserSkinBean;
import com.telvario.magic.bean.UserSkinItemBean;
import com.telvario.magic.bean.UserTypeBean;
import com.telvario.magic.bean.UserVodBean;
import com.telvario.magic.bean.VIPResultBean;
import com.telvario.magic.bean.VipTaskBean;
import com.telvario.magic.bean.babyshow.BabyShowCategoryBean;
import com.telvario.magic.bean.babyshow.RecommendHotVideoBean;
import com.telvario.magic.mine.entity.ActivityBean;
import com.telvario.magic.mine.entity.PalyHistoryBean;
import com.telvario.magic.mine.entity.VersionInfoBean;
import com.telvario.magic.mine.entity.VideoListBabyShowBean;
import com.telvario.magic.network.req.ActProgramReq;
import com.telvario.magic.network.req.AnswerReq;
import com.telvario.magic.network.req.KnowledgeDetailsReq;
import com.telvario.magic.network.req.MallSearchReq;
import com.telvario.magic.network.req.MallStoreSearchReq;
import com.telvario.magic.network.req.OtherTvReq;
import com.telvario.magic.network.req.QuestionListReq;
import com.telvario.magic.network.req.TvNewResReq;
import com.telvario.magic.network.resp.ActProgramResp;
import com.telvario.magic.network.resp.AnswerResp;
import com.telvario.magic.network.resp.KnowledgeDetailsResp;
import com.telvario.magic.network.resp.OtherTvResp;
import com.telvario.magic.network.resp.QuestionListResp;
import com.telvario.magic.network.resp.TvNewResp;
import com.telvario.play.net.MgtvResponse;
import com.yc.cn.ycbannerlib.banner.entity.RecObjectBean;

import ic.h_2;

import java.util.List;
import java.util.Map;

import oe.e0_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.t_2;

/**
 * Retrofit declaration of the app's HTTP endpoints. A path without a leading slash resolves
 * against the base URL's path. A path starting with "/" resolves from the host root instead. So
 * adding or removing that slash changes the request URL whenever the base URL has a path segment.
 * Most calls take a prebuilt e0_2 body and return h_2 wrapping HttpResponse. A few take typed
 * request objects or use the MgtvResponse or t_2 envelopes, and each envelope must match what its
 * endpoint sends.
 */
public interface ApiService {

    /**
     * 登录
     */
    @POST("urm/login")
    h_2<HttpResponse<LoginBean>> login(@Body e0_2 jsonBody);

    /**
     * 一键登录
     */
    @POST("urm/mobileOneKeyLogin")
    h_2<HttpResponse<LoginBean>> oneKeyLogin(@Body e0_2 jsonBody);

    /**
     * 验证码登录
     */
    @POST("urm/mobileVerificationCodeLogin")
    h_2<HttpResponse<LoginBean>> loginByCode(@Body e0_2 jsonBody);

    /**
     * 短信验证
     */
    @POST("/common/sendSmsCode")
    h_2<HttpResponse<String>> getValidateCode(@Body e0_2 jsonBody);

    /**
     * 是否点赞和收藏
     */
    @POST("act/yuyi/teacherLike")
    h_2<HttpResponse<Integer>> collectTeacher(@Body e0_2 jsonBody);

    /**
     * Result is read as Object, so callers get no typed payload.
     */
    @POST("urm/uploadMwxBackImgReqDTO")
    h_2<HttpResponse<Object>> uploadMwxBackImgReqDTO(@Body e0_2 jsonBody);

    //微信登录接口
    @POST("urm/weiChatLogin")
    h_2<HttpResponse<LoginBean>> wechatLogin(@Body e0_2 jsonBody);

    /**
     * QQ login; returns the same LoginBean as the other login variants.
     */
    @POST("urm/qqLogin")
    h_2<HttpResponse<LoginBean>> qqLogin(@Body e0_2 jsonBody);

    //微博登录接口
    @POST("urm/weboLogin")
    h_2<HttpResponse<LoginBean>> weiboLogin(@Body e0_2 jsonBody);

    //获取Splash
    @POST("mkt/getAllToplineInfList")
    h_2<HttpResponse<SplashBean>> getAllToplineInfList(@Body e0_2 jsonBody);

    /**
     * Data is an Integer flag rather than a bean.
     */
    @POST("act/isApplyAct")
    h_2<HttpResponse<Integer>> isApplyAct(@Body e0_2 jsonBody);

    //获取大牌直通车,严选列表
    @POST("mer/getChantHotSales")
    h_2<HttpResponse<MallShopWindowBean>> getChantHotSales(@Body e0_2 jsonBody);

    /**
     * Relative path, parsed into DanceVideoBean; see getRecObjectList below for the root-relative
     * form of the same endpoint.
     */
    @POST("mkt/getRecObjectList")
    h_2<HttpResponse<DanceVideoBean>> getDanceVideoList(@Body e0_2 jsonBody);

    /**
     * Same endpoint name as getDanceVideoList above, but the leading slash makes it root-relative,
     * so the two reach the same URL only when the base URL has no path. This one parses into
     * RecObjectBean and the other into DanceVideoBean.
     */
    @POST("/mkt/getRecObjectList")
    h_2<HttpResponse<RecObjectBean>> getRecObjectList(@Body e0_2 jsonBody);

    @POST("act/compere/danceYouthHome")
    h_2<HttpResponse<DancePageBean>> getDanceHome(@Body e0_2 jsonBody);

    //注册
    @POST("urm/regist")
    h_2<HttpResponse<LoginBean>> register(@Body e0_2 jsonBody);

    /**
     * Declared with a raw HttpResponse, so no data type is bound and callers can rely only on the
     * envelope fields.
     */
    @POST("mkt/addMyProgramReservation")
    h_2<HttpResponse> orderVideo(@Body e0_2 jsonBody);

    //获取手机区号
    @POST("/urm/getPhoneAreaCode")
    h_2<HttpResponse<List<PhoneAreaBean>>> getPhoneAreaCode(@Body e0_2 jsonBody);

    /**
     * The play address arrives as a plain String in the data field.
     */
    @POST("aly/getPlayAddress")
    h_2<HttpResponse<String>> getPlayAddress(@Body e0_2 jsonBody);

    @POST("act/actPrompts")
    h_2<HttpResponse<DanceDialogBean>> getActPrompts(@Body e0_2 jsonBody);

    @POST("common/findCommonConfig")
    h_2<HttpResponse<CommonConfigBean>> findCommonConfig(@Body e0_2 jsonBody);

    // 获取其他tv 版本列表
    @POST("common/getOtherResBundleLastItems")
    h_2<HttpResponse<OtherTvResp>> getOtherTv(@Body OtherTvReq req);

    @POST("mer/getChantFullReductionActivity")
    h_2<HttpResponse<MallActivityBean>> getChantFullReductionActivity(@Body e0_2 jsonBody);

    @POST("mer/mall/getChantCategoryList")
    h_2<HttpResponse<MallCategoryListBean>> getChantCategoryList();

    //TV App 最新资源
    @POST("common/queryLastResItems")
    h_2<HttpResponse<TvNewResp>> getNewTvRes(@Body TvNewResReq req);
    //绑定手机
    @POST("urm/bindingUserMobile")
    h_2<HttpResponse<LoginBean>> bindUserMobile(@Body e0_2 jsonBody);

    //完善用户信息
    @POST("urm/verify/completeOrgUserInfo")
    h_2<HttpResponse> completeOrgUserInfo(@Body e0_2 jsonBody);

    //完善用户信息
    @POST("/urm/completeUserInfo")
    h_2<HttpResponse> completeUserInfo(@Body e0_2 jsonBody);
    //获取机构用户认证信息
    @POST("urm/verify/getOrgUserInfo")
    h_2<HttpResponse<OrganInfoBean>> getOrgUserInfo();

    //删除用户训练记录
    @POST("urm/delVideoRecord")
    h_2<HttpResponse<Object>> delVideoRecord(@Body e0_2 jsonBody);

    //上传蒙版视频关联的视频CoverImg
    @POST("urm/verify/uploadUserCheckCover")
    h_2<HttpResponse<Object>> uploadUserCheckCover(@Body e0_2 jsonBody);




    /**
     * Same VideoListBabyShowBean type as getActDetailVideoList, getPromotionWorks, getGouWorksList
     * and getUserVideo, so one parsing path covers all of them.
     */
    @POST("act/actWorks/getTheSameMusicWorksList")
    h_2<HttpResponse<VideoListBabyShowBean>> getSameMusicVideoList(@Body e0_2 jsonBody);

    /**
     * Parses into VideoListBabyShowBean, like getSameMusicVideoList.
     */
    @POST("act/actWorks/getActInfoDetailList")
    h_2<HttpResponse<VideoListBabyShowBean>> getActDetailVideoList(@Body e0_2 jsonBody);

    /**
     * Parses into VideoListBabyShowBean, like getSameMusicVideoList.
     */
    @POST("act/dub/getPromotionWorks")
    h_2<HttpResponse<VideoListBabyShowBean>> getPromotionWorks(@Body e0_2 jsonBody);

    /**
     * Detail parses into BabyBuyDetailBean, the same type getGouDetail returns.
     */
    @POST("act/actWorks/getActInfoDetail")
    h_2<HttpResponse<BabyBuyDetailBean>> getActDetail(@Body e0_2 jsonBody);


    /**
     * 获取机构锁定素材
     */
    @POST("act/org/getLocateOrgItem")
    h_2<HttpResponse<HomeSectionBean>> getLocateOrgItem(@Body e0_2 jsonBody);


    //获取精选list
    @GET("/page/layoutContent")
    h_2<MgtvResponse<MJTVLayoutContentDataModel>> getAppLayoutContent(@Query("pageIndex") String pageIndex);

    //获取app版本信息
    @GET("/config/versionUpgrade")
    h_2<MgtvResponse<VersionInfoBean>> getAppVersionUpgrade(@Query("platform") String platform);

    @POST("mkt/getChoiceWorks")
    h_2<HttpResponse<PickedListBean>> getChoiceWorks(@Body e0_2 jsonBody);

    /**
     * 选拔赛
     */
    @POST("act/actProgram/getActProgram")
    h_2<HttpResponse<ActProgramResp>> getActProgram(@Body ActProgramReq req);

    /**
     * Hits the dare-works list endpoint, and the result is parsed as ProgramBean.
     */
    @POST("act/actWorks/getDareWorksList")
    h_2<HttpResponse<ProgramBean>> getProgramDetail(@Body e0_2 jsonBody);

    /**
     * 搜索热词
     */
    @POST("mer/getHotSearchWords")
    h_2<HttpResponse<HotWordsBean>> getHotSearchWords();

    /**
     * 参赛tab
     */
    @POST("act/getHotActList")
    h_2<HttpResponse<ActivityBean>> getHotActList(@Body e0_2 jsonBody);

    //首页LocationInfo
    @POST("common/getLocateInfo")
    h_2<HttpResponse<LocationBean>> getLocateInfo(@Body e0_2 jsonBody);


    //获取常用的字典数据
    @POST("/common/getDictValue")
    h_2<HttpResponse<DictValueBean>> getDictValue(@Body e0_2 jsonBody);

    /**
     * Hits act/getHotAct and parses the result into ActivityDetailBean.
     */
    @POST("act/getHotAct")
    h_2<HttpResponse<ActivityDetailBean>> getAct(@Body e0_2 jsonBody);


    /**
     * Posts to the skin endpoint despite the navigation name. It returns UserSkinItemBean, the
     * same type as getMainBottomNavigationList, which uses the mesUserSkinNewVersion path.
     */
    @POST("mes/mesUserSkin")
    h_2<HttpResponse<UserSkinItemBean>> getHomeNavigationList(@Body e0_2 jsonBody);
    //获取用导航栏列表
    @POST("mkt/block/getIndexListNew")
    h_2<HttpResponse<List<HomeIndexBean>>> getHomeNavigationTabBarList(@Body e0_2 jsonBody);

    /**
     * Same endpoint as getHomePageByIndex below, parsed into HomeSectionBean; each caller sees
     * only the fields its own bean maps.
     */
    @POST("mkt/block/getByIndex")
    h_2<HttpResponse<HomeSectionBean>> getHomeNavigationByIndex(@Body e0_2 jsonBody);

    /**
     * Same endpoint as getHomeNavigationByIndex above, parsed into HomePageBean instead.
     */
    @POST("mkt/block/getByIndex")
    h_2<HttpResponse<HomePageBean>> getHomePageByIndex(@Body e0_2 jsonBody);

    /*---------------------------搜索接口-----------------------------*/
    //获取搜索推荐词
    @POST("search/global/recommend")
    h_2<HttpResponse<SearchResultBean>> getSearchRecommendList(@Body e0_2 jsonBody);

    //搜索词自动补全
    @POST("search/history/autoComplete")
    h_2<HttpResponse<List<AutoCompleteBean>>> getAutoCompleteWords(@Body e0_2 jsonBody);

    //获取热搜词
    @POST("search/history/hotSearch")
    h_2<HttpResponse<List<HotSearchBean>>> getSearchHot(@Body e0_2 jsonBody);
    //获取精选品牌列表

    @POST("mer/mall/getFeaturedChantList")
    h_2<HttpResponse<FeaturedChantData>> getFeaturedChantList(@Body e0_2 jsonBody);

    //获取搜索主页导航
    @POST("search/global/navi/")
    h_2<HttpResponse<List<SearchCategoryBean>>> getSearchNavi(@Body e0_2 jsonBody);

    //搜索课程内容
    @POST("search/global/search")
    h_2<HttpResponse<SearchBodyBean>> search(@Body e0_2 jsonBody);

    //获取视频购物车信息
    @POST("mer/mall/itemCart/v1")
    h_2<HttpResponse<CartBean>> getCartInfo();

    @POST("mer/mall/getListByCategory")
    h_2<HttpResponse<StoreCategoryBean>> getListByCategory(@Body e0_2 jsonBody);

    @POST("mer/mall/getListByGroup")
    h_2<HttpResponse<StoreGroupBean>> getListByGroup(@Body e0_2 jsonBody);

    //获取商城首页数据
    @POST("mer/getChantHome")
    h_2<HttpResponse<MallStoreIndexBean>> getChantHome(@Body e0_2 jsonBody);

    //获取精选品牌数据
    @POST("mer/mall/getMallFeaturedChantData")
    h_2<HttpResponse<FeaturedBrandData>> getMallFeaturedChantData();

    //获取商品列表
    @POST("/mer/getChantGoods")
    h_2<HttpResponse<MallShopWindowBean>> getChantGoodsList(@Body e0_2 jsonBody);

    @POST("mer/getChantInfo")
    h_2<HttpResponse<MallStoreInfoBean>> getChantInfo(@Body e0_2 jsonBody);

    //获取商品列表
    @POST("mer/getChantShopWindow")
    h_2<HttpResponse<MallShopWindowBean>> getChantShopWindow(@Body e0_2 jsonBody);
    
    //更新购物车
    @POST("mer/mall/updateCart")
    h_2<HttpResponse> updateCart(@Body e0_2 jsonBody);

    //获取规格信息
    @POST("mer/mall/getMerMallGoodSpect")
    h_2<HttpResponse<JSONObject>> getSpecification(@Body e0_2 jsonBody);

    /**
     * Raw HttpResponse; the result is judged from the envelope alone.
     */
    @POST("mer/mall/deleteCart")
    h_2<HttpResponse> deleteCart(@Body e0_2 jsonBody);


    /**
     * Raw HttpResponse, like deleteCart; only the envelope is read.
     */
    @POST("mer/mall/addCart")
    h_2<HttpResponse> addCart(@Body e0_2 jsonBody);

    //获取优惠券列表
    @POST("mer/coupon/list")
    h_2<HttpResponse<CouponListBean>> getCouPonList(@Body e0_2 jsonBody);


    //抢券
    @POST("mer/coupon/obtain")
    h_2<HttpResponse<ObtainCouponBean>> obtianCouPon(@Body e0_2 jsonBody);

    /**
     * Confirmation for an order from the cart. It returns the same ConfirmCreateOrderBean as
     * confirmCreateOrder for direct purchase.
     */
    @POST("mer/mall/comfirmOrderFromCar")
    h_2<HttpResponse<ConfirmCreateOrderBean>> comfirmOrderFromCar(@Body e0_2 jsonBody);

    //直接购买创建订单前的确认信息
    @POST("mer/mall/confirmCreateOrder")
    h_2<HttpResponse<ConfirmCreateOrderBean>> confirmCreateOrder(@Body e0_2 jsonBody);


    //获取课程支付订单
    @POST("mer/course/order/pay")
    h_2<HttpResponse<PayBean>> coursePay(@Body e0_2 jsonBody);

    /**
     * Relative path, while updateMessageState uses the root-relative "/msg/acknowledge"; the two
     * resolve differently if the base URL has a path.
     */
    @POST("msg/acknowledgeType")
    h_2<HttpResponse> acknowledgeType(@Body e0_2 jsonBody);

    //获取Splash 开机广告
    @POST("mkt/getRecObjectListByCode")
    h_2<HttpResponse<SplashBean>> getRectListByCode(@Body e0_2 jsonBody);

    //音乐详情
    @POST("act/actMusic/getActMusicInfoDetail")
    h_2<HttpResponse<MusicBean>> getMusicDetail(@Body e0_2 jsonBody);

    /**
     * Returns GiveVideoTicketBean, the same type mesInvitationUrl uses.
     */
    @POST("mes/mesGiveVideoTicket")
    h_2<HttpResponse<GiveVideoTicketBean>> mesGiveVideoTicket(@Body e0_2 jsonBody);

    /**
     * No body; data is a list of MemberItemBenefitsBean.
     */
    @POST("mes/mesVipPrivilege")
    h_2<HttpResponse<List<MemberItemBenefitsBean>>> mesVipPrivilege();


    /**
     * No body; parses into GiveVideoTicketBean like mesGiveVideoTicket.
     */
    @POST("mes/mesInvitationUrl")
    h_2<HttpResponse<GiveVideoTicketBean>> mesInvitationUrl();

    /**
     * No body; the balance comes back as MageeBeansBean.
     */
    @POST("mes/queryMesBeansBalance")
    h_2<HttpResponse<MageeBeansBean>> getMageeBeans();


    //版本检测
    @POST("common/queryVersion")
    h_2<HttpResponse<VersionInfoBean>> getVersionInfo(@Body e0_2 jsonBody);

    /**
     * Shares UserMallGoodsListBean with getGoodsHistoryList.
     */
    @POST("mer/mall/getUserPageNewRecommendGoods")
    h_2<HttpResponse<UserMallGoodsListBean>> getGoodsRecommend(@Body e0_2 jsonBody);

    //猜你喜欢
    @POST("mkt/works/getUserPageNewRecommendVideos")
    h_2<HttpResponse<List<PalyHistoryBean.HistoryData>>> getVideoRecommend(@Body e0_2 jsonBody);

    /**
     * Shares UserMallGoodsListBean with getGoodsRecommend.
     */
    @POST("mer/mall/getBrowseGoodsList")
    h_2<HttpResponse<UserMallGoodsListBean>> getGoodsHistoryList(@Body e0_2 jsonBody);

    /**
     * Raw HttpResponse; only the envelope is read.
     */
    @POST("mer/estimate/thumbsup")
    h_2<HttpResponse> estimateThumbsUp(@Body e0_2 jsonBody);

    //评论
    @POST("mer/estimate/findPageGoodsParentEstimate")
    h_2<HttpResponse<CommentListBean>> findPageGoodsParentEstimate(@Body e0_2 jsonBody);
    //今日默玩速递列表
    @POST("act/actWorks/getGouWorksList")
    h_2<HttpResponse<VideoListBabyShowBean>> getGouWorksList(@Body e0_2 jsonBody);

    //今日默玩速递 详情
    @POST("act/actWorks/getGouDetail")
    h_2<HttpResponse<BabyBuyDetailBean>> getGouDetail(@Body e0_2 jsonBody);

    //获取验证用户信息
    @POST("/urm/verify/result")
    h_2<HttpResponse<VIPResultBean>> getVIPResult(@Body e0_2 jsonBody);

    //关注，取消关注
    @POST("urm/followOption")
    h_2<HttpResponse<FollowBean>> followOption(@Body e0_2 jsonBody);

    /**
     * Calls getFollowListNew; the data parses into FansBean.
     */
    @POST("urm/getFollowListNew")
    h_2<HttpResponse<FansBean>> getFollowList(@Body e0_2 jsonBody);

    /**
     * Data is a list of SearchTextBean.
     */
    @POST("mkt/getSearchInfo")
    h_2<HttpResponse<List<SearchTextBean>>> getSearchInfo(@Body e0_2 jsonBody);
    //获取我的作品
    @POST("act/actWorks/getMyWorksList")
    h_2<HttpResponse<VideoListBabyShowBean>> getUserVideo(@Body e0_2 jsonBody);

    @POST("mkt/queryVipOnDemandVideo")
    h_2<HttpResponse<UserVodBean>> getUserVod(@Body e0_2 jsonBody);

    @POST("mkt/block/getKnowledgeRecommend")
    h_2<HttpResponse<HomeMoreRecommendBean>> getKnowledgeRecommend(@Body e0_2 jsonBody);


    /**
     * Root-relative path, unlike the other mkt endpoints declared here.
     */
    @POST("/mkt/search")
    h_2<HttpResponse<MainSearchBean>> getSearchProgramResult(@Body e0_2 jsonBody);

    /**
     * Takes a typed MallStoreSearchReq that the converter serializes, rather than a prebuilt e0_2
     * body.
     */
    @POST("mer/mall/getGoodsSearchList")
    h_2<HttpResponse<MallStoreSearchBean>> getMallStoreSearchResult(@Body MallStoreSearchReq req);

    /**
     * Takes a typed MallSearchReq that the converter serializes, rather than a prebuilt e0_2 body.
     */
    @POST("mer/mall/getMallGlobalSearch")
    h_2<HttpResponse<MallSearchBean>> getMallSearchResult(@Body MallSearchReq req);

    /**
     * Raw HttpResponse; only the envelope is read.
     */
    @POST("mer/estimate/createReply")
    h_2<HttpResponse> createReply(@Body e0_2 jsonBody);

    /**
     * Returns CommentReplyBean, while findPageGoodsParentEstimate returns CommentListBean.
     */
    @POST("mer/estimate/findPageGoodsEstimate")
    h_2<HttpResponse<CommentReplyBean>> findPageGoodsEstimate(@Body e0_2 jsonBody);

    /**
     * Detail of a single goods comment, as CommentDetailBean.
     */
    @POST("mer/estimate/findGoodsEstimateDetail")
    h_2<HttpResponse<CommentDetailBean>> findGoodsEstimateDetail(@Body e0_2 jsonBody);

    @POST("mes/mesVipTaskInfoList")
    h_2<HttpResponse<VipTaskBean>> getVipTaskList(@Body e0_2 jsonBody);

    //关注的节目
    @POST("urm/getProgramFollowList")
    h_2<HttpResponse<FollowUserBean>> getProgramFollowList(@Body e0_2 jsonBody);

    //信息详情
    @POST("/mkt/getInfDetail")
    h_2<HttpResponse<InfoBean>> getUrlDetail(@Body e0_2 jsonBody);

    //关注的系列赛
    @POST("act/actProgram/getFocusProgramList")
    h_2<HttpResponse<FollowProgramBean>> getFollowProgramList(@Body e0_2 jsonBody);

    //关注的作品列表
    @POST("act/actWorks/getFocusWorksList")
    h_2<HttpResponse<RecommendHotVideoBean>> getFocusWorksList(@Body e0_2 jsonBody);

    /**
     * Returns FollowBean, the same type followOption returns.
     */
    @POST("mer/followChant")
    h_2<HttpResponse<FollowBean>> followStore(@Body e0_2 jsonBody);

    //赛事列表
    @POST("act/compere/getCompareWorks")
    h_2<HttpResponse<DanceVoteBean>> getCompareWorks(@Body e0_2 jsonBody);

    //舞蹈活动投票
    @POST("act/compere/compereVote")
    h_2<HttpResponse<DanceVoteItemBean>> danceActivityVote(@Body e0_2 jsonBody);

    //媒体购版权
    @POST("common/copyright/video")
    h_2<HttpResponse<Copyright>> getCopyRightInfo(@Body e0_2 jsonBody);

    /**
     * Raw HttpResponse; the scan result is judged from the envelope alone.
     */
    @POST("urm/scanLogin")
    h_2<HttpResponse> scanLogin(@Body e0_2 jsonBody);

    //获取我的美玩币
    @POST("acm/queryAc")
    h_2<HttpResponse<BalanceBean>> getBalance();

    //活动中心列表
    @POST("mkt/getActSubPageList")
    h_2<HttpResponse<ActivityCenterListBean>> getActivityList(@Body e0_2 jsonBody);

    /**
     * Uses getIndexList, while getHomeNavigationTabBarList uses getIndexListNew; both parse into
     * List<HomeIndexBean>.
     */
    @POST("mkt/block/getIndexList")
    h_2<HttpResponse<List<HomeIndexBean>>> getIndexList(@Body e0_2 jsonBody);


    /**
     * Parses into MallIndexBean.
     */
    @POST("mer/getChantCatePageSectionList")
    h_2<HttpResponse<MallIndexBean>> getChantCatePageSectionList(@Body e0_2 jsonBody);

    /**
     * Posts to getMengwaPurchase and parses the result into StoreShowBean.
     */
    @POST("mer/getMengwaPurchase")
    h_2<HttpResponse<StoreShowBean>> getStoreShowList(@Body e0_2 jsonBody);

    //根据标签获得视频列表
    @GET("/api/v1/video/albums/bylabel")
    h_2<t_2<List<FilterVideoDetailBean>>>getFilterVideoList(@QueryMap Map<String ,String>queryMap);

    //获取筛选项
    @GET("/api/v1/video/labels")
    h_2<t_2<List<FilterLabelBean>>>getFilterLabels();

    //获取最新目录详情
    @POST("/common/queryCatalogDetail")
    h_2<HttpResponse<List<CatalogBean>>>queryCatalogDetail(@Body e0_2 jsonBody);

    /**
     * Posts to mesReceiveProperty and parses the result into MemberBenefitsBean.
     */
    @POST("mes/mesReceiveProperty")
    h_2<HttpResponse<MemberBenefitsBean>>getMemberBenefitsList(@Body e0_2 jsonBody);

    /**
     * Root-relative path; raw HttpResponse, so only the envelope is read.
     */
    @POST("/msg/push/client")
    h_2<HttpResponse>pushCid(@Body e0_2 jsonBody);

    @Deprecated
    @POST("msg/saveOpenAppInfo")
    h_2<HttpResponse>saveOpenAppInfo(@Body e0_2 jsonBody);

    //获取上传视频时长
    @POST("mes/mesVipUploadedPrivilege")
    h_2<HttpResponse<UploadVideoDurationBean>>getUploadVideoDuration(@Body e0_2 jsonBody);
    
    //获取物流信息
    @POST("mer/express/query")
    h_2<HttpResponse<MallOrderExpressBean>>queryExpress(@Body e0_2 jsonBody);

    //获取运费
    @POST("mer/expressTemplate/getPrice")
    h_2<HttpResponse<JSONObject>>getExpressPrice(@Body e0_2 jsonBody);

    //机构认证取消
    @POST("urm/verify/cancel")
    h_2<HttpResponse> orgVerifyCancel();

    /**
     * Raw HttpResponse; only the envelope is read.
     */
    @POST("mer/live/api/personal/upgrade")
    h_2<HttpResponse> upgrade(@Body e0_2 requestBody);

    /**
     * Parses into UserTypeBean.
     */
    @POST("urm/verify/queryUserType")
    h_2<HttpResponse<UserTypeBean>>queryUserType(@Body e0_2 requestBody);

    //点赞
    @POST("/act/addActApplyLikes")
    h_2<HttpResponse<ActivityDetailBean.SelectedUserListBean>>addActApplyLikes(@Body e0_2 requestBody);

    /**
     * A list of the same SelectedUserListBean that addActApplyLikes returns singly.
     */
    @POST("act/getCandidateList")
    h_2<HttpResponse<List<ActivityDetailBean.SelectedUserListBean>>>getCandidateList(@Body e0_2 requestBody);

    //活动扩展信息
    @POST("act/getApplyActExt")
    h_2<HttpResponse<ActivityExtBean>>getApplyActExt(@Body e0_2 requestBody);

    /**
     * Parses into UserPropertyCouponBean.
     */
    @POST("mes/queryMesProperty")
    h_2<HttpResponse<UserPropertyCouponBean>>getPropertyCoupon(@Body e0_2 requestBody);

    //获取用户拥有的权益类型
    @POST("mes/queryPropertyType")
    h_2<HttpResponse<List<UserPropertyTypeBean>>>getPropertyType();

    /**
     * Result of using a property, as UserPropertyUseResultBean.
     */
    @POST("mes/useProperty")
    h_2<HttpResponse<UserPropertyUseResultBean>>usePropertyCoupon(@Body e0_2 requestBody);

    //获取用户皮肤列表
    @POST("mes/mesSkinListNewVersion")
    h_2<HttpResponse<UserSkinBean>> getSkinList();

    //获取首页底部皮肤列表
    @POST("mes/mesUserSkinNewVersion")
    h_2<HttpResponse<UserSkinItemBean>> getMainBottomNavigationList();

    //使用皮肤
    @POST("mes/mesUseSkin")
    h_2<HttpResponse> useSkin(@Body e0_2 requestBody);

    /**
     * Typed QuestionListReq body, serialized by the converter.
     */
    @POST("act/actQuestions/getActQuestions")
    h_2<HttpResponse<QuestionListResp>> getQuestions(@Body QuestionListReq req);

    /**
     * Typed AnswerReq body; the response parses into AnswerResp.
     */
    @POST("act/actQuestions/answer")
    h_2<HttpResponse<AnswerResp>> getAnswer(@Body AnswerReq req);

    /**
     * Leading slash makes this root-relative, unlike acknowledgeType; raw HttpResponse.
     */
    @POST("/msg/acknowledge")
    h_2<HttpResponse> updateMessageState(@Body e0_2 requestBody);

    /**
     * Raw HttpResponse; no payload type is bound.
     */
    @POST("mes/mesReceiveWelfareTicket")
    h_2<HttpResponse> receiveBenefit(@Body e0_2 requestBody);

    //获取知识答赛详情数据
    @POST("mer/getKnowledgeDetails")
    h_2<HttpResponse<KnowledgeDetailsResp>> getKnowledgeDetails(@Body KnowledgeDetailsReq req);

    //当前舞赛舞种选手排行
    @POST("act/actWorks/getDareWorkTop")
    h_2<HttpResponse<ProgramOrderBean>> getDareWorkTop(@Body e0_2 requestBody);

    //根据ctId获取舞赛信息
    @POST("act/actWorks/getDareWorkPage")
    h_2<HttpResponse<ChallengeListBean>> getDareWorkPage();

    //根据ctId舞赛信息分页查询
    @POST("act/actWorks/getDareWorkTotalPage")
    h_2<HttpResponse<ChallengeBean>> getDareWorkTotalPage(@Body e0_2 requestBody);


    /**
     * Parses into RecommendHotVideoBean, the same type getFocusWorksList returns.
     */
    @POST("act/actWorks/getCategoryHotList")
    h_2<HttpResponse<RecommendHotVideoBean>> getCategoryHotList(@Body e0_2 requestBody);

    /**
     * Posts to getCategoryOrgList and parses the result into BabyShowCategoryBean.
     */
    @POST("act/actWorks/getCategoryOrgList")
    h_2<HttpResponse<BabyShowCategoryBean>> getCategoryAgentList(@Body e0_2 requestBody);

}
