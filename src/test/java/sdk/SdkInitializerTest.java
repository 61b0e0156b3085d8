package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppInfo;
import app.context.AppContext;
import app.share2.WxShareManager;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    @Test
    public void theAppStartRunsTheStartUpTasks() throws Exception {
        SdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());

        assertNotNull(AppContext.Companion.getContext());
        assertEquals(Build.MODEL, AppInfo.deviceModel);
        // the router and common tasks run on the main thread, the open platforms on the pool
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ARouter.getInstance().build("/app/login"));
        TestSession.waitFor(() -> WxShareManager.getInstance().api != null);
    }
}
