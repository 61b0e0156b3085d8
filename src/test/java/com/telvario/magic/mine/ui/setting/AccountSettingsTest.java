package com.telvario.magic.mine.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.telvario.magic.mine.R;
import com.telvario.magic.network.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import backend.TestSession;
import network.HttpClients;
import network.JsonRequestBuilder;
import network.ServerTarget;
import prefs.AppPreferences;
import user.UserSession;

/**
 * The account screens under the settings: the password change, closing the account, and the
 * privacy and permission page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    private Application app;

    @Before
    public void setUp() {
        app = TestSession.start();
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    private static ApiService api() {
        return HttpClients.getService(ServerTarget.Java, ApiService.class);
    }

    private static boolean passwordLogin(String phone, String password) {
        return api().login(new JsonRequestBuilder().put("userName", phone)
                .put("userPwd", EncryptUtils.encryptMD5ToString(password)).build()).blockingFirst().getBody() != null;
    }

    @Test
    public void aChangedPasswordSignsInAndTheOldOneNoLonger() {
        String phone = "13800000072";
        api().getValidateCode(new JsonRequestBuilder().put("mobile", phone).build()).blockingFirst();
        UserSession.saveUser(api().register(new JsonRequestBuilder().put("mobile", phone)
                .put("smsCode", BackendStandIn.lastSmsCode(phone))
                .put("userPwd", EncryptUtils.encryptMD5ToString("secret1")).build()).blockingFirst().getBody());

        AlterPasswordActivity page = Robolectric.buildActivity(AlterPasswordActivity.class).setup().get();
        for (int id : new int[] {R.id.editText_password, R.id.editText_password_1, R.id.editText_password_2}) {
            assertTrue("a typed password is hidden",
                    ((EditText) page.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        ((EditText) page.findViewById(R.id.editText_password)).setText("secret1");
        ((EditText) page.findViewById(R.id.editText_password_1)).setText("secret22");
        ((EditText) page.findViewById(R.id.editText_password_2)).setText("secret22");
        page.confirmButton.performClick();
        TestSession.waitFor(page::isFinishing);

        assertTrue(passwordLogin(phone, "secret22"));
        assertFalse(passwordLogin(phone, "secret1"));
    }

    @Test
    public void aWrongOldPasswordIsToldAndThePasswordStays() {
        String phone = "13800000560";
        api().getValidateCode(new JsonRequestBuilder().put("mobile", phone).build()).blockingFirst();
        UserSession.saveUser(api().register(new JsonRequestBuilder().put("mobile", phone)
                .put("smsCode", BackendStandIn.lastSmsCode(phone))
                .put("userPwd", EncryptUtils.encryptMD5ToString("secret1")).build()).blockingFirst().getBody());

        AlterPasswordActivity page = Robolectric.buildActivity(AlterPasswordActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.editText_password)).setText("secret9");
        ((EditText) page.findViewById(R.id.editText_password_1)).setText("secret22");
        ((EditText) page.findViewById(R.id.editText_password_2)).setText("secret22");
        page.confirmButton.performClick();
        TestSession.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(page.isFinishing());
        assertTrue(passwordLogin(phone, "secret1"));
    }

    @Test
    public void aConfirmedClosingEndsTheSessionAndTheAccount() {
        String phone = "13800000073";
        TestSession.signInBySmsCode(phone);
        CloseAccountActivity page = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        page.findViewById(R.id.tv_close_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // the warning is laid out inside the dialog's window, above 取消 and 确定 side by side
        View message = dialog.findViewById(com.telvario.magic.R.id.tv_message);
        int[] text = new int[2];
        int[] left = new int[2];
        int[] right = new int[2];
        message.getLocationInWindow(text);
        dialog.findViewById(com.telvario.magic.R.id.btn_left).getLocationInWindow(left);
        dialog.findViewById(com.telvario.magic.R.id.btn_right).getLocationInWindow(right);
        assertTrue("the message shows", message.getHeight() > 0 && text[1] >= 0
                && text[1] + message.getHeight() <= Math.min(left[1], dialog.getWindow().getDecorView().getHeight()));
        assertEquals("取消 and 确定 side by side", left[1], right[1]);
        dialog.findViewById(com.telvario.magic.R.id.btn_right).performClick();
        TestSession.waitFor(page::isFinishing);

        assertFalse(UserSession.isLogin());
        assertFalse("the account is gone", passwordLogin(phone, ""));
    }

    @Test
    public void thePrivacySwitchIsStoredAndAPermissionRowOpensTheAppsSystemPage() {
        AppPreferences prefs = AppPreferences.getInstance(app);
        boolean was = prefs.isPrivacyEnabled();
        try {
            PolicySetActivity page = Robolectric.buildActivity(PolicySetActivity.class).setup().get();
            assertEquals(was, page.privacySwitch.isChecked());
            page.privacySwitch.setChecked(!was);
            assertEquals(!was, prefs.isPrivacyEnabled());

            page.findViewById(R.id.tv_camera_setting).performClick();
            Intent details = shadowOf(page).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals("package:" + app.getPackageName(), details.getDataString());
        } finally {
            prefs.setPrivacyEnabled(was);
        }
    }
}
