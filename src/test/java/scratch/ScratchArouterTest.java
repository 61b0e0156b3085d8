package scratch;

import android.os.Looper;
import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchArouterTest {
    @Test
    public void run() throws Exception {
        sdk.SdkInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
        System.out.println("ROUTER " + ARouter.getInstance());
        System.out.println("ROUTER " + ARouter.getInstance().build("/app/newHome"));
    }
}
