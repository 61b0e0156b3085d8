/*
 * When ARouter injects InstitutionErrorActivity, copies the intent's "id" string extra into its
 * orgId field, replacing any earlier value; a target of any other type fails the cast with
 * ClassCastException.
 */
package com.telvario.magic.art.ui.ins;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InstitutionErrorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InstitutionErrorActivity substitute = (InstitutionErrorActivity)target;
    substitute.orgId = substitute.getIntent().getStringExtra("id");
  }
}
