package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.im.ui.conv.ConversationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "onlineService", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$onlineService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/onlineService/chat", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/onlineservice/chat", "onlineservice", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
  }
}
