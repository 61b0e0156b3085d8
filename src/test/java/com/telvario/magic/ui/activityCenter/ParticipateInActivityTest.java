package com.telvario.magic.ui.activityCenter;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvario.magic.R;
import com.telvario.magic.services.UploadService;

import app.ApiUrls;

import backend.TestSession;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * A campaign entry opened by its route (/hotact/actPart, login-gated): the picked picture is
 * uploaded (handleSelectedMedia through UploadService), and the filled form is sent and listed
 * among the campaign's entrants.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipateInActivityTest {

    @Test
    public void aPictureUploadedWithTheFormMakesTheEntry() throws Exception {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13700137011");
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        try {
            ParticipateInActivity page = filledForm(app, "13700137011");

            File picture = new File(app.getCacheDir(), "entry.png");
            Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1});
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            page.handleSelectedMedia(media);
            waitFor(() -> !page.uploading);
            assertNotNull(page.resourceUrl);

            page.findViewById(R.id.part_button).performClick();
            waitFor(page::isFinishing);
            try (Response entrants = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.getSelectedListUrl())
                    .post(new FormBody.Builder().add("actId", "501").build()).build()).execute()) {
                String body = entrants.body().string();
                assertTrue(body, body.contains("Lele") && body.contains(page.resourceUrl));
            }
        } finally {
            service.destroy();
        }
    }

    /** A second entry to the same campaign, which the server refuses (已报名), says so and leaves the form up. */
    @Test
    public void anEntryTheServerRefusesLeavesTheFormUp() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13700137013");
        ParticipateInActivity first = filledForm(app, "13700137013");
        first.resourceUrl = "entry.png";
        first.findViewById(R.id.part_button).performClick();
        waitFor(first::isFinishing);

        ParticipateInActivity second = filledForm(app, "13700137013");
        second.resourceUrl = "entry.png";
        second.findViewById(R.id.part_button).performClick();
        waitFor(() -> ShadowToast.showedToast("已报名"));
        assertFalse(second.isFinishing());
        assertEquals("已报名", ShadowToast.getTextOfLatestToast());
    }

    /** Campaign 501's form, opened by its route and filled in with the given contact phone. */
    private static ParticipateInActivity filledForm(Application app, String phone) {
        ARouter.getInstance().build("/hotact/actPart").withString("actId", "501").navigation(app);
        ParticipateInActivity page = Robolectric.buildActivity(ParticipateInActivity.class, TestSession.nextStarted(app)).setup().get();
        waitFor(() -> page.babyNameEdit != null);
        page.babyNameEdit.setText("Lele");
        page.babyAgeEdit.setText("6");
        page.contactEdit.setText(phone);
        page.addressEdit.setText("Changsha");
        page.introEdit.setText("A song");
        return page;
    }

    @Test
    public void aCampaignsOwnFormFieldsShow() {
        Application app = TestSession.start();
        TestSession.signInBySmsCode("13700137012");
        ARouter.getInstance().build("/hotact/actPart").withString("actId", "502").navigation(app);
        ParticipateInActivity page = Robolectric.buildActivity(ParticipateInActivity.class, TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(page, "作品名称"));
        assertFalse("the field's row holds only its label and input", TestSession.shows(page, "part"));
    }
}
