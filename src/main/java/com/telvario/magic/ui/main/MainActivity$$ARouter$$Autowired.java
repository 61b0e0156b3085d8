/*
 * Copies the launch Intent's blockIndex, tab and tabTag string extras onto a MainActivity for
 * ARouter's injection, after looking up the serialization service.
 */
package com.telvario.magic.ui.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast needs target to be a MainActivity; any other object throws ClassCastException.
    MainActivity substitute = (MainActivity)target;
    substitute.getIntent().getStringExtra("type");
    substitute.blockIndex = substitute.getIntent().getStringExtra("blockIndex");
    substitute.tab = substitute.getIntent().getStringExtra("tab");
    substitute.tabTag = substitute.getIntent().getStringExtra("tabTag");
  }
}
