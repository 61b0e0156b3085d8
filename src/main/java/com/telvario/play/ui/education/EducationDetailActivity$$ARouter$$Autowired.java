/*
 * Router-generated injector for EducationDetailActivity. inject casts the target, copies the
 * "itemId" and "knowledgeId" intent extras into its fields, and resolves both module services by
 * their route paths before the activity reads them.
 */
package com.telvario.play.ui.education;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.service.MineModuleService;
import com.telvario.common.service.VIPModuleService;

public class EducationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EducationDetailActivity substitute = (EducationDetailActivity)target;
    // getStringExtra returns null when the extra is absent; initViews then falls back to the "id"
    // and "knowledge_id" extras that the static start helpers write.
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.knowledgeId = substitute.getIntent().getStringExtra("knowledgeId");
    substitute.vipModuleService = (VIPModuleService) ARouter.getInstance().build("/vip/moduleService").navigation();
    substitute.mineModuleService = (MineModuleService) ARouter.getInstance().build("/moduleMine/moduleService").navigation();
  }
}
