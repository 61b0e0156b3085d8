package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import mall.MallModuleServiceImpl;

import java.util.Map;

/**
 * ARouter providers of module "newMall": each service interface and the route of its implementation, in the
 * form ARouter's annotation processor writes.
 */
public class ARouter$$Providers$$newMall implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.telvario.common.service.MallModuleService", RouteMeta.build(RouteType.PROVIDER, MallModuleServiceImpl.class, "/newMall/moduleService", "newMall", null, -1, -2147483648));
  }
}
