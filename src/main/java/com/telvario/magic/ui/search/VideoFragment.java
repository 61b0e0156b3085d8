/*
 * Shows video search results in a two-column grid with paging, three sort tabs and a
 * recommendation block. initData reads the search model argument, finds the views and wires the
 * listeners, and onLazyInitView then requests the first page and the recommendations. The all tab,
 * the likes tab and each time option all set sortType and sortOrder, repaint the tabs with
 * refreshTabs, reset pageNum to 1 and call loadResults. The success handler of loadResults
 * replaces or appends rows in VideoResultAdapter and advances pageNum. The adapter shows
 * recommendations either beside an empty-state row or as a full-width footer, and
 * TimeFilterAdapter, placed inside sortWindow, supplies the time filter index that becomes
 * sortOrder.
 */
package com.telvario.magic.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.bean.SearchShowBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.search.adapter.ShowListAdapter;

import app.ApiUrls;
import app.image.ImageLoader2;
import app.util.Logger;

import listener.DebouncedClickListener;
import listener.RetryListener;

import network.HttpResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoFragment extends SearchItemFragment {

    public RecyclerView resultRecycler;
    public SortListWindow sortWindow;
    public RecyclerView sortRecycler;
    public VideoResultAdapter resultAdapter;
    public TimeFilterAdapter sortAdapter;
    public TextView allTabText;
    public TextView likesTabText;
    public TextView timeTabText;
    public ImageView likesArrow;
    public ImageView timeArrow;
    public RelativeLayout likesTab;
    public RelativeLayout timeTab;

    /**
     * Next page to request. It starts at 1, every sort change puts it back to 1, and it only grows
     * after a page that returned at least one show, so a failed or empty page is requested again
     * with the same number.
     */
    public int pageNum = 1;
    /**
     * Its meaning depends on sortType. It is 0 for the all tab. For likes it is 1 (ascending
     * arrow) or 2 (descending arrow). For time it is the selected option index, 0 to 3.
     */
    public int sortOrder;
    public String sortType; // 排序类型：空、likes 或 time
    /**
     * Counter that increases once per loadResults call. Each observer keeps its own copy so a late
     * success can tell it is no longer the newest request.
     */
    private int requestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_item;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadResults();
        loadRecommend();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null here or this line throws. A bundle without the key
        // leaves searchModel null.
        searchModel = getArguments().getString("search_model");
        initViews();
        bindListeners();
    }

    public final void initViews() {
        resultRecycler = rootView.findViewById(R.id.recycler_result_video);
        allTabText = rootView.findViewById(R.id.text_label_all);
        likesTab = rootView.findViewById(R.id.tab_sort_likes);
        likesTabText = rootView.findViewById(R.id.text_label_likes);
        timeTabText = rootView.findViewById(R.id.text_label_uptime);
        likesArrow = rootView.findViewById(R.id.arrow_likes);
        timeTab = rootView.findViewById(R.id.tab_sort_uptime);
        timeArrow = rootView.findViewById(R.id.arrow_uptime);
        sortWindow = rootView.findViewById(R.id.sort_window);

        // The two-column grid is what the span lookup in
        // VideoResultAdapter.onAttachedToRecyclerView expects. Empty-state, recommend and footer
        // rows span both columns, and result rows take one.
        resultRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        resultRecycler.setHasFixedSize(true);
        resultRecycler.setNestedScrollingEnabled(false);
        resultAdapter = new VideoResultAdapter();
        sortAdapter = new TimeFilterAdapter();
        resultRecycler.setAdapter(resultAdapter);

        // The time option list is built in code rather than inflated, and it becomes the content
        // of sortWindow, which the time tab shows and hides.
        sortRecycler = new RecyclerView(getContext());
        sortRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sortRecycler.setBackgroundColor(ContextCompat.getColor(getContext(), R.color._21212A));
        sortRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        sortRecycler.setItemAnimator(null);
        sortRecycler.setAdapter(sortAdapter);
        sortWindow.setContentView(sortRecycler);
    }

    public final void loadResults() {
        // Every request uses searchType "actwork" and a page size of 10. sortType is still null
        // until a tab has been clicked.
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "actwork");
        map.put("sortType", sortType);
        map.put("sortOrder", String.valueOf(sortOrder));
        map.put("content", getSearchContent());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("searchModel", getSearchModel());
        String json = ApiUrls.toJsonNonEmpty(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Pre-increment, so the first request gets id 1. If the user clicks likes and then all
        // quickly, the first response arrives with id 1 while requestSeq is already 2, and it is
        // dropped.
        final int requestId = ++requestSeq;
        HttpResponseObserver<HttpResponse<SearchBodyBean>> observer = new HttpResponseObserver<HttpResponse<SearchBodyBean>>() {
            @Override
            public void onRequestFailed() {
                if (pageNum != 1) {
                    resultAdapter.finishLoading();
                    resultAdapter.setShowFooter(true);
                } else {
                    resultAdapter.setShowFooter(true);
                }
            }

            @Override
            public void onApiError(HttpResponse<SearchBodyBean> response) {
                Logger.error(response.toString());
                if (pageNum != 1) {
                    resultAdapter.finishLoading();
                    resultAdapter.setShowFooter(true);
                } else {
                    resultAdapter.setShowFooter(true);
                }
            }

            @Override
            public void onApiSuccess(HttpResponse<SearchBodyBean> response) {
                // Stale responses are discarded. finishLoading is still called so the adapter does
                // not stay stuck in its loading state.
                if (requestId != requestSeq) {
                    resultAdapter.finishLoading();
                    return;
                }
                SearchBodyBean bodyBean = response.getBody();
                List<SearchResultBean> list = bodyBean == null ? null : bodyBean.getResult();

                // The grid is made visible on every current success, including empty results,
                // because an empty list still shows the empty row and recommendations.
                resultRecycler.setVisibility(View.VISIBLE);
                // A null or empty result list is handled like an empty page. Only the first result
                // entry is read, and its data field holds a JSON array of shows as a string.
                if (list != null && list.size() > 0) {
                    SearchResultBean resultBean = bodyBean.getResult().get(0);
                    String data = resultBean.getData();
                    Gson gson = new Gson();
                    // Gson returns null for a null data string, which falls into the empty branch
                    // below.
                    List<SearchShowBean> showList = gson.fromJson(data, new TypeToken<List<SearchShowBean>>() {
                    }.getType());
                    if (showList != null && showList.size() > 0) {
                        // Page 1 scrolls to the top, hides the footer and replaces all rows, so
                        // results from an older sort do not survive. Later pages append after the
                        // existing rows.
                        if (pageNum == 1) {
                            resultRecycler.scrollToPosition(0);
                            resultAdapter.setShowFooter(false);
                            resultAdapter.replaceItems(showList);
                        } else {
                            resultAdapter.appendItems(showList);
                            resultAdapter.finishLoading();
                        }
                        // Advanced only here, so the next onRetry or load call fetches the
                        // following page. Example: after page 1 with 10 shows, pageNum becomes 2.
                        pageNum++;
                    } else {
                        // An empty first page clears the rows, which makes the adapter show its
                        // empty row plus recommendations. An empty later page means paging has run
                        // out, so the footer appears below the existing rows.
                        if (pageNum == 1) {
                            resultAdapter.clearItems();
                        } else {
                            resultAdapter.finishLoading();
                            resultAdapter.setShowFooter(true);
                        }
                    }
                } else if (pageNum == 1) {
                    resultAdapter.clearItems();
                } else {
                    resultAdapter.finishLoading();
                    resultAdapter.setShowFooter(true);
                }
            }
        };
        addDisposable(RetrofitClient.getInstance().getApiService().search(requestBody)
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer));
    }

    /**
     * Fetches recommendations once, with only the search type. Failures and API errors leave the
     * recommendation rows as they are.
     */
    public final void loadRecommend() {
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "actwork");
        String json = ApiUrls.toJsonNonEmpty(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpResponseObserver<HttpResponse<SearchResultBean>> observer = new HttpResponseObserver<HttpResponse<SearchResultBean>>() {
            @Override
            public void onRequestFailed() {
            }

            @Override
            public void onApiError(HttpResponse<SearchResultBean> response) {
            }

            @Override
            public void onApiSuccess(HttpResponse<SearchResultBean> response) {
                SearchResultBean resultBean = response.getBody();
                String data = resultBean == null ? null : resultBean.getData();
                // Unlike the search response, the body here is a single result object whose data
                // string holds the show array. An empty or missing list leaves any earlier
                // recommendations in place.
                List<SearchShowBean> showList = new Gson().fromJson(data, new TypeToken<List<SearchShowBean>>() {
                }.getType());
                if (showList != null && showList.size() > 0) {
                    resultAdapter.setRecommendItems(showList);
                }
            }
        };
        addDisposable(RetrofitClient.getInstance().getApiService().getSearchRecommendList(requestBody)
                .compose(RxSchedulers.applySchedulers()).subscribeWith(observer));
    }

    public final void bindListeners() {
        // Debounced to avoid double requests. Resetting sortType to "" makes refreshTabs highlight
        // the all tab.
        allTabText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                sortType = "";
                sortOrder = 0;
                refreshTabs();
                pageNum = 1;
                // Clearing the tag makes the next likes click start from descending again.
                likesTab.setTag(null);
                loadResults();
            }
        });

        likesTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The tag stores the last likes order and is read on the next click. null goes to
                // 2, 2 goes to 1 and 1 goes to 2, so the first click sorts descending and each
                // further click flips the order.
                sortType = "likes";
                if (likesTab.getTag() == null) {
                    sortOrder = 2;
                    likesTab.setTag(2);
                } else {
                    if ((int) likesTab.getTag() == 1) {
                        sortOrder = 2;
                        likesTab.setTag(2);
                    } else {
                        sortOrder = 1;
                        likesTab.setTag(1);
                    }
                }
                refreshTabs();
                pageNum = 1;
                loadResults();
            }
        });

        // Plain click listener, not debounced. It toggles sortWindow.
        timeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortWindow.getVisibility() == View.GONE) {
                    sortWindow.setVisibility(View.VISIBLE);
                    // When the window opens with the first option (index 0) selected, the time
                    // sort is applied straight away with sortOrder 0. With any other option
                    // selected, the window only opens, and a click on an option applies the sort.
                    if (sortAdapter.getSelectedIndex() == 0) {
                        sortType = "time";
                        sortOrder = sortAdapter.getSelectedIndex();
                        likesTab.setTag(null);
                        refreshTabs();
                        pageNum = 1;
                        loadResults();
                    }
                } else {
                    sortWindow.setVisibility(View.GONE);
                }
            }
        });

        // A retry reloads with the current pageNum, which a failed request left unchanged.
        resultAdapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadResults();
            }
        });
    }

    /**
     * Repaints the three tabs from sortType and sortOrder alone, so it must be called after those
     * fields change. Null or "" selects the all state, "likes" the likes state, and any other
     * value the time state.
     */
    public final void refreshTabs() {
        if (TextUtils.isEmpty(sortType)) {
            allTabText.setTextColor(getResources().getColor(R.color._ff7a45));
            likesTabText.setTextColor(getResources().getColor(R.color._999999));
            likesArrow.setImageResource(R.drawable.icon_sort_default);
            timeTabText.setTextColor(getResources().getColor(R.color._999999));
            timeArrow.setImageResource(R.drawable.icon_selector_arrow_time);
            // The all and likes states close the time window if it is open. The time state leaves
            // it alone, and the option click hides it itself.
            if (sortWindow.getVisibility() == View.VISIBLE) {
                sortWindow.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(sortType, "likes")) {
            allTabText.setTextColor(getResources().getColor(R.color._999999));
            likesTabText.setTextColor(getResources().getColor(R.color._ff7a45));
            timeTabText.setTextColor(getResources().getColor(R.color._999999));
            timeArrow.setImageResource(R.drawable.icon_selector_arrow_time);
            // Only sortOrder 1 shows the ascending arrow. 2 shows the descending one.
            if (sortOrder == 1) {
                likesArrow.setImageResource(R.drawable.icon_sort_asc);
            } else {
                likesArrow.setImageResource(R.drawable.icon_sort_desc);
            }
            if (sortWindow.getVisibility() == View.VISIBLE) {
                sortWindow.setVisibility(View.GONE);
            }
        } else {
            allTabText.setTextColor(getResources().getColor(R.color._999999));
            likesTabText.setTextColor(getResources().getColor(R.color._999999));
            likesArrow.setImageResource(R.drawable.icon_sort_default);
            timeTabText.setTextColor(getResources().getColor(R.color._ff7a45));
            timeArrow.setImageResource(R.drawable.icon_selector_arrow_time_checked);
        }
    }

    /**
     * Grid adapter for result rows, the empty row and the recommendation row. Its row layout
     * depends on items and showFooter.
     */
    public class VideoResultAdapter extends BaseLoadAdapter {
        /**
         * When items is non-empty, this adds one extra row after them, drawn as the recommendation
         * block.
         */
        public boolean showFooter = false;
        public List<SearchShowBean> items = new ArrayList<>();
        public List<SearchShowBean> recommendItems = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            if (items == null || items.size() <= 0) {
                if (position == 0) {
                    return 3;  //  empty
                }
                return 2;  //  recommend
            }
            if (position < items.size()) {
                return 1; //  normal item
            }
            return 2;  //  recommend
        }

        @Override
        public int getItemCount() {
            if (items == null || items.size() <= 0) {
                return 2;
            } else {
                if (showFooter) {
                    return items.size() + 1;
                }
                return items.size();
            }
        }

        public void appendItems(List<SearchShowBean> list) {
            // Null or empty lists are ignored, and a full refresh follows each change.
            if (list != null && list.size() > 0) {
                items.addAll(list);
                notifyDataSetChanged();
            }
        }

        /**
         * The only way to show the empty state, because replaceItems ignores an empty list.
         */
        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Ignores null or empty input, so the rows from the last page survive. loadResults calls
         * clearItems for that case.
         */
        public void replaceItems(List<SearchShowBean> list) {
            if (list != null && list.size() > 0) {
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
            }
        }

        /**
         * Stored apart from the results so the recommendation row can be rebound in either the
         * empty or the footer layout.
         */
        public void setRecommendItems(List<SearchShowBean> items) {
            if (items != null && items.size() > 0) {
                recommendItems.clear();
                recommendItems.addAll(items);
                notifyDataSetChanged();
            }
        }

        public void setShowFooter(boolean show) {
            this.showFooter = show;
            notifyDataSetChanged();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The lookup is installed only for a GridLayoutManager. Full-width rows return 2,
            // which matches the two-column grid set in initViews.
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With no items both rows span the full width. Example: 5 items with
                        // footer on gives positions 0 to 4 span 1 and position 5 span 2.
                        if (items == null || items.size() <= 0) {
                            return 2;
                        }
                        if (showFooter) {
                            if (position == items.size()) {
                                return 2;
                            } else {
                                return 1;
                            }
                        } else {
                            return 1;
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The type is worked out again from the position so the holder cast below matches what
            // onCreateViewHolder built.
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                VideoItemHolder itemHolder = (VideoItemHolder) holder;
                SearchShowBean video = items.get(position);
                int like = video.getLikeStatus();
                // A likeStatus of 0 shows the unliked icon, and any other value shows the liked
                // one.
                if (like == 0) {
                    itemHolder.likeIcon.setImageResource(R.drawable.icon_like_06);
                } else {
                    itemHolder.likeIcon.setImageResource(R.drawable.icon_liked);
                }
                if (video.isVip()) {
                    itemHolder.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.vipBadge.setVisibility(View.GONE);
                }
                // Empty URLs get local placeholders, so no image load is started for them.
                if (TextUtils.isEmpty(video.getResourceUrl())) {
                    itemHolder.coverImage.setImageResource(R.drawable.placeholder_banner_mall);
                } else {
                    // The cover is loaded at a fixed 342 by 609 size.
                    ImageLoader2.loadFit(context, itemHolder.coverImage, video.getResourceUrl(), 342, 609);
                }
                if (TextUtils.isEmpty(video.getUserIcon())) {
                    itemHolder.avatarIcon.setImageResource(R.drawable.defaul_head_pic);
                } else {
                    ImageLoader2.loadWithTransition(context, itemHolder.avatarIcon, video.getUserIcon());
                }
                itemHolder.userNameText.setText(video.getUserName());
                itemHolder.likesCountText.setText(String.valueOf(video.getLikes()));
                itemHolder.contentText.setText(video.getContent());

                itemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                    }
                });
            } else if (viewType == 2) {
                // Every recommendation row binds the same shared recommendItems list. Empty rows
                // (type 3) need no binding.
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                recommendHolder.bindItems(recommendItems);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than 1, 2 or 3 gets a bare view in a BaseHolder.
            if (viewType == 1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_work_show, parent, false);
                return new VideoItemHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend, parent, false);
                return new RecommendHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, parent, false);
                return new EmptyHolder(view);
            } else {
                View view = new View(getContext());
                return new BaseHolder(view);
            }

        }

        public class VideoItemHolder extends RecyclerView.ViewHolder {
            public ImageView avatarIcon;
            public ImageView coverImage;
            public ImageView likeIcon;
            public ImageView vipBadge;
            public TextView userNameText;
            public TextView likesCountText;
            public ImageView extraIcon;
            public TextView extraText;
            public TextView contentText;

            /**
             * The extra badge icon and text are hidden once when the holder is created, and
             * binding never shows them again.
             */
            public VideoItemHolder(View view) {
                super(view);
                avatarIcon = view.findViewById(R.id.image_avatar_profile);
                coverImage = view.findViewById(R.id.image_cover_profile);
                likeIcon = view.findViewById(R.id.icon_like_profile);
                vipBadge = view.findViewById(R.id.icon_vip_overlay);
                ImageView statusIcon = view.findViewById(R.id.icon_status_profile);
                extraIcon = view.findViewById(R.id.icon_extra_badge);
                userNameText = view.findViewById(R.id.text_profile_name);
                likesCountText = view.findViewById(R.id.text_profile_like);
                extraText = view.findViewById(R.id.text_extra_badge);
                contentText = view.findViewById(R.id.text_sub_content);
                extraIcon.setVisibility(View.GONE);
                extraText.setVisibility(View.GONE);
            }
        }

        public class EmptyHolder extends RecyclerView.ViewHolder {

            public EmptyHolder(View view) {
                super(view);
            }
        }

        /**
         * Nested grid for recommended shows with its own ShowListAdapter, one per holder.
         */
        public class RecommendHolder extends RecyclerView.ViewHolder {
            public RecyclerView recyclerView;
            public TextView titleText;
            public LinearLayout container;
            public ShowListAdapter adapter;

            public RecommendHolder(View view) {
                super(view);
                recyclerView = view.findViewById(R.id.recycler_recommend);
                titleText = view.findViewById(R.id.text_recommend_title);
                container = view.findViewById(R.id.layout_recommend_container);

                // The inner list is a two-column grid with nested scrolling off, so it scrolls
                // with the outer result list.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                adapter = new ShowListAdapter();
                recyclerView.setAdapter(adapter);
                titleText.setText("为您推荐");
                // The container starts hidden, and nothing in this class makes it visible.
                container.setVisibility(View.GONE);
            }

            /**
             * Passes the shared recommendation list to the inner adapter each time the row is
             * bound.
             */
            public void bindItems(List<SearchShowBean> list) {
                adapter.setShows(list);
            }
        }
    }

    /**
     * Lists four time ranges inside sortWindow. The selected index goes straight into sortOrder,
     * so the order of options is the order of values the server receives, 0 to 3.
     */
    public class TimeFilterAdapter extends RecyclerView.Adapter {
        /**
         * Starts at 0, which is also the value the time tab checks before applying a sort when the
         * window opens.
         */
        public int selectedIndex = 0;
        public String[] options = {"不限", "一天内", "一周内", "半年内"};

        public int getSelectedIndex() {
            return selectedIndex;
        }

        @Override
        public int getItemCount() {
            return options == null ? 0 : options.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TimeOptionHolder optionHolder = (TimeOptionHolder) holder;
            optionHolder.labelText.setText(options[position]);
            // The selected option is drawn in the highlight colour with its check mark, and the
            // others are grey with no mark.
            if (selectedIndex == position) {
                optionHolder.labelText.setTextColor(getResources().getColor(R.color._ff7a45));
                optionHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                optionHolder.labelText.setTextColor(getResources().getColor(R.color._999999));
                optionHolder.checkIcon.setVisibility(View.GONE);
            }

            optionHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Only the old and new rows are redrawn, so each one's colour and check mark
                    // follow selectedIndex. Choosing the option that is already selected skips the
                    // redraw but still reloads below.
                    if (selectedIndex != position) {
                        int lastSelected = selectedIndex;
                        selectedIndex = position;
                        notifyItemChanged(lastSelected);
                        notifyItemChanged(selectedIndex);
                    }
                    // Writes the fragment's sort fields, repaints the tabs, closes the window and
                    // restarts paging from page 1.
                    sortType = "time";
                    sortOrder = selectedIndex;
                    refreshTabs();
                    sortWindow.setVisibility(View.GONE);
                    pageNum = 1;
                    loadResults();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated from the parent's context, so it does not depend on the fragment's
            // getContext.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_time, parent, false);
            return new TimeOptionHolder(view);
        }

        public class TimeOptionHolder extends RecyclerView.ViewHolder {
            public TextView labelText;
            public ImageView checkIcon;

            public TimeOptionHolder(View view) {
                super(view);
                labelText = view.findViewById(R.id.text_time_option);
                checkIcon = view.findViewById(R.id.icon_time_checked);
            }
        }
    }
}
