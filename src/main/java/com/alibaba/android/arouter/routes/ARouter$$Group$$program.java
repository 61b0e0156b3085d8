package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.play.ui.program.VideoDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "program", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$program implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/program/tvPlayer", RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity.class, "/program/tvplayer", "program", new HashMap<String, Integer>() {{put("videoId", 8); put("title", 8); }}, -1, -2147483648));
  }
}
