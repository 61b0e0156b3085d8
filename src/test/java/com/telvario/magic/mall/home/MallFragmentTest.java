package com.telvario.magic.mall.home;

import static backend.TestSession.shows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.telvario.magic.bean.MallGoodDetailBean_;
import com.telvario.magic.bean.MallGoodsSectionBean;
import com.telvario.magic.ui.MallGoodDetailActivity;
import com.telvario.magic.ui.MallIndexTemplete2Fragment;
import com.telvario.magic.ui.MallIndexTempleteFragment_;
import com.telvario.magic.ui.adapters.MallIndexMainAdapter;
import com.telvario.magic.ui.adapters.MallIndexSectionAdapter;
import com.telvario.play.ui.program.VideoDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.CommonModule;
import me.yokeyword.fragmentation.SupportActivity;

import backend.TestSession;

/** The mall tab lists the catalogue's goods categories and goods from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    private Application app;

    @Before
    public void startBackend() {
        // as the start-up tasks do
        app = TestSession.start();
        new CommonModule().execute();
    }

    @Test
    public void theMallTabListsTheCataloguesGoods() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MallFragment.newInstance()).commitNow();
        TestSession.waitFor(() -> shows(host, "36色水彩笔") && shows(host, "服饰") && shows(host, "童趣文具店"));

        // a store row's name opens the store
        TestSession.tap(TestSession.withText(host, "童趣文具店"));
        assertEquals("401", TestSession.nextStarted(app).getStringExtra("chant_id"));
    }

    @Test
    public void aCategoryTabListsItsGoodsAndOpensOne() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        MallFragment mall = MallFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        View root = host.getWindow().getDecorView();
        TestSession.waitFor(() -> mall.fragments.size() > 1);
        int tab = 0;
        while (!"服饰".equals(mall.tabs.get(tab).name)) {
            tab++;
        }
        mall.viewPager.setCurrentItem(tab);
        // the titles read on the white page, the chosen one in a colour of its own
        int chosen = mall.tabLayout.getTitleView(tab).getCurrentTextColor();
        assertNotEquals(Color.WHITE, chosen);
        assertNotEquals(chosen, mall.tabLayout.getTitleView(0).getCurrentTextColor());
        MallIndexTemplete2Fragment page = (MallIndexTemplete2Fragment) mall.fragments.get(tab);
        TestSession.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return page.getView() != null && shows(page.getView(), "练功服") && page.gridRecycler.getChildCount() > 0;
        });
        page.gridRecycler.getChildAt(0).performClick();
        Intent goods = TestSession.nextStarted(app);
        assertEquals(MallGoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(page.gridGoods.get(0).mallGoodsId, goods.getStringExtra("goods_id"));
    }

    @Test
    public void aBannerOnTheFirstPageOpensWhatItShows() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        MallFragment mall = MallFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        View root = host.getWindow().getDecorView();
        MallIndexMainAdapter.BannerHolder[] banner = new MallIndexMainAdapter.BannerHolder[1];
        TestSession.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            RecyclerView list = mall.fragments.isEmpty() ? null : ((MallIndexTempleteFragment_) mall.fragments.get(0)).recycler;
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof MallIndexMainAdapter.BannerHolder) {
                    banner[0] = (MallIndexMainAdapter.BannerHolder) list.getChildViewHolder(list.getChildAt(i));
                }
            }
            return banner[0] != null && banner[0].bannerAdapter != null;
        });

        // the catalogue's first banner is programme 101
        banner[0].bannerAdapter.getView(banner[0].bannerView.getViewPager(), 0).performClick();
        Intent opened = TestSession.nextStarted(app);
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("videoId"));
    }

    /** A section row that showed goods, bound again to a section without goods, shows none. */
    @Test
    public void aSectionRowBoundToASectionWithoutGoodsShowsNoGoods() {
        MallGoodsSectionBean stocked = new MallGoodsSectionBean();
        stocked.mallGoodsResDTOList = new ArrayList<>(Arrays.asList(new MallGoodDetailBean_()));
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        MallIndexSectionAdapter adapter = new MallIndexSectionAdapter(host, Arrays.asList(stocked, new MallGoodsSectionBean()));
        MallIndexSectionAdapter.SectionViewHolder row = (MallIndexSectionAdapter.SectionViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(0, row.goodsAdapter.getItemCount());
    }
}
