package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.magic.live2.ui.imgtxt.ImgTxtLiveActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "live", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/imgTextLive", RouteMeta.build(RouteType.ACTIVITY, ImgTxtLiveActivity.class, "/live/imgtextlive", "live", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
  }
}
