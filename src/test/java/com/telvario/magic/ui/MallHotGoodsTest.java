package com.telvario.magic.ui;

import static backend.TestSession.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

import backend.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A store's index tab: a category's "more" opens the store's hot goods of that category. The flash-sale
 * screen opens on a tab with its goods listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHotGoodsTest {

    @Test
    public void aCategorysMoreListsTheStoresGoods() {
        Application app = TestSession.start();
        Activity caller = Robolectric.setupActivity(Activity.class);
        MallStoreActivity.launch(caller, "401");
        MallStoreActivity store = Robolectric.buildActivity(MallStoreActivity.class,
                TestSession.nextStarted(app)).setup().get();
        RecyclerView index = ((MallStoreIndexFragment) store.fragments.get(0)).recyclerView;
        View[] more = new View[1];
        waitFor(() -> TestSession.shows(store, "儿童画板")
                && (more[0] = index.getRootView().findViewById(R.id.layout_goods_more)) != null);
        more[0].performClick();

        MallHotGoodsActivity hot = Robolectric.buildActivity(MallHotGoodsActivity.class,
                TestSession.nextStarted(app)).setup().get();
        waitFor(() -> TestSession.shows(hot, "儿童画板"));
        waitFor(() -> TestSession.shows(hot, "36色水彩笔"));
    }

    @Test
    public void theFlashSaleScreenOpensOnATabWithItsGoods() {
        TestSession.start();
        SeckillActivity sale = Robolectric.setupActivity(SeckillActivity.class);
        // the stand-in holds no flash sales: the screen's own sample tabs, the first one chosen
        waitFor(() -> TestSession.shows(sale, "示例3D儿童书包"));
    }
}
