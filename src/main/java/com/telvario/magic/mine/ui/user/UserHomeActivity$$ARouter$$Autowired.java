package com.telvario.magic.mine.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter injector of UserHomeActivity, in the form ARouter's annotation processor writes: copies
 * the "userId" extra into targetUserId.
 */
public class UserHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserHomeActivity substitute = (UserHomeActivity)target;
    substitute.targetUserId = substitute.getIntent().getExtras() == null ? substitute.targetUserId : substitute.getIntent().getExtras().getString("userId", substitute.targetUserId);
  }
}
