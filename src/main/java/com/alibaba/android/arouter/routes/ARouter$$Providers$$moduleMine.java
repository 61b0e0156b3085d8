package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.route.mine.MineModuleServiceImpl;

import java.util.Map;

/**
 * ARouter providers of module "moduleMine": each service interface and the route of its implementation, in the
 * form ARouter's annotation processor writes.
 */
public class ARouter$$Providers$$moduleMine implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.telvario.common.service.MineModuleService", RouteMeta.build(RouteType.PROVIDER, MineModuleServiceImpl.class, "/moduleMine/moduleService", "moduleMine", null, -1, -2147483648));
  }
}
