/*
 * Copies the launching intent's "id" string extra into the target SortMainActivity's categoryId
 * when inject runs, after fetching the router's SerializationService.
 */
package com.telvario.magic.art.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SortMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SortMainActivity substitute = (SortMainActivity)target;
    substitute.categoryId = substitute.getIntent().getStringExtra("id");
  }
}
