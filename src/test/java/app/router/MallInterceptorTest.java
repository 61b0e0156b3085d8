package app.router;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.telvario.magic.mall.home.MallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.router2.AppRouter;
import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class MallInterceptorTest {

    @Test
    public void theOldGoodsRouteOpensTheNewMallsGoodsPage() {
        Application app = TestSession.start();
        AppRouter.openGoodsDetail("301");
        Intent page = TestSession.nextStarted(app);
        assertEquals(MallActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("goodsDetailAddr", page.getStringExtra("key"));
        assertEquals("301", page.getStringExtra("id"));
    }
}
