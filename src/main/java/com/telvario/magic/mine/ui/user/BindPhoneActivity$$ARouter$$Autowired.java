/*
 * Copies the launching intent's "type" string extra into BindPhoneActivity.type when ARouter
 * injects the target. An absent extra gives null; BindPhoneActivity.init turns that back into "0".
 */
package com.telvario.magic.mine.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
