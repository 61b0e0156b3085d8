/*
 * Registers the two information screens in the caller's atlas: the detail route takes infoId and
 * the home route takes infoType, each with code 8. Both use priority -1 and extra
 * Integer.MIN_VALUE. Put overwrites any entry already stored under the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.ui.CampaignActivity;
import com.telvario.magic.ui.CampaignDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$information implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/information/infoHeadlineDetail", RouteMeta.build(RouteType.ACTIVITY, CampaignDetailActivity.class, "/information/infoheadlinedetail", "information", new HashMap<String, Integer>() {{put("infoId", 8); }}, -1, -2147483648));
    atlas.put("/information/infoHome", RouteMeta.build(RouteType.ACTIVITY, CampaignActivity.class, "/information/infohome", "information", new HashMap<String, Integer>() {{put("infoType", 8); }}, -1, -2147483648));
  }
}
