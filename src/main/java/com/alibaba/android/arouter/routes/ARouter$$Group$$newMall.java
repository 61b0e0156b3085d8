/*
 * Adds two newMall routes to the caller's atlas: a provider at '/newMall/moduleService' that
 * resolves to a service instance, and a screen at '/newMall/web' declaring id and key with code 8.
 * Stored paths and the group name are lowercased to 'newmall'.
 */
package com.alibaba.android.arouter.routes;

import mall.MallModuleServiceImpl;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.mall.home.MallActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$newMall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/newMall/moduleService", RouteMeta.build(RouteType.PROVIDER, MallModuleServiceImpl.class, "/newmall/moduleservice", "newmall", null, -1, -2147483648));
    atlas.put("/newMall/web", RouteMeta.build(RouteType.ACTIVITY, MallActivity.class, "/newmall/web", "newmall", new HashMap<String, Integer>() {{put("id", 8); put("key", 8); }}, -1, -2147483648));
  }
}
