/*
 * Copies the "id" string extra from the target's intent into its orderId field, after fetching a
 * SerializationService through ARouter. The target passed to inject must be an
 * OrderCommitActivity, or the cast throws.
 */
package com.telvario.magic.art.ui.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderCommitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderCommitActivity substitute = (OrderCommitActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("id");
  }
}
