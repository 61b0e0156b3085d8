package listener;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void aSecondTapWithinASecondIsDropped() {
        int[] clicks = {0};
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                clicks[0]++;
            }
        };
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(listener);

        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);

        listener.lastClickTime -= 1001;
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}
