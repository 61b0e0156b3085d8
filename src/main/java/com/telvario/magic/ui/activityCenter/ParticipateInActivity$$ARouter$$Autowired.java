/*
 * ARouter injector for ParticipateInActivity: inject casts the target and copies the launching
 * intent's "actId" string extra into its actId field, which stays null when that extra is absent.
 */
package com.telvario.magic.ui.activityCenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ParticipateInActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ParticipateInActivity substitute = (ParticipateInActivity)target;
    substitute.actId = substitute.getIntent().getStringExtra("actId");
  }
}
