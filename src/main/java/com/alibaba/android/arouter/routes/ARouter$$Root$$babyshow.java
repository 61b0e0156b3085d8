package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter root of module "babyshow": the route groups it holds, in the form ARouter's annotation processor writes.
 */
public class ARouter$$Root$$babyshow implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("babyshow", ARouter$$Group$$babyshow.class);
  }
}
