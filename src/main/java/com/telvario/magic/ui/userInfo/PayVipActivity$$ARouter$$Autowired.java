/*
 * Fills a PayVipActivity's orgId field from the intent's string extra named "orgId", as an ARouter
 * ISyringe; inject also looks up the SerializationService through ARouter before it casts the
 * target.
 */
package com.telvario.magic.ui.userInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayVipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayVipActivity substitute = (PayVipActivity)target;
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
  }
}
