/*
 * Shows a merchant's goods as a paged, pull-to-refresh list with three sort tabs: recommended,
 * newest and price. onCreateView inflates the layout and then runs initViews, bindListeners and
 * initArgs in that order, since each step uses views or fields set by the one before it. initViews
 * finds the views and builds the adapter over goodsList, bindListeners wires the refresh layout
 * and the tabs, and initArgs reads the merchant id and starts the first refresh. Every tab press
 * goes through selectTab, which sets the tab states and sortType. The newest and price tabs then
 * refresh at once, while the recommended tab opens a popup whose choice triggers the refresh. Each
 * refresh resets pageNum to 1 and calls loadGoods, which sends chantId, pageNum, pageSize and
 * sortType and ends the refresh or load-more that started it.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.HttpResponseObserver;

import app.ApiUrls;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLazyFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.bean.MallShopWindowBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.StoreGoodsListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.widget.SortPopupWindow;

import skin.SkinManager;

import callback.GoodsClickListener;

public class MallStoreGoodsFragment extends BaseLazyFragment {

    public SmartRefreshLayout refreshLayout;
    public View rootView;
    public View filterMask;
    public RecyclerView recyclerView;
    public Activity activity;
    /**
     * Holds every goods item loaded so far, across pages. The adapter is built over this list in
     * initViews, so the list is changed in place and never reassigned here.
     */
    public List<MallHomeData.GoodsResDTOListBean> goodsList = new ArrayList<>();
    public StoreGoodsListAdapter adapter;

    public RelativeLayout recommendTab;
    public AppCompatImageView ivSortPrice;
    public AppCompatTextView tvSortRecommend;
    public AppCompatImageView ivSortRecommend;
    public RelativeLayout priceTab;
    public RelativeLayout newTab;

    public LinearLayout sortLayout;

    public AppCompatTextView tvSortPrice;
    public AppCompatTextView tvSortNew;
    /**
     * Row titles for the sort popup. The chosen row index is stored straight into sortType, so
     * these two rows send 0 and 1.
     */
    public String sortTitles[]={"推荐排序","新品优先"};

    /**
     * 价格箭头是否朝上
     */
    public boolean isPriceArrowUp = false;
    /**
     * 当前哪个TAB被选中
     */
    public int selectedTabId = R.id.sort_recommend_tab_layout;
    /**
     * 排序方式
     */
    public int sortType = 0;
    /**
     * Read from the "chant_id" argument in initArgs. It is empty when the argument is missing.
     */
    public String chantId;
    /**
     * The next page to request. A value of 1 means the request is a refresh, and any higher value
     * means a load-more. The response callbacks read this value to decide which of the two to
     * finish.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /** 排序方式选择窗口 */
    public SortPopupWindow sortPopup;

    /**
     * selectTab resets sortType to 0 and clears sortPopup, so showSortPopup always builds a fresh
     * popup. Nothing reloads until a popup row is picked.
     */
    private void onRecommendClick(View v){
        selectTab(v.getId());
        showSortPopup();
    }

    /**
     * selectTab sets sortType to 2 before autoRefresh, whose onRefresh resets pageNum and loads
     * with the new sort.
     */
    private void onNewClick(View v){
        selectTab(v.getId());
        refreshLayout.autoRefresh();
    }

    /**
     * A repeat press on an already selected price tab flips sortType between 3 and 4 in selectTab
     * before the refresh runs.
     */
    private void onPriceClick(View v){
        selectTab(v.getId());
        refreshLayout.autoRefresh();
    }


    /**
     * Page 1 replaces goodsList and later pages are appended to it. An empty page leaves pageNum
     * as it is. An empty later page leaves the list as it is, and an empty page 1 clears it.
     */
    public final void loadGoods() {
        // The loading indicator is shown for every page, and each of the three callbacks below
        // dismisses it.
        showLoading();
        Map<String, String> body = new HashMap<>();
        body.put("chantId", chantId);
        // Numbers are turned into strings by joining them with "". For example, after a successful
        // refresh and one successful load-more with the price tab pressed once, the next request
        // sends pageNum "3" and sort "3".
        body.put("pageNum", "" + pageNum);
        body.put("pageSize", "" + pageSize);
        body.put("sort", "" + sortType);
        String jsonString = ApiUrls.toJsonNonEmpty(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        addDisposable(RetrofitClient.getInstance().getApiService()
                .getChantGoodsList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<MallShopWindowBean>>() {

                    @Override
                    public void onApiError(HttpResponse<MallShopWindowBean> response) {
                        dismissLoadingAsync();
                        // pageNum is left unchanged on an error, so the next pull asks for the
                        // same page again.
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<MallShopWindowBean> response) {
                        dismissLoadingAsync();
                        // A null list and an empty list both take the else branch below.
                        final List<MallHomeData.GoodsResDTOListBean> datas = response.getBody().list;
                        if (datas != null && datas.size() > 0) {
                            if (pageNum == 1) {
                                refreshLayout.finishRefresh();
                                goodsList.clear();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            goodsList.addAll(datas);
                            adapter.notifyDataSetChanged();
                            // pageNum advances only after a non-empty page has been added.
                            // Example: a refresh with pageSize 20 returns 20 items, the list is
                            // replaced, and pageNum becomes 2. The next load-more then asks for
                            // page 2 and appends its items.
                            pageNum++;
                        } else {
                            // An empty first page ends the refresh and clears the list.
                            if (pageNum > 1) {
                                // Only the load-more is finished. goodsList and pageNum stay as
                                // they are, so another pull asks for the same page.
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishRefresh();
                                goodsList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        dismissLoadingAsync();
                        // Uses the same finishing rule as onApiError, so the refresh or load-more
                        // animation also stops when the transport fails.
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                }));
    }

    public final void initArgs(){
        // chantId must be set before autoRefresh, because the refresh it starts calls loadGoods,
        // which sends chantId.
        chantId = getArguments().getString("chant_id", "");
        refreshLayout.autoRefresh();
    }

    public final void bindListeners(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadGoods();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh always starts again from page 1. A load-more keeps the current
                // pageNum, which the last non-empty page has already advanced.
                pageNum = 1;
                loadGoods();
            }
        });
        recommendTab.setOnClickListener(v-> onRecommendClick(v));
        newTab.setOnClickListener(v-> onNewClick(v));
        priceTab.setOnClickListener(v-> onPriceClick(v));
    }

    public final void initViews(){
        refreshLayout = rootView.findViewById(R.id.refresh_goods);
        // Load-more is turned on and the footer is built with activity, so activity must be set
        // before initViews runs.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity));

        sortLayout = rootView.findViewById(R.id.ll_sort_all);
        recyclerView = rootView.findViewById(R.id.rv_good_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets top spacing; every row gets bottom spacing and none gets
                // side spacing. Example: if common_margin_default is 12px, row 0 gets 12 top and
                // 12 bottom, and later rows get 0 top and 12 bottom. The float from getDimension
                // is cut to an int by the cast.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = (int) getResources().getDimension(R.dimen.common_margin_default);
                }
                outRect.bottom = (int) getResources().getDimension(R.dimen.common_margin_default);
                outRect.left = 0;
                outRect.right = 0;
            }
        });
        // The adapter receives goodsList itself. loadGoods fills that list and then calls
        // notifyDataSetChanged.
        adapter = new StoreGoodsListAdapter(goodsList);
        recyclerView.setAdapter(adapter);
        adapter.setOnAddCartClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String goodsId) {
                // An add-to-cart tap opens ShowPopQuickDialog with the tapped goods id, using the
                // child fragment manager.
                ShowPopQuickDialog.showDialog(getChildFragmentManager(), goodsId, 0);
            }
        });

        adapter.setOnItemClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String goodsId) {
                MallGoodDetailActivity.start(getActivity(), goodsId);
            }
        });

        // The tab views are looked up before the selectTab call below, which touches all of them.
        // bindListeners later needs recommendTab, newTab and priceTab to be set.
        recommendTab = rootView.findViewById(R.id.sort_recommend_tab_layout);
        tvSortRecommend = rootView.findViewById(R.id.tv_sort_recommend);
        ivSortRecommend = rootView.findViewById(R.id.iv_sort_recommend);
        newTab = rootView.findViewById(R.id.sort_new_tab_layout);
        tvSortNew = rootView.findViewById(R.id.tv_sort_new);
        priceTab = rootView.findViewById(R.id.sort_price_tab_layout);
        tvSortPrice = rootView.findViewById(R.id.tv_sort_price);
        ivSortPrice = rootView.findViewById(R.id.iv_sort_price);

        filterMask = rootView.findViewById(R.id.v_filter_mask);

        // Starts with the recommended tab active, sortType 0 and a neutral price arrow. No request
        // is sent here; initArgs starts the first load.
        selectTab(R.id.sort_recommend_tab_layout);
    }

    /**
     * Sets sortType from the tab: 0 for recommended, 2 for newest, and 3 or 4 for price.
     * selectedTabId is used to tell a repeat price press from a first one.
     */
    public final void selectTab(int id) {
        // Clearing the popup reference on every tab change makes the next showSortPopup create a
        // new popup instead of reusing the old one.
        sortPopup = null;
        filterMask.setVisibility(View.GONE);
        // Only the chosen tab's text is enabled. The same comparison with the id is repeated for
        // each tab.
        tvSortRecommend.setEnabled(id == R.id.sort_recommend_tab_layout);
        ivSortRecommend.setSelected(id == R.id.sort_recommend_tab_layout);
        if(id == R.id.sort_recommend_tab_layout){
            sortType = 0;
        }

        tvSortNew.setEnabled(id == R.id.sort_new_tab_layout);
        if(id == R.id.sort_new_tab_layout){
            sortType = 2;
        }

        tvSortPrice.setEnabled(id == R.id.sort_price_tab_layout);
        if(id == R.id.sort_price_tab_layout){
            // Example: coming from the newest tab, the first price press sets the arrow down,
            // isPriceArrowUp to false and sortType to 3. A second press sets the arrow up and
            // sortType to 4, and a third goes back to down and 3.
            if(selectedTabId == R.id.sort_price_tab_layout){

                if(isPriceArrowUp){
                    ivSortPrice.setImageResource(R.drawable.ic_sort_arrow_down);
                    isPriceArrowUp =false;
                    sortType = 3;
                }else {
                    ivSortPrice.setImageResource(R.drawable.ic_sort_arrow_up);
                    isPriceArrowUp =true;
                    sortType = 4;
                }
            }else {
                ivSortPrice.setImageResource(R.drawable.ic_sort_arrow_down);
                isPriceArrowUp =false;
                sortType = 3;
            }
        }else {
            // Leaving the price tab shows the neutral arrow and resets isPriceArrowUp, so the next
            // price press starts again at 3.
            ivSortPrice.setImageResource(R.drawable.ic_sort_arrow_null);
            isPriceArrowUp =false;
        }
        // Stored last so that the price branch above still sees the previously selected tab.
        selectedTabId =id;
    }



    /**
     * 显示排序方式选择窗口
     */
    public final void showSortPopup() {
        // The popup is built only when sortPopup is null. Because selectTab clears it before each
        // recommended-tab press, a new popup is built and shown each time. The mask below is made
        // visible either way.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(activity, sortTitles);
            sortPopup.showAtAnchor(sortLayout, 0, 0);
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterMask.setVisibility(View.GONE);
                }
            });
            sortPopup.setOnSortSelectedListener(new SortPopupWindow.SortListener() {
                @Override
                public void onItemSelected(int position) {
                    // The row index becomes sortType as it is, and pageNum is reset before
                    // autoRefresh. The tab label shows "推荐" for row 0 and "新品" for any other row.
                    sortType = position;
                    pageNum=1;
                    if(position == 0){
                        tvSortRecommend.setText("推荐");
                    }else {
                        tvSortRecommend.setText("新品");
                    }
                    filterMask.setVisibility(View.GONE);
                    refreshLayout.autoRefresh();
                }
            });
        }
        // The dismiss listener and the row-selection listener both hide this mask again.
        filterMask.setVisibility(View.VISIBLE);
    }

    public static MallStoreGoodsFragment newInstance(String chantId){
        MallStoreGoodsFragment fragment = new MallStoreGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chant_id",chantId);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout_ attributes from the XML are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_store_goods, null);
        SkinManager.getInstance().apply(rootView);
        activity = getActivity();
        initViews();
        bindListeners();
        initArgs();
        return rootView;
    }
}
