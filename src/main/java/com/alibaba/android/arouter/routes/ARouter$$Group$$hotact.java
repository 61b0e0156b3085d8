/*
 * Adds four hotact screen routes to the caller's atlas, keyed by mixed-case paths with lowercase
 * copies stored inside each RouteMeta. actDetail and actPart both take actId, and actHomeList
 * takes type, each with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.ui.activityCenter.ActivityCenterActivity;
import com.telvario.magic.ui.activityCenter.ActivityCinterListActivity;
import com.telvario.magic.ui.activityCenter.ActivityDetailActivity;
import com.telvario.magic.ui.activityCenter.ParticipateInActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$hotact implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hotact/actDetail", RouteMeta.build(RouteType.ACTIVITY, ActivityDetailActivity.class, "/hotact/actdetail", "hotact", new HashMap<String, Integer>() {{put("actId", 8); }}, -1, -2147483648));
    atlas.put("/hotact/actHome", RouteMeta.build(RouteType.ACTIVITY, ActivityCenterActivity.class, "/hotact/acthome", "hotact", null, -1, -2147483648));
    atlas.put("/hotact/actHomeList", RouteMeta.build(RouteType.ACTIVITY, ActivityCinterListActivity.class, "/hotact/acthomelist", "hotact", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
    // Unlike the other three routes, actPart carries extra 101 instead of Integer.MIN_VALUE.
    // Anything reading the route's extra can tell it apart from actDetail, even though both
    // declare the same parameter.
    atlas.put("/hotact/actPart", RouteMeta.build(RouteType.ACTIVITY, ParticipateInActivity.class, "/hotact/actpart", "hotact", new HashMap<String, Integer>() {{put("actId", 8); }}, -1, 101));
  }
}
