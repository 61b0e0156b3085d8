/*
 * When ARouter injects a StudentIntroductionActivity, this class looks up the serialization
 * service and copies the launching Intent's "id" extra into studentId.
 */
package com.telvario.magic.art.ui.student;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentIntroductionActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        StudentIntroductionActivity substitute = (StudentIntroductionActivity)target;
        // If the extra is missing, studentId becomes null, and initView then tries the same extra
        // again.
        substitute.studentId = substitute.getIntent().getStringExtra("id");
    }
}
