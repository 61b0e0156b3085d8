package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.web.PublicBridgeTempActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "web", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/web", RouteMeta.build(RouteType.ACTIVITY, PublicBridgeTempActivity.class, "/web/web", "web", new HashMap<String, Integer>() {{put("webUrl", 8); }}, -1, -2147483648));
  }
}
