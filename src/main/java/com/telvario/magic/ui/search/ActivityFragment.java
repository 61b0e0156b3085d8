/*
 * Shows the activity ("actinfo") tab of search results as a paged list of activity cards with a
 * recommendation block below them. When there are no results, it shows an empty placeholder with
 * the recommendation block instead. On lazy init it sends the first search page and a separate
 * recommendation request. The listener registered on the adapter calls loadSearchPage again with
 * the current pageNum. The shared field pageNum decides in every callback whether results replace
 * or extend the list. ActivityAdapter keeps the result items, the recommendation items and a
 * footer flag, and derives its row count and row types from these three.
 */
package com.telvario.magic.ui.search;

import android.content.Context;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import app.image.ImageLoader2;

import app.util.Logger;

import app.util2.StringFormatUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchActivityBean;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.activityCenter.ActivityDetailActivity;
import com.telvario.magic.ui.search.adapter.ActivityListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listener.DebouncedClickListener;
import listener.RetryListener;

import network.HttpResponseObserver;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ActivityFragment extends SearchItemFragment {
    private RecyclerView recyclerView;
    private ActivityAdapter adapter;
    /**
     * Next page to request, starting at 1. It is incremented only after a page returns at least
     * one item, so a failed, errored or empty request leaves it unchanged and the next load asks
     * for the same page again.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRecycler must run before bindLoadListener, because bindLoadListener dereferences the
        // adapter that initRecycler creates.
        initRecycler();
        bindLoadListener();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The search and recommendation requests run independently, so their responses can arrive
        // in either order; each callback only touches its own list in the adapter.
        loadSearchPage();
        loadRecommendList();
    }

    /**
     * 计算剩余天数
     *
     * @param endTimeMillis 活动结束时的时间戳
     * @return 剩余天数
     */
    private long getRemainingDays(String endTimeMillis) {
        // The end time is parsed as a decimal millisecond string, so a null or non-numeric value
        // throws NumberFormatException out of onBindViewHolder.
        long endTime = Long.parseLong(endTimeMillis);
        long currentTime = System.currentTimeMillis();

        long timeDiff = endTime - currentTime;
        // 若差值小于0，返回0天
        if (timeDiff < 0) {
            return 0;
        }

        // 将毫秒时间差转换为天数
        long days = TimeUnit.MILLISECONDS.toDays(timeDiff);

        // 不足一天按一天计算
        if (days < 1 && days >= 0) {
            return 1;
        }

        // Partial days are rounded up by adding one: 36 hours left gives toDays 1 and returns 2.
        // An end time exactly equal to now gives 1 from the branch above, so 0 ("ended") is
        // returned only when the end time is already past.
        return days + 1;
    }


    /**
     * Fetches recommended activities with only searchType in the body. The response carries its
     * list as a JSON string in SearchResultBean.getData, which is parsed here with Gson.
     */
    private void loadRecommendList() {
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "actinfo");
        String json = ApiUrls.toJsonNonEmpty(map);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .getSearchRecommendList(body)
                .compose(RxSchedulers.<HttpResponse<SearchResultBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchResultBean>>() {
                    // Failures and API errors are ignored, so the recommendation block keeps
                    // whatever list it already had, which starts empty.
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<SearchResultBean> res) {
                        SearchResultBean resultBean = res.getBody();
                        String dataJson = resultBean == null ? null : resultBean.getData();
                        // Gson returns null for a null JSON string, and the check below handles
                        // that case.
                        List<SearchActivityBean> dataList = new Gson().fromJson(dataJson, new TypeToken<List<SearchActivityBean>>() {
                        }.getType());
                        // A null or empty recommendation list does not replace an earlier
                        // non-empty one.
                        if (dataList != null && dataList.size() > 0) {
                            adapter.setRecommendItems(dataList);
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchResultBean> errorRes) {

                    }
                }));
    }

    private void bindLoadListener() {
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadSearchPage();
            }
        });
    }

    private void initRecycler() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActivityAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests one page of 10 activities for the current search text, using pageNum as the page
     * index.
     */
    private void loadSearchPage() {
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "actinfo");
        map.put("content", getSearchContent());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        String json = ApiUrls.toJsonNonEmpty(map);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        addDisposable(RetrofitClient.getInstance()
                .getApiService()
                .search(body)
                .compose(RxSchedulers.<HttpResponse<SearchBodyBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchBodyBean>>() {
                    @Override
                    public void onRequestFailed() {
                        // On failure, a later page ends the adapter's loading state. In every case
                        // the footer is turned on, which makes the recommendation block appear
                        // after the loaded items.
                        if (pageNum != 1) {
                            adapter.finishLoading();
                        }
                        adapter.setShowFooter(true);
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<SearchBodyBean> res) {
                        // Only the first SearchResultBean in the result list is used; its data
                        // field holds the activity list as a JSON string.
                        List<SearchResultBean> dataList = res.getBody() == null ? null : res.getBody().getResult();
                        recyclerView.setVisibility(View.VISIBLE);
                        if (dataList != null && dataList.size() > 0) {
                            SearchResultBean bean = res.getBody().getResult().get(0);
                            String dataJson = bean.getData();
                            List<SearchActivityBean> resultList = new Gson().fromJson(dataJson, new TypeToken<List<SearchActivityBean>>() {
                            }.getType());
                            if (resultList != null && resultList.size() > 0) {
                                // The first page replaces the list and scrolls to the top. Later
                                // pages are appended, and then the load-more state is finished.
                                if (pageNum == 1) {
                                    recyclerView.scrollToPosition(0);
                                    adapter.setItems(resultList);
                                } else {
                                    adapter.appendItems(resultList);
                                    adapter.finishLoading();
                                }
                                // The counter advances only after items were actually added, so
                                // the next request fetches the following page.
                                pageNum++;
                            } else {
                                // An empty first page clears the items, so getItemCount switches
                                // to the two-row layout of empty placeholder plus recommendations.
                                // An empty later page stops loading and shows the footer.
                                if (pageNum == 1) {
                                    adapter.clearItems();
                                } else {
                                    adapter.finishLoading();
                                    adapter.setShowFooter(true);
                                }
                            }
                        } else if (pageNum != 1) {
                            adapter.finishLoading();
                            adapter.setShowFooter(true);
                        }
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchBodyBean> errorRes) {
                        // The error is logged, then handled like onRequestFailed: a later page
                        // stops loading and the footer is shown.
                        Logger.error(errorRes.toString());
                        if (pageNum != 1) {
                            adapter.finishLoading();
                        }
                        adapter.setShowFooter(true);
                    }
                }));
    }

    /**
     * Row view types are 1 for an activity card, 2 for the recommendation block and 3 for the
     * empty placeholder. The recommendation block serves as the footer row after the results.
     */
    private class ActivityAdapter extends BaseLoadAdapter {
        private boolean showFooter = false;
        private List<SearchActivityBean> items = new ArrayList<>();
        private List<SearchActivityBean> recommendItems = new ArrayList<>();
        /**
         * Formats the millisecond begin and end dates of each card as year.month.day.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

        @Override
        public int getItemCount() {
            // With items, the count is the item count plus one if the footer is on: 10 items with
            // the footer on give 11 rows, and row 10 is the recommendation block. With no items,
            // the count is always 2: the placeholder at row 0 and recommendations at row 1.
            if (items != null && items.size() > 0) {
                if (showFooter) {
                    return items.size() + 1;
                }
                return items.size();
            } else {
                return 2;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with getItemCount: any position at or past items.size() is the
            // recommendation row, and position 0 of an empty list is the placeholder.
            if (items != null && items.size() > 0) {
                if (position < items.size()) {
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
         * A null or empty list is ignored, so appending never shrinks the list.
         */
        public void appendItems(List<SearchActivityBean> items) {
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        public void clearItems() {
            this.items.clear();
            notifyDataSetChanged();
        }

        //第一次加载数据
        public void setItems(List<SearchActivityBean> items) {
            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces recommendations only with a non-empty list and redraws everything, since the
         * recommendation row's position depends on the item count.
         */
        public void setRecommendItems(List<SearchActivityBean> items) {
            if (items != null && items.size() > 0) {
                this.recommendItems.clear();
                this.recommendItems.addAll(items);
                notifyDataSetChanged();
            }
        }

        /**
         * Each call redraws the whole list, because toggling the flag adds or removes the last
         * row.
         */
        public void setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                ActivityItemHolder itemHolder = (ActivityItemHolder) holder;
                // Type 1 rows always have position < items.size(), so this lookup is within
                // bounds.
                SearchActivityBean bean = items.get(position);
                if (TextUtils.isEmpty(bean.getImgUrl())) {
                    itemHolder.coverView.setImageResource(R.mipmap.base_default_bg02);
                } else {
                    // Cards without an image URL get a local default background; otherwise the
                    // image is loaded fitted to a 750 by 312 target size.
                    ImageLoader2.loadFit(context, itemHolder.coverView, bean.getImgUrl(), 750, 312
                    );
                }
                itemHolder.nameView.setText(bean.getName());
                itemHolder.peopleView.setText(StringFormatUtils.formatCount(bean.getPeople()));
                // Begin and end dates are millisecond strings and are parsed the same way as in
                // getRemainingDays, so a bad value throws here too.
                String startDateStr = dateFormat.format(Long.parseLong(bean.getBeginDate()));
                String endDateStr = dateFormat.format(Long.parseLong(bean.getEndDate()));
                itemHolder.dateView.setText(startDateStr + "-" + endDateStr);

                long remainingDays = getRemainingDays(bean.getEndDate());
                // Remaining days above zero show a "remaining N days" label in the highlight
                // colors. Zero shows the "ended" label in gray.
                if (remainingDays > 0) {
                    itemHolder.statusView.setText("剩余" + remainingDays + "天");
                    itemHolder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_color1));
                    itemHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.base_white));
                } else {
                    itemHolder.statusView.setText("已结束");
                    itemHolder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_gray8));
                    itemHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.base_white_end));
                }

                // The selected-count label is hidden for zero or negative counts. It is reset to
                // visible on each bind, because holders are recycled between rows.
                if (bean.getSelectedCount() > 0) {
                    itemHolder.selectedView.setVisibility(View.VISIBLE);
                    itemHolder.selectedView.setText(context.getResources().getString(R.string.activity_selected_count, bean.getSelectedCount()));
                } else {
                    itemHolder.selectedView.setVisibility(View.GONE);
                }
                // A new listener is set on every bind so that a recycled holder opens the detail
                // page of the activity it currently shows.
                itemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        ActivityDetailActivity.startActivity(context, bean.getId());
                    }
                });
            } else if (getItemViewType(position) == 2) {
                RecommendHolder itemHolder = (RecommendHolder) holder;
                itemHolder.bindRecommendations(recommendItems);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates one layout per view type. The last branch returns an empty view for any
            // other type, which getItemViewType as shown does not produce.
            if (viewType == 1) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_ac_center_item_layout, parent, false);
                return new ActivityItemHolder(itemView);
            } else if (viewType == 2) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_goods_rec_item_layout, parent, false);
                return new RecommendHolder(itemView);
            } else if (viewType == 3) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.goods_empty_layout, parent, false);
                return new EmptyHolder(itemView);
            } else {
                return new BaseHolder(new View(getContext()));
            }
        }

        /**
         * Looks up each card's child views once, when the holder is created, so binding only sets
         * their content.
         */
        private class ActivityItemHolder extends RecyclerView.ViewHolder {
            ImageView coverView;
            TextView nameView, dateView, selectedView, peopleView, statusView;

            public ActivityItemHolder(@NonNull View itemView) {
                super(itemView);
                coverView = itemView.findViewById(R.id.image_view);
                nameView = itemView.findViewById(R.id.name_view);
                dateView = itemView.findViewById(R.id.date_view);
                peopleView = itemView.findViewById(R.id.people_view);
                selectedView = itemView.findViewById(R.id.selected_view);
                statusView = itemView.findViewById(R.id.status_view);
            }
        }

        /**
         * Hosts a nested vertical list of recommended activities under a fixed title. Nested
         * scrolling is disabled so the outer RecyclerView does all the scrolling.
         */
        private class RecommendHolder extends RecyclerView.ViewHolder {
            RecyclerView recyclerView;
            TextView titleView;
            ActivityListAdapter adapter;
            LinearLayout container;

            public RecommendHolder(@NonNull final View itemView) {
                super(itemView);
                recyclerView = itemView.findViewById(R.id.rec_goods_list);
                titleView = itemView.findViewById(R.id.title_view);
                container = itemView.findViewById(R.id.container);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                adapter = new ActivityListAdapter();
                recyclerView.setAdapter(adapter);
                titleView.setText("为您推荐");
                container.setVisibility(View.GONE);
            }

            /**
             * Passes the adapter's recommendItems list to the inner ActivityListAdapter on every
             * bind.
             */
            public void bindRecommendations(List<SearchActivityBean> dataList) {
                adapter.setActivities(dataList);
            }
        }

        /**
         * The placeholder layout is static, so this holder keeps no views.
         */
        private class EmptyHolder extends RecyclerView.ViewHolder {
            public EmptyHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
