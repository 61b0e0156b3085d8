/*
 * Copies the "actId" string extra of the target activity's launching Intent into its activityId
 * field when ARouter injects it, after first fetching ARouter's SerializationService into a field.
 * The target must be an ActivityDetailActivity, or the cast fails.
 */
package com.telvario.magic.ui.activityCenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityDetailActivity substitute = (ActivityDetailActivity)target;
    substitute.activityId = substitute.getIntent().getStringExtra("actId");
  }
}
