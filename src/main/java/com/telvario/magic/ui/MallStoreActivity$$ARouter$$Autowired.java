/*
 * ARouter injector for MallStoreActivity: when inject is called with the activity, it copies the
 * "chantId" string extra from that activity's intent into its chantId field, which stays null when
 * the extra is absent.
 */
package com.telvario.magic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallStoreActivity substitute = (MallStoreActivity)target;
    substitute.chantId = substitute.getIntent().getStringExtra("chantId");
  }
}
