package com.alibaba.android.arouter.routes;

import app.router.LoginInterceptor;
import app.router.MallInterceptor;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

/**
 * ARouter interceptors of module "app", by priority, in the form ARouter's annotation processor writes.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(8, LoginInterceptor.class);
    interceptors.put(9, MallInterceptor.class);
  }
}
