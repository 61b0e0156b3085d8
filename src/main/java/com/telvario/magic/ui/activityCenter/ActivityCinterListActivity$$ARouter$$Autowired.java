/*
 * Copies the "type" string extra from the launching Intent into the type field of the activity
 * ARouter passes in; a target of any other class fails the cast.
 */
package com.telvario.magic.ui.activityCenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityCinterListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityCinterListActivity substitute = (ActivityCinterListActivity)target;
    // With no such extra, getStringExtra gives null, and init later replaces an empty type with
    // "1".
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
