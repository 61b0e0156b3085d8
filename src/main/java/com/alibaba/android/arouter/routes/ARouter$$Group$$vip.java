package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import vip.VipModuleServiceImpl;

import java.util.Map;

/**
 * ARouter route group "vip", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$vip implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vip/moduleService", RouteMeta.build(RouteType.PROVIDER, VipModuleServiceImpl.class, "/vip/moduleservice", "vip", null, -1, -2147483648));
  }
}
