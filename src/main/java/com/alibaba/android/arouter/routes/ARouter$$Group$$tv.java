package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.ui.ProgramActivitiesActivity;
import com.telvario.magic.ui.ProgramTableActivity;
import com.telvario.magic.ui.main.FilterActivity;
import com.telvario.magic.ui.search.SearchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "tv", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$tv implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tv/actList", RouteMeta.build(RouteType.ACTIVITY, ProgramActivitiesActivity.class, "/tv/actlist", "tv", null, -1, -2147483648));
    atlas.put("/tv/allProgram", RouteMeta.build(RouteType.ACTIVITY, ProgramTableActivity.class, "/tv/allprogram", "tv", null, -1, -2147483648));
    atlas.put("/tv/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/tv/search", "tv", null, -1, -2147483648));
    atlas.put("/tv/videoLabelSort", RouteMeta.build(RouteType.ACTIVITY, FilterActivity.class, "/tv/videolabelsort", "tv", new HashMap<String, Integer>() {{put("secondIds", 8); put("label", 8); }}, -1, -2147483648));
  }
}
