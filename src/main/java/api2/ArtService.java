package api2;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.art.entity.BannerBean;
import com.telvario.magic.art.entity.CityIndexBean;
import com.telvario.magic.art.entity.ConfirmOrderBean;
import com.telvario.magic.art.entity.CourseBean;
import com.telvario.magic.art.entity.CourseCommentBean;
import com.telvario.magic.art.entity.CourseListBean;
import com.telvario.magic.art.entity.InsDetailInfo;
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

import ic.h_2;

import java.util.List;

import oe.e0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path. Every endpoint
 * is POST, even those that take no parameters and send no body.
 */
public interface ArtService {

    /**
     * Returns a single RecommendAgentBean, while getHomeOrgRecommendList returns a list of them.
     */
    @POST("art/categoryPage/orgRecommend")
    h_2<HttpResponse<RecommendAgentBean>> getCategoryOrgRecommend(
            @Body e0_2 body
    );

    /**
     * Same BannerBean shape as getHomeBanner, but read from the category page path.
     */
    @POST("art/categoryPage/getBannerContent")
    h_2<HttpResponse<BannerBean>> getCategoryBanner(
            @Body e0_2 body
    );

    /**
     * Shares NavigationBean with getHomeOrgCategoryList, which takes no body.
     */
    @POST("art/categoryPage/getCategorySecondList")
    h_2<HttpResponse<List<NavigationBean>>> getCategorySecondList(
            @Body e0_2 body
    );

    /**
     * 获取搜索分类
     */
    @POST("art/orgSearchPage/categorySubList")
    h_2<HttpResponse<List<SearchCategoryBean>>> getSearchCategorySubList(
            @Body e0_2 body
    );

    /**
     * 获取搜索推荐
     */
    @POST("art/homePage/searchRecommend")
    h_2<HttpResponse<SearchRecommendBean>> getSearchRecommend(
    );

    /**
     * 获取第一分类
     */
    @POST("art/orgSearchPage/categoryFirstList")
    h_2<HttpResponse<List<SearchCategoryBean>>> getCategoryFirstList(

    );

    /**
     * 搜索机构
     */
    @POST("art/orgSearchPage/orgSearch")
    h_2<HttpResponse<RecommendAgentBean>> searchOrg(
            @Body e0_2 body
    );

    /**
     * 搜索排序方式
     */
    @POST("art/orgSearchPage/orderList")
    h_2<HttpResponse<List<SearchOrderBean>>> getSearchOrderList(

    );

    /**
     * The only path outside art/; it still resolves against this client's base URL.
     */
    @POST("common/getLocateInfo")
    h_2<HttpResponse<LocationBean>> getLocateInfo(
            @Body e0_2 body);

    @POST("art/org/selectCity")
    h_2<HttpResponse<List<CityIndexBean>>> selectCity(
            @Body e0_2 body);

    /**
     * 获取机构详情
     */
    @POST("art/org/getDetail")
    h_2<HttpResponse<InsDetailInfo>> getOrgDetail(
            @Body e0_2 body
    );

    /**
     * 教师详情
     */
    @POST("art/org/getTeacherDetail")
    h_2<HttpResponse<TeacherBean>> getTeacherDetail(
            @Body e0_2 body
    );

    /**
     * 课程详情
     */
    @POST("art/course/getDetail")
    h_2<HttpResponse<CourseBean>> getCourseDetail(
            @Body e0_2 body
    );

    /**
     * 获取课程列表
     */
    @POST("art/course/getList")
    h_2<HttpResponse<CourseListBean>> getCourseList(
            @Body e0_2 body
    );

    /**
     * 创建确认订单模型
     */
    @POST("art/course/createOrderPage")
    h_2<HttpResponse<ConfirmOrderBean>> createConfirmOrderPage(
            @Body e0_2 body
    );


    /**
     * 创建订单
     */
    @POST("art/course/createOrder")
    h_2<HttpResponse<PayOrderBean>> createOrder(
            @Body e0_2 body
    );


    /**
     * 我的订单
     */
    @POST("art/course/getMyOrderList")
    h_2<HttpResponse<OrderListBean>> getMyOrderList(
            @Body e0_2 body
    );

    /**
     * Raw HttpResponse with no type argument, so callers get no typed payload and can only inspect
     * the response itself.
     */
    @POST("art/course/delOrder")
    h_2<HttpResponse> deleteOrder(
            @Body e0_2 body
    );

    /**
     * The payload is typed as Object, so any data returned comes back untyped.
     */
    @POST("art/org/comment/createComment")
    h_2<HttpResponse<Object>> createComment(
            @Body e0_2 body
    );


    /**
     * 打开机构评论
     */
    @POST("art/org/comment/commentList")
    h_2<HttpResponse<CourseCommentBean>> getCommentList(
            @Body e0_2 body
    );

    /**
     * 订单详情
     */
    @POST("art/course/getMyOrderDetail")
    h_2<HttpResponse<OrderBean>> getMyOrderDetail(
            @Body e0_2 body
    );

    /**
     * Raw HttpResponse like deleteOrder, so no typed refund payload is exposed.
     */
    @POST("art/course/refundOrder")
    h_2<HttpResponse> refundOrder(
            @Body e0_2 body
    );

    /**
     * 获取机构排行-分类
     */
    @POST("art/homePage/orgCategoryList")
    h_2<HttpResponse<List<NavigationBean>>> getHomeOrgCategoryList(

    );

    /**
     * 获取机构排行-内容
     */
    @POST("art/homePage/orgRecommend")
    h_2<HttpResponse<List<RecommendAgentBean>>> getHomeOrgRecommendList(
            @Body e0_2 body
    );

    /**
     * 获取首页轮播图
     */
    @POST("art/homePage/getBannerContent")
    h_2<HttpResponse<BannerBean>> getHomeBanner(
            @Body e0_2 body
    );

    /**
     * 学生详情
     */
    @POST("art/org/getStudentDetail")
    h_2<HttpResponse<StudentBean>> getStudentDetail(
            @Body e0_2 body
    );

    /**
     * 申请机构
     */
    @POST("art/orgExtra/orgApply")
    h_2<HttpResponse> applyOrg(
            @Body e0_2 body
    );

    /**
     * Takes no body; the scale options come back as plain strings.
     */
    @POST("art/orgExtra/orgStudentScalesList")
    h_2<HttpResponse<List<String>>> getOrgStudentScales(

    );

    /**
     * Raw HttpResponse, so only the response itself can be checked.
     */
    @POST("art/orgExtra/errorReport")
    h_2<HttpResponse> reportError(
            @Body e0_2 body
    );
}
