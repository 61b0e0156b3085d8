package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActionSheetDialogTest {

    /** A sheet closed by a choice is shown again and hands on the next choice. */
    @Test
    public void aSheetShownAgainHandsOnTheNextChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] chosen = {-1};
        ActionSheetDialog sheet = new ActionSheetDialog(activity, 1)
                .setItems(new String[]{"支付宝", "微信"}, which -> chosen[0] = which);
        sheet.show();
        row(1).performClick();
        assertEquals(1, chosen[0]);

        sheet.show();
        assertTrue(sheet.isShowing());
        row(0).performClick();
        assertEquals(0, chosen[0]);
    }

    private static android.view.View row(int index) {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }
}
