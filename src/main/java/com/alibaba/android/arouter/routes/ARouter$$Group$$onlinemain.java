/*
 * Registers two onlinemain screen routes in the caller's atlas: onlineHome declares no parameters
 * and onlineMore declares grade with code 8. Both use priority -1 and extra Integer.MIN_VALUE, and
 * each key keeps its mixed case while the stored path is lowercase.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.ui.OnlineEducationMoreActivity;
import com.telvario.magic.ui.SwitchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$onlinemain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/onlinemain/onlineHome", RouteMeta.build(RouteType.ACTIVITY, SwitchActivity.class, "/onlinemain/onlinehome", "onlinemain", null, -1, -2147483648));
    atlas.put("/onlinemain/onlineMore", RouteMeta.build(RouteType.ACTIVITY, OnlineEducationMoreActivity.class, "/onlinemain/onlinemore", "onlinemain", new HashMap<String, Integer>() {{put("grade", 8); }}, -1, -2147483648));
  }
}
