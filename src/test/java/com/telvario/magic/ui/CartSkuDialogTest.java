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

import java.util.ArrayList;
import java.util.List;

import backend.TestSession;

@RunWith(RobolectricTestRunner.class)
public class CartSkuDialogTest {

    @Test
    public void loadsTheGoodsSkusAndConfirmsThePickedOne() throws Exception {
        TestSession.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        CartSkuDialog dialog = CartSkuDialog.newInstance()
                .setGoodsId("301")
                .setQuantity(1)
                .setListener((skuId, skuImage, quantity) -> confirmed.add(skuId));
        dialog.showDialog(host.getSupportFragmentManager());
        waitFor(() -> dialog.goodsDetail != null);

        assertNotNull("goods detail from the backend stand-in", dialog.goodsDetail);
        assertEquals("36色水彩笔", ((TextView) dialog.rootView.findViewById(R.id.tv_goods_name)).getText().toString());
        assertTrue(dialog.specList.size() > 0);

        // the first option stands picked from the start: its SKU is the one confirmed
        dialog.rootView.findViewById(R.id.btnJoinCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("3011"), confirmed);
    }
}
