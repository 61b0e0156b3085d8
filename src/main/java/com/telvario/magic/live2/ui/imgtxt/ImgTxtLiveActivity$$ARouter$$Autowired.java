/*
 * Copies the "id" string extra from the target activity's launching intent into its eventId field
 * when the router calls inject.
 */
package com.telvario.magic.live2.ui.imgtxt;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImgTxtLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImgTxtLiveActivity substitute = (ImgTxtLiveActivity)target;
    // The target must be an ImgTxtLiveActivity; a missing extra leaves eventId null.
    substitute.eventId = substitute.getIntent().getStringExtra("id");
  }
}
