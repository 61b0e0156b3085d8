/*
 * Copies the "id" string extra from a CourseListActivity's launching intent into its courseId
 * field when ARouter's autowiring calls inject with that activity as target.
 */
package com.telvario.magic.art.ui.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if inject is handed any other kind of object.
        CourseListActivity substitute = (CourseListActivity)target;
        substitute.courseId = substitute.getIntent().getStringExtra("id");
    }
}
