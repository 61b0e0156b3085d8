package com.telvario.magic.ui.search;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shops' search tab (opened by class): a tap on its follow or sales tab asks for the shops in that order. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Test
    public void theFollowAndSalesTabsSortTheShops() {
        TestSession.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ShopFragment shops = new ShopFragment();
        Bundle args = new Bundle();
        args.putString("search_model", "mall");
        shops.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shops).commitNow();

        TestSession.tap(TestSession.withText(host, "关注数"));
        assertEquals("follows", shops.sortType);
        assertEquals(2, shops.sortOrder);
        TestSession.tap(TestSession.withText(host, "销量"));
        assertEquals("sales", shops.sortType);
    }
}
