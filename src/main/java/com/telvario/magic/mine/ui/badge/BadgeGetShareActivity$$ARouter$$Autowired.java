/*
 * Copies the "id" int extra from the target activity's launching intent into its badgeId field,
 * keeping the field's current value when the extra is absent, after first looking up ARouter's
 * SerializationService.
 */
package com.telvario.magic.mine.ui.badge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BadgeGetShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BadgeGetShareActivity substitute = (BadgeGetShareActivity)target;
    substitute.badgeId = substitute.getIntent().getIntExtra("id", substitute.badgeId);
  }
}
