/*
 * ARouter injector for TeacherIntroductionActivity: inject casts the target to that activity and
 * copies the intent's "id" extra into teacherId, leaving it null when the extra is absent; it also
 * looks up the serialization service.
 */
package com.telvario.magic.art.ui.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherIntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherIntroductionActivity substitute = (TeacherIntroductionActivity)target;
    substitute.teacherId = substitute.getIntent().getStringExtra("id");
  }
}
