package com.telvario.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.open.api.ApiActivity;
import com.telvario.open.entity.PoetryFormItem;
import com.telvario.open.share.base.BaseShareSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.share.OpenFeature;
import app.share.OpenRequest;
import app.share.OpenResponse;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class OpenShareTest {

    private Application app;
    private AppCompatActivity host;
    private final List<OpenResponse> responses = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new OpenFeature().execute();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void theShareSheetSendsAQqShareThroughTheApiScreen() {
        OpenRequest request = request();
        request.setShareType(OpenRequest.TYPE_WEBPAGE);
        BaseShareSheet sheet = request.share(host);
        idle();

        sheet.getView().findViewById(R.id.layout_qq).performClick();
        idle();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ApiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OpenRequest.ACTION_SHARE, request.getAction());
        installed("com.tencent.mobileqq");
        ApiActivity api = Robolectric.buildActivity(ApiActivity.class, next).setup().get();
        // the app reports the share as sent; QQ (a stand-in) answers an error and the screen closes
        assertEquals(1, responses.size());
        assertEquals(OpenRequest.QQ, responses.get(0).platform);
        assertEquals(OpenRequest.ACTION_SHARE, responses.get(0).action);
        assertTrue(api.isFinishing());
    }

    @Test
    public void thePoetrySheetShowsTheFormsAndWeChatNeedsItsApp() {
        PoetryFormItem card = new PoetryFormItem();
        card.title = "card";
        PoetryFormItem lines = new PoetryFormItem();
        lines.title = "lines";
        OpenRequest request = request();
        request.setPoetryFormItems(Arrays.asList(card, lines));
        BaseShareSheet sheet = request.shareWithPoetry(host);
        idle();

        RecyclerView forms = sheet.getView().findViewById(R.id.recyclerForm);
        assertEquals(View.VISIBLE, forms.getVisibility());
        assertEquals(2, forms.getAdapter().getItemCount());
        sheet.getView().findViewById(R.id.layout_weixin).performClick();
        idle();

        assertEquals(OpenRequest.WX, request.getPlatform());
        assertEquals("您未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(responses.isEmpty());
    }

    @Test
    public void qqSignInThroughTheApiScreenLeavesTheUserSignedOut() {
        installed("com.tencent.mobileqq");
        OpenRequest request = request();
        request.setPlatform(OpenRequest.QQ);
        request.authorize(host);

        Intent next = shadowOf(host).getNextStartedActivity();
        ApiActivity api = Robolectric.buildActivity(ApiActivity.class, next).setup().get();

        assertEquals(OpenRequest.ACTION_AUTH, request.getAction());
        assertTrue(api.isFinishing());
        assertTrue(responses.isEmpty());
    }

    @Test
    public void anAlipayPaymentAnswersUnpaid() {
        OpenRequest request = request();
        request.setPlatform(OpenRequest.ALIPAY);
        request.setOrderInfo("order=1");
        request.pay(host);

        TestSession.waitFor(() -> !responses.isEmpty());
        assertEquals(1, responses.size());
        assertEquals(OpenRequest.ACTION_PAY, responses.get(0).action);
        assertEquals(3, responses.get(0).result);
    }

    private OpenRequest request() {
        OpenRequest request = new OpenRequest();
        request.setTitle("title");
        request.setDesc("desc");
        request.setUrl("https://h5.example/page");
        request.setPlatformActionListener(responses::add);
        return request;
    }

    private void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
