/*
 * Fills isUpdate on a QuaneRaSettingActivity from the launch Intent's "isUpdate" extra. When the
 * extra is absent, the field's current value is kept, which is false for an uninitialised boolean
 * field.
 */
package com.telvario.common.module.quaneRa;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuaneRaSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuaneRaSettingActivity substitute = (QuaneRaSettingActivity)target;
    substitute.isUpdate = substitute.getIntent().getBooleanExtra("isUpdate", substitute.isUpdate);
  }
}
