/*
 * Sets courseId on a CourseDetailActivity passed to inject from the intent extra "id", leaving it
 * null when that extra is absent. The target must be that activity, or the cast throws.
 */
package com.telvario.magic.art.ui.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseDetailActivity substitute = (CourseDetailActivity)target;
    substitute.courseId = substitute.getIntent().getStringExtra("id");
  }
}
