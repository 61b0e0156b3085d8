package com.telvario.play.ui.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import backend.TestSession;

import com.telvario.play.widget.colorPicker.ColorPickerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AddDanmuDialogTest {

    @Test
    public void sendsTheTypedDanmuInTheDefaultColourThenInThePickedOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddDanmuDialog dialog = new AddDanmuDialog();
        List<String> sent = new ArrayList<>();
        dialog.setOnDialogListener((content, color) -> sent.add(content + "|" + Integer.toHexString(color)));
        dialog.showIfNotShown(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.et_content.setText("   ");
        dialog.tv_send.performClick();
        assertTrue(sent.isEmpty());

        dialog.et_content.setText(" hello ");
        dialog.tv_send.performClick();
        assertEquals(List.of("hello|fffff5fe"), sent);

        dialog.layout_color.performClick();
        dialog.getChildFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = dialog.selectColorDialog;
        picker.colorPickerView.setInitialColor(Color.RED);
        picker.okButton.performClick();
        dialog.tv_send.performClick();
        assertEquals("hello|ffff0000", sent.get(1));
    }

    @Test
    public void closedBeforeTheKeyboardComesUpTheDialogIsGoneWithoutACrash() {
        AddDanmuDialog dialog = shownBox();
        dialog.dismiss();
        dialog.getParentFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theColourPickerShowsItsButtonsUnderTheBandAndCancelClosesIt() {
        ColorPickerDialog picker = openPicker();
        assertTrue(TestSession.seenWhole(picker.okButton, false));
        assertTrue(TestSession.seenWhole(picker.cancelButton, false));
        picker.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isDialogShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the band drawn in its colours
    public void theBandNearItsBottomShowsTheDarkColourAFingerTherePicks() {
        ColorPickerView band = openPicker().colorPickerView;
        int[] at = new int[2];
        band.getLocationInWindow(at);
        int x = band.getWidth() * 16 / 100, y = band.getHeight() - 2;   // an orange, just above the band's bottom
        int drawn = TestSession.drawn(band).getPixel(at[0] + x, at[1] + y);
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + .5f, y + .5f, 0));
        int picked = band.getColor();
        assertTrue(Integer.toHexString(drawn) + " drawn where a finger picks " + Integer.toHexString(picked),
                Math.abs(Color.red(drawn) - Color.red(picked)) <= 6 && Math.abs(Color.green(drawn) - Color.green(picked)) <= 6
                        && Math.abs(Color.blue(drawn) - Color.blue(picked)) <= 6);
    }

    @Test
    public void aDoubleTapOnTheColourRowOpensOnePicker() {
        AddDanmuDialog dialog = shownBox();
        // both taps reach the row before the app's next turn
        dialog.layout_color.performClick();
        dialog.layout_color.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.selectColorDialog.isDialogShowing());
        assertEquals(1, dialog.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void twoQuickTapsOnTheProgrammesDanmuButtonOpenOneBox() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddDanmuDialog dialog = new AddDanmuDialog();
        // each tap on 发弹幕 asks for the box while it is not showing yet, both before the app's next turn
        dialog.showIfNotShownByTag(activity.getSupportFragmentManager());
        dialog.showIfNotShownByTag(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isDialogShowing());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    /** The bullet-comment box's colour picker, opened from its colour row. */
    private static ColorPickerDialog openPicker() {
        AddDanmuDialog dialog = shownBox();
        dialog.layout_color.performClick();
        dialog.getChildFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.selectColorDialog;
    }

    /** The bullet-comment box shown on a plain screen. */
    private static AddDanmuDialog shownBox() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddDanmuDialog dialog = new AddDanmuDialog();
        dialog.showIfNotShown(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }
}
