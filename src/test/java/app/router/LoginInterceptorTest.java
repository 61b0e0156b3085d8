package app.router;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    Postcard passed;
    Throwable interrupted;

    final InterceptorCallback callback = new InterceptorCallback() {
        @Override
        public void onContinue(Postcard postcard) {
            passed = postcard;
        }

        @Override
        public void onInterrupt(Throwable exception) {
            interrupted = exception;
        }
    };

    @Before
    public void init() {
        ARouter.init(RuntimeEnvironment.getApplication());
        UserSession.logout();
    }

    @After
    public void clear() {
        UserSession.logout();
    }

    @Test
    public void aPageMarkedForLoginIsStoppedUntilTheUserLogsIn() {
        Postcard vipPage = new Postcard("/user/vipCenter", "user");
        vipPage.setExtra(101);

        new LoginInterceptor().process(vipPage, callback);
        assertNull(passed);
        assertNotNull(interrupted);

        interrupted = null;
        UserSession.saveToken("ticket-4");
        new LoginInterceptor().process(vipPage, callback);
        assertSame(vipPage, passed);
        assertNull(interrupted);
    }

    @Test
    public void otherPagesPassWithoutALogin() {
        Postcard page = new Postcard("/art/mainTab", "art");
        new LoginInterceptor().process(page, callback);
        assertSame(page, passed);
    }
}
