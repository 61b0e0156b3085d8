/*
 * Shows a paged list of institutions that match a text query and three filters: category, area or
 * distance, and sort order. init merges the route fields with plain Intent extras. It then starts
 * separate requests for the first-level categories, the sort orders, the city's areas and the
 * first page of results. Each popup writes its selection into the shared query fields, resets the
 * pager and calls loadAgents, which builds its request from those fields. When the last page
 * arrives, an ad is fetched and added as the list footer.
 */
package com.telvario.magic.art.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.base.network.HttpException;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.entity.AreaBean;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.adv.view.ExpressAdView;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.RecommendAgentBean;
import com.telvario.magic.art.entity.SearchCategoryBean;
import com.telvario.magic.art.entity.SearchOrderBean;
import com.telvario.magic.art.ui.adapter.SortAgentItemAdapter;
import com.telvario.magic.art.ui.ins.InstitutionDetailsActivity;

import app.util2.AnalyticsEvent;
import common.AdTracker;
import paging.PagingHelper;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.util3.LocationHelper;

import popup.CategoryPopupWindow;
import popup.SortPopupWindow;

import network.ApiServices;
import network.ResultObserver;
import http.HttpCallback;
import network.ErrorAwareObserver;

import api.ArtApiService;

import adapi.AdApi;

import listener.AdActionListener;

/**
 * 搜索结果页面
 */
@Route(path = "/art/classifiSearch")
public class SearchActivity extends CancelAdapterBaseActivity {
    /**
     * View references, assigned in initViews; they are null until init has called it.
     */
    public ConstraintLayout parentLayout;
    public RecyclerView recyclerView;
    public LinearLayout categoryLayout;
    public LinearLayout neighborLayout;
    public LinearLayout sortLayout;
    /**
     * The popups are created on demand, either on the first header click or when their data first
     * arrives, so any of them may still be null before that.
     */
    public SortPopupWindow sortPopup;
    public CategoryPopupWindow categoryPopup;
    /**
     * Reuses the two-level category popup. Its first level is 附近 plus the city's areas, and its
     * second level is categoryList with the distance choices.
     */
    public CategoryPopupWindow neighborPopup;
    public SortAgentItemAdapter adapter;
    public EditText searchEdit;
    public TextView categoryText;
    public TextView neighborText;
    public TextView sortText;
    public ImageView categoryArrow;
    public ImageView neighborArrow;
    public ImageView sortArrow;
    /**
     * Backing list of the adapter. A first-page response clears it in place and later pages append
     * to it, so the adapter and this field keep sharing one list object.
     */
    public List<RecommendAgentBean.AgentBean> agentList = new ArrayList<>();
    /**
     * 当前展开的筛选
     */
    public int filterIndex = -1;
    /**
     * Supplies pageNum and pageSize to loadAgents. It is reset on every filter or text change and
     * advanced after each response that is accepted.
     */
    public PagingHelper pageHelper = new PagingHelper();
    /**
     * Second-level data for the neighbor popup. initDistanceOptions adds its 附近 entry, whose
     * children are the distance choices.
     */
    public List<SearchCategoryBean> categoryList = new ArrayList<>();
    /**
     * Last non-empty second-level list from loadSubCategories. The popup's final-pick listener
     * looks up the chosen second id here to get its name.
     */
    private List<SearchCategoryBean> secondLevelCategories = new ArrayList<>();
    /**
     * Incremented by each loadAgents call. Callbacks compare the value they captured with this
     * field and drop responses from superseded requests. Example: a page request takes seq 3, then
     * a sort change sends seq 4; when the seq 3 response arrives, 3 != 4, so it is ignored.
     */
    private int agentRequestSeq;
    /**
     * 文字搜索
     */
    @Autowired(name = "text")
    public String searchText;
    /**
     * 区县id
     */
    public String countyId;
    /**
     * 城市
     */
    @Autowired(name = "cityId")
    public String cityId = "430100";
    /**
     * 一级分类名
     */
    public String firstCategoryName;

    /**
     * 一级分类id
     */
    @Autowired(name = "firstId")
    public String firstCategoryId;
    /**
     * 二级分类名
     */
    public String secondCategoryName;
    /**
     * 二级分类id
     */
    @Autowired(name = "secondId")
    public String secondCategoryId;
    /**
     * 三级分类id
     */
    @Autowired(name = "thirdId")
    public String thirdCategoryId;
    /**
     * 距离
     */
    public String maxDistance;
    /**
     * 机构排序
     */
    public int orderType = 3;
    /**
     * 是否显示筛选的一级分类
     */
    public boolean showFilter = false;

    /**
     * Uses the plain extra key search_text, which init reads only as a fallback when the routed
     * text field is empty.
     */
    public static void startWithSearchText(Context context, String text) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_text", text);
        context.startActivity(intent);
    }

    /**
     * The first_id, second_id and third_id extras are fallbacks as well; a non-empty routed id
     * wins over each of them.
     */
    public static void startWithCategories(Context context, String text, String firstCategoryId,
                                           String secondCategoryId, String thirdCategoryId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_text", text);
        intent.putExtra("first_id", firstCategoryId);
        intent.putExtra("second_id", secondCategoryId);
        intent.putExtra("third_id", thirdCategoryId);
        context.startActivity(intent);
    }

    /**
     * Opens the page with the category popup shown once layout is done; see init and
     * loadCategories.
     */
    public static void startShowFilter(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_show_filter", true);
        context.startActivity(intent);
    }

    /**
     * When city_code is present, init replaces cityId with it, overriding both the default and any
     * routed cityId.
     */
    public static void startWithCity(Context context, String firstCategoryId,
                                     String secondCategoryId, String cityCode) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("first_id", firstCategoryId);
        intent.putExtra("second_id", secondCategoryId);
        intent.putExtra("city_code", cityCode);
        context.startActivity(intent);
    }

    /**
     * For each of text and the three ids, the route field wins and the plain extra fills in only
     * when it is empty. The loads below do not wait on each other, so the category, sort and area
     * responses can arrive in any order; each one creates its popup if a click has not done so
     * already.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.theme_main_blue);
        if (TextUtils.isEmpty(searchText)) {
            searchText = getIntent().getStringExtra("search_text");
        }
        if (TextUtils.isEmpty(firstCategoryId)) {
            firstCategoryId = getIntent().getStringExtra("first_id");
        }
        if (TextUtils.isEmpty(secondCategoryId)) {
            secondCategoryId = getIntent().getStringExtra("second_id");
        }
        if (TextUtils.isEmpty(thirdCategoryId)) {
            thirdCategoryId = getIntent().getStringExtra("third_id");
        }
        // Checks presence rather than emptiness, so a city_code extra replaces cityId whenever it
        // exists.
        if (getIntent().hasExtra("city_code")) {
            cityId = getIntent().getStringExtra("city_code");
        }
        initViews();
        bindClickListeners();
        // Fills categoryList before loadNeighborAreas passes it to the neighbor popup as its
        // second level.
        initDistanceOptions();
        loadCategories();
        loadSortOrders();
        loadNeighborAreas(cityId);
        // Requests the first result page with the ids resolved above, before the category lookups
        // have finished.
        loadAgents();

        // 显示筛选面板
        showFilter = getIntent().getBooleanExtra("search_show_filter", false);
        if (showFilter) {
            // Posted so it runs after layout. initCategoryPopup sizes the popup from
            // parentLayout's height minus categoryLayout's bottom, and views report 0 for both
            // before layout.
            parentLayout.post(() -> {
                showFilterPopup();
            });
        }
    }

    /**
     * Binds the views and wires the adapter's load-more to loadAgents, so reaching the list end
     * requests pageHelper's current page.
     */
    public final void initViews() {
        parentLayout = findViewById(R.id.parent);
        categoryLayout = findViewById(R.id.ll_category);
        neighborLayout = findViewById(R.id.ll_neighbor);
        sortLayout = findViewById(R.id.ll_sort);
        searchEdit = findViewById(R.id.et_message_search);
        categoryText = findViewById(R.id.tv_category);
        neighborText = findViewById(R.id.tv_neighbor);
        sortText = findViewById(R.id.tv_sort);
        categoryArrow = findViewById(R.id.iv_category_triangle_icon);
        neighborArrow = findViewById(R.id.iv_neighbor_triangle_icon);
        sortArrow = findViewById(R.id.iv_sort_triangle_icon);
        recyclerView = findViewById(R.id.rlv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        adapter = new SortAgentItemAdapter(agentList);
        adapter.setOnLoadMoreListener(this::loadAgents, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(this::onAgentItemClick);
        recyclerView.setAdapter(adapter);

        // Puts a routed or extra-supplied query into the box, so a search click resubmits it
        // unless the user edits it.
        if (!TextUtils.isEmpty(searchText)) {
            searchEdit.setText(searchText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_search;
    }

    /**
     * The three header clicks each go through toggleFilter. The search button and the keyboard
     * search action both restart paging with the edited text.
     */
    public final void bindClickListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        categoryLayout.setOnClickListener(this::onFilterClick);
        neighborLayout.setOnClickListener(this::onNeighborClick);
        sortLayout.setOnClickListener(this::onSortClick);
        findViewById(R.id.tv_search_btn).setOnClickListener(this::onSearchClick);
        searchEdit.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Builds the 附近 group: four entries pair a metre value with its km label, and 全城 uses an empty
     * value. The neighbor popup's second-level pick sets maxDistance from that popup's selection.
     */
    public final void initDistanceOptions() {
        List<SearchCategoryBean> nearDistanceCategories = new ArrayList<>();
        nearDistanceCategories.add(new SearchCategoryBean("1000", "", "1km"));
        nearDistanceCategories.add(new SearchCategoryBean("3000", "", "3km"));
        nearDistanceCategories.add(new SearchCategoryBean("5000", "", "5km"));
        nearDistanceCategories.add(new SearchCategoryBean("10000", "", "10km"));
        nearDistanceCategories.add(new SearchCategoryBean("", "", "全城"));
        SearchCategoryBean bean = new SearchCategoryBean("附近", "");
        bean.subCategoryList = nearDistanceCategories;
        categoryList.add(bean);
    }

    /**
     * Fetches the first-level categories and gives them to the category popup. It then picks the
     * entry whose children are loaded: the first entry when no firstCategoryId is set, otherwise
     * the entry with that id. Failures and errors are ignored.
     */
    public final void loadCategories() {
        addCallback(ArtApiService.getInstance().getFirstCategories()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<SearchCategoryBean>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<SearchCategoryBean>> response) {
                        List<SearchCategoryBean> data = response.getBody();
                        if (categoryPopup == null) {
                            initCategoryPopup();
                        }
                        categoryPopup.setFirstLevelData(data);
                        // Example: with no first id, firstCategoryName becomes data[0]'s name and
                        // data[0]'s children are loaded with data[0] as the fallback label.
                        // firstCategoryId itself stays empty.
                        if (TextUtils.isEmpty(firstCategoryId)) {
                            firstCategoryName = data.get(0).typeName;
                            loadSubCategories(data.get(0), data.get(0).id);
                        } else {
                            SearchCategoryBean selected = findCategoryById(data, firstCategoryId);
                            // An id that is not in the list leaves the name null and passes a null
                            // default. loadSubCategories still loads by the id, but it may leave
                            // the label unchanged.
                            firstCategoryName = selected != null ? selected.typeName : null;
                            loadSubCategories(selected, firstCategoryId);
                        }
                        // In filter-open mode with no first id, the popup preselects the second
                        // first-level entry and requests its children. This is a second
                        // subcategory request after the one above.
                        if (showFilter && TextUtils.isEmpty(firstCategoryId)) {
                            showFilter = false;
                            // 加载第二个分类
                            if (data.size() >= 2) {
                                String cid = data.get(1).id;
                                categoryPopup.setSelectedFirstId(cid);
                                categoryPopup.setFirstLevelData(data);
                                loadSubCategories(null, cid);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse<List<SearchCategoryBean>> response) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Fills the sort popup with the server's sort orders; failures and errors leave the popup as
     * it was.
     */
    public final void loadSortOrders() {
        addCallback(ArtApiService.getInstance().getSortOrders()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<SearchOrderBean>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<SearchOrderBean>> response) {
                        List<SearchOrderBean> data = response.getBody();
                        if (sortPopup == null) {
                            initSortPopup();
                        }
                        sortPopup.setData(data);
                    }

                    @Override
                    public void onFailure(HttpResponse<List<SearchOrderBean>> response) {

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    /**
     * Loads the children of parentId and settles the header label. When there are no children, or
     * no second id is set, defaultCategory supplies the label. Otherwise the label comes from the
     * matching second category's routed or first third-level entry. An empty parentId makes no
     * request.
     */
    public final void loadSubCategories(SearchCategoryBean defaultCategory, String parentId) {
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        Map params = new HashMap<>();
        params.put("categoryFirst", parentId);
        addCallback(ArtApiService.getInstance().getSubCategories(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<SearchCategoryBean>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<SearchCategoryBean>> response) {
                        List<SearchCategoryBean> data = response.getBody();
                        if (categoryPopup == null) {
                            initCategoryPopup();
                        }
                        // No children: the label falls back to defaultCategory (a null default
                        // leaves it unchanged), the popup's second level is cleared, and
                        // secondLevelCategories keeps its old list.
                        if (data == null || data.size() <= 0) {
                            updateCategoryText(defaultCategory);
                            categoryPopup.clearSecondLevel();
                            return;
                        }
                        if (!TextUtils.isEmpty(secondCategoryId)) {
                            SearchCategoryBean secondCategory = findCategoryById(data, secondCategoryId);
                            if (secondCategory != null) {
                                secondCategoryName = secondCategory.typeName;
                                // A set third id selects its entry under the second category.
                                // Without one, the first third-level entry is chosen and written
                                // to thirdCategoryId, so later loadAgents calls filter by it.
                                // Example: secondCategoryId "12" with children "120" and "121" and
                                // no third id gives thirdCategoryId "120". If the second id is not
                                // found, the label is not touched.
                                if (!TextUtils.isEmpty(thirdCategoryId)) {
                                    updateCategoryText(findCategoryById(secondCategory.subCategoryList, thirdCategoryId));
                                } else {
                                    List<SearchCategoryBean> thirdCategories = secondCategory.subCategoryList;
                                    if (thirdCategories != null && !thirdCategories.isEmpty()) {
                                        thirdCategoryId = thirdCategories.get(0).id;
                                        updateCategoryText(thirdCategories.get(0));
                                    }
                                }
                            }
                        } else {
                            updateCategoryText(defaultCategory);
                        }
                        // Stored for initCategoryPopup's final-pick listener, which resolves
                        // secondCategoryName from this list.
                        secondLevelCategories = data;
                        categoryPopup.setSecondLevelData(data);
                    }

                    @Override
                    public void onFailure(HttpResponse<List<SearchCategoryBean>> response) {
                        // Only the popup is cleared; secondLevelCategories and the label keep
                        // their previous values.
                        categoryPopup.clearSecondLevel();
                    }

                    @Override
                    public void onError() {
                        categoryPopup.clearSecondLevel();
                    }
                }));
    }

    /**
     * Builds the neighbor popup's first level as 附近 followed by the city's areas, and uses
     * categoryList as the second level. A null body leaves the popup unfilled. The parameter
     * shadows the cityId field.
     */
    public final void loadNeighborAreas(String cityId) {
        Map params = new HashMap<>();
        params.put("cityid", cityId);
        addCallback(ApiServices.getApiService().getAreas(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<AreaBean>>>() {
                    @Override
                    public void onError() {

                    }
                    @Override
                    public void onFailure(HttpResponse<List<AreaBean>> response) {

                    }
                    @Override
                    public void onSuccess(HttpResponse<List<AreaBean>> response) {
                        List<AreaBean> nearAreaList = response.getBody();
                        if (neighborPopup == null) {
                            initNeighborPopup();
                        }
                        if (nearAreaList != null) {
                            List<SearchCategoryBean> distanceList = new ArrayList<>();
                            // Built with the two-argument constructor and given no explicit id,
                            // unlike the area entries, which copy theirs from areaid.
                            distanceList.add(new SearchCategoryBean("附近", ""));
                            for (AreaBean area : nearAreaList) {
                                SearchCategoryBean categoryBean = new SearchCategoryBean(area.area, "");
                                categoryBean.id = area.areaid;
                                distanceList.add(categoryBean);
                            }
                            neighborPopup.setFirstLevelData(distanceList);
                            neighborPopup.setSecondLevelData(categoryList);
                        }
                    }
                }));
    }

    private void onFilterClick(View view) {
        showFilterPopup();
    }

    /**
     * Creates the popup on demand, so the click works even before the area request returns.
     */
    private void onNeighborClick(View view) {
        if (neighborPopup == null) {
            initNeighborPopup();
        }
        toggleFilter(1);
    }

    private void onSortClick(View view) {
        if (sortPopup == null) {
            initSortPopup();
        }
        toggleFilter(2);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Trims the box text into searchText and resets paging, so the response replaces the list; the
     * other filters are kept.
     */
    private void onSearchClick(View view) {
        searchText = searchEdit.getText().toString().trim();
        pageHelper.reset();
        AnalyticsEvent.create().setPage("steam_category")
                .setTarget("搜索")
                .setValue(searchText)
                .sendClick();
        loadAgents();
        hideKeyboardFrom(searchEdit);
    }

    /**
     * The keyboard's search action runs the same search as onSearchClick and returns true to
     * consume it. Any other action id returns false and is not handled here.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchText = searchEdit.getText().toString().trim();
            pageHelper.reset();
            loadAgents();
            hideKeyboardFrom(searchEdit);
            AnalyticsEvent.create().setPage("steam_category")
                .setTarget("搜索")
                .setValue(searchText)
                .sendClick();
            return true;
        }
        return false;
    }

    /**
     * Sets filterIndex to -1 so the next header click opens a popup instead of treating sort as
     * still open. Paging is reset so results restart under the new orderType.
     */
    private void onSortSelected(String selectedText, int orderValue) {
        filterIndex = -1;
        sortText.setText(selectedText);
        sortArrow.setImageResource(R.drawable.art_main_blue_down_triangle);
        orderType = orderValue;
        pageHelper.reset();
        AnalyticsEvent.create().setPage("steam_category")
                .setTarget("排序")
                .setValue(selectedText)
                .sendClick();
        loadAgents();
    }

    /**
     * Reads the item from the adapter by position; any item that is not an agent is ignored.
     */
    private void onAgentItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof RecommendAgentBean.AgentBean) {
            RecommendAgentBean.AgentBean agentBean = ((RecommendAgentBean.AgentBean) item);
            InstitutionDetailsActivity.start(this, agentBean.orgId);
        }
    }

    /**
     * Builds the request from the shared query fields; fields that are still null are put into the
     * map as they are. The order value comes from orderType, and maxDistance from the neighbor
     * popup.
     */
    public final void loadAgents() {
        Map params = new HashMap<>();
        params.put("categoryFirst", firstCategoryId);
        params.put("categorySecond", secondCategoryId);
        params.put("categoryThird", thirdCategoryId);
        params.put("cityId", cityId);
        params.put("countyId", countyId);
        // Coordinates are sent only when the searched city equals the located city code. For
        // example, a routed cityId for another city sends no lng or lat.
        if (TextUtils.equals(cityId, LocationHelper.getInstance().getCityCode())) {
            params.put("lng", LocationHelper.getInstance().getLng());
            params.put("lat", LocationHelper.getInstance().getLat());
        }
        params.put("order", String.valueOf(orderType));
        params.put("maxDistance", maxDistance);
        params.put("pageNum", pageHelper.getPageNum());
        params.put("pageSize", pageHelper.getPageSize());
        params.put("searchText", searchText);
        final int requestSeq = ++agentRequestSeq;
        addCallback(ArtApiService.getInstance().searchAgents(ParameterParser.createRequestBodyFromMap(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<RecommendAgentBean>() {
                    @Override
                    public void onRequestError(@NotNull HttpException e) {
                        // A stale request returns here without touching the adapter.
                        if (requestSeq != agentRequestSeq) {
                            return;
                        }
                        // An error on the first page changes nothing; only later pages mark
                        // load-more as failed.
                        if (!pageHelper.isFirstPage()) {
                            adapter.loadMoreFail();
                        }
                    }
                    // The first-page response replaces the list, and later pages append to it.
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onData(RecommendAgentBean response) {
                        if (requestSeq != agentRequestSeq) {
                            return;
                        }
                        // A first-page response replaces the list, and load-more starts again even
                        // if the last result set had ended it. Later pages append to it.
                        if (pageHelper.isFirstPage()) {
                            agentList.clear();
                            adapter.setNewData(agentList);
                        }
                        if (response.orgList != null) {
                            agentList.addAll(response.orgList);
                        }
                        // Checked after appending, so the toast appears only when the whole list
                        // is empty, not when a later page adds nothing.
                        if (agentList.isEmpty()) {
                            ToastUtil.show(SearchActivity.this, R.string.art_search_null);
                        }
                        // Example: pageNum 3 with pageCount 3 ends load-more and requests the
                        // footer ad, while pageNum 2 of 3 allows another load. An empty result
                        // with pageCount 0 also takes the end branch.
                        if (response.pageNum >= response.pageCount) {
                            adapter.loadMoreEnd(true);
                            loadAd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                        // Advanced after every accepted response, including the last, so the next
                        // load-more asks for the following page.
                        pageHelper.nextPage();
                    }
                }));
    }

    /**
     * Example: with sort open (2), a category click (0) dismisses sort, shows category and sets 0.
     * A second category click then dismisses it and sets -1.
     */
    public final void toggleFilter(int index) {
        if (filterIndex == -1) {
            showPopup(index);
            filterIndex = index;
        } else if (filterIndex == index) {
            dismissPopup(index);
            filterIndex = -1;
        } else {
            dismissPopup(filterIndex);
            showPopup(index);
            filterIndex = index;
        }
    }

    /**
     * Reapplies the current ids to the category popup before showing it, so it reflects ids
     * changed by loadSubCategories or a routed value. Every popup drops below categoryLayout, and
     * any index other than 0 or 1 shows the sort popup.
     */
    public final void showPopup(int index) {
        if (index == 0) {
            categoryPopup.setSelectedFirstId(firstCategoryId);
            categoryPopup.setSelectedSecondId(secondCategoryId);
            categoryPopup.setSelectedThirdId(thirdCategoryId);
            categoryPopup.showAsDropDown(categoryLayout, 0, 0);
        } else if (index == 1) {
            neighborPopup.showAsDropDown(categoryLayout, 0, 0);
        } else {
            sortPopup.showAsDropDown(categoryLayout, 0, 0);
        }
    }

    /**
     * Uses the same mapping as showPopup, so any index other than 0 or 1 dismisses the sort popup.
     */
    public final void dismissPopup(int index) {
        if (index == 0) {
            categoryPopup.dismiss();
        } else if (index == 1) {
            neighborPopup.dismiss();
        } else {
            sortPopup.dismiss();
        }
    }

    /**
     * A first-level pick only loads children, unless it is 全部. A final pick applies the selection
     * and reloads the results. The height fills the space under the filter bar, so it is only
     * correct once layout has run.
     */
    public final void initCategoryPopup() {
        categoryPopup = new CategoryPopupWindow(this);
        categoryPopup.setOnItemClickListener(new CategoryPopupWindow.CategoryItemClickListener() {
            // Stores the id and name at once, so loadAgents and later labels use them even before
            // the children arrive.
            @Override
            public void onItemSelected(String name, String firstId) {
                firstCategoryId = firstId;
                firstCategoryName = name;
                // 全部 clears the lower ids and searches right away with just the first id and the
                // other filters. Any other name waits for a final pick.
                if (TextUtils.equals(name, "全部")) {
                    filterIndex = -1;
                    secondCategoryId = "";
                    thirdCategoryId = "";
                    categoryText.setText(name);
                    categoryArrow.setImageResource(R.drawable.art_main_blue_down_triangle);
                    pageHelper.reset();
                    AnalyticsEvent.create().setPage("steam_category")
                .setTarget("分类")
                .setValue("全部")
                .sendClick();
                    loadAgents();
                } else {
                    loadSubCategories(null, firstId);
                }
            }

            // A final pick clears filterIndex, sets the label and ids, and looks up the second
            // category's name. The analytics value joins the first name, second name and picked
            // name with underscores.
            @Override
            public void onItemSelected(String name, String secondId, String thirdId) {
                filterIndex = -1;
                categoryText.setText(name);
                categoryArrow.setImageResource(R.drawable.art_main_blue_down_triangle);

                firstCategoryId = firstCategoryId;
                secondCategoryId = secondId;
                SearchCategoryBean secondCategory = findCategoryById(secondLevelCategories, secondId);
                secondCategoryName = secondCategory != null ? secondCategory.typeName : null;
                thirdCategoryId = thirdId;
                pageHelper.reset();
                AnalyticsEvent.create().setPage("steam_category")
                .setTarget("分类")
                .setValue(firstCategoryName + "_" + secondCategoryName + "_" + name)
                .sendClick();
                loadAgents();
            }
        });
        int height = parentLayout.getHeight() - categoryLayout.getBottom();
        categoryPopup.setHeight(height);
        // Preselects the current ids so the first showing matches what init or the routed values
        // chose.
        categoryPopup.setSelectedFirstId(firstCategoryId);
        categoryPopup.setSelectedSecondId(secondCategoryId);
        categoryPopup.setSelectedThirdId(thirdCategoryId);
    }

    /**
     * A first-level pick only records countyId and reloads nothing. A second-level pick reloads
     * results with that countyId and the distance it sets.
     */
    public final void initNeighborPopup() {
        neighborPopup = new CategoryPopupWindow(this);
        neighborPopup.setOnItemClickListener(new CategoryPopupWindow.CategoryItemClickListener() {
            @Override
            public void onItemSelected(String name, String firstId) {
                countyId = firstId;
            }

            @Override
            public void onItemSelected(String name, String secondId, String thirdId) {
                filterIndex = -1;
                neighborText.setText(name);
                neighborArrow.setImageResource(R.drawable.art_main_blue_down_triangle);

                // countyId from the first-level pick stays in the request alongside this value.
                maxDistance = thirdId;
                pageHelper.reset();
                AnalyticsEvent.create().setPage("steam_category")
                .setTarget("距离")
                .setValue(name)
                .sendClick();
                loadAgents();
            }
        });
        int height = parentLayout.getHeight() - categoryLayout.getBottom();
        neighborPopup.setHeight(height);
    }

    /**
     * Sort picks go to onSortSelected; the height is computed the same way as for the other
     * popups.
     */
    public final void initSortPopup() {
        sortPopup = new SortPopupWindow(this);
        sortPopup.setOnItemClickListener(this::onSortSelected);
        int height = parentLayout.getHeight() - categoryLayout.getBottom();
        sortPopup.setHeight(height);
    }

    /**
     * Linear scan that returns the first entry whose id equals id under TextUtils.equals, so two
     * nulls match. Returns null when nothing matches; the list itself must not be null.
     */
    public final SearchCategoryBean findCategoryById(List<SearchCategoryBean> categories, String id) {
        for (SearchCategoryBean category : categories) {
            if (TextUtils.equals(category.id, id)) {
                return category;
            }
        }
        return null;
    }

    /**
     * An entry whose parentId is "0" shows typeName, and any other shows shortName; null input
     * changes nothing. It also syncs the popup's third-level selection with thirdCategoryId, so
     * categoryPopup must already exist.
     */
    public final void updateCategoryText(SearchCategoryBean categoryBean) {
        if (categoryBean != null) {
            if (TextUtils.equals("0", categoryBean.parentId)) {
                categoryText.setText(categoryBean.typeName);
            } else {
                categoryText.setText(categoryBean.shortName);
            }
            categoryPopup.setSelectedThirdId(thirdCategoryId);
        }
    }

    /**
     * 加载广告
     */
    public final void loadAd() {
        // Requested each time a response reaches the last page, so a new query's last page fetches
        // the ad again. The width is the screen width minus 50 px, converted to dp, and 0 is
        // passed as the height.
        addCallback(AdApi.getInstance().getUnlockAd("Yipei-bottombanner2", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<AdCardsBean>() {
                    @Override
                    public void onSuccess(AdCardsBean item, String msg) {
                        if (item != null) {
                            int adViewWidth = (int) DensityUtils.px2dp(ScreenUtils.getScreenWidth(getApplicationContext()) - 50);
                            AdvData advData = new AdvData.Builder()
                                    .setAdvId(item.adId)
                                    .setAdvType(item.adType)
                                    .setAdvSize(adViewWidth, 0)
                                    .setBackgroundParam(item.advParam)
                                    .build();
                            showAd(advData);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errMsg) {

                    }
                }));

    }

    /**
     * 展示广告
     */
    public final void showAd(AdvData advData) {
        // Removes any earlier footer first, so an older ad is replaced rather than stacked.
        adapter.removeAllFooterView();
        ExpressAdView adView = new ExpressAdView(SearchActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The pixel margins add up to the 50 subtracted from the width in loadAd.
        layoutParams.setMargins(25, 0, 25, 0);
        adView.setLayoutParams(layoutParams);
        adView.loadAd(advData, new AdActionListener() {
            @Override
            public void onSuccess() {
                // The view becomes a footer only after the ad loads; a failed load leaves no
                // footer, since the old one was already removed.
                adapter.addFooterView(adView);
                AdTracker.create().setEventId("5332490_" + advData.getAdvId())
                        .setPage("Yipei-bottombanner2")
                        .reportSuccess();
            }

            public void onShow() {
                AdTracker.create().setEventId("5332490_" + advData.getAdvId())
                        .setPage("Yipei-bottombanner2")
                        .reportSuccess();
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onClose() {
                // Closing removes every footer, including this ad.
                adapter.removeAllFooterView();
            }
        });
    }

    /**
     * Shared by the category header and the filter-open start. It creates the popup before
     * toggling because the categories may not have arrived yet.
     */
    public final void showFilterPopup() {
        if (categoryPopup == null) {
            initCategoryPopup();
        }
        toggleFilter(0);
    }

    /**
     * Sends a page view each time the screen resumes, not just on first open.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvent.create().setPage("steam_category").sendView();
    }

}
