/*
 * Shows "info" search results for the keyword from the host search screen, in a paged list that
 * can also hold a recommended-news block. The base class inflates the layout and calls initData,
 * which builds the RecyclerView and InfoAdapter and then sets up the retry callback. The first
 * lazy init starts the search and the recommendation request together. Each search reply is
 * decoded from a JSON string in its first result: page 1 replaces the rows, later pages append
 * them, and pageNum moves forward. The adapter and its view holders are inner classes and use the
 * fragment's getContext.
 */
package com.telvario.magic.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;
import app.image.ImageLoader2;
import app.util.DateUtils2;
import app.util.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchNewsBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.CampaignDetailActivity;
import com.telvario.magic.ui.search.adapter.NewsListAdapter;

import listener.DebouncedClickListener;
import listener.RetryListener;

import network.HttpResponseObserver;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoFragment extends SearchItemFragment {
    public RecyclerView recyclerView;
    public InfoAdapter adapter;

    /**
     * Next page to request. It starts at 1, so the first search replaces the list. It goes up by
     * one after each page that decodes to at least one item, and it does not change on empty pages
     * or failures, so a retry asks again for the page that did not load.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment needs an arguments Bundle; a missing key leaves searchModel null.
        searchModel = getArguments().getString("search_model");
        initRecyclerView();
        initLoadListener();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Both requests start together on the first lazy display, and their replies may arrive in
        // either order. The search reply writes dataList and the recommendation reply writes
        // recommendList, so neither overwrites the other.
        loadSearchResults();
        loadRecommend();
    }

    /**
     * Sends searchType alone. The body's data field is a JSON array string that Gson turns into
     * SearchNewsBean objects. A null body or null data gives a null list. Null or empty lists are
     * skipped, so earlier recommendations stay, and errors are ignored.
     */
    public final void loadRecommend() {
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "info");
        String jsonStr = ApiUrls.toJsonNonEmpty(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonStr);
        addDisposable(RetrofitClient.getInstance().getApiService().getSearchRecommendList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchResultBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<SearchResultBean> response) {
                        SearchResultBean resultBean = response.getBody();
                        String jsonStr = resultBean == null ? null : resultBean.getData();
                        List<SearchNewsBean> list = new Gson().fromJson(jsonStr, new TypeToken<List<SearchNewsBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            adapter.setRecommendList(list);
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchResultBean> error) {

                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }

    /**
     * The retry reuses the current pageNum, so it asks for the same page that last failed or came
     * back empty.
     */
    public final void initLoadListener() {
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadSearchResults();
            }
        });
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        // rootView is already inflated by SearchItemFragment.onCreateView before initData runs.
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new InfoAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 搜索资讯内容
     */
    public final void loadSearchResults() {
        // Example: after two successful pages, pageNum is 3 and this body asks for page 3 with 10
        // items.
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "info");
        params.put("content", getSearchContent());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("searchModel", getSearchModel());
        String jsonStr = ApiUrls.toJsonNonEmpty(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonStr);
        addDisposable(RetrofitClient.getInstance().getApiService().search(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchBodyBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<SearchBodyBean> response) {
                        // result is null when the body is null, so the check below covers a
                        // missing body as well as an empty result list.
                        List<SearchResultBean> result = response.getBody() == null ? null : response.getBody().getResult();
                        // The list is made visible even for an empty result, and the current rows
                        // are then left as they are; a later page ends loading.
                        recyclerView.setVisibility(View.VISIBLE);
                        if (result == null || result.size() <= 0) {
                            if (pageNum != 1) {
                                adapter.finishLoading();
                                adapter.setLoadMoreEnabled(true);
                            }
                            return;
                        }

                        // Only the first result entry is read. Its data field is a JSON array
                        // string of items, decoded with Gson.
                        SearchResultBean resultBean = response.getBody().getResult().get(0);

                        String jsonStr = resultBean.getData();
                        List<SearchNewsBean> list = new Gson().fromJson(jsonStr, new TypeToken<List<SearchNewsBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            // Page 1 scrolls to the top and swaps in the new rows. Later pages
                            // append and then call finishLoading.
                            if (pageNum == 1) {
                                recyclerView.scrollToPosition(0);
                                adapter.replaceList(list);
                            } else {
                                adapter.appendList(list);
                                adapter.finishLoading();
                            }
                            pageNum++;
                        } else {
                            // If the data decodes to nothing on page 1, the list is cleared, which
                            // leaves the empty view plus the recommendation row. On a later page,
                            // loading ends and the trailing recommendation row is turned on after
                            // the existing items.
                            if (pageNum == 1) {
                                adapter.clearList();
                            } else {
                                adapter.finishLoading();
                                adapter.setLoadMoreEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchBodyBean> error) {
                        Logger.error(error.toString());
                        // finishLoading runs only for later pages, but load-more is turned on for
                        // every page. With items present, this adds the recommendation row after
                        // them.
                        if (pageNum != 1) {
                            adapter.finishLoading();
                        }
                        adapter.setLoadMoreEnabled(true);
                    }

                    @Override
                    public void onRequestFailed() {
                        if (pageNum != 1) {
                            adapter.finishLoading();
                        }
                        adapter.setLoadMoreEnabled(true);
                    }
                }));
    }

    /**
     * Rows come from dataList and loadMoreEnabled. Each method that changes state calls
     * notifyDataSetChanged, so the whole list is rebound after any change.
     */
    public class InfoAdapter extends BaseLoadAdapter {
        /**
         * When this is true and items exist, one extra row (the recommendation block) follows
         * them. It starts false, so after a first page no block is shown until an empty later page
         * or a failure turns it on.
         */
        public boolean loadMoreEnabled = false;
        public List<SearchNewsBean> dataList = new ArrayList<>();
        public List<SearchNewsBean> recommendList = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Example: 10 items with loadMoreEnabled true give 11 rows, and the last one is the
            // recommendation block. With no items there are always two rows, whatever the flag
            // says.
            if (dataList != null && dataList.size() > 0) {
                if (loadMoreEnabled) {
                    return dataList.size() + 1;
                } else {
                    return dataList.size();
                }
            } else {
                return 2;
            }
        }

        // 1: 资讯条目  2: 推荐列表  3: 空结果
        @Override
        public int getItemViewType(int position) {
            // Positions inside dataList are news rows and the position past the end is the
            // recommendation block. With no items, position 0 is the empty view and position 1 is
            // the recommendation block.
            if (dataList != null && dataList.size() > 0) {
                if (position < dataList.size()) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                if (position == 0) {
                    return 3;
                } else {
                    return 2;
                }
            }
        }

        /**
         * appendList and replaceList ignore null or empty input, so an empty page neither wipes
         * nor rebinds the current rows. clearList is the only method here that empties them.
         */
        public void appendList(List<SearchNewsBean> list) {
            if (list == null || list.size() <= 0) {
                return;
            }

            dataList.addAll(list);
            notifyDataSetChanged();
        }

        public void clearList() {
            dataList.clear();
            notifyDataSetChanged();
        }

        public void replaceList(List<SearchNewsBean> list) {
            if (list == null || list.size() <= 0) {
                return;
            }
            // Clearing first stops a new first page from mixing with rows from an earlier search.
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }

        public void setRecommendList(List<SearchNewsBean> list) {
            if (list == null || list.size() <= 0) {
                return;
            }
            recommendList.clear();
            recommendList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * When items exist, this flag changes getItemCount by one, so the whole list is rebound.
         */
        public void setLoadMoreEnabled(boolean enabled) {
            this.loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                SearchNewsBean item = dataList.get(position);

                // Rows are recycled, so the divider has to be set back to visible on every row
                // except the last.
                if (position == dataList.size() - 1) {
                    newsViewHolder.divider.setVisibility(View.GONE);
                } else {
                    newsViewHolder.divider.setVisibility(View.VISIBLE);
                }

                // Setting the default image explicitly also replaces any cover left over from a
                // recycled row.
                if (TextUtils.isEmpty(item.getResUrl())) {
                    newsViewHolder.coverImage.setImageResource(R.drawable.icon_default_large);
                } else {
                    ImageLoader2.loadPlaceholder(context, newsViewHolder.coverImage, item.getResUrl());
                }
                newsViewHolder.titleView.setText(item.getTitle());
                // Only these four type codes set the label; any other code clears it.
                newsViewHolder.typeView.setText("");
                if (TextUtils.equals(item.getType(), "EDU")) {
                    newsViewHolder.typeView.setText("教育");
                }
                if (TextUtils.equals(item.getType(), "CHI")) {
                    newsViewHolder.typeView.setText("育儿");
                }
                if (TextUtils.equals(item.getType(), "LIFE")) {
                    newsViewHolder.typeView.setText("生活");
                }
                if (TextUtils.equals(item.getType(), "MAGEE_TOP")) {
                    newsViewHolder.typeView.setText("头条");
                }
                newsViewHolder.dateView.setText(DateUtils2.timeAgo(item.getUpDate()));

                // A new listener is set on every bind, so a recycled row opens the item it now
                // shows.
                newsViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        CampaignDetailActivity.startActivity(context, item.getId());
                    }
                });
            } else if (getItemViewType(position) == 2) {
                RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                // Every recommendation row gets the same recommendList held by this adapter.
                recommendViewHolder.bindData(recommendList);
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_info2_product_list, parent, false);
                return new NewsViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_news_list_recommend, parent, false);
                return new RecommendViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_view, parent, false);
                return new EmptyViewHolder(view);
            }

            // Unknown types get a blank View wrapped in BaseHolder, so this method never returns
            // null.
            return new BaseHolder(new View(getContext()));
        }

        public class NewsViewHolder extends RecyclerView.ViewHolder {
            public View divider;
            public ImageView coverImage;
            public TextView titleView;
            public TextView typeView;
            public TextView dateView;

            public NewsViewHolder(@NonNull View itemView) {
                super(itemView);
                divider = itemView.findViewById(R.id.divider);
                coverImage = itemView.findViewById(R.id.coverImage);
                titleView = itemView.findViewById(R.id.titleView);
                dateView = itemView.findViewById(R.id.dateView);
                typeView = itemView.findViewById(R.id.typeView);
            }
        }

        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public EmptyViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public class RecommendViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView recyclerView;
            public TextView titleView;
            public LinearLayout container;

            public NewsListAdapter adapter;

            public RecommendViewHolder(@NonNull View itemView) {
                super(itemView);

                recyclerView = itemView.findViewById(R.id.recycler_view);
                titleView = itemView.findViewById(R.id.text_title);
                container = itemView.findViewById(R.id.container);

                // Nested scrolling is off, so the inner list moves with the outer search list and
                // does not scroll on its own.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);

                adapter = new NewsListAdapter();
                recyclerView.setAdapter(adapter);

                titleView.setText("为您推荐");
                container.setVisibility(View.GONE);
            }

            public void bindData(List<SearchNewsBean> list) {
                adapter.setNews(list);
            }
        }
    }
}
