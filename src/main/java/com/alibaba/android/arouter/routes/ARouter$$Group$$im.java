package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.im.ui.conv.list.ConversationListActivity;

import java.util.Map;

/**
 * ARouter route group "im", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/im/conversationList", RouteMeta.build(RouteType.ACTIVITY, ConversationListActivity.class, "/im/conversationlist", "im", null, -1, -2147483648));
  }
}
