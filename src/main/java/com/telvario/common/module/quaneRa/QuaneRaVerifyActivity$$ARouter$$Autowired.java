/*
 * Fills verifyType on a QuaneRaVerifyActivity from the launch Intent's "type" string extra.
 * getStringExtra yields null when the extra is absent, and the activity then matches neither "1"
 * nor "2".
 */
package com.telvario.common.module.quaneRa;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuaneRaVerifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuaneRaVerifyActivity substitute = (QuaneRaVerifyActivity)target;
    substitute.verifyType = substitute.getIntent().getStringExtra("type");
  }
}
