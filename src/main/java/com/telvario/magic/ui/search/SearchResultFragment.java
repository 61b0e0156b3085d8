/*
 * Shows the results of one search category as a paged two-column list, lets the user re-sort it
 * and, once the last page is reached, adds a recommendation block as a list footer. newInstance
 * stores the arguments, initData reads them, builds the views and then wires the listeners, and
 * onActivityCreated starts the first load. Each sort change writes the shared sortType, sortOrder
 * and pageNum fields, resets pageNum to 1, restyles the tabs through updateSortTabs and calls
 * loadSearchResults. That method posts those fields as JSON and either replaces or appends the
 * adapter data, depending on pageNum. Follow actions post to a separate endpoint and write the
 * returned status back into the adapter that raised them.
 */
package com.telvario.magic.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.HttpResponseObserver;

import app.ApiUrls;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.R;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.bean.MainSearchBean;
import com.telvario.magic.bean.SearchActivityBean;
import com.telvario.magic.bean.SearchBaseBean;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchChantBean;
import com.telvario.magic.bean.SearchGoodsBean;
import com.telvario.magic.bean.SearchNewsBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.bean.SearchShowBean;
import com.telvario.magic.bean.SearchTitleBean;
import com.telvario.magic.bean.SearchUserBean;
import com.telvario.magic.bean.SearchVideoBean;
import com.telvario.magic.mine.view.ShowPopQuickDialog;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.search.adapter.ActivityListAdapter;
import com.telvario.magic.ui.search.adapter.ChantListAdapter;
import com.telvario.magic.ui.search.adapter.GoodsListAdapter;
import com.telvario.magic.ui.search.adapter.NewsListAdapter;
import com.telvario.magic.ui.search.adapter.ProgramListAdapter;
import com.telvario.magic.ui.search.adapter.SearchResultAdapter;
import com.telvario.magic.ui.search.adapter.SearchVideoAdapter;
import com.telvario.magic.ui.search.adapter.TimeSortAdapter;
import com.telvario.magic.ui.search.adapter.UserListAdapter;

import app.router.RouteNavigator;

import dialog.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.DebouncedClickListener;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import user.UserSession;

/**
 * rootView, searchModel, searchKeyword and the request helpers used below are not declared here,
 * so they come from SearchItemFragment or one of its ancestors.
 */
public class SearchResultFragment extends SearchItemFragment {

    /**
     * Sort key sent to the server. It is null until the first sort action and empty after the
     * default tab is clicked; updateSortTabs treats both as the default order. The other values
     * set here are "likes", "price", "sales", "follows" and "time".
     */
    public String sortType;
    /**
     * For the first and second tabs this is 2 or 1, alternating on each click. For the time sort
     * it is the selected row index of timeSortAdapter, and it is 0 for the default order.
     */
    public int sortOrder = 0;
    public TextView defaultTab;
    public RelativeLayout firstSortLayout;
    public TextView firstSortText;
    public ImageView firstSortIcon;
    public RelativeLayout secondSortLayout;
    public TextView secondSortText;
    public ImageView secondSortIcon;
    public RelativeLayout thirdSortLayout;
    public TextView thirdSortText;
    public ImageView thirdSortIcon;
    public RecyclerView resultRecycler;
    public SearchResultAdapter searchAdapter;
    public RecyclerView sortRecyclerView;
    public TimeSortAdapter timeSortAdapter;
    public SortListWindow sortWindow;
    /**
     * One-based page to request next. Sort changes reset it to 1, and it is incremented only after
     * a page loads that is not the last one.
     */
    public int pageNum = 1;

    public SearchResultFragment() {
    }

    /**
     * The searchType argument ends up in searchKeyword, which later picks the sort tabs and the
     * "all" section layout.
     */
    public static SearchResultFragment newInstance(String searchModel, String searchType) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_model", searchModel);
        bundle.putString("search_type", searchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_search_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise given a non-null arguments bundle.
        searchModel = getArguments().getString("search_model");
        searchKeyword = getArguments().getString("search_type");

        // initViews must run first, because the listeners are attached to views and adapters that
        // only exist after it has run.
        initViews();
        bindClickListeners();

        searchAdapter.finishInitialize();
    }

    public final void initViews() {
        defaultTab = rootView.findViewById(R.id.tv_default_tab);
        firstSortLayout = rootView.findViewById(R.id.rl_first_sort_layout);
        firstSortText = rootView.findViewById(R.id.tv_first_sort_text);
        firstSortIcon = rootView.findViewById(R.id.iv_first_sort_icon);
        secondSortLayout = rootView.findViewById(R.id.rl_second_sort_layout);
        secondSortText = rootView.findViewById(R.id.tv_second_sort_text);
        secondSortIcon = rootView.findViewById(R.id.iv_second_sort_icon);
        thirdSortLayout = rootView.findViewById(R.id.rl_third_sort_layout);
        thirdSortText = rootView.findViewById(R.id.tv_third_sort_text);
        thirdSortIcon = rootView.findViewById(R.id.iv_third_sort_icon);

        // The sort bar is shown only for "actwork", "goods" and "chant". "actwork" gets the first
        // tab plus the third, time dropdown, tab. "goods" and "chant" get the first and second
        // tabs with their own labels.
        if ("actwork".equals(searchKeyword)
                || "goods".equals(searchKeyword)
                || "chant".equals(searchKeyword)) {
            rootView.findViewById(R.id.sort_layout).setVisibility(View.VISIBLE);

            if ("actwork".equals(searchKeyword)) {
                thirdSortLayout.setVisibility(View.VISIBLE);
                secondSortLayout.setVisibility(View.GONE);
            } else {
                thirdSortLayout.setVisibility(View.GONE);
                secondSortLayout.setVisibility(View.VISIBLE);
                if ("goods".equals(searchKeyword)) {
                    firstSortText.setText("价格");
                    secondSortText.setText("销量");
                } else {
                    firstSortText.setText("销量");
                    secondSortText.setText("关注量");
                }
            }
        } else {
            rootView.findViewById(R.id.sort_layout).setVisibility(View.GONE);
        }

        resultRecycler = rootView.findViewById(R.id.rv_search_result_recycleview);
        // Result rows share one two-column grid.
        resultRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        resultRecycler.setHasFixedSize(true);
        resultRecycler.setNestedScrollingEnabled(false);

        searchAdapter = new SearchResultAdapter();
        searchAdapter.setLoadMoreView(new CustomLoadMoreView());
        resultRecycler.setAdapter(searchAdapter);


        // The time-sort list is built in code and becomes the content of the SortListWindow. The
        // third tab shows and hides it, and selecting a row calls onTimeSortSelected.
        sortRecyclerView = new RecyclerView(getContext());
        sortRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sortRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_05));
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sortRecyclerView.setItemAnimator(null);
        timeSortAdapter = new TimeSortAdapter();
        sortRecyclerView.setAdapter(timeSortAdapter);
        sortWindow = rootView.findViewById(R.id.sort_list_window);
        sortWindow.setContentView(sortRecyclerView);
    }

    public final void bindClickListeners() {
        defaultTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clearing both tags makes the next click on the first or second tab start again
                // at order 2.
                sortType = "";
                sortOrder = 0;
                firstSortLayout.setTag(null);
                secondSortLayout.setTag(null);
                pageNum = 1;
                resultRecycler.scrollToPosition(0);
                updateSortTabs();
                loadSearchResults();
            }
        });

        firstSortLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                // Search types without a first tab return before any state changes. The sort bar
                // is hidden for them anyway.
                if ("actwork".equals(searchKeyword)) {
                    sortType = "likes"; // 点赞
                } else if ("goods".equals(searchKeyword)) {
                    sortType = "price"; // 价格
                } else if ("chant".equals(searchKeyword)) {
                    sortType = "sales"; // 销量
                } else {
                    return;
                }

                // The other tab's tag is cleared so that switching back to it starts again at
                // order 2.
                secondSortLayout.setTag(null);
                // The tag holds the order last applied by this tab: null gives 2, 1 gives 2, and 2
                // gives 1. Three clicks in a row therefore give orders 2, 1, 2.
                if (firstSortLayout.getTag() == null) {
                    sortOrder = 2;
                    firstSortLayout.setTag(2);
                } else if ((Integer) firstSortLayout.getTag() == 1) {
                    sortOrder = 2;
                    firstSortLayout.setTag(2);
                } else {
                    sortOrder = 1;
                    firstSortLayout.setTag(1);
                }

                pageNum = 1;
                resultRecycler.scrollToPosition(0);
                updateSortTabs();
                loadSearchResults();
            }
        });

        secondSortLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                if ("goods".equals(searchKeyword)) {
                    sortType = "sales"; // 销量
                } else if ("chant".equals(searchKeyword)) {
                    sortType = "follows"; // 关注量
                } else {
                    return;
                }

                firstSortLayout.setTag(null);
                // Same tag cycle as the first tab: null or 1 gives 2, and 2 gives 1.
                if (secondSortLayout.getTag() == null) {
                    sortOrder = 2;
                    secondSortLayout.setTag(2);
                } else if ((Integer) secondSortLayout.getTag() == 1) {
                    sortOrder = 2;
                    secondSortLayout.setTag(2);
                } else {
                    sortOrder = 1;
                    secondSortLayout.setTag(1);
                }

                pageNum = 1;
                resultRecycler.scrollToPosition(0);
                updateSortTabs();
                loadSearchResults();
            }
        });

        // The third tab only toggles the time window. Any reload happens inside toggleSortWindow
        // or onTimeSortSelected.
        thirdSortLayout.setOnClickListener(v -> toggleSortWindow(v));

        searchAdapter.setOnProgramClickListener((program, type) -> openProgram(program, type));
        searchAdapter.setOnFollowOptionListener((userId, followStatus, position, isRefresh) -> followUser(userId, followStatus, position, isRefresh));
        searchAdapter.setOnGoodsClickListener((goodsId) -> showGoodsPopup(goodsId));
        // Load-more requests use the current pageNum, which the previous successful load has
        // already advanced.
        searchAdapter.setOnLoadMoreListener(() -> loadMore(), resultRecycler);

        timeSortAdapter.setOnTimeSortSelectListener((position) -> onTimeSortSelected(position));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load runs with sortType unset, sortOrder 0 and pageNum 1.
        loadSearchResults();
    }

    public final void loadSearchResults() {
        // The previous requests are cancelled through the inherited cancelRequests before the new
        // one is registered with addDisposable.
        cancelRequests();

        Map<String, String> params = new HashMap<>();
        params.put("searchType", searchKeyword);
        params.put("sortType", sortType);
        params.put("sortOrder", String.valueOf(sortOrder));
        params.put("content", getSearchContent());
        params.put("pageNum", String.valueOf(pageNum));
        // Ten items per page, so the server's pageCount is based on that size.
        params.put("pageSize", "10");
        params.put("searchModel", getSearchModel());

        String json = ApiUrls.toJsonNonEmpty(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addDisposable(RetrofitClient.getInstance().getApiService().search(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchBodyBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<SearchBodyBean> t) {
                        // This branch runs only when at least one result section came back. A null
                        // or empty body falls through to the else branch.
                        if (t != null && t.getBody() != null && t.getBody().getResult() != null && t.getBody().getResult().size() > 0) {
                            List<SearchBaseBean> data = new ArrayList<>();
                            for (int i = 0; i < t.getBody().getResult().size(); i++) {
                                SearchResultBean resultBean = t.getBody().getResult().get(i);
                                // Each section carries its items as a JSON string plus a type code
                                // that decides the bean class used in parseSearchResults.
                                List<SearchBaseBean> temp = parseSearchResults(resultBean.getData(), resultBean.getType());
                                // Only in "all" mode is each section that has items wrapped in a
                                // title row (997) before it and a footer row (998) after it.
                                // Single-type searches get the bare item rows.
                                if ("all".equals(searchKeyword) && !TextUtils.isEmpty(resultBean.getTypeName()) && (temp != null & temp.size() > 0)) {
                                    // section title row
                                    data.add(new SearchBaseBean(new SearchTitleBean(getSearchContent(), resultBean.getTypeName(), resultBean.getType()), 997));
                                }
                                data.addAll(temp);
                                if ("all".equals(searchKeyword) & temp != null & temp.size() > 0) {
                                    // section footer row
                                    data.add(new SearchBaseBean(resultBean.getTypeName(), 998));
                                }
                            }
                            // Page 1 replaces the whole list and clears any recommendation footer
                            // from an earlier search. Later pages append to it.
                            if (pageNum == 1) {
                                resultRecycler.scrollToPosition(0);
                                searchAdapter.removeAllFooterView();
                                searchAdapter.getData().size();
                                // When every section parsed to zero items, a single placeholder
                                // row (999) is shown instead of an empty list.
                                if (data.size() == 0) {
                                    // empty-result row
                                    data.add(new SearchBaseBean(999));
                                }
                                searchAdapter.setNewData(data);
                            } else {
                                searchAdapter.addData(data);
                            }

                            // Paging stops on the last page. For example, with pageCount 3 the
                            // load of page 3 ends paging and fetches the recommendations. Page 1
                            // holding only the placeholder row stops in the same way.
                            if (pageNum >= t.getBody().getPageCount()) {
                                searchAdapter.loadMoreEnd(true);
                                loadRecommendList();
                            } else if (pageNum == 1 && data.size() == 1 && data.get(0).getType() == 999) {
                                searchAdapter.loadMoreEnd(true);
                                loadRecommendList();
                            } else {
                                // Only here does pageNum advance, so a failed or final page keeps
                                // its number.
                                searchAdapter.loadMoreComplete();
                                pageNum++;
                            }
                        } else {
                            // An empty body on page 1 clears the list and ends paging. On later
                            // pages the load is marked failed, so the adapter can retry with the
                            // same pageNum.
                            if (pageNum == 1) {
                                resultRecycler.scrollToPosition(0);
                                searchAdapter.getData().clear();
                                searchAdapter.addData(new ArrayList<>());
                                searchAdapter.loadMoreEnd(true);
                            } else {
                                searchAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchBodyBean> t) {
                        // Server errors get the same handling as an empty body.
                        if (pageNum == 1) {
                            resultRecycler.scrollToPosition(0);
                            searchAdapter.getData().clear();
                            searchAdapter.addData(new ArrayList<>());
                            searchAdapter.loadMoreEnd(true);
                        } else {
                            searchAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        // Network failures are also handled like an empty body.
                        if (pageNum == 1) {
                            resultRecycler.scrollToPosition(0);
                            searchAdapter.getData().clear();
                            searchAdapter.addData(new ArrayList<>());
                            searchAdapter.loadMoreEnd(true);
                        } else {
                            searchAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * Restyles the tabs from sortType and searchKeyword in four cases: default order, first tab
     * active, second tab active, and any other value, which in practice is "time". The active
     * label uses color_03 and the inactive ones use color_01.
     */
    public final void updateSortTabs() {
        // TextUtils.isEmpty is also true for null, so the unset initial sortType shows as the
        // default tab. For "actwork" the time list selection is moved back to row 0.
        if (TextUtils.isEmpty(sortType)) {
            defaultTab.setTextColor(getResources().getColor(R.color.color_03));
            firstSortText.setTextColor(getResources().getColor(R.color.color_01));
            secondSortText.setTextColor(getResources().getColor(R.color.color_01));
            firstSortIcon.setImageResource(R.drawable.ic_sort_default);
            secondSortIcon.setImageResource(R.drawable.ic_sort_default);

            thirdSortText.setTextColor(getResources().getColor(R.color.color_01));
            thirdSortIcon.setImageResource(R.drawable.ic_card_arrow);

            if (sortWindow.getVisibility() == View.VISIBLE) {
                sortWindow.setVisibility(View.GONE);
            }
            if (TextUtils.equals(searchKeyword, "actwork")) {
                timeSortAdapter.setSelectedIndex(0);
            }
        } else if ((TextUtils.equals(searchKeyword, "actwork") && TextUtils.equals(sortType, "likes"))
                || (TextUtils.equals(searchKeyword, "goods") && TextUtils.equals(sortType, "price"))
                || (TextUtils.equals(searchKeyword, "chant") && TextUtils.equals(sortType, "sales"))) {
            defaultTab.setTextColor(getResources().getColor(R.color.color_01));
            firstSortText.setTextColor(getResources().getColor(R.color.color_03));
            secondSortText.setTextColor(getResources().getColor(R.color.color_01));
            // An order of 1 shows ic_sort_asc, and any other value, normally 2, shows
            // ic_sort_desc.
            if (sortOrder == 1) {
                firstSortIcon.setImageResource(R.drawable.ic_sort_asc);
            } else {
                firstSortIcon.setImageResource(R.drawable.ic_sort_desc);
            }
            secondSortIcon.setImageResource(R.drawable.ic_sort_default);

            thirdSortText.setTextColor(getResources().getColor(R.color.color_01));
            thirdSortIcon.setImageResource(R.drawable.ic_card_arrow);
            if (sortWindow.getVisibility() == View.VISIBLE) {
                sortWindow.setVisibility(View.GONE);
            }
            if (TextUtils.equals(searchKeyword, "actwork")) {
                timeSortAdapter.setSelectedIndex(0);
            }
        } else if ((TextUtils.equals(searchKeyword, "goods") && TextUtils.equals(sortType, "sales"))
                || (TextUtils.equals(searchKeyword, "chant") && TextUtils.equals(sortType, "follows"))) {
            defaultTab.setTextColor(getResources().getColor(R.color.color_01));
            firstSortText.setTextColor(getResources().getColor(R.color.color_01));
            secondSortText.setTextColor(getResources().getColor(R.color.color_03));
            if (sortOrder == 1) {
                secondSortIcon.setImageResource(R.drawable.ic_sort_asc);
            } else {
                secondSortIcon.setImageResource(R.drawable.ic_sort_desc);
            }
            firstSortIcon.setImageResource(R.drawable.ic_sort_default);
        } else {
            defaultTab.setTextColor(getResources().getColor(R.color.color_01));
            firstSortText.setTextColor(getResources().getColor(R.color.color_01));
            firstSortIcon.setImageResource(R.drawable.ic_sort_default);
            thirdSortText.setTextColor(getResources().getColor(R.color.color_03));
            thirdSortIcon.setImageResource(R.drawable.ic_card_arrow_click);
        }
    }

    /**
     * Opening the window while row 0 is selected applies the time sort with order 0 straight away
     * and reloads from page 1. If another row is already selected, opening only shows the list.
     * Closing the window never reloads.
     */
    private void toggleSortWindow(View view) {
        if (sortWindow.getVisibility() == View.GONE) {
            sortWindow.setVisibility(View.VISIBLE);
            if (timeSortAdapter.getSelectedIndex() == 0) {
                sortType = "time";
                sortOrder = timeSortAdapter.getSelectedIndex();
                firstSortLayout.setTag(null);
                secondSortLayout.setTag(null);
                updateSortTabs();
                pageNum = 1;
                loadSearchResults();
            }
        } else {
            sortWindow.setVisibility(View.GONE);
        }
    }

    public static void openProgram(String program, String type) {
        RouteNavigator.navigate(program, type);
    }

    /**
     * Follow actions from the main list pass no adapter and the main adapter's isRefresh flag. The
     * status is written into searchAdapter only when that flag is false.
     */
    private void followUser(String id, int followType, int atPosition, boolean isRefresh) {
        requestFollowOption(id, followType, atPosition, isRefresh, null);
    }

    /**
     * Posts a follow change and writes the returned followStatus into a row at atPosition. With
     * isRefresh true the row is in userListAdapter, otherwise it is in searchAdapter.
     */
    public final void requestFollowOption(String associatedId, int followType, int atPosition, boolean isRefresh, UserListAdapter userListAdapter) {
        HashMap<String, String> body = new HashMap<>();
        // The current user is sent as userId, the target as associatedId, typeFlag is fixed at
        // "0", and enable carries the followType given by the caller.
        body.put("userId", UserSession.getUserId());
        body.put("associatedId", associatedId);
        body.put("typeFlag", "0");
        body.put("enable", String.valueOf(followType));
        String json = ApiUrls.toJsonNonEmpty(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance().getApiService().followOption(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<FollowBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<FollowBean> t) {
                        FollowBean data = t.getBody();
                        // A null body, a server error or a network failure leaves the rows
                        // unchanged, because both failure callbacks are empty. With isRefresh true
                        // and a null adapter, nothing is updated either.
                        if (data != null) {
                            if (isRefresh) {
                                if (userListAdapter != null) {
                                    userListAdapter.updateFollowStatus(atPosition, data.followStatus);
                                }
                            } else {
                                if (searchAdapter != null) {
                                    searchAdapter.updateFollowStatus(atPosition, data.followStatus);
                                }
                            }
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<FollowBean> t) {
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }

    /**
     * The quick-buy dialog opens only when UserSession.checkLogin(true) returns true.
     */
    private void showGoodsPopup(String goodsId) {
        if (UserSession.checkLogin(true)) {
            ShowPopQuickDialog.showDialog(getFragmentManager(), goodsId, 0);
        }
    }

    /**
     * Uses the same request as a fresh load. Whether it fetches the next page depends only on the
     * pageNum left by the previous success.
     */
    private void loadMore() {
        loadSearchResults();
    }

    /**
     * The selected row index becomes sortOrder directly. The window closes, and the list reloads
     * from the top of page 1.
     */
    private void onTimeSortSelected(int position) {
        sortType = "time";
        sortOrder = position;
        sortWindow.setVisibility(View.GONE);
        pageNum = 1;
        resultRecycler.scrollToPosition(0);
        updateSortTabs();
        loadSearchResults();
    }

    public static void openProgramFromList(String program, String type) {
        RouteNavigator.navigate(program, type);
    }

    /**
     * Maps a section's type code to its bean list: 1 MainSearchBean, 2 SearchShowBean, 3
     * SearchUserBean, 4 SearchGoodsBean, 5 SearchChantBean, 6 SearchNewsBean, 7
     * SearchActivityBean. An unknown code returns an empty list. Each item is wrapped in a
     * SearchBaseBean that carries the same code as its row type.
     */
    public final List<SearchBaseBean> parseSearchResults(String data, int type) {
        List<SearchBaseBean> dataList = new ArrayList<>();
        TypeToken<?> listType = null;

        if (type == 1) {
            listType = new TypeToken<List<MainSearchBean>>() {
            };
        } else if (type == 2) {
            listType = new TypeToken<List<SearchShowBean>>() {
            };
        } else if (type == 3) {
            listType = new TypeToken<List<SearchUserBean>>() {
            };
        } else if (type == 4) {
            listType = new TypeToken<List<SearchGoodsBean>>() {
            };
        } else if (type == 5) {
            listType = new TypeToken<List<SearchChantBean>>() {
            };
        } else if (type == 6) {
            listType = new TypeToken<List<SearchNewsBean>>() {
            };
        } else if (type == 7) {
            listType = new TypeToken<List<SearchActivityBean>>() {
            };
        }

        if (listType != null) {
            List<?> list = new Gson().fromJson(data, listType.getType());
            for (int i = 0; i < list.size(); i++) {
                SearchBaseBean bean = new SearchBaseBean<>();
                // In the two-column grid, type 2 items at indices 0, 2, 4 and so on are flagged as
                // left-hand cells, and those at 1, 3 and so on are not.
                if (type == 2 && i % 2 == 0) {
                    ((SearchShowBean) list.get(i)).setLeft(true);
                }
                bean.setT(list.get(i));
                bean.setType(type);
                dataList.add(bean);
            }
        }

        return dataList;
    }

    /**
     * Requests recommendations for the current search type only; no content or paging is sent.
     * Both failure callbacks are empty, so an error simply shows no recommendation block.
     */
    public final void loadRecommendList() {
        Map<String, String> params = new HashMap<>();
        params.put("searchType", searchKeyword);
        String json = ApiUrls.toJsonNonEmpty(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance().getApiService().getSearchRecommendList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchResultBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<SearchResultBean> t) {
                        if (searchAdapter != null) {
                            // Existing footers are removed first, so repeated end-of-list loads
                            // leave at most one recommendation footer.
                            searchAdapter.removeAllFooterView();
                        }
                        if (t != null && t.getBody() != null && searchAdapter != null) {
                            int type = t.getBody().getType();
                            // A footer is added only for type codes 1 to 7. The codes choose both
                            // the layout manager and the bind method below.
                            if (type == 1
                                    || type == 2
                                    || type == 3
                                    || type == 4
                                    || type == 5
                                    || type == 6
                                    || type == 7) {
                                View footView = LayoutInflater.from(getContext()).inflate(R.layout.common_item_search_title, null);
                                searchAdapter.addFooterView(footView);

                                TextView title = footView.findViewById(R.id.tv_title);
                                title.setText("为您推荐");
                                LinearLayout more = footView.findViewById(R.id.ll_more);
                                // The "more" link from the shared title layout is hidden, so this
                                // footer shows only the title and the list.
                                more.setVisibility(View.GONE);
                                RecyclerView recommendRecycler = footView.findViewById(R.id.rv_recommend_recycler);

                                recommendRecycler.setHasFixedSize(true);
                                recommendRecycler.setNestedScrollingEnabled(false);
                                // Types 1 and 2 use a two-column grid, and the other types use a
                                // single vertical list.
                                if (type == 1 || type == 2)
                                    recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                else
                                    recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

                                if (type == 1) {
                                    bindProgramList(recommendRecycler, t.getBody().getData());
                                } else if (type == 2) {
                                    bindVideoList(recommendRecycler, t.getBody().getData());
                                } else if (type == 3) {
                                    bindUserList(recommendRecycler, t.getBody().getData());
                                } else if (type == 4) {
                                    bindGoodsList(recommendRecycler, t.getBody().getData());
                                } else if (type == 5) {
                                    bindChantList(recommendRecycler, t.getBody().getData());
                                } else if (type == 6) {
                                    bindNewsList(recommendRecycler, t.getBody().getData());
                                } else if (type == 7) {
                                    bindActivityList(recommendRecycler, t.getBody().getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchResultBean> t) {
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }

    /**
     * The cast requires the recycler's parent in common_item_search_title to be a
     * ConstraintLayout. setMargins takes pixel values.
     */
    public final void bindProgramList(RecyclerView recyclerView, String data) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(10, 10, 10, 10);

        ProgramListAdapter programListAdapter = new ProgramListAdapter();
        recyclerView.setAdapter(programListAdapter);
        programListAdapter.setOnProgramClickListener((program, type) -> openProgramFromList(program, type));

        // Recommended items of type 1 are parsed as SearchVideoBean and shown through
        // ProgramListAdapter. Clicks go to openProgramFromList.
        List<SearchVideoBean> list = new Gson().fromJson(data, new TypeToken<List<SearchVideoBean>>() {
        }.getType());
        programListAdapter.setVideos(list);
    }

    /**
     * Parses type 2 recommendations as SearchShowBean and hands them to a SearchVideoAdapter.
     */
    public final void bindVideoList(RecyclerView recyclerView, String data) {
        SearchVideoAdapter videoAdapter = new SearchVideoAdapter();
        recyclerView.setAdapter(videoAdapter);
        List<SearchShowBean> list = new Gson().fromJson(data, new TypeToken<List<SearchShowBean>>() {
        }.getType());
        videoAdapter.setShows(list);
    }


    /**
     * Parses type 5 recommendations as SearchChantBean and shows them through ChantListAdapter.
     */
    public final void bindChantList(RecyclerView recommendRecycler, String data) {
        ChantListAdapter chantListAdapter = new ChantListAdapter();
        recommendRecycler.setAdapter(chantListAdapter);
        List<SearchChantBean> list = new Gson().fromJson(data, new TypeToken<List<SearchChantBean>>() {
        }.getType());
        chantListAdapter.setChants(list);
    }

    /**
     * Follow clicks in the recommendation list need a login. They pass isRefresh true and this
     * adapter, so the result updates the recommendation row rather than the main list.
     */
    public final void bindUserList(RecyclerView recommendRecycler, String data) {
        List<SearchUserBean> list = new Gson().fromJson(data, new TypeToken<List<SearchUserBean>>() {
        }.getType());

        UserListAdapter userListAdapter = new UserListAdapter(list);
        recommendRecycler.setAdapter(userListAdapter);
        userListAdapter.setOnFollowClickListener(new UserListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(String userId, int followType, int position) {
                if (UserSession.checkLogin(true)) {
                    requestFollowOption(userId, followType, position, true, userListAdapter);
                }
            }
        });
    }

    /**
     * Parses type 4 recommendations as SearchGoodsBean and shows them through GoodsListAdapter.
     */
    public final void bindGoodsList(RecyclerView recommendRecycler, String data) {
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter();
        recommendRecycler.setAdapter(goodsListAdapter);
        List<SearchGoodsBean> list = new Gson().fromJson(data, new TypeToken<List<SearchGoodsBean>>() {
        }.getType());
        goodsListAdapter.setGoods(list);
    }

    /**
     * Parses type 6 recommendations as SearchNewsBean and shows them through NewsListAdapter.
     */
    public final void bindNewsList(RecyclerView recommendRecycler, String data) {
        NewsListAdapter newsListAdapter = new NewsListAdapter();
        recommendRecycler.setAdapter(newsListAdapter);
        List<SearchNewsBean> list = new Gson().fromJson(data, new TypeToken<List<SearchNewsBean>>() {
        }.getType());
        newsListAdapter.setNews(list);
    }

    /**
     * Parses type 7 recommendations as SearchActivityBean and shows them through
     * ActivityListAdapter.
     */
    public final void bindActivityList(RecyclerView recommendRecycler, String data) {
        ActivityListAdapter activityListAdapter = new ActivityListAdapter();
        recommendRecycler.setAdapter(activityListAdapter);
        List<SearchActivityBean> list = new Gson().fromJson(data, new TypeToken<List<SearchActivityBean>>() {
        }.getType());
        activityListAdapter.setActivities(list);
    }
}
