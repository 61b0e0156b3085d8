package com.telvario.magic.art.ui.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppInfo;
import backend.BackendStandIn;

/**
 * The teacher page (/art/teacher, opened with the teacher's id) shows the stand-in's teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherIntroductionActivityTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
        BackendStandIn.reset();
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    private TeacherIntroductionActivity open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherIntroductionActivity.class).putExtra("id", id);
        TeacherIntroductionActivity page = Robolectric.buildActivity(TeacherIntroductionActivity.class, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (page.scrollView.getTag() != null) {
                break;
            }
            Thread.sleep(50);
        }
        return page;
    }

    @Test
    public void theTeacherIsShown() throws InterruptedException {
        TeacherIntroductionActivity page = open("7011");
        assertEquals("周老师", ((TextView) page.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("舞蹈学院毕业，教龄八年", ((TextView) page.findViewById(R.id.tv_teacher_desc)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_web_view).getVisibility());
    }
}
