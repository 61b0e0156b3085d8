package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvario.open.share.poetry.CardActivity;
import com.telvario.open.share.poetry.PoetryExcerptsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter route group "shiciShare", in the form that ARouter's annotation processor writes for its @Route classes.
 */
public class ARouter$$Group$$shiciShare implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shiciShare/allShici", RouteMeta.build(RouteType.ACTIVITY, CardActivity.class, "/shicishare/allshici", "shicishare", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/shiciShare/juPoster", RouteMeta.build(RouteType.ACTIVITY, PoetryExcerptsActivity.class, "/shicishare/juposter", "shicishare", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
  }
}
