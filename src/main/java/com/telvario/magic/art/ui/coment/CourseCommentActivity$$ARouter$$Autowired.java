/*
 * Copies the routing extras orderId, score, cover, title, price and original_price from the
 * launching Intent into the matching public fields of a CourseCommentActivity, so they are set
 * before its init reads them.
 */
package com.telvario.magic.art.ui.coment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseCommentActivity substitute = (CourseCommentActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // getIntExtra falls back to the field's current value, so a missing score leaves 0, which init
    // then turns into 5.
    substitute.score = substitute.getIntent().getIntExtra("score", substitute.score);
    substitute.cover = substitute.getIntent().getStringExtra("cover");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.price = substitute.getIntent().getStringExtra("price");
    substitute.originalPrice = substitute.getIntent().getStringExtra("original_price");
  }
}
