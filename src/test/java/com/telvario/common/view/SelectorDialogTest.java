package com.telvario.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectorDialogTest {

    @Test
    public void pickingAChoiceHandsItToTheCallerAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] picked = new String[1];
        int[] position = new int[1];
        SelectorDialog.show(host.getSupportFragmentManager(), "宝宝性别", Arrays.asList("男", "女"),
                (selectedPos, selectedItem) -> {
                    position[0] = selectedPos;
                    picked[0] = selectedItem;
                });
        shadowOf(Looper.getMainLooper()).idle();
        SelectorDialog dialog = (SelectorDialog) host.getSupportFragmentManager().findFragmentByTag("SelectorDialog");

        // rows: title, 男, 女, cancel
        ((ViewGroup) dialog.getView()).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("女", picked[0]);
        assertEquals(1, position[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("SelectorDialog"));
    }

    @Test
    public void aScreenRecreatedUnderTheDialogLeavesNoSheetWithoutChoices() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SelectorDialog.show(host.get().getSupportFragmentManager(), "宝宝性别", Arrays.asList("男", "女"),
                (selectedPos, selectedItem) -> { });
        shadowOf(Looper.getMainLooper()).idle();

        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("SelectorDialog"));
    }
}
