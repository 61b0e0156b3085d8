package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.ui.userInfo.ScanLoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "scan", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scan/scanLogin", RouteMeta.build(RouteType.ACTIVITY, ScanLoginActivity.class, "/scan/scanlogin", "scan", new HashMap<String, Integer>() {{put("scanCode", 8); }}, -1, -2147483648));
  }
}
