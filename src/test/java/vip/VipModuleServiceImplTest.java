package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.VideoPermissionBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.AppInfo;
import backend.BackendStandIn;
import network.HttpResponseObserver;
import user.UserSession;

@RunWith(RobolectricTestRunner.class)
public class VipModuleServiceImplTest {

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    @Test
    public void aVisitorHasNoPermissionForAPaidCourse() throws Exception {
        // the request headers carry the device values the app start reads
        AppInfo.init(RuntimeEnvironment.getApplication());
        UserSession.logout();
        List<HttpResponse<VideoPermissionBean>> answers = new ArrayList<>();
        new VipModuleServiceImpl().checkVideoPermission("course-1", new HttpResponseObserver<HttpResponse<VideoPermissionBean>>() {
            @Override public void onRequestFailed() { }
            @Override public void onApiError(HttpResponse<VideoPermissionBean> response) { answers.add(response); }
            @Override public void onApiSuccess(HttpResponse<VideoPermissionBean> response) { answers.add(response); }
        });
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isSuccess());
        assertEquals(0, answers.get(0).getBody().status);
    }
}
