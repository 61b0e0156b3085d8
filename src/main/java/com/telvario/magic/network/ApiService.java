/*
 * Maps each Java method to one HTTP request that Retrofit builds from the annotations: the verb
 * and path come from @GET or @POST, the payload from @Body, and query strings from @Query or
 * @QueryMap. Callers get a cold RxJava Observable, so nothing is sent until something subscribes,
 * and each new subscription sends the request again. The interface keeps no state and requires no
 * call order. The generic return type of each method tells the converter how to parse the response
 * JSON, so changing a type argument changes the parsing for every caller of that method.
 */
package com.telvario.magic.network;

import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.Copyright;
import com.telvario.common.entity.LoginBean;
import com.telvario.common.entity.MusicBean;
import com.telvario.common.entity.ObtainCouponBean;
import com.telvario.common.entity.PayBean;
import com.telvario.common.entity.UserMallGoodsListBean;
import com.telvario.magic.adv.entity.AdCardsBean;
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
import com.telvario.magic.mine.entity.FansBean;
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
import com.telvario.magic.art.entity.LocationBean;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.Response;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.common.entity.UserInfoBean;
import com.telvario.magic.adv.entity.SplashNativeAdvData;

/**
 * Retrofit declaration of the app's HTTP endpoints. A path without a leading slash resolves
 * against the base URL's path. A path starting with "/" resolves from the host root instead. So
 * adding or removing that slash changes the request URL whenever the base URL has a path segment.
 * Most calls take a prebuilt RequestBody body and return Observable wrapping HttpResponse. A few take typed
 * request objects or use the MgtvResponse or Response envelopes, and each envelope must match what its
 * endpoint sends.
 */
public interface ApiService {

    /**
     * 登录
     */
    @POST("urm/login")
    Observable<HttpResponse<LoginBean>> login(@Body RequestBody jsonBody);

    /**
     * 一键登录
     */
    @POST("urm/mobileOneKeyLogin")
    Observable<HttpResponse<LoginBean>> oneKeyLogin(@Body RequestBody jsonBody);

    /**
     * 验证码登录
     */
    @POST("urm/mobileVerificationCodeLogin")
    Observable<HttpResponse<LoginBean>> loginByCode(@Body RequestBody jsonBody);

    /**
     * 短信验证
     */
    @POST("/common/sendSmsCode")
    Observable<HttpResponse<String>> getValidateCode(@Body RequestBody jsonBody);

    /**
     * 是否点赞和收藏
     */
    @POST("act/yuyi/teacherLike")
    Observable<HttpResponse<Integer>> collectTeacher(@Body RequestBody jsonBody);

    /**
     * The data type is Object, so the converter parses the payload into an untyped structure.
     * Callers can rely on the envelope, but they get no typed fields from it.
     */
    @POST("urm/uploadMwxBackImgReqDTO")
    Observable<HttpResponse<Object>> uploadMwxBackImgReqDTO(@Body RequestBody jsonBody);

    //微信登录接口
    @POST("urm/weiChatLogin")
    Observable<HttpResponse<LoginBean>> wechatLogin(@Body RequestBody jsonBody);

    /**
     * Returns the same LoginBean envelope as the other login calls, so one result handler can
     * serve every login route. At this level only the path differs, and the caller builds the
     * body.
     */
    @POST("urm/qqLogin")
    Observable<HttpResponse<LoginBean>> qqLogin(@Body RequestBody jsonBody);

    //微博登录接口
    @POST("urm/weboLogin")
    Observable<HttpResponse<LoginBean>> weiboLogin(@Body RequestBody jsonBody);

    //获取Splash
    @POST("mkt/getAllToplineInfList")
    Observable<HttpResponse<SplashBean>> getAllToplineInfList(@Body RequestBody jsonBody);

    /**
     * Data is a boxed Integer. If the server leaves data out, it stays null, and unboxing it to
     * int in a caller throws NullPointerException.
     */
    @POST("act/isApplyAct")
    Observable<HttpResponse<Integer>> isApplyAct(@Body RequestBody jsonBody);

    //获取大牌直通车,严选列表
    @POST("mer/getChantHotSales")
    Observable<HttpResponse<MallShopWindowBean>> getChantHotSales(@Body RequestBody jsonBody);

    /**
     * Posts to the same path as getRecObjectList below, but without the leading slash, and parses
     * data as DanceVideoBean. When the base URL has a path segment, the two methods reach
     * different URLs even though their paths look alike.
     */
    @POST("mkt/getRecObjectList")
    Observable<HttpResponse<DanceVideoBean>> getDanceVideoList(@Body RequestBody jsonBody);

    /**
     * Data is parsed into the banner library's RecObjectBean rather than an app bean, so the
     * fields that get filled follow that library's model.
     */
    @POST("/mkt/getRecObjectList")
    Observable<HttpResponse<RecObjectBean>> getRecObjectList(@Body RequestBody jsonBody);

    /**
     * Data maps to DancePageBean. Because the Observable is cold, a refresh means subscribing
     * again, which sends a fresh POST.
     */
    @POST("act/compere/danceYouthHome")
    Observable<HttpResponse<DancePageBean>> getDanceHome(@Body RequestBody jsonBody);

    //注册
    @POST("urm/regist")
    Observable<HttpResponse<LoginBean>> register(@Body RequestBody jsonBody);

    /**
     * Raw HttpResponse with no type argument. Data is untyped, and assigning it to a typed
     * variable in a caller needs an unchecked cast.
     */
    @POST("mkt/addMyProgramReservation")
    Observable<HttpResponse> orderVideo(@Body RequestBody jsonBody);

    //获取手机区号
    @POST("/urm/getPhoneAreaCode")
    Observable<HttpResponse<List<PhoneAreaBean>>> getPhoneAreaCode(@Body RequestBody jsonBody);

    /**
     * Data arrives as a plain String. Any structure inside that string has to be parsed by the
     * caller.
     */
    @POST("aly/getPlayAddress")
    Observable<HttpResponse<String>> getPlayAddress(@Body RequestBody jsonBody);

    /**
     * A prebuilt RequestBody is sent as-is without passing through the converter. Its media type
     * and bytes come entirely from the caller.
     */
    @POST("act/actPrompts")
    Observable<HttpResponse<DanceDialogBean>> getActPrompts(@Body RequestBody jsonBody);

    /**
     * GET with no parameters, so the request URL is fixed and carries no query string and no body.
     */
    @GET("urm/getUserInfo")
    Observable<HttpResponse<UserInfoBean>> getUserInfo();

    /**
     * Wraps the data in retrofit2.Response instead of HttpResponse, so the Observable emits for
     * any HTTP status, including error codes. body() is null when the status is not successful, so
     * check isSuccessful() first. A null type drops the query parameter from the URL entirely.
     */
    @GET("adv/getSplashAdvInfo")
    Observable<Response<SplashNativeAdvData>> getSplashAdvInfo(@Query("type") String type);

    /**
     * Data maps to CommonConfigBean. Each subscription sends a new request, so callers that want a
     * single fetch have to keep the result themselves.
     */
    @POST("common/findCommonConfig")
    Observable<HttpResponse<CommonConfigBean>> findCommonConfig(@Body RequestBody jsonBody);

    // 获取其他tv 版本列表
    @POST("common/getOtherResBundleLastItems")
    Observable<HttpResponse<OtherTvResp>> getOtherTv(@Body OtherTvReq req);

    /**
     * Caller-built body. Data maps to MallActivityBean.
     */
    @POST("mer/getChantFullReductionActivity")
    Observable<HttpResponse<MallActivityBean>> getChantFullReductionActivity(@Body RequestBody jsonBody);

    @POST("mer/mall/getChantCategoryList")
    Observable<HttpResponse<MallCategoryListBean>> getChantCategoryList();

    //TV App 最新资源
    @POST("common/queryLastResItems")
    Observable<HttpResponse<TvNewResp>> getNewTvRes(@Body TvNewResReq req);
    //绑定手机
    @POST("urm/bindingUserMobile")
    Observable<HttpResponse<LoginBean>> bindUserMobile(@Body RequestBody jsonBody);

    //完善用户信息
    @POST("urm/verify/completeOrgUserInfo")
    Observable<HttpResponse> completeOrgUserInfo(@Body RequestBody jsonBody);

    //完善用户信息
    @POST("/urm/completeUserInfo")
    Observable<HttpResponse> completeUserInfo(@Body RequestBody jsonBody);
    //获取机构用户认证信息
    @POST("urm/verify/getOrgUserInfo")
    Observable<HttpResponse<OrganInfoBean>> getOrgUserInfo();

    //删除用户训练记录
    @POST("urm/delVideoRecord")
    Observable<HttpResponse<Object>> delVideoRecord(@Body RequestBody jsonBody);

    //上传蒙版视频关联的视频CoverImg
    @POST("urm/verify/uploadUserCheckCover")
    Observable<HttpResponse<Object>> uploadUserCheckCover(@Body RequestBody jsonBody);




    /**
     * Shares VideoListBabyShowBean with several other works-list calls, so one list handler can
     * consume any of them. Only the path and the caller's body differ.
     */
    @POST("act/actWorks/getTheSameMusicWorksList")
    Observable<HttpResponse<VideoListBabyShowBean>> getSameMusicVideoList(@Body RequestBody jsonBody);

    /**
     * Shares its path prefix with getActDetail below. That method returns a single
     * BabyBuyDetailBean rather than this list type.
     */
    @POST("act/actWorks/getActInfoDetailList")
    Observable<HttpResponse<VideoListBabyShowBean>> getActDetailVideoList(@Body RequestBody jsonBody);

    /**
     * Another VideoListBabyShowBean list, this one under a different path prefix from the two
     * calls above.
     */
    @POST("act/dub/getPromotionWorks")
    Observable<HttpResponse<VideoListBabyShowBean>> getPromotionWorks(@Body RequestBody jsonBody);

    /**
     * Returns BabyBuyDetailBean, the same type getGouDetail uses, so both detail calls parse into
     * one model.
     */
    @POST("act/actWorks/getActInfoDetail")
    Observable<HttpResponse<BabyBuyDetailBean>> getActDetail(@Body RequestBody jsonBody);


    /**
     * 获取机构锁定素材
     */
    @POST("act/org/getLocateOrgItem")
    Observable<HttpResponse<HomeSectionBean>> getLocateOrgItem(@Body RequestBody jsonBody);


    //获取精选list
    @GET("/page/layoutContent")
    Observable<MgtvResponse<MJTVLayoutContentDataModel>> getAppLayoutContent(@Query("pageIndex") String pageIndex);

    //获取app版本信息
    @GET("/config/versionUpgrade")
    Observable<MgtvResponse<VersionInfoBean>> getAppVersionUpgrade(@Query("platform") String platform);

    /**
     * Data maps to PickedListBean. Any paging or filter fields have to be placed in the prebuilt
     * body by the caller.
     */
    @POST("mkt/getChoiceWorks")
    Observable<HttpResponse<PickedListBean>> getChoiceWorks(@Body RequestBody jsonBody);

    /**
     * 选拔赛
     */
    @POST("act/actProgram/getActProgram")
    Observable<HttpResponse<ActProgramResp>> getActProgram(@Body ActProgramReq req);

    /**
     * The request goes to the works-list path shown, and data is parsed as ProgramBean.
     */
    @POST("act/actWorks/getDareWorksList")
    Observable<HttpResponse<ProgramBean>> getProgramDetail(@Body RequestBody jsonBody);

    /**
     * 搜索热词
     */
    @POST("mer/getHotSearchWords")
    Observable<HttpResponse<HotWordsBean>> getHotSearchWords();

    /**
     * 参赛tab
     */
    @POST("act/getHotActList")
    Observable<HttpResponse<ActivityBean>> getHotActList(@Body RequestBody jsonBody);

    //首页LocationInfo
    @POST("common/getLocateInfo")
    Observable<HttpResponse<LocationBean>> getLocateInfo(@Body RequestBody jsonBody);


    //获取常用的字典数据
    @POST("/common/getDictValue")
    Observable<HttpResponse<DictValueBean>> getDictValue(@Body RequestBody jsonBody);

    /**
     * Data maps to ActivityDetailBean. Its nested SelectedUserListBean is also the data type of
     * addActApplyLikes and the element type of getCandidateList.
     */
    @POST("act/getHotAct")
    Observable<HttpResponse<ActivityDetailBean>> getAct(@Body RequestBody jsonBody);


    /**
     * Parses data as UserSkinItemBean, the same type getMainBottomNavigationList reads from a
     * different, bodyless path.
     */
    @POST("mes/mesUserSkin")
    Observable<HttpResponse<UserSkinItemBean>> getHomeNavigationList(@Body RequestBody jsonBody);
    //获取用导航栏列表
    @POST("mkt/block/getIndexListNew")
    Observable<HttpResponse<List<HomeIndexBean>>> getHomeNavigationTabBarList(@Body RequestBody jsonBody);

    /**
     * Same path and verb as getHomePageByIndex below; only the data type differs. Here the
     * response is parsed into HomeSectionBean, so pick the method whose bean matches the fields
     * you need.
     */
    @POST("mkt/block/getByIndex")
    Observable<HttpResponse<HomeSectionBean>> getHomeNavigationByIndex(@Body RequestBody jsonBody);

    /**
     * Sends the same request as getHomeNavigationByIndex but parses the data into HomePageBean.
     * Changing either type argument affects only that method's callers.
     */
    @POST("mkt/block/getByIndex")
    Observable<HttpResponse<HomePageBean>> getHomePageByIndex(@Body RequestBody jsonBody);

    /*---------------------------搜索接口-----------------------------*/
    //获取搜索推荐词
    @POST("search/global/recommend")
    Observable<HttpResponse<SearchResultBean>> getSearchRecommendList(@Body RequestBody jsonBody);

    //搜索词自动补全
    @POST("search/history/autoComplete")
    Observable<HttpResponse<List<AutoCompleteBean>>> getAutoCompleteWords(@Body RequestBody jsonBody);

    //获取热搜词
    @POST("search/history/hotSearch")
    Observable<HttpResponse<List<HotSearchBean>>> getSearchHot(@Body RequestBody jsonBody);
    //获取精选品牌列表

    @POST("mer/mall/getFeaturedChantList")
    Observable<HttpResponse<FeaturedChantData>> getFeaturedChantList(@Body RequestBody jsonBody);

    //获取搜索主页导航
    @POST("search/global/navi/")
    Observable<HttpResponse<List<SearchCategoryBean>>> getSearchNavi(@Body RequestBody jsonBody);

    //搜索课程内容
    @POST("search/global/search")
    Observable<HttpResponse<SearchBodyBean>> search(@Body RequestBody jsonBody);

    //获取视频购物车信息
    @POST("mer/mall/itemCart/v1")
    Observable<HttpResponse<CartBean>> getCartInfo();

    /**
     * Mirrors getListByGroup below: same path prefix and body style, but the data is parsed as
     * StoreCategoryBean.
     */
    @POST("mer/mall/getListByCategory")
    Observable<HttpResponse<StoreCategoryBean>> getListByCategory(@Body RequestBody jsonBody);

    /**
     * Counterpart of getListByCategory. It returns StoreGroupBean from a sibling path.
     */
    @POST("mer/mall/getListByGroup")
    Observable<HttpResponse<StoreGroupBean>> getListByGroup(@Body RequestBody jsonBody);

    //获取商城首页数据
    @POST("mer/getChantHome")
    Observable<HttpResponse<MallStoreIndexBean>> getChantHome(@Body RequestBody jsonBody);

    //获取精选品牌数据
    @POST("mer/mall/getMallFeaturedChantData")
    Observable<HttpResponse<FeaturedBrandData>> getMallFeaturedChantData();

    //获取商品列表
    @POST("/mer/getChantGoods")
    Observable<HttpResponse<MallShopWindowBean>> getChantGoodsList(@Body RequestBody jsonBody);

    /**
     * Returns MallStoreInfoBean, unlike the neighbouring goods calls, which use
     * MallShopWindowBean.
     */
    @POST("mer/getChantInfo")
    Observable<HttpResponse<MallStoreInfoBean>> getChantInfo(@Body RequestBody jsonBody);

    //获取商品列表
    @POST("mer/getChantShopWindow")
    Observable<HttpResponse<MallShopWindowBean>> getChantShopWindow(@Body RequestBody jsonBody);
    
    //更新购物车
    @POST("mer/mall/updateCart")
    Observable<HttpResponse> updateCart(@Body RequestBody jsonBody);

    //获取规格信息
    @POST("mer/mall/getMerMallGoodSpect")
    Observable<HttpResponse<JSONObject>> getSpecification(@Body RequestBody jsonBody);

    /**
     * Raw envelope with no typed payload. Callers read only the envelope and get no data fields.
     */
    @POST("mer/mall/deleteCart")
    Observable<HttpResponse> deleteCart(@Body RequestBody jsonBody);


    /**
     * Raw envelope. Each subscription posts again, so subscribing twice sends two add requests.
     */
    @POST("mer/mall/addCart")
    Observable<HttpResponse> addCart(@Body RequestBody jsonBody);

    //获取优惠券列表
    @POST("mer/coupon/list")
    Observable<HttpResponse<CouponListBean>> getCouPonList(@Body RequestBody jsonBody);


    //抢券
    @POST("mer/coupon/obtain")
    Observable<HttpResponse<ObtainCouponBean>> obtianCouPon(@Body RequestBody jsonBody);

    /**
     * Returns ConfirmCreateOrderBean, the same type as confirmCreateOrder below. Both confirmation
     * paths therefore share one result model, and changing that bean affects both.
     */
    @POST("mer/mall/comfirmOrderFromCar")
    Observable<HttpResponse<ConfirmCreateOrderBean>> comfirmOrderFromCar(@Body RequestBody jsonBody);

    //直接购买创建订单前的确认信息
    @POST("mer/mall/confirmCreateOrder")
    Observable<HttpResponse<ConfirmCreateOrderBean>> confirmCreateOrder(@Body RequestBody jsonBody);


    //获取课程支付订单
    @POST("mer/course/order/pay")
    Observable<HttpResponse<PayBean>> coursePay(@Body RequestBody jsonBody);

    /**
     * Raw envelope, and the body content is built entirely by the caller.
     */
    @POST("msg/acknowledgeType")
    Observable<HttpResponse> acknowledgeType(@Body RequestBody jsonBody);

    //获取Splash 开机广告
    @POST("mkt/getRecObjectListByCode")
    Observable<HttpResponse<SplashBean>> getRectListByCode(@Body RequestBody jsonBody);

    //音乐详情
    @POST("act/actMusic/getActMusicInfoDetail")
    Observable<HttpResponse<MusicBean>> getMusicDetail(@Body RequestBody jsonBody);

    /**
     * Returns GiveVideoTicketBean, which mesInvitationUrl also uses, so a change to that bean
     * affects both calls.
     */
    @POST("mes/mesGiveVideoTicket")
    Observable<HttpResponse<GiveVideoTicketBean>> mesGiveVideoTicket(@Body RequestBody jsonBody);

    /**
     * Bodyless POST, so Retrofit sends an empty body. Data is a list that may be empty, or null
     * when the server omits it, so callers must handle both cases before iterating.
     */
    @POST("mes/mesVipPrivilege")
    Observable<HttpResponse<List<MemberItemBenefitsBean>>> mesVipPrivilege();


    /**
     * Bodyless POST that reuses GiveVideoTicketBean as its data type.
     */
    @POST("mes/mesInvitationUrl")
    Observable<HttpResponse<GiveVideoTicketBean>> mesInvitationUrl();

    /**
     * Bodyless POST. Data maps to MageeBeansBean.
     */
    @POST("mes/queryMesBeansBalance")
    Observable<HttpResponse<MageeBeansBean>> getMageeBeans();


    //版本检测
    @POST("common/queryVersion")
    Observable<HttpResponse<VersionInfoBean>> getVersionInfo(@Body RequestBody jsonBody);

    /**
     * Data maps to UserMallGoodsListBean from the common entity package, which getGoodsHistoryList
     * also returns.
     */
    @POST("mer/mall/getUserPageNewRecommendGoods")
    Observable<HttpResponse<UserMallGoodsListBean>> getGoodsRecommend(@Body RequestBody jsonBody);

    //猜你喜欢
    @POST("mkt/works/getUserPageNewRecommendVideos")
    Observable<HttpResponse<List<PalyHistoryBean.HistoryData>>> getVideoRecommend(@Body RequestBody jsonBody);

    /**
     * Same data type as getGoodsRecommend, so results from either call can go through the same
     * parsing and display code.
     */
    @POST("mer/mall/getBrowseGoodsList")
    Observable<HttpResponse<UserMallGoodsListBean>> getGoodsHistoryList(@Body RequestBody jsonBody);

    /**
     * Raw envelope. Nothing here prevents repeats, so each subscription sends another request.
     */
    @POST("mer/estimate/thumbsup")
    Observable<HttpResponse> estimateThumbsUp(@Body RequestBody jsonBody);

    //评论
    @POST("mer/estimate/findPageGoodsParentEstimate")
    Observable<HttpResponse<CommentListBean>> findPageGoodsParentEstimate(@Body RequestBody jsonBody);
    //今日默玩速递列表
    @POST("act/actWorks/getGouWorksList")
    Observable<HttpResponse<VideoListBabyShowBean>> getGouWorksList(@Body RequestBody jsonBody);

    //今日默玩速递 详情
    @POST("act/actWorks/getGouDetail")
    Observable<HttpResponse<BabyBuyDetailBean>> getGouDetail(@Body RequestBody jsonBody);

    //获取验证用户信息
    @POST("/urm/verify/result")
    Observable<HttpResponse<VIPResultBean>> getVIPResult(@Body RequestBody jsonBody);

    //关注，取消关注
    @POST("urm/followOption")
    Observable<HttpResponse<FollowBean>> followOption(@Body RequestBody jsonBody);

    /**
     * Data is FansBean from the mine entity package, not FollowUserBean, which
     * getProgramFollowList returns.
     */
    @POST("urm/getFollowListNew")
    Observable<HttpResponse<FansBean>> getFollowList(@Body RequestBody jsonBody);

    /**
     * Data is a List of SearchTextBean. An empty list or a null data field is possible, and the
     * caller has to handle both.
     */
    @POST("mkt/getSearchInfo")
    Observable<HttpResponse<List<SearchTextBean>>> getSearchInfo(@Body RequestBody jsonBody);
    //获取我的作品
    @POST("act/actWorks/getMyWorksList")
    Observable<HttpResponse<VideoListBabyShowBean>> getUserVideo(@Body RequestBody jsonBody);

    /**
     * Caller-built body. Data maps to UserVodBean.
     */
    @POST("mkt/queryVipOnDemandVideo")
    Observable<HttpResponse<UserVodBean>> getUserVod(@Body RequestBody jsonBody);

    /**
     * Data maps to HomeMoreRecommendBean.
     */
    @POST("mkt/block/getKnowledgeRecommend")
    Observable<HttpResponse<HomeMoreRecommendBean>> getKnowledgeRecommend(@Body RequestBody jsonBody);


    /**
     * Leading slash, so the request ignores any base path. Data maps to MainSearchBean, which no
     * other method here returns.
     */
    @POST("/mkt/search")
    Observable<HttpResponse<MainSearchBean>> getSearchProgramResult(@Body RequestBody jsonBody);

    /**
     * Takes a typed MallStoreSearchReq that the converter serializes, rather than a prebuilt RequestBody
     * body.
     */
    @POST("mer/mall/getGoodsSearchList")
    Observable<HttpResponse<MallStoreSearchBean>> getMallStoreSearchResult(@Body MallStoreSearchReq req);

    /**
     * Takes a typed MallSearchReq that the converter serializes, rather than a prebuilt RequestBody body.
     */
    @POST("mer/mall/getMallGlobalSearch")
    Observable<HttpResponse<MallSearchBean>> getMallSearchResult(@Body MallSearchReq req);

    /**
     * Raw envelope with no typed payload. The reply content travels only in the caller-built body.
     */
    @POST("mer/estimate/createReply")
    Observable<HttpResponse> createReply(@Body RequestBody jsonBody);

    /**
     * Data maps to CommentReplyBean, which is distinct from the CommentListBean returned by
     * findPageGoodsParentEstimate.
     */
    @POST("mer/estimate/findPageGoodsEstimate")
    Observable<HttpResponse<CommentReplyBean>> findPageGoodsEstimate(@Body RequestBody jsonBody);

    /**
     * Data maps to CommentDetailBean.
     */
    @POST("mer/estimate/findGoodsEstimateDetail")
    Observable<HttpResponse<CommentDetailBean>> findGoodsEstimateDetail(@Body RequestBody jsonBody);

    /**
     * Data maps to VipTaskBean.
     */
    @POST("mes/mesVipTaskInfoList")
    Observable<HttpResponse<VipTaskBean>> getVipTaskList(@Body RequestBody jsonBody);

    //关注的节目
    @POST("urm/getProgramFollowList")
    Observable<HttpResponse<FollowUserBean>> getProgramFollowList(@Body RequestBody jsonBody);

    //信息详情
    @POST("/mkt/getInfDetail")
    Observable<HttpResponse<InfoBean>> getUrlDetail(@Body RequestBody jsonBody);

    //关注的系列赛
    @POST("act/actProgram/getFocusProgramList")
    Observable<HttpResponse<FollowProgramBean>> getFollowProgramList(@Body RequestBody jsonBody);

    //关注的作品列表
    @POST("act/actWorks/getFocusWorksList")
    Observable<HttpResponse<RecommendHotVideoBean>> getFocusWorksList(@Body RequestBody jsonBody);

    /**
     * Returns FollowBean, the same type as followOption, so both follow actions can share result
     * handling.
     */
    @POST("mer/followChant")
    Observable<HttpResponse<FollowBean>> followStore(@Body RequestBody jsonBody);

    //赛事列表
    @POST("act/compere/getCompareWorks")
    Observable<HttpResponse<DanceVoteBean>> getCompareWorks(@Body RequestBody jsonBody);

    //舞蹈活动投票
    @POST("act/compere/compereVote")
    Observable<HttpResponse<DanceVoteItemBean>> danceActivityVote(@Body RequestBody jsonBody);

    //媒体购版权
    @POST("common/copyright/video")
    Observable<HttpResponse<Copyright>> getCopyRightInfo(@Body RequestBody jsonBody);

    /**
     * Raw envelope, and the body is built by the caller.
     */
    @POST("urm/scanLogin")
    Observable<HttpResponse> scanLogin(@Body RequestBody jsonBody);

    //获取我的美玩币
    @POST("acm/queryAc")
    Observable<HttpResponse<BalanceBean>> getBalance();

    //活动中心列表
    @POST("mkt/getActSubPageList")
    Observable<HttpResponse<ActivityCenterListBean>> getActivityList(@Body RequestBody jsonBody);

    /**
     * Same List<HomeIndexBean> data type as getHomeNavigationTabBarList, but from a different
     * path, so both can feed one tab-list handler.
     */
    @POST("mkt/block/getIndexList")
    Observable<HttpResponse<List<HomeIndexBean>>> getIndexList(@Body RequestBody jsonBody);


    /**
     * Data maps to MallIndexBean.
     */
    @POST("mer/getChantCatePageSectionList")
    Observable<HttpResponse<MallIndexBean>> getChantCatePageSectionList(@Body RequestBody jsonBody);

    /**
     * The method name and the path differ. Data maps to StoreShowBean.
     */
    @POST("mer/getMengwaPurchase")
    Observable<HttpResponse<StoreShowBean>> getStoreShowList(@Body RequestBody jsonBody);

    //根据标签获得视频列表
    @GET("/api/v1/video/albums/bylabel")
    Observable<Response<List<FilterVideoDetailBean>>>getFilterVideoList(@QueryMap Map<String ,String>queryMap);

    //获取筛选项
    @GET("/api/v1/video/labels")
    Observable<Response<List<FilterLabelBean>>>getFilterLabels();

    //获取最新目录详情
    @POST("/common/queryCatalogDetail")
    Observable<HttpResponse<List<CatalogBean>>>queryCatalogDetail(@Body RequestBody jsonBody);

    /**
     * Data maps to MemberBenefitsBean.
     */
    @POST("mes/mesReceiveProperty")
    Observable<HttpResponse<MemberBenefitsBean>>getMemberBenefitsList(@Body RequestBody jsonBody);

    /**
     * Leading slash, so the path resolves from the host root. Raw envelope.
     */
    @POST("/msg/push/client")
    Observable<HttpResponse>pushCid(@Body RequestBody jsonBody);

    @Deprecated
    @POST("msg/saveOpenAppInfo")
    Observable<HttpResponse>saveOpenAppInfo(@Body RequestBody jsonBody);

    //获取上传视频时长
    @POST("mes/mesVipUploadedPrivilege")
    Observable<HttpResponse<UploadVideoDurationBean>>getUploadVideoDuration(@Body RequestBody jsonBody);
    
    //获取物流信息
    @POST("mer/express/query")
    Observable<HttpResponse<MallOrderExpressBean>>queryExpress(@Body RequestBody jsonBody);

    //获取运费
    @POST("mer/expressTemplate/getPrice")
    Observable<HttpResponse<JSONObject>>getExpressPrice(@Body RequestBody jsonBody);

    //机构认证取消
    @POST("urm/verify/cancel")
    Observable<HttpResponse> orgVerifyCancel();

    /**
     * Raw envelope. The parameter name differs from its neighbours, but it is the same kind of
     * prebuilt RequestBody, sent without conversion.
     */
    @POST("mer/live/api/personal/upgrade")
    Observable<HttpResponse> upgrade(@Body RequestBody requestBody);

    /**
     * Data maps to UserTypeBean.
     */
    @POST("urm/verify/queryUserType")
    Observable<HttpResponse<UserTypeBean>>queryUserType(@Body RequestBody requestBody);

    //点赞
    @POST("/act/addActApplyLikes")
    Observable<HttpResponse<ActivityDetailBean.SelectedUserListBean>>addActApplyLikes(@Body RequestBody requestBody);

    /**
     * Data is a list of ActivityDetailBean.SelectedUserListBean, the same element type that
     * addActApplyLikes returns as a single item.
     */
    @POST("act/getCandidateList")
    Observable<HttpResponse<List<ActivityDetailBean.SelectedUserListBean>>>getCandidateList(@Body RequestBody requestBody);

    //活动扩展信息
    @POST("act/getApplyActExt")
    Observable<HttpResponse<ActivityExtBean>>getApplyActExt(@Body RequestBody requestBody);

    /**
     * Data maps to UserPropertyCouponBean.
     */
    @POST("mes/queryMesProperty")
    Observable<HttpResponse<UserPropertyCouponBean>>getPropertyCoupon(@Body RequestBody requestBody);

    //获取用户拥有的权益类型
    @POST("mes/queryPropertyType")
    Observable<HttpResponse<List<UserPropertyTypeBean>>>getPropertyType();

    /**
     * Result data maps to UserPropertyUseResultBean.
     */
    @POST("mes/useProperty")
    Observable<HttpResponse<UserPropertyUseResultBean>>usePropertyCoupon(@Body RequestBody requestBody);

    //获取用户皮肤列表
    @POST("mes/mesSkinListNewVersion")
    Observable<HttpResponse<UserSkinBean>> getSkinList();

    //获取首页底部皮肤列表
    @POST("mes/mesUserSkinNewVersion")
    Observable<HttpResponse<UserSkinItemBean>> getMainBottomNavigationList();

    //使用皮肤
    @POST("mes/mesUseSkin")
    Observable<HttpResponse> useSkin(@Body RequestBody requestBody);

    /**
     * Takes a typed QuestionListReq that the converter serializes. Renaming its fields changes the
     * JSON keys sent, unlike the RequestBody calls. Data maps to QuestionListResp.
     */
    @POST("act/actQuestions/getActQuestions")
    Observable<HttpResponse<QuestionListResp>> getQuestions(@Body QuestionListReq req);

    /**
     * Typed AnswerReq body, serialized by the converter. Data maps to AnswerResp.
     */
    @POST("act/actQuestions/answer")
    Observable<HttpResponse<AnswerResp>> getAnswer(@Body AnswerReq req);

    /**
     * Leading slash, so the path resolves from the host root. Raw envelope with no typed data.
     */
    @POST("/msg/acknowledge")
    Observable<HttpResponse> updateMessageState(@Body RequestBody requestBody);

    /**
     * Raw envelope, and the body is built by the caller.
     */
    @POST("mes/mesReceiveWelfareTicket")
    Observable<HttpResponse> receiveBenefit(@Body RequestBody requestBody);

    //获取知识答赛详情数据
    @POST("mer/getKnowledgeDetails")
    Observable<HttpResponse<KnowledgeDetailsResp>> getKnowledgeDetails(@Body KnowledgeDetailsReq req);

    //当前舞赛舞种选手排行
    @POST("act/actWorks/getDareWorkTop")
    Observable<HttpResponse<ProgramOrderBean>> getDareWorkTop(@Body RequestBody requestBody);

    //根据ctId获取舞赛信息
    @POST("act/actWorks/getDareWorkPage")
    Observable<HttpResponse<ChallengeListBean>> getDareWorkPage();

    //根据ctId舞赛信息分页查询
    @POST("act/actWorks/getDareWorkTotalPage")
    Observable<HttpResponse<ChallengeBean>> getDareWorkTotalPage(@Body RequestBody requestBody);


    /**
     * Data maps to RecommendHotVideoBean, the same type as getFocusWorksList.
     */
    @POST("act/actWorks/getCategoryHotList")
    Observable<HttpResponse<RecommendHotVideoBean>> getCategoryHotList(@Body RequestBody requestBody);

    /**
     * The method name and the path differ. Data maps to BabyShowCategoryBean.
     */
    @POST("act/actWorks/getCategoryOrgList")
    Observable<HttpResponse<BabyShowCategoryBean>> getCategoryAgentList(@Body RequestBody requestBody);

    /**
     * 首页浮层广告 (Go server, bare answer)
     */
    @GET("/adv/getFloatAdvInfo")
    Observable<Response<AdCardsBean>> getFloatAdvInfo(@Query("position") String position);

}
