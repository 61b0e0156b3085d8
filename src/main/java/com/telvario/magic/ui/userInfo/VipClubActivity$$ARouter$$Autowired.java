/*
 * Copies the launching intent's "type" string extra into a VipClubActivity's type field when
 * ARouter injects it, fetching ARouter's SerializationService beforehand; the target passed in
 * must be a VipClubActivity, or the cast throws.
 */
package com.telvario.magic.ui.userInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipClubActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipClubActivity substitute = (VipClubActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
