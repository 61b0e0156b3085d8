/*
 * Fills the caller's atlas with seven app routes: six screens and one provider. Each entry maps a
 * mixed-case key to a RouteMeta. The RouteMeta holds the target class, a lowercase copy of the
 * path, the group name, an optional map from parameter name to code, priority -1 and an extra int.
 * That extra is 101 for mineAppointment and Integer.MIN_VALUE for the others.
 */
package com.alibaba.android.arouter.routes;

import app.jsbridge.AppModuleServiceImpl;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.ui.AppointmentActivity;
import com.telvario.magic.ui.main.HomeModuleActivity;
import com.telvario.magic.ui.main.MainActivity;
import com.telvario.magic.ui.userInfo.LoginActivity;
import com.telvario.magic.ui.userInfo.RecommendFriendActivity;
import com.telvario.magic.ui.userInfo.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap runs its put inside an instance initializer, so the map already
    // holds blockIndex by the time build receives it.
    atlas.put("/app/homeSub", RouteMeta.build(RouteType.ACTIVITY, HomeModuleActivity.class, "/app/homesub", "app", new HashMap<String, Integer>() {{put("blockIndex", 8); }}, -1, -2147483648));
    atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login", "app", null, -1, -2147483648));
    atlas.put("/app/mineAppointment", RouteMeta.build(RouteType.ACTIVITY, AppointmentActivity.class, "/app/mineappointment", "app", new HashMap<String, Integer>() {{put("collectType", 8); }}, -1, 101));
    // The PROVIDER type means resolving this path yields an instance of the service class instead
    // of starting a screen.
    atlas.put("/app/moduleService", RouteMeta.build(RouteType.PROVIDER, AppModuleServiceImpl.class, "/app/moduleservice", "app", null, -1, -2147483648));
    atlas.put("/app/newHome", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/newhome", "app", new HashMap<String, Integer>() {{put("blockIndex", 8); put("tabTag", 8); put("tab", 8); put("type", 8); }}, -1, -2147483648));
    atlas.put("/app/recommend", RouteMeta.build(RouteType.ACTIVITY, RecommendFriendActivity.class, "/app/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/register", "app", null, -1, -2147483648));
  }
}
