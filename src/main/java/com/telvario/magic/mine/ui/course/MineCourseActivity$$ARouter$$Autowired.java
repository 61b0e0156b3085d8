/*
 * Implements ARouter's ISyringe for MineCourseActivity. inject casts the target to that activity
 * and copies the launching intent's "type" string extra into orderType. orderType is null when
 * that extra is absent.
 */
package com.telvario.magic.mine.ui.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
   public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineCourseActivity substitute = (MineCourseActivity)target;
    substitute.orderType = substitute.getIntent().getStringExtra("type");
  }
}
