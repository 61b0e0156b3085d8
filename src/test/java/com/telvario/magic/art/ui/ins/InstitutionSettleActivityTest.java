package com.telvario.magic.art.ui.ins;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.art.R;
import com.telvario.magic.services.UploadService;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The school join form (/art/orgJoin, from a school page's entries): its area is picked from its area
 * row, its three pictures, as the picker hands them on, are uploaded, and the filled form is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class InstitutionSettleActivityTest {

    @Test
    public void theFormWithItsUploadedPicturesIsSent() throws Exception {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13800000121");
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        try {
            ARouter.getInstance().build("/art/orgJoin").navigation(app);
            InstitutionSettleActivity form = Robolectric.buildActivity(InstitutionSettleActivity.class,
                    TestSession.nextStarted(app)).setup().get();
            form.nameEdit.setText("小天鹅舞蹈");
            form.companyNameEdit.setText("小天鹅文化有限公司");
            TestSession.tap(form.areaTextView);   // the area row opens the area picker
            waitFor(() -> form.areaPicker.pickerView.isShowing() && !form.areaPicker.areas.isEmpty());
            TestSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            waitFor(() -> "湖南省-长沙市-芙蓉区".contentEquals(form.areaTextView.getText()));
            form.addressEdit.setText("一号");
            form.phoneEdit.setText("13800000121");
            form.contactEdit.setText("王老师");
            waitFor(() -> form.studentScale != null);
            for (int i = 0; i < form.scaleGroup.getChildCount(); i++) {   // each size, scrolled to, is seen
                assertTrue(form.scaleOptions.get(i), TestSession.seenWhole(form.scaleGroup.getChildAt(i), true));
            }
            for (int i = 0; i < 3; i++) {
                File picture = new File(app.getCacheDir(), "licence" + i + ".png");
                Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', (byte) i});
                form.handleImageResult(picture.getPath(), i);
            }
            waitFor(() -> form.businessLicense != null && form.schoolLicense != null && form.orgPhoto != null);

            assertTrue("提交 is seen, scrolled to", TestSession.seenWhole(form.findViewById(R.id.iv_upload_btn), true));
            form.findViewById(R.id.iv_upload_btn).performClick();
            waitFor(form::isFinishing);   // only an accepted form closes
        } finally {
            service.destroy();
        }
    }
}
