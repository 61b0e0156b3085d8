/*
 * Copies the "grade" string extra from the launching intent into the target activity's grade field
 * when ARouter calls inject, after first looking up the SerializationService through ARouter and
 * keeping it in a field.
 */
package com.telvario.magic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineEducationMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineEducationMoreActivity substitute = (OnlineEducationMoreActivity)target;
    substitute.grade = substitute.getIntent().getStringExtra("grade");
  }
}
