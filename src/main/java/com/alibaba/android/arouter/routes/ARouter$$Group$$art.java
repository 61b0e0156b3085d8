/*
 * Loads the seventeen art routes into the caller's atlas: sixteen screens and one fragment. Each
 * put keys the entry by its mixed-case path, while the RouteMeta keeps the lowercase form. In a
 * plain hash map, a lookup for '/art/coursedetail' would therefore not find the
 * '/art/courseDetail' entry. Because put replaces an existing value, a second entry under the same
 * key would override the earlier one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.art.ui.coment.CourseCommentActivity;
import com.telvario.magic.art.ui.coment.CourseCommentListActivity;
import com.telvario.magic.art.ui.course.CourseDetailActivity;
import com.telvario.magic.art.ui.course.CourseListActivity;
import com.telvario.magic.art.ui.helper.CitySelectListActivity;
import com.telvario.magic.art.ui.home.ArtActivity;
import com.telvario.magic.art.ui.home.SearchActivity;
import com.telvario.magic.art.ui.home.SortMainActivity;
import com.telvario.magic.art.ui.ins.InsIntroductionActivity;
import com.telvario.magic.art.ui.ins.InstitutionDetailsActivity;
import com.telvario.magic.art.ui.ins.InstitutionErrorActivity;
import com.telvario.magic.art.ui.ins.InstitutionSettleActivity;
import com.telvario.magic.art.ui.order.OrderCommitActivity;
import com.telvario.magic.art.ui.order.OrderDetailActivity;
import com.telvario.magic.art.ui.order.OrderListFragment;
import com.telvario.magic.art.ui.student.StudentIntroductionActivity;
import com.telvario.magic.art.ui.teacher.TeacherIntroductionActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$art implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Of the six declared parameters, only score carries code 3. The other five share code 8, so
    // score is recorded as a different kind from cover, price and the rest.
    atlas.put("/art/CourseComment", RouteMeta.build(RouteType.ACTIVITY, CourseCommentActivity.class, "/art/coursecomment", "art", new HashMap<String, Integer>() {{put("cover", 8); put("score", 3); put("original_price", 8); put("orderId", 8); put("price", 8); put("title", 8); }}, -1, -2147483648));
    // The FRAGMENT type means navigating this path returns an instance of the fragment class for
    // the caller to attach, rather than starting an activity. It declares no parameters.
    atlas.put("/art/OrderListFragment", RouteMeta.build(RouteType.FRAGMENT, OrderListFragment.class, "/art/orderlistfragment", "art", null, -1, -2147483648));
    // The five search filters all carry the same code 8. Leaving a name out of this map leaves it
    // out of the parameter map attached to the route.
    atlas.put("/art/classifiSearch", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/art/classifisearch", "art", new HashMap<String, Integer>() {{put("secondId", 8); put("thirdId", 8); put("text", 8); put("cityId", 8); put("firstId", 8); }}, -1, -2147483648));
    atlas.put("/art/commentList", RouteMeta.build(RouteType.ACTIVITY, CourseCommentListActivity.class, "/art/commentlist", "art", new HashMap<String, Integer>() {{put("orderId", 8); put("orgId", 8); }}, -1, -2147483648));
    // This route and most of those below declare a single 'id' parameter with code 8. Each call
    // still builds its own one-entry map, even though the contents match.
    atlas.put("/art/courseDetail", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/art/coursedetail", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/art/courseList", RouteMeta.build(RouteType.ACTIVITY, CourseListActivity.class, "/art/courselist", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/art/firstClassifi", RouteMeta.build(RouteType.ACTIVITY, SortMainActivity.class, "/art/firstclassifi", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/art/mainTab", RouteMeta.build(RouteType.ACTIVITY, ArtActivity.class, "/art/maintab", "art", null, -1, -2147483648));
    atlas.put("/art/orderDetail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/art/orderdetail", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/art/orgDetail", RouteMeta.build(RouteType.ACTIVITY, InstitutionDetailsActivity.class, "/art/orgdetail", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/art/orgError", RouteMeta.build(RouteType.ACTIVITY, InstitutionErrorActivity.class, "/art/orgerror", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/art/orgIntro", RouteMeta.build(RouteType.ACTIVITY, InsIntroductionActivity.class, "/art/orgintro", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // A null parameter map, as here and for mainTab and selectCity, means the route records no
    // parameter names or codes.
    atlas.put("/art/orgJoin", RouteMeta.build(RouteType.ACTIVITY, InstitutionSettleActivity.class, "/art/orgjoin", "art", null, -1, -2147483648));
    atlas.put("/art/orgStudent", RouteMeta.build(RouteType.ACTIVITY, StudentIntroductionActivity.class, "/art/orgstudent", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/art/selectCity", RouteMeta.build(RouteType.ACTIVITY, CitySelectListActivity.class, "/art/selectcity", "art", null, -1, -2147483648));
    atlas.put("/art/submitOrder", RouteMeta.build(RouteType.ACTIVITY, OrderCommitActivity.class, "/art/submitorder", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // After this last put, the atlas holds all seventeen art keys. Every entry in this group keeps
    // priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/art/teacher", RouteMeta.build(RouteType.ACTIVITY, TeacherIntroductionActivity.class, "/art/teacher", "art", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
  }
}
