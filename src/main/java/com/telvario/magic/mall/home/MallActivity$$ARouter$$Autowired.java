/*
 * Fills the routed fields of a MallActivity when ARouter injects it. The key and id strings come
 * from the launching Intent's extras "key" and "id". The two module services are looked up by
 * route path. The target must be a MallActivity, or the cast fails. The serialization service is
 * fetched but not used by the shown assignments.
 */
package com.telvario.magic.mall.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.service.AppModuleService;
import com.telvario.common.service.MallModuleService;

public class MallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallActivity substitute = (MallActivity)target;
    substitute.pageKey = substitute.getIntent().getStringExtra("key");
    substitute.pageId = substitute.getIntent().getStringExtra("id");
    // A route that resolves to nothing leaves these fields null; MallActivity.initModuleServices
    // repeats the same lookups for that case.
    substitute.mallModuleService = (MallModuleService) ARouter.getInstance().build("/newMall/moduleService").navigation();
    substitute.appModuleService = (AppModuleService) ARouter.getInstance().build("/app/moduleService").navigation();
  }
}
