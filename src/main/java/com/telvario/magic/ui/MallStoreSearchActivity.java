/*
 * Runs a goods search inside one merchant's store, which is identified by the chant_id extra. A
 * search starts from the keyboard's search action, from a tapped history or hot word, or from a
 * sort tab. Each of these resets pageNum to 1 and calls searchGoods, which sends the trimmed
 * query, pageSize, page, chantId and sortType, then fills the two-column goods grid. Past queries
 * are stored oldest first as one serialized list under the "tag_list" preference, and hot words
 * come from one request made at creation. The fields pageNum, sortType, checkedTabId and
 * priceAscending carry search and tab state between these calls.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;

import app.util.StatusBarUtils;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseActivity;
import com.telvario.common.view.FlowTagLayout;
import com.telvario.magic.R;
import com.telvario.magic.bean.HotWordsBean;
import com.telvario.magic.bean.MallGoodItemBean;
import com.telvario.magic.bean.MallStoreSearchBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.network.req.MallStoreSearchReq;
import com.telvario.magic.ui.adapters.StoreSearchListAdapter;

import prefs.AppPreferences;

import user.UserSession;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import skin.SkinManager;

import search.SearchHistoryAdapter;

import http.HttpCallback;

import callback.OnCartClickListener;
import callback.GoodsClickListener;

public class MallStoreSearchActivity extends BaseActivity implements View.OnClickListener {

    public AppCompatImageView searchBackButton;
    public AppCompatImageView filterArrowIcon;
    public AppCompatImageView priceCheckIcon;
    public ImageView clearHistoryIcon;

    public AppCompatTextView allTab;
    public AppCompatTextView salesTab;
    public AppCompatTextView newTab;
    public AppCompatTextView priceTab;

    public LinearLayout searchHintLayout;
    public LinearLayout emptyResultLayout;
    public AppCompatEditText searchInput;
    public ConstraintLayout historyLayout;
    public FlowTagLayout historyTagLayout;
    public SearchHistoryAdapter historyAdapter;
    public ConstraintLayout searchResultLayout;
    public TextView hotSearchTitle;
    public FlowTagLayout hotTagLayout;
    public SearchHistoryAdapter hotAdapter;

    public InputMethodManager inputMethodManager;
    public RecyclerView goodsList;

    public StoreSearchListAdapter goodsAdapter;

    /**
     * Number of results asked for in each search request.
     */
    public int pageSize = 20;
    /**
     * Next page to request. It is set back to 1 before every new search and raised only after a
     * reply that holds goods.
     */
    public int pageNum = 1;
    /**
     * Sort code sent to the server: 0 for the all tab, 2 for new, 3 or 4 for sales descending or
     * ascending, and 5 for the price tab, which also puts the adapter in video mode.
     */
    public int sortType = 0;

    /**
     * Handed to goodsAdapter at creation and changed in place by searchGoods before each
     * notifyDataSetChanged.
     */
    public List<MallGoodItemBean> goods = new ArrayList<>();

    /**
     * Opens the search for one store. chantId travels as the "chant_id" extra that readChantId
     * reads back, and it goes with every search request.
     */
    public static void start(Activity activity,String chantId) {
        Intent intent = new Intent(activity, MallStoreSearchActivity.class);
        intent.putExtra("chant_id",chantId);
        activity.startActivity(intent);
    }

    public String chantId;

    /**
     * Handed to the history and hot-word adapters, then refilled in place, with the matching
     * adapter notified afterwards.
     */
    public ArrayList<String> historyWords = new ArrayList<>();
    public ArrayList<String> hotWords = new ArrayList<>();

    /**
     * Tab chosen most recently, which lets selectTab tell a repeat tap on the sales tab from a
     * switch to it. priceAscending holds that tab's current direction.
     */
    public int checkedTabId = R.id.go_all_tab;
    public boolean priceAscending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.mall_activity_store_search);
        // Runs after setContentView so the inflated view tree exists to be skinned.
        SkinManager.getInstance().apply(getWindow().getDecorView());
        // The order matters. initViews finds the tag layouts that the two init methods attach
        // adapters to, and loadHotWords fills hotWords, whose adapter initHotWordsView creates.
        initViews();
        readChantId();
        initHistoryView();
        initHotWordsView();
        loadHotWords();
    }
    private void onBackClicked(View view) {
        hideKeyboard();
        finish();
    }
    /**
     * Only the IME search action is consumed (returns true); any other action returns false for
     * default handling. A non-empty trimmed query is saved to history before the search restarts
     * at page 1, and searchGoods itself ignores an empty query.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String editStr = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(editStr)) {
                saveHistory(editStr);
            }
            pageNum = 1;
            searchGoods();
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Makes the field focusable and gives it focus before asking the input method to show the
     * keyboard. The manager is fetched once and then cached in inputMethodManager.
     */
    private void showKeyboard() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        inputMethodManager.showSoftInput(searchInput, 0);
    }
    private void showKeyboardOnUiThread(){
        runOnUiThread(() -> showKeyboard());
    }

    /**
     * Overwrites the stored history with an empty serialized list and hides the history area. The
     * in-memory historyWords list keeps its entries.
     */
    public final void clearHistory() {
        historyLayout.setVisibility(View.GONE);
        AppPreferences.getInstance(this).putString("tag_list", BaseActivity.serializeToString(new ArrayList<>()));
    }

    /**
     * Asks for the hot search words. On failure the response is only logged and the hot area stays
     * as it was.
     */
    public final void loadHotWords() {
        addDisposable(RetrofitClient.getInstance().getApiService()
                .getHotSearchWords().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<HotWordsBean>>() {
                    @Override
                    public void onFailure(HttpResponse<HotWordsBean> hotWordsBeanHttpResponse) {
                        Logger.d(hotWordsBeanHttpResponse.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<HotWordsBean> response) {
                        HotWordsBean body = response.getBody();
                        // A non-empty list replaces hotWords and shows the title. A null or empty
                        // list hides the title and leaves hotWords unchanged.
                        if (body.searchItems != null && body.searchItems.size() > 0) {
                            hotSearchTitle.setVisibility(View.VISIBLE);
                            hotWords.clear();
                            hotWords.addAll(body.searchItems);
                            hotAdapter.notifyDataSetChanged();
                        } else {
                            hotSearchTitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    /**
     * Waits 200 ms before showing the keyboard. new Handler() uses the looper of the calling
     * thread, which is the main thread when initViews calls this, and the posted work still goes
     * through runOnUiThread.
     */
    public final void postShowKeyboard() {
        new Handler().postDelayed(() -> showKeyboardOnUiThread(), 200);
    }

    /**
     * Returns without a request for an empty trimmed query. The page is copied into requestPage so
     * the reply is handled for the page it asked for: page 1 replaces goods and later pages
     * append. pageNum becomes requestPage + 1 only after a non-empty reply, so asking for page 1
     * and getting 20 items leaves pageNum at 2.
     */
    public final void searchGoods() {
        String editStr = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(editStr)) {
            return;
        }
        final int requestPage = pageNum;
        MallStoreSearchReq req = new MallStoreSearchReq(pageSize, requestPage, editStr, chantId, sortType);
        addDisposable(RetrofitClient.getInstance().getApiService()
                .getMallStoreSearchResult(req).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<MallStoreSearchBean>>() {
                    @Override
                    public void onFailure(HttpResponse<MallStoreSearchBean> hotWordsBeanHttpResponse) {
                        Logger.d(hotWordsBeanHttpResponse.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<MallStoreSearchBean> response) {
                        MallStoreSearchBean body = response.getBody();
                        // A null or empty list shows the empty state only for page 1. For later
                        // pages the goods already shown stay as they are and pageNum does not
                        // move.
                        if (body.list != null && body.list.size() > 0) {
                            if (requestPage == 1) {
                                goods.clear();
                            }
                            goods.addAll(body.list);
                            // Sort code 5, set by the price tab, switches the adapter to its video
                            // layout, and any other code switches it back.
                            if(sortType == 5){
                                goodsAdapter.setVideoMode(true);
                            }else{
                                goodsAdapter.setVideoMode(false);
                            }
                            goodsAdapter.notifyDataSetChanged();
                            pageNum = requestPage + 1;
                            showResultState();
                        } else {
                            if (requestPage == 1) {
                                showEmptyState();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    /**
     * Hides the keyboard for the search field's window, fetching and caching the manager the same
     * way showKeyboard does.
     */
    public final void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    /**
     * Null when the activity was started without the "chant_id" extra, and in that case every
     * request carries a null chantId.
     */
    public final void readChantId(){
        chantId = getIntent().getStringExtra("chant_id");
    }

    /**
     * A tapped hot word fills the input, is saved to history and is searched from page 1, the same
     * path the keyboard search action takes.
     */
    public final void initHotWordsView() {
        hotAdapter = new SearchHistoryAdapter(this, hotWords);
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String tag = hotWords.get(position);
                searchInput.setText(tag);
                saveHistory(tag);
                pageNum = 1;
                searchGoods();
                hideKeyboard();
            }
        });
        hotTagLayout.setAdapter(hotAdapter);
    }

    /**
     * History tags use the same click path as hot words, and the list is then filled from the
     * stored preference.
     */
    public final void initHistoryView() {
        historyAdapter = new SearchHistoryAdapter(this, historyWords);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String tag = historyWords.get(position);
                searchInput.setText(tag);
                saveHistory(tag);
                pageNum = 1;
                searchGoods();
                hideKeyboard();
            }
        });
        historyTagLayout.setAdapter(historyAdapter);
        // The stored order is oldest first because saveHistory appends, so the list is reversed to
        // show the latest query first. For example, stored [a, b, c] is shown as c, b, a.
        if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getString("tag_list"))) {
            historyWords.clear();
            ArrayList<String> data = (ArrayList<String>) BaseActivity.deserializeFromString(AppPreferences.getInstance(this).getString("tag_list"));
            Collections.reverse(data);
            historyWords.addAll(data);
        }
        // The history area is shown only when at least one entry was loaded.
        if (historyWords.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored list, moves key to the end if it is already there or appends it otherwise,
     * and writes the list back. For example, [a, b, c] with b becomes [a, c, b], and with d
     * becomes [a, b, c, d]. Only the stored list changes; historyWords is filled from it in
     * initHistoryView.
     */
    public final void saveHistory(String key) {
        ArrayList<String> list = (ArrayList<String>) BaseActivity.deserializeFromString(AppPreferences.getInstance(this).getString("tag_list"));
        // A null result from deserialization starts a new, empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.get(i))) {
                flag = true;
                list.remove(i);
                list.add(key);
            }
        }
        if (!flag) {
            list.add(key);
        }
        AppPreferences.getInstance(this).putString("tag_list", BaseActivity.serializeToString(list));
    }

    /**
     * Finds the views, sends clicks from the four tabs and the clear-history icon to onClick, and
     * sets up the goods grid before any request can fill it.
     */
    public void initViews() {
        searchHintLayout = findViewById(R.id.search_hint_layout);
        searchBackButton = findViewById(R.id.back_img_btn);
        filterArrowIcon = findViewById(R.id.go_sort_img_btn);
        priceCheckIcon = findViewById(R.id.go_price_img_btn);

        allTab = findViewById(R.id.tv_whole_tab);
        hotSearchTitle = findViewById(R.id.hot_search_title_text);
        salesTab = findViewById(R.id.tv_user_direct_shoot);
        newTab = findViewById(R.id.tx_new_tab);
        priceTab = findViewById(R.id.vp_user_creation);

        clearHistoryIcon = findViewById(R.id.clear_history_icon);

        emptyResultLayout = findViewById(R.id.empty_result_layout);
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackClicked(view));
        findViewById(R.id.go_all_tab).setOnClickListener(this);
        findViewById(R.id.go_sale_tab).setOnClickListener(this);
        findViewById(R.id.go_price_tab).setOnClickListener(this);
        findViewById(R.id.go_new_tab).setOnClickListener(this);
        clearHistoryIcon.setOnClickListener(this);

        searchInput = findViewById(R.id.edit_input);
        searchResultLayout = findViewById(R.id.search_result_layout);
        historyLayout = findViewById(R.id.search_history_layout);

        historyTagLayout = findViewById(R.id.tag_layout);
        hotTagLayout = findViewById(R.id.tag_hot_layout);

        goodsList = findViewById(R.id.store_goods_list);
        // Two columns, with goodsAdapter rendering the shared goods list.
        goodsList.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new StoreSearchListAdapter(this, goods);
        goodsList.setAdapter(goodsAdapter);

        // Add-to-cart opens the quick dialog for the tapped goods only when checkLogin(true)
        // returns true.
        goodsAdapter.setOnCartClicklistener(new OnCartClickListener() {
            @Override
            public void onCartClick(String goodsId) {
                //点击加入购物车
                if(UserSession.checkLogin(true)){
                    ShowPopQuickDialog.showDialog(getSupportFragmentManager(), goodsId,0);
                }
            }
        });
        goodsAdapter.setOnGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String goodsId) {
                MallGoodDetailActivity.start(MallStoreSearchActivity.this,goodsId);
            }
        });
        goodsAdapter.setOnVideoTextClicklistener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {

            }
        });
        // Starts with searchResultLayout shown and searchHintLayout hidden. showResultState swaps
        // these two once a search returns goods.
        searchResultLayout.setVisibility(View.VISIBLE);
        searchHintLayout.setVisibility(View.GONE);
        // Matches selectTab, which ties this view's selected state to the all tab, the starting
        // value of checkedTabId.
        searchBackButton.setSelected(true);
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        postShowKeyboard();
    }

    /**
     * Enables only the tab matching tabId and marks the price icon only for the price tab. On the
     * sales tab a repeat tap flips priceAscending and the arrow, while a switch to it starts
     * descending, so three taps give down, up, down. Any other tab shows no arrow and clears
     * priceAscending. checkedTabId is updated last so the next call compares against this one.
     */
    public final void selectTab(int tabId) {
        allTab.setEnabled(tabId == R.id.go_all_tab);
        searchBackButton.setSelected(tabId == R.id.go_all_tab);
        newTab.setEnabled(tabId == R.id.go_new_tab);
        salesTab.setEnabled(tabId == R.id.go_sale_tab);
        priceTab.setEnabled(tabId == R.id.go_price_tab);
        priceCheckIcon.setSelected(tabId == R.id.go_price_tab);
        if (tabId == R.id.go_sale_tab) {
            if (checkedTabId == R.id.go_sale_tab) {
                if (priceAscending) {
                    filterArrowIcon.setImageResource(R.mipmap.icon_store_goods_arrow_down);
                    priceAscending = false;
                } else {
                    filterArrowIcon.setImageResource(R.mipmap.icon_store_goods_arrow_up);
                    priceAscending = true;
                }
            } else {
                filterArrowIcon.setImageResource(R.mipmap.icon_store_goods_arrow_down);
                priceAscending = false;
            }
        } else {
            filterArrowIcon.setImageResource(R.mipmap.icon_store_goods_arrow_none);
            priceAscending = false;
        }
        checkedTabId = tabId;
    }

    /**
     * Shows only the empty-result layout and hides the other two.
     */
    public final void showEmptyState() {
        emptyResultLayout.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.GONE);
        searchHintLayout.setVisibility(View.GONE);
    }

    /**
     * Acts only while searchHintLayout is hidden. It then shows searchHintLayout and hides
     * searchResultLayout and emptyResultLayout, so a search that follows the initial layout or an
     * empty state switches views; later calls change nothing.
     */
    public final void showResultState() {
        if (searchHintLayout.getVisibility() == View.GONE) {
            searchResultLayout.setVisibility(View.GONE);
            searchHintLayout.setVisibility(View.VISIBLE);
            emptyResultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each tab updates the tab state, sets its sort code and restarts the search from page 1. The
     * clear icon only clears history.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history_icon:
                clearHistory();
                break;
            case R.id.go_all_tab:
                selectTab(v.getId());
                sortType = 0;
                pageNum = 1;
                searchGoods();
                break;
            case R.id.go_price_tab:
                selectTab(v.getId());
                sortType = 5;
                pageNum = 1;
                searchGoods();
                break;
            case R.id.go_new_tab:
                selectTab(v.getId());
                sortType = 2;
                pageNum = 1;
                searchGoods();
                break;
            case R.id.go_sale_tab:
                // selectTab runs first because it flips priceAscending, which then picks the code:
                // 3 when descending on the first tap, 4 when ascending on the second.
                selectTab(v.getId());
                if(priceAscending){
                    sortType = 4;
                }else {
                    sortType = 3;
                }
                pageNum = 1;
                searchGoods();
                break;
        }
    }
}
