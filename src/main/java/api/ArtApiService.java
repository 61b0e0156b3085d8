package api;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.art.entity.BannerBean;
import com.telvario.magic.art.entity.CityIndexBean;
import com.telvario.magic.art.entity.ConfirmOrderBean;
import com.telvario.magic.art.entity.CourseBean;
import com.telvario.magic.art.entity.CourseCommentBean;
import com.telvario.magic.art.entity.CourseListBean;
import com.telvario.magic.art.entity.InsDetailInfo;
import com.telvario.magic.art.entity.InsIntroductionBean;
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

import java.util.List;

import api2.ApiHolder;
import api2.ArtService;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.RequestBody;

/**
 * The art screens' API under the names they call; each call goes to the matching endpoint of
 * {@link ArtService} (one Retrofit service, held by {@link ApiHolder}).
 */
public class ArtApiService {

    private static final ArtApiService INSTANCE = new ArtApiService();

    public static ArtApiService get() {
        return INSTANCE;
    }

    public static ArtApiService getInstance() {
        return INSTANCE;
    }

    public static ArtApiService getApi() {
        return INSTANCE;
    }

    public static ArtApiService getService() {
        return INSTANCE;
    }

    private static ArtService service() {
        return ApiHolder.getArtService();
    }

    // Home tab

    public Observable<HttpResponse<List<NavigationBean>>> getNavigationList() {
        return service().getHomeOrgCategoryList();
    }

    public Observable<HttpResponse<BannerBean>> getBannerList(RequestBody body) {
        return service().getHomeBanner(body);
    }

    public Observable<HttpResponse<SearchRecommendBean>> getSearchRecommend() {
        return service().getSearchRecommend();
    }

    // Category page

    public Observable<HttpResponse<BannerBean>> getBanners(RequestBody body) {
        return service().getCategoryBanner(body);
    }

    public Observable<HttpResponse<List<NavigationBean>>> getNavigations(RequestBody body) {
        return service().getCategorySecondList(body);
    }

    public Observable<HttpResponse<RecommendAgentBean>> getRecommendAgents(RequestBody body) {
        return service().getCategoryOrgRecommend(body);
    }

    // Search and city

    public Observable<HttpResponse<List<SearchCategoryBean>>> getFirstCategories() {
        return service().getCategoryFirstList();
    }

    public Observable<HttpResponse<List<SearchCategoryBean>>> getSubCategories(RequestBody body) {
        return service().getSearchCategorySubList(body);
    }

    public Observable<HttpResponse<List<SearchOrderBean>>> getSortOrders() {
        return service().getSearchOrderList();
    }

    public Observable<HttpResponse<RecommendAgentBean>> searchAgents(RequestBody body) {
        return service().searchOrg(body);
    }

    public Observable<HttpResponse<List<CityIndexBean>>> getCityList(RequestBody body) {
        return service().selectCity(body);
    }

    // Institutions, teachers, students

    public Observable<HttpResponse<InsDetailInfo>> getOrgDetail(RequestBody body) {
        return service().getOrgDetail(body);
    }

    public Single<HttpResponse<InsIntroductionBean>> getOrgIntro(RequestBody body) {
        return service().getOrgIntro(body);
    }

    public Observable<HttpResponse<TeacherBean>> getTeacher(RequestBody body) {
        return service().getTeacherDetail(body);
    }

    public Observable<HttpResponse<StudentBean>> postStudentInfo(RequestBody body) {
        return service().getStudentDetail(body);
    }

    public Observable<HttpResponse> reportError(RequestBody body) {
        return service().reportError(body);
    }

    public Observable<HttpResponse<List<String>>> getStudentScales() {
        return service().getOrgStudentScales();
    }

    public Observable<HttpResponse> applySettle(RequestBody body) {
        return service().applyOrg(body);
    }

    // Courses, orders, comments

    public Observable<HttpResponse<CourseListBean>> getCourseList(RequestBody body) {
        return service().getCourseList(body);
    }

    public Observable<HttpResponse<CourseBean>> getCourseDetail(RequestBody body) {
        return service().getCourseDetail(body);
    }

    public Observable<HttpResponse<ConfirmOrderBean>> confirmOrder(RequestBody body) {
        return service().createConfirmOrderPage(body);
    }

    public Observable<HttpResponse<PayOrderBean>> createPayOrder(RequestBody body) {
        return service().createOrder(body);
    }

    public Observable<HttpResponse<OrderListBean>> postOrderList(RequestBody body) {
        return service().getMyOrderList(body);
    }

    public Observable<HttpResponse<OrderBean>> getOrderDetail(RequestBody body) {
        return service().getMyOrderDetail(body);
    }

    public Observable<HttpResponse> postDeleteOrder(RequestBody body) {
        return service().deleteOrder(body);
    }

    public Observable<HttpResponse<Object>> submitCourseComment(RequestBody body) {
        return service().createComment(body);
    }

    public Observable<HttpResponse<CourseCommentBean>> getCommentList(RequestBody body) {
        return service().getCommentList(body);
    }
}
