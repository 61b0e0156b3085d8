/*
 * Sets ScanLoginActivity.scanCode from the "scanCode" string extra of the target's intent, or to
 * null when the intent has no extras. The target is cast without a check, so it must be a
 * ScanLoginActivity.
 */
package com.telvario.magic.ui.userInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScanLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanLoginActivity substitute = (ScanLoginActivity)target;
    substitute.scanCode = substitute.getIntent().getExtras() == null ? null : substitute.getIntent().getExtras().getString("scanCode");
  }
}
