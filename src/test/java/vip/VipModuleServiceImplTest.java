package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvario.base.network.HttpResponse;
import com.telvario.common.entity.VideoPermissionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import network.HttpResponseObserver;
import user.UserSession;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class VipModuleServiceImplTest {

    @Test
    public void aVisitorHasNoPermissionForAPaidCourse() throws Exception {
        // the request headers carry the device values the app start reads
        TestSession.start();
        UserSession.logout();
        List<HttpResponse<VideoPermissionBean>> answers = new ArrayList<>();
        new VipModuleServiceImpl().checkVideoPermission("course-1", new HttpResponseObserver<HttpResponse<VideoPermissionBean>>() {
            @Override public void onRequestFailed() { }
            @Override public void onApiError(HttpResponse<VideoPermissionBean> response) { answers.add(response); }
            @Override public void onApiSuccess(HttpResponse<VideoPermissionBean> response) { answers.add(response); }
        });
        TestSession.waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).isSuccess());
        assertEquals(0, answers.get(0).getBody().status);
    }
}
