/*
 * Copies the routed "orderType" string extra from a MallUserOrderActivity's launching Intent into
 * its orderType field, after looking up the serialization service through ARouter.
 */
package com.telvario.magic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallUserOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any other target type fails this cast.
    MallUserOrderActivity substitute = (MallUserOrderActivity)target;
    substitute.orderType = substitute.getIntent().getStringExtra("orderType");
  }
}
