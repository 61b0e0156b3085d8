package com.telvario.magic.view;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.telvario.magic.bean.MagicDialogItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MagicDialogFragmentTest {

    /** The screen is turned while the quiz's answer is up: rebuilt without its item, the answer closes. */
    @Test
    public void theAnswerUpWhenTheScreenTurnsCloses() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        MagicDialogItemBean item = new MagicDialogItemBean();
        item.setTitle("回答正确");
        MagicDialogFragment answer = new MagicDialogFragment();
        answer.setItem(item);
        answer.showDialog(screen.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("MagicDialogFragment"));
    }
}
