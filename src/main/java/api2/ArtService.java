/*
 * Declares the art-section endpoints as a Retrofit interface, each a POST whose relative path is
 * resolved against the base URL of the client that builds it. Callers pass a prebuilt okhttp
 * RequestBody, which Retrofit sends unchanged, and get the reply wrapped in HttpResponse, typed by
 * the entity it carries. Methods that take no parameter send a POST with an empty body.
 */
package api2;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.art.entity.BannerBean;
import com.telvario.magic.art.entity.CityIndexBean;
import com.telvario.magic.art.entity.ConfirmOrderBean;
import com.telvario.magic.art.entity.CourseBean;
import com.telvario.magic.art.entity.CourseCommentBean;
import com.telvario.magic.art.entity.CourseListBean;
import com.telvario.magic.art.entity.InsDetailInfo;
import com.telvario.magic.art.entity.InsIntroductionBean;
import com.telvario.magic.art.entity.LocationBean;
import com.telvario.magic.art.entity.NavigationBean;
import com.telvario.magic.art.entity.OrderBean;
import com.telvario.magic.art.entity.OrderListBean;
import com.telvario.magic.art.entity.PayOrderBean;
import com.telvario.magic.art.entity.RecommendAgentBean;
import com.telvario.magic.art.entity.SearchCategoryBean;
import com.telvario.magic.art.entity.SearchOrderBean;
import com.telvario.magic.art.entity.SearchRecommendBean;
import com.telvario.magic.art.entity.StudentBean;
import com.telvario.magic.art.entity.TeacherBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Instances come from HttpClients, which is given this interface's class; ApiHolder keeps a shared
 * one built at class load.
 */
public interface ArtService {

    /**
     * Category-page school recommendations come back as one RecommendAgentBean, while the home
     * page's call at art/homePage/orgRecommend answers a list of them.
     */
    @POST("art/categoryPage/orgRecommend")
    Observable<HttpResponse<RecommendAgentBean>> getCategoryOrgRecommend(
            @Body RequestBody body
    );

    /**
     * Category-page banner, parsed into the same BannerBean type as getHomeBanner but fetched from
     * a different path.
     */
    @POST("art/categoryPage/getBannerContent")
    Observable<HttpResponse<BannerBean>> getCategoryBanner(
            @Body RequestBody body
    );

    /**
     * Second-level category list, answered as NavigationBean items, the same item type that
     * getHomeOrgCategoryList returns.
     */
    @POST("art/categoryPage/getCategorySecondList")
    Observable<HttpResponse<List<NavigationBean>>> getCategorySecondList(
            @Body RequestBody body
    );

    /**
     * 获取搜索分类
     */
    @POST("art/orgSearchPage/categorySubList")
    Observable<HttpResponse<List<SearchCategoryBean>>> getSearchCategorySubList(
            @Body RequestBody body
    );

    /**
     * 获取搜索推荐
     */
    @POST("art/homePage/searchRecommend")
    Observable<HttpResponse<SearchRecommendBean>> getSearchRecommend(
    );

    /**
     * 获取第一分类
     */
    @POST("art/orgSearchPage/categoryFirstList")
    Observable<HttpResponse<List<SearchCategoryBean>>> getCategoryFirstList(

    );

    /**
     * 搜索机构
     */
    @POST("art/orgSearchPage/orgSearch")
    Observable<HttpResponse<RecommendAgentBean>> searchOrg(
            @Body RequestBody body
    );

    /**
     * 搜索排序方式
     */
    @POST("art/orgSearchPage/orderList")
    Observable<HttpResponse<List<SearchOrderBean>>> getSearchOrderList(

    );

    /**
     * Location lookup under the common/ prefix rather than art/, so it lives in a different path
     * family on the same base URL.
     */
    @POST("common/getLocateInfo")
    Observable<HttpResponse<LocationBean>> getLocateInfo(
            @Body RequestBody body);

    /**
     * City list used for picking a city, answered as CityIndexBean entries.
     */
    @POST("art/org/selectCity")
    Observable<HttpResponse<List<CityIndexBean>>> selectCity(
            @Body RequestBody body);

    /**
     * 获取机构详情
     */
    @POST("art/org/getDetail")
    Observable<HttpResponse<InsDetailInfo>> getOrgDetail(
            @Body RequestBody body
    );

    /**
     * 机构介绍: the school's name, logo, intro and address, as the school detail answers them
     */
    @POST("art/org/getDetail")
    Single<HttpResponse<InsIntroductionBean>> getOrgIntro(
            @Body RequestBody body
    );

    /**
     * 教师详情
     */
    @POST("art/org/getTeacherDetail")
    Observable<HttpResponse<TeacherBean>> getTeacherDetail(
            @Body RequestBody body
    );

    /**
     * 课程详情
     */
    @POST("art/course/getDetail")
    Observable<HttpResponse<CourseBean>> getCourseDetail(
            @Body RequestBody body
    );

    /**
     * 获取课程列表
     */
    @POST("art/course/getList")
    Observable<HttpResponse<CourseListBean>> getCourseList(
            @Body RequestBody body
    );

    /**
     * 创建确认订单模型
     */
    @POST("art/course/createOrderPage")
    Observable<HttpResponse<ConfirmOrderBean>> createConfirmOrderPage(
            @Body RequestBody body
    );


    /**
     * 创建订单
     */
    @POST("art/course/createOrder")
    Observable<HttpResponse<PayOrderBean>> createOrder(
            @Body RequestBody body
    );


    /**
     * 我的订单
     */
    @POST("art/course/getMyOrderList")
    Observable<HttpResponse<OrderListBean>> getMyOrderList(
            @Body RequestBody body
    );

    /**
     * Deleting an order answers a raw HttpResponse with no type argument, so callers get no typed
     * payload, only the response wrapper itself.
     */
    @POST("art/course/delOrder")
    Observable<HttpResponse> deleteOrder(
            @Body RequestBody body
    );

    /**
     * Posting a comment answers HttpResponse<Object>, so any payload is parsed without a target
     * type.
     */
    @POST("art/org/comment/createComment")
    Observable<HttpResponse<Object>> createComment(
            @Body RequestBody body
    );


    /**
     * 打开机构评论
     */
    @POST("art/org/comment/commentList")
    Observable<HttpResponse<CourseCommentBean>> getCommentList(
            @Body RequestBody body
    );

    /**
     * 订单详情
     */
    @POST("art/course/getMyOrderDetail")
    Observable<HttpResponse<OrderBean>> getMyOrderDetail(
            @Body RequestBody body
    );

    /**
     * Refund request; like deleteOrder, it answers a raw HttpResponse with no typed payload.
     */
    @POST("art/course/refundOrder")
    Observable<HttpResponse> refundOrder(
            @Body RequestBody body
    );

    /**
     * 获取机构排行-分类
     */
    @POST("art/homePage/orgCategoryList")
    Observable<HttpResponse<List<NavigationBean>>> getHomeOrgCategoryList(

    );

    /**
     * 获取机构排行-内容
     */
    @POST("art/homePage/orgRecommend")
    Observable<HttpResponse<List<RecommendAgentBean>>> getHomeOrgRecommendList(
            @Body RequestBody body
    );

    /**
     * 获取首页轮播图
     */
    @POST("art/homePage/getBannerContent")
    Observable<HttpResponse<BannerBean>> getHomeBanner(
            @Body RequestBody body
    );

    /**
     * 学生详情
     */
    @POST("art/org/getStudentDetail")
    Observable<HttpResponse<StudentBean>> getStudentDetail(
            @Body RequestBody body
    );

    /**
     * 申请机构
     */
    @POST("art/orgExtra/orgApply")
    Observable<HttpResponse> applyOrg(
            @Body RequestBody body
    );

    /**
     * Takes no body and answers the student-scale options as a plain list of strings.
     */
    @POST("art/orgExtra/orgStudentScalesList")
    Observable<HttpResponse<List<String>>> getOrgStudentScales(

    );

    /**
     * Error report; it answers a raw HttpResponse, as deleteOrder and applyOrg do, so only the
     * wrapper itself is parsed.
     */
    @POST("art/orgExtra/errorReport")
    Observable<HttpResponse> reportError(
            @Body RequestBody body
    );
}
