package com.telvario.magic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static backend.TestSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvario.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class CartSkuDialogTest {

    private final List<String> confirmed = new ArrayList<>();

    @Test
    public void loadsTheGoodsSkusAndConfirmsThePickedOne() throws Exception {
        CartSkuDialog dialog = open();

        assertNotNull("goods detail from the backend stand-in", dialog.goodsDetail);
        assertEquals("36色水彩笔", ((TextView) dialog.rootView.findViewById(R.id.tv_goods_name)).getText().toString());
        assertTrue(dialog.specList.size() > 0);

        // the first option stands picked from the start: its SKU is the one confirmed
        dialog.rootView.findViewById(R.id.btnJoinCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("3011"), confirmed);
    }

    /** A finger on the second option, seen with its picture, picks it: its price and stock show, and it is confirmed. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aFingerOnTheSecondOptionConfirmsIt() {
        CartSkuDialog dialog = open();
        TestSession.touchOption(dialog.rootView, "48色", R.id.option_img);
        assertTrue(TestSession.shows(dialog.rootView, "49.90") && TestSession.shows(dialog.rootView, "20"));
        dialog.rootView.findViewById(R.id.btnJoinCart).performClick();
        assertEquals(java.util.Collections.singletonList("3012"), confirmed);
    }

    /** Raised to 25 on the first option (stock 50), the amount drops to the second option's stock of 20 once that one is picked. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theAmountKeepsToTheStockOfTheOptionPicked() {
        CartSkuDialog dialog = open();
        for (int i = 1; i < 25; i++) {
            dialog.rootView.findViewById(R.id.iv_goods_add).performClick();
        }
        TestSession.touchOption(dialog.rootView, "48色", R.id.option_img);
        assertEquals("20", ((TextView) dialog.rootView.findViewById(R.id.tv_goods_num)).getText().toString());
    }

    /** The sheet for goods 301, once it has the goods' details. */
    private CartSkuDialog open() {
        TestSession.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CartSkuDialog dialog = CartSkuDialog.newInstance()
                .setGoodsId("301")
                .setQuantity(1)
                .setListener((skuId, skuImage, quantity) -> confirmed.add(skuId));
        dialog.showDialog(host.getSupportFragmentManager());
        waitFor(() -> dialog.goodsDetail != null);
        return dialog;
    }
}
