package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.common.module.quaneRa.QuaneRaOpenActivity;
import com.telvario.common.module.quaneRa.QuaneRaSettingActivity;
import com.telvario.common.module.quaneRa.QuaneRaUpdateActivity;
import com.telvario.common.module.quaneRa.QuaneRaVerifyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "quanera", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$quanera implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/quanera/open", RouteMeta.build(RouteType.ACTIVITY, QuaneRaOpenActivity.class, "/quanera/open", "quanera", null, -1, 101));
    atlas.put("/quanera/setting", RouteMeta.build(RouteType.ACTIVITY, QuaneRaSettingActivity.class, "/quanera/setting", "quanera", new HashMap<String, Integer>() {{put("isUpdate", 0); }}, -1, -2147483648));
    atlas.put("/quanera/update", RouteMeta.build(RouteType.ACTIVITY, QuaneRaUpdateActivity.class, "/quanera/update", "quanera", null, -1, 101));
    atlas.put("/quanera/verify", RouteMeta.build(RouteType.ACTIVITY, QuaneRaVerifyActivity.class, "/quanera/verify", "quanera", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
  }
}
