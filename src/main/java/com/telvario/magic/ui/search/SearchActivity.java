/*
 * Runs a search screen. On load it asks the server for category tabs for the passed search space,
 * and only a non-empty reply fills categories and goes on to read local history and fetch hot
 * words. The categories list is read by the tab strip, the sort grid inside sortWindow and the
 * result pager, whose pages are one SearchResultFragment per category. Edits and keyboard events
 * keep keyword in step with the field and switch between the completion list and the idle panel.
 * Each search entry point calls search(), which, once categories and keyword are non-empty, saves
 * the word to history, hides the keyboard and rebuilds the result pages. The fromSuggestion flag
 * must be set before any programmatic setText so the text watcher hides completions instead of
 * requesting them, and page changes keep the tab highlight, grid selection and tab scroll in step.
 */
package com.telvario.magic.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvario.common.utils.JsonUtils;
import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.telvario.magic.R;
import com.google.gson.Gson;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.common.view.FlowTagLayout;
import com.telvario.magic.bean.AutoCompleteBean;
import com.telvario.magic.bean.HotSearchBean;
import com.telvario.magic.bean.SearchCategoryBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.search.adapter.SearchCategoryListAdapter;

import app.util2.PrefsHelper;
import app.util2.SoftKeyboardWatcher;

import app.ApiUrls;

import listener.OnItemClickListener;
import listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import search.SearchHistoryAdapter;

import events.SearchKeywordEvent;

import http.HttpCallback;

/**
 * Registered with ARouter under a route path, in addition to the explicit intent that start()
 * builds.
 */
@Route(path = "/tv/search")
public class SearchActivity extends BaseViewActivity {
    //是否从联想词位置点击进行的搜索
    private boolean fromSuggestion = false;
    /**
     * Its drawable mirrors sortWindow: up while the window is open, down otherwise; each path in
     * this class that hides the window also resets it to down.
     */
    private ImageView sortArrow;
    private ImageView clearButton;
    /**
     * Fetched lazily on the first showKeyboard call and reused afterwards.
     */
    public InputMethodManager inputMethodManager;
    private SearchCategoryListAdapter categoryListAdapter;
    private EditText searchEdit;
    private ConstraintLayout historyLayout;
    private ConstraintLayout resultLayout;
    private ConstraintLayout emptyLayout;

    private RecyclerView autoCompleteRecycler;
    private AutoCompleteAdapter autoCompleteAdapter;
    /**
     * Backing list for AutoCompleteAdapter; the loadAutoComplete callbacks clear and refill it in
     * place and then notify the adapter.
     */
    private List<AutoCompleteBean> autoCompleteWords = new ArrayList<>();

    //后台设置的导航数据
    private List<SearchCategoryBean> categories = new ArrayList<>();
    private ViewPager resultPager;
    /**
     * Page last passed to scrollCategory, used only to tell whether the newly selected page lies
     * before or after it.
     */
    private int currentPosition = 0;

    private FlowTagLayout hotTagLayout;
    private List<HotSearchBean> hotWords = new ArrayList<>();
    private HotSearchAdapter hotSearchAdapter;
    private TextView hotTitle;

    private FlowTagLayout historyTagLayout;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Newest-first copy of the stored history shown in the history tags; applyHistoryItem indexes
     * into it by tag position.
     */
    private ArrayList<String> historyList = new ArrayList<>();

    private RecyclerView categoryRecycler;
    private CategoryAdapter categoryAdapter;
    /**
     * Index of the highlighted tab, shared with CategoryAdapter; only setSelected changes it, and
     * it starts at 0 like the pager.
     */
    private int selectedIndex = 0;

    private TextView searchButton;
    /**
     * Trimmed text of searchEdit, refreshed by the text watcher and the keyboard listener and read
     * by search(), loadAutoComplete and the completion highlighting; null until the first refresh.
     */
    private String keyword;

    private ResultPagerAdapter pagerAdapter;

    private SortListWindow sortWindow;

    /**
     * Built in code as a 3-column grid and placed inside sortWindow as its content.
     */
    private RecyclerView sortRecycler;

    //传进来的搜索提示词
    private String searchHint;

    //搜索空间标示
    private String searchModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * initViews must run before setListeners, because the listeners are attached to the views and
     * adapters that initViews creates.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);

        initViews();
        setListeners();
    }

    private void initViews() {
        searchHint = getIntent().getStringExtra("search_hint");
        searchModel = getIntent().getStringExtra("search_model");
        searchEdit = findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.clear);
        historyLayout = findViewById(R.id.history_layout);
        historyTagLayout = findViewById(R.id.history_tags);
        emptyLayout = findViewById(R.id.empty_layout);
        resultLayout = findViewById(R.id.result_layout);

        hotTagLayout = findViewById(R.id.hot_tags);
        hotTitle = findViewById(R.id.hot_title);

        categoryRecycler = findViewById(R.id.category_recycler);
        autoCompleteRecycler = findViewById(R.id.auto_complete);
        sortWindow = findViewById(R.id.sort_window);

        sortArrow = findViewById(R.id.sort_arrow);
        resultPager = findViewById(R.id.result_pager);
        searchButton = findViewById(R.id.search_button);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        categoryRecycler.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter();

        categoryRecycler.setAdapter(categoryAdapter);
        // With no item animator, the notifyItemChanged calls from setSelected rebind tabs
        // directly, without the default change animation.
        categoryRecycler.setItemAnimator(null);

        historyAdapter = new SearchHistoryAdapter(this, historyList);
        historyTagLayout.setAdapter(historyAdapter);

        hotSearchAdapter = new HotSearchAdapter();
        hotTagLayout.setAdapter(hotSearchAdapter);

        autoCompleteRecycler.setLayoutManager(new LinearLayoutManager(this));
        autoCompleteRecycler.setItemAnimator(null);
        autoCompleteAdapter = new AutoCompleteAdapter();
        autoCompleteRecycler.setAdapter(autoCompleteAdapter);

        sortRecycler = new RecyclerView(this);
        sortRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        sortRecycler.setItemAnimator(null);
        sortRecycler.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        sortRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // loadSearchNavi refills categories in place and then notifies this adapter.
        categoryListAdapter = new SearchCategoryListAdapter(categories);
        sortRecycler.setAdapter(categoryListAdapter);
        sortWindow.setContentView(sortRecycler);
        pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());
        resultPager.setOffscreenPageLimit(0);
        resultPager.setAdapter(pagerAdapter);

        // The keyboard request is deferred; see showKeyboardLater.
        showKeyboardLater();
    }

    /**
     * 跳转搜索页
     *
     * @param context
     */
    public static void start(Activity context, String searchHint, String searchModel) {
        // The extra keys must match those read back in initViews; a null hint leaves the layout's
        // own hint in place.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_hint", searchHint);
        intent.putExtra("search_model", searchModel);
        context.startActivity(intent);
    }

    /**
     * Starts the load chain: navigation first, then history and hot words only after navigation
     * succeeds.
     */
    @Override
    public void loadData() {
        setHintAndLoad();
    }

    /**
     * 设置提示词 加载数据
     */
    private void setHintAndLoad() {
        // An empty hint keeps the layout's hint; search() likewise falls back to searchHint only
        // when it is non-empty.
        if (!TextUtils.isEmpty(searchHint)) {
            searchEdit.setHint(searchHint);
        }
        loadSearchNavi();
    }

    /**
     * Posts searchModel as a JSON body. A null or empty reply returns early, so history and hot
     * words are never loaded and search() stays a no-op, since it returns while categories is
     * empty.
     */
    private void loadSearchNavi() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("searchModel", searchModel);
        String jsonString = new Gson().toJson(paramsMap);
        RequestBody jsonBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonString);
        addCallback(RetrofitClient.getInstance().getApiService().getSearchNavi(jsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<SearchCategoryBean>>>() {
                    @Override
                    public void onFail(HttpResponse<List<SearchCategoryBean>> response) {
                        Logger.debug(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<SearchCategoryBean>> response) {
                        List<SearchCategoryBean> wordBeans = response.getBody();
                        if (wordBeans == null || wordBeans.size() <= 0) {
                            return;
                        }
                        // Cleared and refilled in place; the tab strip and pager adapters read
                        // this same field directly.
                        categories.clear();
                        categories.addAll(wordBeans);
                        categoryListAdapter.notifyDataSetChanged();
                        loadHistory();
                        loadHotWords();
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * 加载热搜词
     */
    private void loadHotWords() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("size", "");
        String jsonString = new Gson().toJson(paramsMap);
        RequestBody jsonBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonString);
        addCallback(RetrofitClient.getInstance().getApiService().getSearchHot(jsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<HotSearchBean>>>() {
                    @Override
                    public void onFail(HttpResponse<List<HotSearchBean>> response) {
                        Logger.debug(response.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<HotSearchBean>> response) {
                        List<HotSearchBean> wordBeans = response.getBody();
                        // A null or empty body hides the hot title and leaves hotWords and the hot
                        // tags as they were.
                        if (wordBeans == null || wordBeans.size() <= 0) {
                            hotTitle.setVisibility(View.GONE);
                            return;
                        }
                        hotTitle.setVisibility(View.VISIBLE);
                        hotWords.clear();
                        hotWords.addAll(wordBeans);
                        hotSearchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        // History is stored as one JSON string, oldest word first. An empty stored string, as
        // written by clearHistory, or one that parses to an empty list hides the history block.
        if (!TextUtils.isEmpty(PrefsHelper.getSearchHistory(this))) {
            //有历史历史数据时 展示搜索历史布局
            historyLayout.setVisibility(View.VISIBLE);
            historyList.clear();
            List<String> tempLocalHistory = (ArrayList<String>) JsonUtils.fromJson(PrefsHelper.getSearchHistory(this));
            if (tempLocalHistory != null && tempLocalHistory.size() > 0) {
                // Reversed for display so the newest word comes first: stored [a, b, c] shows as
                // c, b, a.
                Collections.reverse(tempLocalHistory);
                historyList.addAll(tempLocalHistory);
                historyAdapter.notifyDataSetChanged();
            } else {
                historyLayout.setVisibility(View.GONE);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载自动补全
     */
    private void loadAutoComplete() {
        // Called on each non-empty edit not caused by fromSuggestion, and when the keyboard is
        // reported shown with text present. Failure and error both empty the list without changing
        // its visibility.
        Map<String, String> params = new HashMap<>();
        params.put("word", keyword);
        params.put("size", "10");
        String jsonString = ApiUrls.mapToJson(params);
        RequestBody jsonBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonString);
        addCallback(RetrofitClient.getInstance().getApiService().getAutoCompleteWords(jsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<AutoCompleteBean>>>() {
                    @Override
                    public void onFail(HttpResponse<List<AutoCompleteBean>> response) {
                        autoCompleteWords.clear();
                        autoCompleteAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<AutoCompleteBean>> response) {
                        // A response that comes after a search or after the field was emptied,
                        // which hid the list, leaves the screen as it is.
                        if (autoCompleteRecycler.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        List<AutoCompleteBean> wordBeans = response.getBody();
                        // The list is cleared on every response. The typing that asked for it made
                        // the recycler visible; an empty response leaves its visibility unchanged.
                        autoCompleteWords.clear();
                        if (wordBeans != null && wordBeans.size() > 0) {
                            autoCompleteRecycler.setVisibility(View.VISIBLE);
                            autoCompleteWords.addAll(wordBeans);
                        }
                        autoCompleteAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError() {
                        autoCompleteWords.clear();
                        autoCompleteAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Public read of the trimmed keyword; it is null until keyword is first read from searchEdit.
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @param word             联想词
     * @param alignRightString 高亮字符串
     */
    private SpannableStringBuilder highlightKeyword(String word, String alignRightString) {
        SpannableStringBuilder builder = new SpannableStringBuilder(word);
        Pattern pattern = Pattern.compile(Pattern.quote(alignRightString));
        Matcher matcher = pattern.matcher(word);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 保存历史搜索记录
     *
     * @param word 关键词
     */
    private void saveHistory(String word) {
        List<String> localHistory = (ArrayList<String>) JsonUtils.fromJson(PrefsHelper.getSearchHistory(this));
        // A null parse result, such as when nothing is stored yet, starts an empty list.
        if (localHistory == null) {
            localHistory = new ArrayList<>();
        }

        boolean isReplace = false;
        for (int i = 0; i < localHistory.size(); i++) {
            if (word.equals(localHistory.get(i))) {
                localHistory.remove(i);
                localHistory.add(word);
                isReplace = true;
            }
        }
        // At most 12 entries are kept. With 12 stored, the oldest entry is dropped and the new
        // word goes to the end, so the size stays 12.
        if (!isReplace) {
            if (localHistory.size() < 12) {
                localHistory.add(word);
            } else {
                localHistory.remove(0);
                localHistory.add(word);
            }
        }
        PrefsHelper.putSearchHistory(this, JsonUtils.toJson(localHistory));
    }

    /**
     * 注册事件总线
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered right after super.onCreate so SearchKeywordEvent can reach
        // onSearchSwithcPageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Wires each input to the shared state. Text and keyboard changes update keyword and swap
     * between the completion list and the idle panel, search entry points call search(), and pager
     * selection drives the tab strip and the grid.
     */
    private void setListeners() {
        SoftKeyboardWatcher.create().attach(this).setListener(new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Same view switch as the text watcher but without the fromSuggestion check, so
                // showing the keyboard over a filled field reopens the completion list and hides
                // the idle panel.
                keyword = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.VISIBLE);
                    autoCompleteRecycler.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                    loadAutoComplete();
                } else {
                    resultLayout.setVisibility(View.VISIBLE);
                    autoCompleteRecycler.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {

            }
        });
        findViewById(R.id.back).setOnClickListener(this::closeSearch);

        historyAdapter.setOnItemClickListener(this::applyHistoryItem);
        findViewById(R.id.history_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        sortArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sort window; the arrow points up while the window is open.
                if (sortWindow.getVisibility() == View.GONE) {
                    sortArrow.setImageResource(R.drawable.sort_arrow_up);
                    sortWindow.setVisibility(View.VISIBLE);
                } else {
                    sortArrow.setImageResource(R.drawable.sort_arrow_down);
                    sortWindow.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug("=========================onTextChanged");
                // setText runs this callback synchronously, so code that fills the field itself
                // (history, hot word, completion, hint) has keyword updated before it calls
                // search().
                keyword = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.VISIBLE);
                    // fromSuggestion is true when the field was filled from history, a hot word, a
                    // completion or the hint; the list is then hidden and no request is made.
                    if (!fromSuggestion) {
                        autoCompleteRecycler.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                        searchButton.setVisibility(View.VISIBLE);
                        loadAutoComplete();
                    } else {
                        autoCompleteRecycler.setVisibility(View.GONE);
                    }
                } else {
                    // Empty text returns to the idle panel and hides the completion list and the
                    // clear button.
                    resultLayout.setVisibility(View.VISIBLE);
                    autoCompleteRecycler.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        resultPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight, grid selection and tab scroll on the new page, and
                // closes the sort window if it is open.
                categoryAdapter.setSelected(position);
                categoryListAdapter.selectPosition(position);
                scrollCategory(position);
                if (sortWindow.getVisibility() == View.VISIBLE) {
                    sortWindow.setVisibility(View.GONE);
                    sortArrow.setImageResource(R.drawable.sort_arrow_down);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        searchButton.setOnClickListener(this::onSearchClick);

        categoryListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                sortWindow.setVisibility(View.GONE);
                sortArrow.setImageResource(R.drawable.sort_arrow_down);
                // Only changes the page; the syncing is done by onPageSelected.
                resultPager.setCurrentItem(position);
            }
        });
        sortWindow.setOnOutsideClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the arrow is reset here; this listener does not change the window's
                // visibility.
                sortArrow.setImageResource(R.drawable.sort_arrow_down);
            }
        });
        clearButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Emptying the field runs the watcher's empty branch, which restores the idle
                // panel.
                searchEdit.setText("");
            }
        });
    }

    private void onSearchClick(View v) {
        search();
        // Reloading after search() puts the word it just saved at the front of the history tags.
        loadHistory();
    }

    private void clearHistory() {
        historyLayout.setVisibility(View.GONE);
        // The empty string is what loadHistory reads as no history; historyList in memory is left
        // as it is.
        PrefsHelper.putSearchHistory(this, "");
    }

    /**
     * 应用搜索历史记录 进行搜索
     */
    private void applyHistoryItem(int index) {
        // historyList is newest-first, so index 0 is the most recent search.
        String word = historyList.get(index);
        // Set before setText so the watcher hides the completion list instead of requesting
        // completions for this word.
        fromSuggestion = true;
        searchEdit.setText(word);
        // Places the cursor after the filled-in text.
        searchEdit.setSelection(searchEdit.getText().length());
        search();
        loadHistory();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; returning false leaves other actions to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            loadHistory();
            return true;
        } else {
            return false;
        }
    }

    private void closeSearch(View v) {
        KeyboardUtils.hideSoftInput(searchEdit);
        finish();
    }

    //滚动分类tab
    private void scrollCategory(int position) {
        if (position - currentPosition < 0) {
            if (position - 3 >= 0) {
                categoryRecycler.smoothScrollToPosition(position - 3);
            } else {
                categoryRecycler.smoothScrollToPosition(0);
            }
        } else if ((position < categories.size() - 3)) {
            categoryRecycler.smoothScrollToPosition(position + 3);
        } else {
            categoryRecycler.smoothScrollToPosition(categories.size() - 1);
        }
        currentPosition = position;
    }

    /**
     * 处理搜索
     */
    private void search() {
        // Nothing happens until navigation data exists, since result pages are built one per
        // category.
        if (categories.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(keyword)) {
            saveHistory(keyword);
            KeyboardUtils.hideSoftInput(searchEdit);
            searchEdit.clearFocus();
            showResult();
            // Cleared after a search that goes ahead, so the next typed change opens completions
            // again.
            fromSuggestion = false;
        } else if (!TextUtils.isEmpty(searchHint)) {
            //关键词为空时 用提示词搜索
            fromSuggestion = true;
            // The watcher sets keyword to the hint, so the recursive call takes the first branch;
            // this path also reloads history itself.
            searchEdit.setText(searchHint);
            search();
            loadHistory();
        }
    }

    /**
     * 显示搜索结果
     */
    private void showResult() {
        // Because getItemPosition returns POSITION_NONE, this notify makes the pager drop every
        // current fragment and request new ones from getItem.
        pagerAdapter.notifyDataSetChanged();
        resultLayout.setVisibility(View.GONE);
        autoCompleteRecycler.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // The field is made focusable and focused first, because showSoftInput acts on the focused
        // view.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.showSoftInput(searchEdit, 0);
    }

    /**
     * Asks for the keyboard 200 ms later; runOnUiThread keeps showKeyboard on the main thread
     * whichever looper the Handler was created on.
     */
    private void showKeyboardLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                });
            }
        }, 200);
    }

    /**
     * Delivered on the main thread. The pager moves to the category whose searchName equals the
     * event keyword; the loop does not stop at a match, so with duplicate names the last one stays
     * selected, and no match leaves the page unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchSwithcPageEvent(SearchKeywordEvent event) {
        for (int i = 0; i < categories.size(); i++) {
            if (TextUtils.equals(event.getKeyword(), categories.get(i).getSearchName())) {
                resultPager.setCurrentItem(i);
            }
        }
    }

    /**
     * Builds each page from searchModel and that category's searchType; getCount follows the
     * categories list.
     */
    public class ResultPagerAdapter extends FragmentStatePagerAdapter {

        public ResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories != null ? categories.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return SearchResultFragment.newInstance(searchModel, categories.get(position).getSearchType());
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Horizontal tab strip over categories; the highlight state lives in the activity's
     * selectedIndex.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {

        public void setSelected(int newIndex) {

            // Both rows are rebound so one loses the highlight and the other gains it; the same
            // index does nothing. Going from 0 to 2 notifies row 2, then row 0.
            if (selectedIndex != newIndex) {
                int oldIndex = selectedIndex;
                selectedIndex = newIndex;
                notifyItemChanged(selectedIndex);
                notifyItemChanged(oldIndex);
            }
        }

        @Override
        public int getItemCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.titleView.setText(categories.get(position).getSearchName());

            // Each rebind of the selected tab replays the scale animation, and clearHighlight on
            // other rows drops any enlarged state left on a recycled view.
            if (selectedIndex == position) {
                categoryViewHolder.startHighlight();
                categoryViewHolder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
                categoryViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                categoryViewHolder.clearHighlight();
                categoryViewHolder.titleView.setTextColor(getResources().getColor(R.color.text_dark));
                categoryViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            categoryViewHolder.itemView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The position is captured at bind time; onPageSelected then moves the
                    // highlight through setSelected.
                    resultPager.setCurrentItem(position);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View tab = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category, parent, false);
            return new CategoryViewHolder(tab);
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public ScaleAnimation scaleAnimation;

            /**
             * The scale animation is built once per holder and reused on each highlight.
             */
            public CategoryViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);

                //设置动画的初始状态和结束状态
                scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                //设置动画时间
                scaleAnimation.setDuration(100);
                //保持动画结束时状态
                scaleAnimation.setFillAfter(true);
                //重复动画次数
                scaleAnimation.setRepeatCount(0);
            }

            public void clearHighlight() {
                // Removing the animation also drops its fill-after state, so the title returns to
                // normal size.
                titleView.clearAnimation();
            }

            public void startHighlight() {
                titleView.startAnimation(scaleAnimation);
            }
        }
    }

    /**
     * Lists autoCompleteWords with each occurrence of the typed keyword colored.
     */
    public class AutoCompleteAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return autoCompleteWords == null ? 0 : autoCompleteWords.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AutoCompleteViewHolder viewHolder = (AutoCompleteViewHolder) holder;
            AutoCompleteBean bean = autoCompleteWords.get(position);
            // keyword is read at bind time, so rows bound after further typing highlight the newer
            // text.
            SpannableStringBuilder text = highlightKeyword(bean.getWord(), keyword);
            viewHolder.titleView.setText(text);
            viewHolder.itemView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Flag first, so setText hides this list instead of requesting completions for
                    // the chosen word; search() clears the flag again if it goes ahead.
                    fromSuggestion = true;
                    searchEdit.setText(bean.getWord());
                    search();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View tab = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_complete, parent, false);
            return new AutoCompleteViewHolder(tab);
        }

        public class AutoCompleteViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public AutoCompleteViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.auto_complete_word);
            }
        }
    }

    /**
     * Feeds hotWords to the hot tag layout as a plain BaseAdapter; getView inflates a new view on
     * each call.
     */
    public class HotSearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotWords.size();
        }

        @Override
        public HotSearchBean getItem(int position) {
            return hotWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View tab = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, null);
            TextView textView = (AppCompatTextView) tab.findViewById(R.id.hot_word);
            textView.setText(hotWords.get(position).getWord());
            textView.setOnClickListener(v -> onHotWordClick(position, v));
            return tab;
        }

        /**
         * Same flow as a history tap: flag, fill, search, then reload history so the hot word
         * shows up among the history tags.
         */
        private void onHotWordClick(int position, View v) {
            fromSuggestion = true;
            String hotWordString = hotWords.get(position).getWord();
            searchEdit.setText(hotWordString);
            search();
            loadHistory();
        }
    }
}
