/*
 * ARouter injection for InsIntroductionActivity: inject casts the target to that activity, fetches
 * ARouter's SerializationService, and copies the intent's "id" string extra into orgId, which is
 * null when the extra is absent.
 */
package com.telvario.magic.art.ui.ins;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InsIntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsIntroductionActivity substitute = (InsIntroductionActivity)target;
    substitute.orgId = substitute.getIntent().getStringExtra("id");
    
  }
}
