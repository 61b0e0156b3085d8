package com.telvario.magic.view;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvario.magic.ui.userInfo.SelectPhoneAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestSession;

/** The phone-area list's A-Z strip: touching a letter brings that letter's group to the top of the list. */
@RunWith(RobolectricTestRunner.class)
public class AToZIndexViewTest {

    @Test
    public void aTouchedLetterMovesTheListToItsGroup() {
        Intent intent = new Intent(TestSession.start(), SelectPhoneAreaActivity.class);
        SelectPhoneAreaActivity picker = Robolectric.buildActivity(SelectPhoneAreaActivity.class, intent).setup().get();
        waitFor(() -> picker.indexView.getChildCount() > 1 && picker.indexView.getChildAt(1).getHeight() > 0);
        LinearLayoutManager list = (LinearLayoutManager) picker.recyclerView.getLayoutManager();
        assertEquals(0, list.findFirstVisibleItemPosition());

        View letter = null;
        for (int i = 0; i < picker.indexView.getChildCount(); i++) {
            if ("F".contentEquals(((TextView) picker.indexView.getChildAt(i)).getText())) {
                letter = picker.indexView.getChildAt(i);
            }
        }
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, letter.getWidth() / 2f,
                (letter.getTop() + letter.getBottom()) / 2f, 0);
        picker.indexView.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idle();

        int first = list.findFirstVisibleItemPosition();
        assertEquals("F", picker.items.get(first).name);
        assertEquals(true, picker.items.get(first).isHeader);
    }
}
