/*
 * Copies the launching intent's "id" string extra into CardActivity.id when inject is called with
 * that activity; the field stays null when the extra is absent.
 */
package com.telvario.open.share.poetry;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a CardActivity throws ClassCastException here.
    CardActivity substitute = (CardActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
