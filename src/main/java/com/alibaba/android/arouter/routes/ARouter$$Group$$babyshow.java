package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.common.ui.report.ReportActivity;
import com.telvario.magic.mine.ui.user.UserHomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "babyshow", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$babyshow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/babyshow/userHome", RouteMeta.build(RouteType.ACTIVITY, UserHomeActivity.class, "/babyshow/userhome", "babyshow", new HashMap<String, Integer>(){{put("userId", 8); }}, -1, -2147483648));
    atlas.put("/babyshow/reportUser", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/babyshow/reportuser", "babyshow", null, -1, -2147483648));
  }
}
