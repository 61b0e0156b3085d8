package app.widget;

import static backend.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import app.common.CommonModule;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvario.magic.ui.MallStoreActivity;
import com.telvario.magic.ui.MallStoreGoodsFragment;

import backend.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A store's goods tab shows the store's goods with their prices (cash goods without a beans price); its recommend tab opens the sort choices, and "newest first" reloads the
 * store's goods in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsSortTest {

    /** The start-up task's refresh header and footer are the process's: later tests start without them. */
    @After
    public void dropTheDefaultRefreshHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(null);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(null);
    }

    @Test
    public void theSortChoiceNewestFirstReloadsTheStoresGoodsInThatOrder() {
        Application app = TestSession.start();
        new CommonModule().execute(); // the start-up task that gives the lists their refresh header
        Activity caller = Robolectric.setupActivity(Activity.class);
        MallStoreActivity.launch(caller, "401");
        MallStoreActivity store = Robolectric.buildActivity(MallStoreActivity.class,
                TestSession.nextStarted(app)).setup().get();
        ((View) store.tabLayout.getTitleView(1).getParent()).performClick();
        MallStoreGoodsFragment goods = (MallStoreGoodsFragment) store.fragments.get(1);
        waitFor(() -> {
            TestSession.shows(store, ""); // lays the page out: the tab's list starts its refresh then
            return goods.goodsList.size() == 2;
        });
        assertEquals("301", goods.goodsList.get(0).mallGoodsId);
        assertNotNull("the goods are on screen", TestSession.seenIn(store, goods.getView(), "儿童画板"));
        assertNotNull("with their price", TestSession.seenIn(store, goods.getView(), "69.00"));
        assertNull("goods sold for cash show no beans price", TestSession.seenIn(store, goods.getView(), "0麦咭豆"));

        goods.recommendTab.performClick();
        SortPopupWindow sort = goods.sortPopup;
        assertTrue(sort.isShowing());
        assertEquals(View.VISIBLE, goods.filterMask.getVisibility());
        View content = sort.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        assertTrue(TestSession.shows(content, "新品优先"));
        sort.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertFalse(sort.isShowing());
        assertEquals(View.GONE, goods.filterMask.getVisibility());
        assertEquals("新品", goods.tvSortRecommend.getText().toString());
        waitFor(() -> "302".equals(goods.goodsList.get(0).mallGoodsId));
        assertEquals("301", goods.goodsList.get(1).mallGoodsId);
    }
}
