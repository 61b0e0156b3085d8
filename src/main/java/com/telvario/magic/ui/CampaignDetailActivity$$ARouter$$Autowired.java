/*
 * Fills a CampaignDetailActivity's infoId field from the launching Intent's "infoId" string extra
 * when inject is called with that activity as the target.
 */
package com.telvario.magic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CampaignDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CampaignDetailActivity substitute = (CampaignDetailActivity)target;
    // getStringExtra returns null when the Intent has no "infoId" extra.
    substitute.infoId = substitute.getIntent().getStringExtra("infoId");

  }
}
