/*
 * Adds the single '/address/create' screen route to the caller's atlas map, with no parameter map,
 * priority -1 and an extra value of 101 carried on the route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.mine.ui.address.AddressCreateActivity;

import java.util.Map;

public class ARouter$$Group$$address implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/address/create", RouteMeta.build(RouteType.ACTIVITY, AddressCreateActivity.class, "/address/create", "address", null, -1, 101));
  }
}
