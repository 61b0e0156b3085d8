package com.telvario.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvario.common.entity.EventMessage;
import com.telvario.magic.ui.PaySuccessActivity;
import com.telvario.web.PublicBridgeTempActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.TestSession;
import dialog.CommonDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {

    private Application app;

    @Before
    public void startBackend() {
        app = TestSession.start();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // PermissionUtils starts its prompt from the app Utils keeps, the first test's unless set again
        Utils.init(app);
    }

    @Test
    public void aPageOpensTheScannerAndAWebCodePickedFromTheAlbumOpensTheWebPage() throws Exception {
        ActivityController<PaySuccessActivity> host = Robolectric.buildActivity(PaySuccessActivity.class).setup();
        EventBus.getDefault().post(new EventMessage<>().setMsgId(EventMessage.MsgId.GOTO_SCANPAGE));
        Intent open = started();
        host.pause().stop().destroy();
        assertEquals(ScanActivity.class.getName(), open.getComponent().getClassName());

        ScanActivity scan = pickFromAlbum(open, "https://h5.example/pages/activity.html");
        Intent web = started();
        assertEquals(PublicBridgeTempActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/pages/activity.html", web.getStringExtra("webUrl"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aCodeOnlyTheServerKnowsIsDecodedThereAndAnUnknownOneIsReturnedAsFailed() throws Exception {
        Intent open = new Intent(app, ScanActivity.class);
        pickFromAlbum(open, "MJ-CARD-0001");
        Intent routed = started();
        assertEquals(PublicBridgeTempActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("https://h5.example/pages/activity.html", routed.getStringExtra("webUrl"));

        ScanActivity unknown = pickFromAlbum(open, "MJ-CARD-9999");
        TestSession.waitFor(unknown::isFinishing);
        assertEquals("扫描二维码失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(unknown).getResultCode());
        assertEquals("MJ-CARD-9999", shadowOf(unknown).getResultIntent().getStringExtra("codedContent"));
    }

    /** The screen a route started (ARouter runs its interceptors on a worker first). */
    private Intent started() {
        Intent intent = TestSession.nextStarted(app);
        return intent;
    }

    /** Opens the scanner, taps the album and hands it a picture of a QR code holding {@code text}. */
    private ScanActivity pickFromAlbum(Intent open, String text) throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        scan.findViewById(R.id.albumLayout).performClick();
        // no storage permission is granted: the scanner explains first, "yes" asks the system, and the
        // album opens whatever it answers (from Android 13 it refuses this permission)
        ((CommonDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Activity prompt = Robolectric.buildActivity(UtilsTransActivity.class, started()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(app).clearNextStartedActivities();
        scan.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture(text))));
        return scan;
    }

    private File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
