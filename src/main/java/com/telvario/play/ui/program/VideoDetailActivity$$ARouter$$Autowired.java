/*
 * Fills a VideoDetailActivity's routed fields from the videoId and title extras of its launch
 * intent and from the service at route /vip/moduleService.
 */
package com.telvario.play.ui.program;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.common.service.VIPModuleService;

public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    // The activity's startActivity helpers write "resId" instead, which leaves this null, so init
    // falls back to "resId".
    substitute.videoId = substitute.getIntent().getStringExtra("videoId");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.vipModuleService = (VIPModuleService) ARouter.getInstance().build("/vip/moduleService").navigation();
  }
}
