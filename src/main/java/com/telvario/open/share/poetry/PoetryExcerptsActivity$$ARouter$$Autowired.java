/*
 * ARouter injector that fills PoetryExcerptsActivity.worksId from the launching intent's "id"
 * string extra; it has to run before the activity reads worksId to request its data.
 */
package com.telvario.open.share.poetry;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PoetryExcerptsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PoetryExcerptsActivity substitute = (PoetryExcerptsActivity)target;
    // When the intent has no "id" extra, getStringExtra returns null and worksId stays null.
    substitute.worksId = substitute.getIntent().getStringExtra("id");
  }
}
