/*
 * Copies the launching intent's "type" string extra into MyHistoryActivity.historyType when
 * ARouter injects into that activity; a missing extra leaves the field null.
 */
package com.telvario.magic.mine.ui.history;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a MyHistoryActivity; any other object throws
    // ClassCastException.
    MyHistoryActivity substitute = (MyHistoryActivity)target;
    substitute.historyType = substitute.getIntent().getStringExtra("type");
  }
}
