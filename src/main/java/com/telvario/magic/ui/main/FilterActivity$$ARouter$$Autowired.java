/*
 * Fills a FilterActivity's secondIds and label fields from the string extras of its launching
 * intent. A missing extra stores null over the empty default. The object passed in must be a
 * FilterActivity, or the cast throws.
 */
package com.telvario.magic.ui.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FilterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FilterActivity substitute = (FilterActivity)target;
    substitute.secondIds = substitute.getIntent().getStringExtra("secondIds");
    substitute.label = substitute.getIntent().getStringExtra("label");
  }
}
