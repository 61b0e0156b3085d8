/*
 * Fills orgId and orderId on a CourseCommentListActivity passed to inject from the launching
 * intent's string extras of the same names; a missing extra leaves the field null. The target must
 * be that activity, or the cast throws.
 */
package com.telvario.magic.art.ui.coment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseCommentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseCommentListActivity substitute = (CourseCommentListActivity)target;
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
