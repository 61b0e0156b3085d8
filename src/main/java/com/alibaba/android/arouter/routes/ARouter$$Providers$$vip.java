package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import vip.VipModuleServiceImpl;

import java.util.Map;

/**
 * ARouter providers of module "vip": each service interface and the route of its implementation, in the
 * form ARouter's annotation processor writes.
 */
public class ARouter$$Providers$$vip implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.telvario.common.service.VIPModuleService", RouteMeta.build(RouteType.PROVIDER, VipModuleServiceImpl.class, "/vip/moduleService", "vip", null, -1, -2147483648));
  }
}
