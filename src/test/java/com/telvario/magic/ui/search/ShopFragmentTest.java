package com.telvario.magic.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.TestSession;

import com.telvario.magic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shops' search tab (opened by class): a tap on its follow or sales tab asks for the shops in that order. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    /** The mall's shops tab, hosted in a plain activity. */
    private static ShopFragment shopsTab() {
        TestSession.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ShopFragment shops = new ShopFragment();
        Bundle args = new Bundle();
        args.putString("search_model", "mall");
        shops.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shops).commitNow();
        return shops;
    }

    @Test
    public void theFollowAndSalesTabsSortTheShops() {
        ShopFragment shops = shopsTab();
        FragmentActivity host = shops.requireActivity();

        TestSession.tap(TestSession.withText(host, "关注数"));
        assertEquals("follows", shops.sortType);
        assertEquals(2, shops.sortOrder);
        TestSession.tap(TestSession.withText(host, "销量"));
        assertEquals("sales", shops.sortType);
    }

    /** Scrolled down to the shops without goods, on rows that showed goods before: no goods' prices show. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aShopWithoutGoodsShowsNoPricesWhenScrolledTo() {
        ShopFragment shops = shopsTab();
        FragmentActivity host = shops.requireActivity();
        TestSession.waitFor(() -> TestSession.shows(host, "童趣文具店"));

        int checked = 0;
        for (int step = 0; step < 15; step++) {
            shops.recyclerView.scrollBy(0, 1000);
            for (int i = 0; i < shops.recyclerView.getChildCount(); i++) {
                View row = shops.recyclerView.getChildAt(i);
                TextView name = row.findViewById(R.id.tv_chant_name);
                if (name != null && name.getText().toString().startsWith("文具铺")) {
                    assertEquals(name.getText() + " shows a price", "", ((TextView) row.findViewById(R.id.tv_per_price_0)).getText().toString());
                    checked++;
                }
            }
        }
        assertTrue(checked > 0);
    }
}
