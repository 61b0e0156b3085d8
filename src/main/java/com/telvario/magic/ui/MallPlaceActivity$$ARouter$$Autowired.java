/*
 * When ARouter calls inject, copies the "sourceType" string extra into a MallPlaceActivity. If the
 * intent lacks that extra, getStringExtra returns null, and that null replaces the field's
 * "goodbuypop" default.
 */
package com.telvario.magic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallPlaceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallPlaceActivity substitute = (MallPlaceActivity)target;
    substitute.sourceType = substitute.getIntent().getStringExtra("sourceType");
  }
}
