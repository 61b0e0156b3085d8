/*
 * Puts one screen route, '/fanschool/detail', into the caller's atlas, declaring knowledgeId and
 * itemId as parameters with code 8, plus priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.play.ui.education.EducationDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$fanschool implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fanschool/detail", RouteMeta.build(RouteType.ACTIVITY, EducationDetailActivity.class, "/fanschool/detail", "fanschool", new HashMap<String, Integer>() {{put("knowledgeId", 8); put("itemId", 8); }}, -1, -2147483648));
  }
}
