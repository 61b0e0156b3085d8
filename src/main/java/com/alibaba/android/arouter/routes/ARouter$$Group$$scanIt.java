package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.scan.ScanActivity;

import java.util.Map;

/**
 * ARouter route group "scanIt", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$scanIt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scanIt/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/scanit/scan", "scanit", null, -1, -2147483648));
  }
}
