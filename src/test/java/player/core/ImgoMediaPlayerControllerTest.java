package player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The media engine's licence and DRM checks, on the SDK stand-ins: no licence data is issued to this
 * app and no DRM library is present, so both refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgoMediaPlayerControllerTest {

    @Test
    public void thePackageIsNotAuthorisedAndADrmKeyEndsInErrors() {
        ImgoMediaPlayerController controller = new ImgoMediaPlayerController(1, RuntimeEnvironment.getApplication());
        assertFalse("no licence data: the package licence check refuses", controller.isAuthorizedPackage());

        List<Integer> errors = new ArrayList<>();
        controller.errorListener = (what, extra) -> {
            assertEquals(400802, what);
            errors.add(extra);
            return true;
        };
        controller.drmListener.onDrmKeyId(new byte[]{1, 2, 3});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the DRM manager's init fails and it never becomes ready", Arrays.asList(400275, 400273), errors);
    }
}
