package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.jsbridge.AppModuleServiceImpl;

import java.util.Map;

/**
 * ARouter providers of module "app": each service interface and the route of its implementation, in the
 * form ARouter's annotation processor writes.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.telvario.common.service.AppModuleService", RouteMeta.build(RouteType.PROVIDER, AppModuleServiceImpl.class, "/app/moduleService", "app", null, -1, -2147483648));
  }
}
