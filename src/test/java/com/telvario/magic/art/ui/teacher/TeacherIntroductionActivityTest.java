package com.telvario.magic.art.ui.teacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvario.magic.art.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.TestSession;

/**
 * The teacher page (/art/teacher, opened with the teacher's id) shows the stand-in's teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherIntroductionActivityTest {

    @Before
    public void startBackend() {
        TestSession.start();
    }

    private TeacherIntroductionActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherIntroductionActivity.class).putExtra("id", id);
        TeacherIntroductionActivity page = Robolectric.buildActivity(TeacherIntroductionActivity.class, intent).setup().get();
        TestSession.waitFor(() -> page.scrollView.getTag() != null);
        return page;
    }

    @Test
    public void theTeacherIsShown() {
        TeacherIntroductionActivity page = open("7011");
        assertEquals("周老师", ((TextView) page.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("舞蹈学院毕业，教龄八年", ((TextView) page.findViewById(R.id.tv_teacher_desc)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_web_view).getVisibility());
    }
}
