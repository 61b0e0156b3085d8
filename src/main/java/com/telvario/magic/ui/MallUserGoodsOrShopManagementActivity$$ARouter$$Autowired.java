/*
 * Copies the launching intent's "collectType" string extra into the collectType field of the
 * MallUserGoodsOrShopManagementActivity passed to inject.
 */
package com.telvario.magic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallUserGoodsOrShopManagementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any other target type throws ClassCastException.
    MallUserGoodsOrShopManagementActivity substitute = (MallUserGoodsOrShopManagementActivity)target;
    substitute.collectType = substitute.getIntent().getStringExtra("collectType");
  }
}
