package com.telvario.magic.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telvario.magic.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeVersionDialogTest {

    private static UpgradeVersionDialog show(FragmentActivity host, boolean force) {
        UpgradeVersionDialog.show(host.getSupportFragmentManager(), force, "https://download.example/app.apk");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (UpgradeVersionDialog) host.getSupportFragmentManager().findFragmentByTag("UpgradeVersionDialog");
    }

    @Test
    public void aForcedUpgradeCannotBeClosedAndAnOptionalOneCan() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeVersionDialog forced = show(host, true);
        assertFalse(forced.isCancelable());
        assertEquals(View.GONE, forced.rootView.findViewById(R.id.iv_cancel).getVisibility());
        assertEquals(View.GONE, forced.rootView.findViewById(R.id.iv_main_pop_close).getVisibility());

        forced.rootView.findViewById(R.id.iv_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(host).getNextStartedActivity();
        assertEquals("https://download.example/app.apk", download.getDataString());

        UpgradeVersionDialog optional = show(host, false);
        assertTrue(optional.isCancelable());
        optional.rootView.findViewById(R.id.iv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(optional.isAdded());
    }
}
