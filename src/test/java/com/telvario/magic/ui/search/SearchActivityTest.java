package com.telvario.magic.ui.search;

import static backend.TestSession.shows;
import static backend.TestSession.waitFor;
import static backend.TestSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.TestSession;

import com.telvario.base.network.ServerConfig;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.CartGoodsItemBean;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchChantBean;
import com.telvario.magic.bean.SearchGoodsBean;
import com.telvario.magic.bean.SearchProgramBean;
import com.telvario.magic.bean.SearchProgramSeasonBean;
import com.telvario.magic.bean.SearchVideoBean;
import com.telvario.magic.mall.home.MallActivity;
import com.telvario.magic.mine.view.ShowPopQuickDialog;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.search.adapter.ProgramCollectAdapter;
import com.telvario.web.view.BaseWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import app.util2.PrefsHelper;
import prefs.AppPreferences;
import user.UserSession;

/**
 * A search typed on the search screen (opened as the mall tab's search box opens it) lists the
 * stand-in catalogue's matches on the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestSession.start();
    }

    @After
    public void signOut() {
        UserSession.logout();
    }

    @Test
    public void aSearchListsTheMatchingGoodsOnly() {
        SearchActivity page = search("画板");
        waitFor(() -> {
            View result = currentResultPage(page);
            return result != null && shows(result, "儿童画板");
        });
        assertFalse(shows(currentResultPage(page), "36色水彩笔"));
    }

    /**
     * Eleven stores hold the word: the first page (10 rows) ends in the load-more footer; scrolled to
     * the end, the footer asks page 2, which brings the eleventh and ends paging: no footer any more.
     */
    @Test
    public void theResultsFooterLoadsTheNextPageAtTheEndThenNoMore() {
        SearchActivity page = search("文具");
        waitFor(() -> currentResultPage(page) != null && results(page).searchAdapter.getData().size() == 12);   // title, 10, "more"
        SearchResultFragment results = results(page);
        assertFalse(storeNames(results).contains("文具铺12号"));
        assertEquals(1, results.searchAdapter.getLoadMoreViewCount());

        results.resultRecycler.scrollToPosition(results.searchAdapter.getItemCount() - 1);
        waitFor(() -> storeNames(results).contains("文具铺12号"));
        assertEquals(11, storeNames(results).size());
        assertEquals(0, results.searchAdapter.getLoadMoreViewCount());
    }

    /**
     * A goods row's cart button, signed in: the quick sheet (mine's) lists the goods' sizes as tag rows, which pick
     * their first size as they lay out; adding puts that size in the cart.
     */
    @Test
    public void aGoodsRowsCartButtonPutsTheGoodsInTheCart() {
        ShowPopQuickDialog sheet = rowsSheet("13800000095", "画板", "儿童画板", "蓝色");
        sheet.rootView.findViewById(R.id.tv_mall_goods_detail_quick_submit).performClick();
        waitFor(() -> !sheet.isAdded());

        CartGoodsItemBean line = cartLine();
        assertEquals("儿童画板", line.mallGoodsName);
        assertEquals("3021", line.skuId);
    }

    /** 水彩笔's sheet: a finger on 48色, seen with its picture, picks it: its price and stock show; the cart line is 48色. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aFingerOnTheSecondSizeOfAGoodsRowsSheetPutsThatSizeInTheCart() {
        ShowPopQuickDialog sheet = rowsSheet("13800000096", "水彩笔", "36色水彩笔", "48色");
        View window = sheet.getDialog().getWindow().getDecorView();
        TestSession.touchOption(window, "48色", R.id.iv_tag_icon);
        assertTrue(shows(window, "¥ 49.90") && shows(window, "库存：20"));
        sheet.rootView.findViewById(R.id.tv_mall_goods_detail_quick_submit).performClick();
        waitFor(() -> !sheet.isAdded());
        assertEquals("3012", cartLine().skuId);
    }

    /** Signed in with this phone, the goods row's cart button on a search for this word: its sheet, once the size shows and the first is picked. */
    private ShowPopQuickDialog rowsSheet(String phone, String word, String goods, String size) {
        TestSession.signInBySmsCode(phone);
        SearchActivity page = search(word);
        waitFor(() -> currentResultPage(page) != null && shows(currentResultPage(page), goods));
        currentResultPage(page).findViewById(R.id.item_play).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("ShowPopQuickDialog") != null);
        ShowPopQuickDialog sheet = (ShowPopQuickDialog) page.getSupportFragmentManager().findFragmentByTag("ShowPopQuickDialog");
        View window = sheet.getDialog().getWindow().getDecorView();
        waitFor(() -> {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, 1080, 1920);
            return sheet.categoryAdapter != null && shows(window, size) && sheet.selectedSkuIndex == 0;
        });
        return sheet;
    }

    private static CartGoodsItemBean cartLine() {
        return RetrofitClient.getInstance().getApiService().getCartInfo().blockingFirst().getBody().storeList.get(0).carList.get(0);
    }

    /** A goods row, its picture loaded, shows the goods' name, prices and cart button on the first screen. */
    @Test
    public void aGoodsRowShowsItsNamePricesAndCartButtonOnTheFirstScreen() {
        SearchActivity page = search("水彩笔");
        waitFor(() -> currentResultPage(page) != null && shows(currentResultPage(page), "36色水彩笔")
                && ((android.widget.ImageView) currentResultPage(page).findViewById(R.id.ivGoods)).getDrawable() != null);
        View row = currentResultPage(page);
        for (int id : new int[] {R.id.tvTitle, R.id.tvCurrentPrice, R.id.tvOriginalPrice, R.id.item_play}) {
            assertTrue(row.getResources().getResourceEntryName(id), TestSession.seenWhole(row.findViewById(id), false));
        }
    }

    /** Paging ended, the results end in the stand-in's recommended programmes; a tap opens the programme's player. */
    @Test
    public void theResultsEndInRecommendedProgrammesThatOpen() {
        SearchActivity page = search("画板");
        waitFor(() -> currentResultPage(page) != null && shows(page, "儿童画板") && shows(currentResultPage(page), "星光舞台"));
        assertTrue(shows(currentResultPage(page), "为您推荐"));
        ((View) withText(currentResultPage(page), "童声合唱团").getParent()).performClick();
        assertEquals("102", TestSession.nextStarted(page.getApplication()).getStringExtra("videoId"));
    }

    /** A campaign's row shows its dates; a programme's row plays the programme. */
    @Test
    public void aCampaignRowShowsItsDatesAndAProgrammeRowPlaysTheProgramme() {
        SearchActivity campaigns = search("大赛");
        waitFor(() -> currentResultPage(campaigns) != null && shows(currentResultPage(campaigns), "少儿才艺大赛"));
        assertTrue(shows(currentResultPage(campaigns), "2026.01.01-2027.01.01"));

        SearchActivity programmes = search("星光");
        waitFor(() -> currentResultPage(programmes) != null && shows(currentResultPage(programmes), "星光舞台"));
        currentResultPage(programmes).findViewById(R.id.play).performClick();
        assertEquals("101", TestSession.nextStarted(programmes.getApplication()).getStringExtra("videoId"));

        // the group's 查看更多节目 shows the programmes' own results
        TestSession.tap(withText(programmes, "查看更多节目"));
        waitFor(() -> results(programmes) != null && "program".equals(results(programmes).getArguments().getString("search_type")));
    }

    /** The goods tab's price sort lists the dearest first, a second tap the cheapest first. */
    @Test
    public void theGoodsTabSortsByPrice() {
        SearchActivity page = search("可");
        ViewPager pager = page.findViewById(R.id.result_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 2);
        pager.setCurrentItem(2);
        waitFor(() -> results(page) != null && goodsNames(results(page)).size() == 2);
        assertEquals(Arrays.asList("36色水彩笔", "儿童画板"), goodsNames(results(page)));

        View price = currentResultPage(page).findViewById(R.id.rl_first_sort_layout);
        long tapped = System.currentTimeMillis();
        price.performClick();
        waitFor(() -> goodsNames(results(page)).equals(Arrays.asList("儿童画板", "36色水彩笔")));
        waitFor(() -> System.currentTimeMillis() - tapped > 1000);   // the bar drops a tap within a second of the last
        price.performClick();
        waitFor(() -> goodsNames(results(page)).equals(Arrays.asList("36色水彩笔", "儿童画板")));
    }

    /** A store's row shows its goods; a goods picture opens the goods' mall page at that goods. */
    @Test
    public void aStoreRowsGoodsOpenTheGoodsMallPage() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setShowPrivacy(false);   // agreed on the splash
        SearchActivity page = search("童趣");
        waitFor(() -> currentResultPage(page) != null && shows(currentResultPage(page), "童趣文具店"));
        assertTrue(shows(currentResultPage(page), "¥39.9"));
        currentResultPage(page).findViewById(R.id.iv_goods_logo_3).performClick();
        MallActivity goods = Robolectric.buildActivity(MallActivity.class, TestSession.nextStarted(page.getApplication())).setup().get();
        ShadowWebView web = shadowOf((BaseWebView) goods.webView.getChildAt(0));
        waitFor(() -> web.getLastLoadedUrl() != null);
        assertEquals(ServerConfig.server() + "/h5.example/mall/goods?goodsId=301", web.getLastLoadedUrl());
        assertFalse(goods.isFinishing());

        // the store's name opens the store's own mall page
        TestSession.tap(withText(currentResultPage(page), "童趣文具店"));
        assertEquals("shopHomeAddr", TestSession.nextStarted(page.getApplication()).getStringExtra("key"));
    }

    /**
     * Scrolled as a finger drags it, the list binds rows again to other stores: each shows only its own goods. Of the
     * 文具 stores only 童趣文具店 has goods, so no other row shows its prices, and their pictures open nothing.
     */
    @Test
    public void aReusedStoreRowShowsOnlyItsOwnGoods() {
        SearchActivity page = search("文具");
        waitFor(() -> currentResultPage(page) != null && shows(currentResultPage(page), "¥39.9"));
        RecyclerView list = results(page).resultRecycler;
        waitFor(() -> {
            list.scrollBy(0, 50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.iv_goods_logo_3) != null && !shows(row, "童趣文具店")) {
                    assertFalse(shows(row, "¥39.9") || shows(row, "¥69.0"));
                    row.findViewById(R.id.iv_goods_logo_3).performClick();
                }
            }
            return shows(list, "文具铺12号");
        });
        assertNull(shadowOf(page.getApplication()).getNextStartedActivity());
    }

    /** Searched before the word's suggestions come back: the results stay up, the late suggestions don't show. */
    @Test
    public void suggestionsThatComeAfterTheSearchStayHidden() {
        SearchActivity page = search("画板");
        waitFor(() -> currentResultPage(page) != null && shows(currentResultPage(page), "儿童画板"));
        TestSession.letCallsEnd();
        assertFalse(page.findViewById(R.id.auto_complete).isShown());
    }

    /** Twelve words kept, a thirteenth drops the oldest: the history holds the twelve latest. */
    @Test
    public void aThirteenthWordDropsTheOldestFromTheHistory() {
        SearchActivity page = search("w1");
        EditText box = page.findViewById(R.id.search_edit);
        List<String> latest = new ArrayList<>();
        for (int i = 2; i <= 13; i++) {
            box.setText("w" + i);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            latest.add("w" + i);
        }
        assertEquals(latest, JsonUtils.fromJson(PrefsHelper.getSearchHistory(page)));
    }

    /** The kinds' tab strip holds every kind side by side; a tap on one shows its results. */
    @Test
    public void theKindsStripShowsEachKindAndATapOpensItsResults() {
        SearchActivity page = search("水彩");
        goodsTab(page);
        waitFor(() -> currentResultPage(page) != null && shows(currentResultPage(page), "36色水彩笔"));
    }

    /** On the goods tab a recommended goods row is one row: its name, prices and cart button beside its picture, seen whole. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aRecommendedGoodsRowShowsItsNamePricesAndCartBesideItsPicture() {
        SearchActivity page = search("水彩笔");
        goodsTab(page);
        waitFor(() -> currentResultPage(page) != null && currentResultPage(page).findViewById(R.id.tv_per_price) != null);
        View row = TestSession.rowOf(currentResultPage(page).findViewById(R.id.tv_per_price));
        // the pager slides to the tab as the screen is drawn
        waitFor(() -> TestSession.drawn(row) != null && TestSession.seenWhole(row, true));
        int[] picture = new int[2], at = new int[2];
        row.findViewById(R.id.iv_goods_image).getLocationOnScreen(picture);
        for (int id : new int[] {R.id.tv_title, R.id.tv_per_price, R.id.tv_ori_price, R.id.iv_add_cart}) {
            View v = row.findViewById(id);
            v.getLocationOnScreen(at);
            String name = row.getResources().getResourceEntryName(id);
            assertTrue(name, TestSession.seenWhole(v, false) && at[1] >= picture[1]
                    && at[1] + v.getHeight() <= picture[1] + row.findViewById(R.id.iv_goods_image).getHeight());
        }
    }

    /** A programme row with its second season picked, then given a programme of one season: that season's episodes show. */
    @Test
    public void aProgrammeRowGivenAProgrammeOfFewerSeasonsShowsItsFirstSeason() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        ProgramCollectAdapter adapter = new ProgramCollectAdapter();
        rows.setAdapter(adapter);
        host.setContentView(rows);
        adapter.setPrograms(Collections.singletonList(programme(1, 2)));
        withText(host, "第1季");
        ((RecyclerView) rows.findViewById(R.id.group_types)).scrollToPosition(1);
        TestSession.tap(withText(host, "第2季"));
        assertTrue(shows(host, "2"));

        adapter.setPrograms(Collections.singletonList(programme(1)));
        assertTrue(shows(host, "1"));
        assertFalse(shows(host, "2"));
    }

    /** A programme with seasons 第1季, 第2季 ... of the given numbers of episodes. */
    private static SearchProgramBean programme(int... episodes) {
        SearchProgramBean programme = new SearchProgramBean();
        programme.groups = new ArrayList<>();
        for (int count : episodes) {
            SearchProgramSeasonBean season = new SearchProgramSeasonBean();
            season.groupName = "第" + (programme.groups.size() + 1) + "季";
            season.videos = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                season.videos.add(new SearchVideoBean());
            }
            programme.groups.add(season);
        }
        return programme;
    }

    /** A tap on the kinds' strip's 商品, once the results show, and the goods results are up. */
    private static void goodsTab(SearchActivity page) {
        waitFor(() -> currentResultPage(page) != null);
        TestSession.rowOf(withText(page, "商品")).performClick();
        waitFor(() -> currentResultPage(page) != null && results(page).getArguments().getString("search_type").equals("goods"));
    }

    /** The search screen as the mall tab's search box opens it, with the word typed and searched. */
    private static SearchActivity search(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_hint", "画笔").putExtra("search_model", "mall");
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.hot_tags).isShown() && ((android.view.ViewGroup) page.findViewById(R.id.hot_tags)).getChildCount() > 0);

        EditText box = page.findViewById(R.id.search_edit);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return page;
    }

    private static List<String> goodsNames(SearchResultFragment results) {
        return names(results, SearchGoodsBean.class, SearchGoodsBean::getMallGoodsName);
    }

    private static List<String> storeNames(SearchResultFragment results) {
        return names(results, SearchChantBean.class, SearchChantBean::getName);
    }

    /** The names of the result rows of one kind, in their order. */
    private static <T> List<String> names(SearchResultFragment results, Class<T> kind, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (SearchBaseBean<?> row : results.searchAdapter.getData()) {
            if (kind.isInstance(row.getT())) {
                names.add(name.apply(kind.cast(row.getT())));
            }
        }
        return names;
    }

    private static View currentResultPage(SearchActivity page) {
        SearchResultFragment results = results(page);
        return results == null ? null : results.getView();
    }

    private static SearchResultFragment results(SearchActivity page) {
        ViewPager pager = page.findViewById(R.id.result_pager);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment && f.isResumed() && f.getView() != null
                    && f.getView().getParent() == pager && f.getUserVisibleHint()) {
                return (SearchResultFragment) f;
            }
        }
        return null;
    }
}
