/*
 * Shows the shop tab of a search screen: a paged list of shops matching the search text, each with
 * up to three goods, plus a block of recommended shops. requestChantList posts the query with the
 * current sort and page number. The response replaces the list on page 1 and appends on later
 * pages; an empty response either clears the list or marks its end. The sort tabs and the
 * adapter's retry callback both lead back into requestChantList and share sortType, sortOrder and
 * pageNum with it. requestRecommendList fills a separate list that ShopAdapter shows as an extra
 * row after the shops or below the empty-state row.
 */
package com.telvario.magic.ui.search;

import android.graphics.Paint;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;
import app.image.ImageLoader2;
import app.router2.AppRouter;
import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchChantBean;
import com.telvario.magic.bean.SearchGoodsBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.search.adapter.ChantListAdapter;

import listener.DebouncedClickListener;
import listener.RetryListener;

import network.HttpResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺
 */
public class ShopFragment extends SearchItemFragment {

    public RecyclerView recyclerView;

    public ImageView followsArrow;

    public ImageView salesArrow;

    public TextView defaultTab;

    public TextView followsTab;

    public TextView salesTab;

    public RelativeLayout followsLayout;

    public RelativeLayout salesLayout;

    /**
     * Null until any tab is clicked, empty after the default tab, otherwise "follows" or "sales";
     * updateSortViews treats null and empty alike through TextUtils.isEmpty.
     */
    public String sortType;

    /**
     * 0 for the default order; a sort tab sets 2 on its first click, shown with the down arrow,
     * and 1 on the next, shown with the up arrow.
     */
    public int sortOrder;

    /**
     * Page sent with the next list request; at 1 the response replaces the list, and it only grows
     * after a page that held shops, so a failed page is asked for again.
     */
    public int pageNum = 1;

    public ShopAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_shop;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page and the recommendations are both requested when the tab first loads;
        // their callbacks write into adapter, which initViews creates.
        requestChantList();
        requestRecommendList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // getArguments() is dereferenced directly, so the fragment has to be created with
        // arguments; searchModel is a field of the parent class.
        searchModel = getArguments().getString("search_model");

        // Order matters: bindSortClickListeners attaches to the tab views and to adapter, all of
        // which initViews looks up or creates.
        initViews();
        bindSortClickListeners();
    }

    /**
     * Fetches the recommended shops with only searchType set and hands a non-empty list to the
     * adapter; failures and API errors are ignored, so the recommendation row keeps whatever it
     * showed before.
     */
    public final void requestRecommendList() {

        Map<String, String> commentMap = new HashMap<>();
        commentMap.put("searchType", "chant");

        String jsonCommentSubmitRequest = ApiUrls.toJsonNonEmpty(commentMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonCommentSubmitRequest);

        addDisposable(RetrofitClient.getInstance().getApiService().getSearchRecommendList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchResultBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<SearchResultBean> response) {
                        // The body's data field carries the shop list as a JSON string; with no
                        // body the string is null and Gson returns null, which the check below
                        // skips.
                        String json = response.getBody() == null ? null : response.getBody().getData();
                        Gson gson = new Gson();
                        List<SearchChantBean> chantBeans = gson.fromJson(json, new TypeToken<List<SearchChantBean>>() {
                        }.getType());
                        if (chantBeans != null && chantBeans.size() > 0) {
                            adapter.setRecommendChants(chantBeans);
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchResultBean> response) {
                    }
                })
        );
    }

    /**
     * Wires the three sort tabs and the adapter's retry callback; every tab click resets to page
     * 1, scrolls to the top, repaints the tabs and requests the list again.
     */
    public final void bindSortClickListeners() {
        defaultTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                sortType = "";
                sortOrder = 0;
                pageNum = 1;
                recyclerView.scrollToPosition(0);
                // Clearing both tags makes the next follows or sales click start at sortOrder 2
                // again.
                followsLayout.setTag(null);
                salesLayout.setTag(null);
                updateSortViews();
                requestChantList();
            }
        });

        followsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                sortType = "follows";
                // The tag remembers this tab's last order: null or 1 gives 2, and 2 gives 1, so
                // clicks run 2, 1, 2; clearing the sales tag makes a later sales click start from
                // 2.
                salesLayout.setTag(null);
                if (followsLayout.getTag() == null) {
                    sortOrder = 2;
                    followsLayout.setTag(2);
                } else if ((int) followsLayout.getTag() == 1) {
                    sortOrder = 2;
                    followsLayout.setTag(2);
                } else {
                    sortOrder = 1;
                    followsLayout.setTag(1);
                }
                // Page 1 makes the response replace the list instead of appending to the old
                // sort's results.
                pageNum = 1;
                recyclerView.scrollToPosition(0);
                updateSortViews();
                requestChantList();
            }
        });

        salesLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                sortType = "sales";
                // Same toggle as the follows tab, with the roles swapped.
                followsLayout.setTag(null);
                if (salesLayout.getTag() == null) {
                    sortOrder = 2;
                    salesLayout.setTag(2);
                } else if ((int) salesLayout.getTag() == 1) {
                    sortOrder = 2;
                    salesLayout.setTag(2);
                } else {
                    sortOrder = 1;
                    salesLayout.setTag(1);
                }
                pageNum = 1;
                recyclerView.scrollToPosition(0);
                updateSortViews();
                requestChantList();
            }
        });

        // pageNum is not advanced by a failed response, so a retry fetches that same page again.
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                requestChantList();
            }
        });
    }

    /**
     * Looks up the tab and list views in rootView and attaches a fresh ShopAdapter; these must
     * exist before any listener or request callback uses them.
     */
    public final void initViews() {

        recyclerView = rootView.findViewById(R.id.rlv_main);
        followsArrow = rootView.findViewById(R.id.iv_follow_triangle_icon);
        salesArrow = rootView.findViewById(R.id.iv_sales_triangle_icon);
        defaultTab = rootView.findViewById(R.id.tv_default);
        followsTab = rootView.findViewById(R.id.tv_follows);
        salesTab = rootView.findViewById(R.id.tv_sales);
        followsLayout = rootView.findViewById(R.id.rl_follow);
        salesLayout = rootView.findViewById(R.id.rl_sales);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new ShopAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts the search for page pageNum with the current sort, 10 shops per page, and merges the
     * answer into the adapter: page 1 replaces, later pages append, and an empty answer either
     * clears the list or marks the end. pageNum only moves forward after shops arrive.
     */
    public final void requestChantList() {

        Map<String, String> commentMap = new HashMap<>();
        commentMap.put("searchType", "chant");
        commentMap.put("sortType", sortType);
        // sortOrder is sent as text, "0" for the default order.
        commentMap.put("sortOrder", String.valueOf(sortOrder));
        commentMap.put("content", getSearchContent());
        commentMap.put("pageNum", String.valueOf(pageNum));
        commentMap.put("pageSize", "10");
        commentMap.put("searchModel", getSearchModel());

        String jsonCommentSubmitRequest = ApiUrls.toJsonNonEmpty(commentMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonCommentSubmitRequest);

        addDisposable(RetrofitClient.getInstance().getApiService().search(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchBodyBean>>() {
                    @Override
                    public void onRequestFailed() {
                        // Only a later page had a loading state to end; showing the footer adds
                        // the recommendation row after the loaded shops.
                        if (pageNum != 1) {
                            adapter.finishLoading();
                        }
                        adapter.setFooterVisible(true);
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchBodyBean> response) {
                        Logger.error(response.toString());
                        // Same handling as a failed request, after logging the response.
                        if (pageNum != 1) {
                            adapter.finishLoading();
                        }
                        adapter.setFooterVisible(true);
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<SearchBodyBean> response) {

                        // A null or empty result list is handled like an empty page and leaves
                        // pageNum as it is.
                        recyclerView.setVisibility(View.VISIBLE);

                        List<SearchResultBean> results = response.getBody() == null ? null : response.getBody().getResult();
                        if (results != null && results.size() > 0) {

                            // Only the first result entry is read; its data field holds the shops
                            // as a JSON string.
                            SearchResultBean recordBean = response.getBody().getResult().get(0);
                            Gson gson = new Gson();
                            List<SearchChantBean> chantBeans = gson.fromJson(recordBean.getData(), new TypeToken<List<SearchChantBean>>() {
                            }.getType());
                            if (chantBeans != null && chantBeans.size() > 0) {
                                // A first page scrolls to the top, hides the recommendation row
                                // and replaces any earlier shops.
                                if (pageNum == 1) {
                                    recyclerView.scrollToPosition(0);
                                    adapter.setFooterVisible(false);
                                    adapter.setChants(chantBeans);
                                } else {
                                    adapter.appendChants(chantBeans);
                                    adapter.finishLoading();
                                }
                                // Example: 10 shops on page 1 set pageNum to 2, and the next
                                // successful load appends page 2 and sets it to 3.
                                pageNum = pageNum + 1;
                            } else {
                                // clearChants drops the shops, so the adapter shows the
                                // empty-state row followed by recommendations; setChants would
                                // ignore an empty list.
                                if (pageNum == 1) {
                                    adapter.clearChants();
                                } else {
                                    // An empty later page means no more shops: loading ends and
                                    // the recommendation row is shown after the list.
                                    adapter.finishLoading();
                                    adapter.setFooterVisible(true);
                                }
                            }
                        } else if (pageNum == 1) {
                            adapter.clearChants();
                        } else {
                            adapter.finishLoading();
                            adapter.setFooterVisible(true);
                        }
                    }
                })
        );
    }

    /**
     * Highlights the tab matching sortType and sets the arrows: both neutral for the default,
     * otherwise the chosen tab's arrow points up for sortOrder 1 and down for any other value. Any
     * non-empty value other than "follows" is drawn as the sales tab.
     */
    public final void updateSortViews() {

        if (TextUtils.isEmpty(sortType)) {
            defaultTab.setTextColor(getResources().getColor(R.color.search_sort_selected));
            followsTab.setTextColor(getResources().getColor(R.color.search_sort_normal));
            salesTab.setTextColor(getResources().getColor(R.color.search_sort_normal));
            followsArrow.setImageResource(R.drawable.ic_sort_normal);
            salesArrow.setImageResource(R.drawable.ic_sort_normal);
        } else if (TextUtils.equals(sortType, "follows")) {
            defaultTab.setTextColor(getResources().getColor(R.color.search_sort_normal));
            followsTab.setTextColor(getResources().getColor(R.color.search_sort_selected));
            salesTab.setTextColor(getResources().getColor(R.color.search_sort_normal));
            if (sortOrder == 1) {
                followsArrow.setImageResource(R.drawable.ic_sort_up);
            } else {
                followsArrow.setImageResource(R.drawable.ic_sort_down);
            }
            salesArrow.setImageResource(R.drawable.ic_sort_normal);
        } else {
            defaultTab.setTextColor(getResources().getColor(R.color.search_sort_normal));
            followsTab.setTextColor(getResources().getColor(R.color.search_sort_normal));
            salesTab.setTextColor(getResources().getColor(R.color.search_sort_selected));
            if (sortOrder == 1) {
                salesArrow.setImageResource(R.drawable.ic_sort_up);
            } else {
                salesArrow.setImageResource(R.drawable.ic_sort_down);
            }
            followsArrow.setImageResource(R.drawable.ic_sort_normal);
        }
    }

    /**
     * Rows are the shops in chantList, then optionally one recommendation row; with no shops the
     * rows are an empty-state row and the recommendation row.
     */
    public class ShopAdapter extends BaseLoadAdapter {

        /**
         * When true and shops exist, one extra row after them shows recommendations; it has no
         * effect while chantList is empty.
         */
        public boolean footerVisible = false;

        public List<SearchChantBean> chantList = new ArrayList<>();

        /**
         * Shops shown inside the recommendation row, filled by requestRecommendList.
         */
        public List<SearchChantBean> recommendList = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Example: 10 shops with footerVisible give 11 rows, without it 10; no shops always
            // give 2 rows.
            if (chantList != null && chantList.size() > 0) {
                return footerVisible ? chantList.size() + 1 : chantList.size();
            }
            return 2;
        }

        // 1: shop item, 2: recommendations, 3: empty result
        @Override
        public int getItemViewType(int position) {
            if (chantList != null && chantList.size() > 0) {
                // Positions past the shops, that is the footer row, use the recommendation type.
                if (position < chantList.size()) {
                    return 1;
                }
                return 2;
            }
            // Without shops, row 0 is the empty state and row 1 the recommendations, matching the
            // count of 2.
            return  position == 0 ? 3 : 2;
        }

        /**
         * Adds a page of shops; null or empty input changes nothing.
         */
        public void appendChants(List<SearchChantBean> chants) {
            if (chants != null && chants.size() > 0) {
                this.chantList.addAll(chants);
                this.notifyDataSetChanged();
            }
        }

        public void clearChants() {
            this.chantList.clear();
            this.notifyDataSetChanged();
        }

        /**
         * Replaces the shops only when chants has items; an empty page 1 must go through
         * clearChants instead.
         */
        public void setChants(List<SearchChantBean> chants) {
            if (chants != null && chants.size() > 0) {
                this.chantList.clear();
                this.chantList.addAll(chants);
                this.notifyDataSetChanged();
            }
        }

        public void setRecommendChants(List<SearchChantBean> chants) {
            if (chants != null && chants.size() > 0) {
                this.recommendList.clear();
                this.recommendList.addAll(chants);
                this.notifyDataSetChanged();
            }
        }

        /**
         * Every call rebuilds all rows, since the row count depends on this flag.
         */
        public void setFooterVisible(boolean visible) {
            footerVisible = visible;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // Shop rows are filled completely on every bind because holders are reused across
            // positions.
            if (getItemViewType(position) == 1) {
                ChantViewHolder holder = (ChantViewHolder) viewHolder;
                SearchChantBean chantBean = chantList.get(position);
                // The divider is hidden under the last shop only.
                if (position == chantList.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(chantBean.getLogoImg())) {
                    holder.chantLogo.setImageResource(R.drawable.ic_default_image);
                } else{
                    ImageLoader2.loadPlaceholder(context, holder.chantLogo, chantBean.getLogoImg());
                }
                holder.chantName.setText(chantBean.getName());

                // A new listener per bind captures this row's shop, so a reused holder opens the
                // shop it now shows.
                holder.chantMore.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        AppRouter.openNewMallWeb("shopHomeAddr", chantBean.getId());
                    }
                });

                // Goods slots 2, 1 and 0 show list entries 2, 1 and 0 when the list is long
                // enough; with 2 goods, slot 2 is cleared and slots 1 and 0 are filled.
                if (chantBean.getChantGoodsList() != null && chantBean.getChantGoodsList().size() > 2) {
                    SearchGoodsBean goodsBean = chantBean.getChantGoodsList().get(2);
                    if (TextUtils.isEmpty(goodsBean.getMallGoodsEspImg())) {
                        holder.goodsImage2.setImageResource(R.drawable.ic_default_image);
                    } else {
                        ImageLoader2.loadPlaceholder(context, holder.goodsImage2, goodsBean.getMallGoodsEspImg());
                    }
                    holder.perPrice2.setText("¥" + goodsBean.getPerPrice());
                    holder.oriPrice2.setText("¥" + goodsBean.getOriPrice());

                    holder.goodsImage2.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            AppRouter.openNewMallWeb("goodsDetailAddr", goodsBean.getMallGoodsId());
                        }
                    });
                } else {
                    // Clearing the image, prices and click listener keeps a reused holder from
                    // showing the previous shop's goods.
                    holder.goodsImage2.setImageDrawable(null);
                    holder.perPrice2.setText("");
                    holder.oriPrice2.setText("");
                    holder.goodsImage2.setOnClickListener(null);
                }
                if (chantBean.getChantGoodsList() != null && chantBean.getChantGoodsList().size() > 1) {
                    SearchGoodsBean goodsBean = chantBean.getChantGoodsList().get(1);
                    if (TextUtils.isEmpty(goodsBean.getMallGoodsEspImg())) {
                        holder.goodsImage1.setImageResource(R.drawable.ic_default_image);
                    } else {
                        ImageLoader2.loadPlaceholder(context, holder.goodsImage1, goodsBean.getMallGoodsEspImg());
                    }
                    holder.perPrice1.setText("¥" + goodsBean.getPerPrice());
                    holder.oriPrice1.setText("¥" + goodsBean.getOriPrice());

                    holder.goodsImage1.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            AppRouter.openNewMallWeb("goodsDetailAddr", goodsBean.getMallGoodsId());
                        }
                    });
                } else {
                    holder.goodsImage1.setImageDrawable(null);
                    holder.perPrice1.setText("");
                    holder.oriPrice1.setText("");
                    holder.goodsImage1.setOnClickListener(null);
                }
                if (chantBean.getChantGoodsList() != null && chantBean.getChantGoodsList().size() > 0) {
                    SearchGoodsBean goodsBean = chantBean.getChantGoodsList().get(0);
                    if (TextUtils.isEmpty(goodsBean.getMallGoodsEspImg())) {
                        holder.goodsImage0.setImageResource(R.drawable.ic_default_image);
                    } else {
                        ImageLoader2.loadPlaceholder(context, holder.goodsImage0, goodsBean.getMallGoodsEspImg());
                    }
                    holder.perPrice0.setText("¥" + goodsBean.getPerPrice());
                    holder.oriPrice0.setText("¥" + goodsBean.getOriPrice());

                    holder.goodsImage0.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            AppRouter.openNewMallWeb("goodsDetailAddr", goodsBean.getMallGoodsId());
                        }
                    });
                } else {
                    holder.goodsImage0.setImageDrawable(null);
                    holder.perPrice0.setText("");
                    holder.oriPrice0.setText("");
                    holder.goodsImage0.setOnClickListener(null);
                }
            } else if (getItemViewType(position) == 2) {
                RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
                holder.appendChants(recommendList);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Types 1 to 3 match getItemViewType; any other type gets a BaseHolder around an empty
            // View.
            if (viewType == 1) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_chant_list, parent, false);
                return new ChantViewHolder(contentView);
            } else if (viewType == 2) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_recommend_shop, parent, false);
                return new RecommendViewHolder(contentView);
            } else if (viewType == 3) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_shop_empty, parent, false);
                return new EmptyViewHolder(contentView);
            }
            return new BaseHolder(new View(getContext()));
        }

        /**
         * Holds one shop row: logo, name, a link to the shop and three goods slots, each with a
         * sale price and an original price.
         */
        public class ChantViewHolder extends RecyclerView.ViewHolder {

            public View divider;

            public ImageView chantLogo;

            public TextView chantName;

            public TextView chantMore;

            public ImageView goodsImage0;

            public TextView perPrice0;

            public TextView oriPrice0;

            public ImageView goodsImage1;

            public TextView perPrice1;

            public TextView oriPrice1;

            public ImageView goodsImage2;

            public TextView perPrice2;

            public TextView oriPrice2;

            public ChantViewHolder(@NonNull View itemView) {
                super(itemView);
                divider = itemView.findViewById(R.id.divider);
                chantLogo = itemView.findViewById(R.id.iv_chant_logo);
                chantName = itemView.findViewById(R.id.tv_chant_name);
                chantMore = itemView.findViewById(R.id.tv_chant_more);
                goodsImage2 = itemView.findViewById(R.id.iv_goods_2);
                goodsImage1 = itemView.findViewById(R.id.iv_goods_1);
                goodsImage0 = itemView.findViewById(R.id.iv_goods_0);
                perPrice2 = itemView.findViewById(R.id.tv_per_price_2);
                perPrice1 = itemView.findViewById(R.id.tv_per_price_1);
                perPrice0 = itemView.findViewById(R.id.tv_per_price_0);
                oriPrice2 = itemView.findViewById(R.id.tv_ori_price_2);
                oriPrice1 = itemView.findViewById(R.id.tv_ori_price_1);
                oriPrice0 = itemView.findViewById(R.id.tv_ori_price_0);
                // Original prices are struck through once here, by adding the strike-through flag
                // to the existing paint flags; the flag stays set across rebinds.
                oriPrice2.getPaint().setFlags(oriPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oriPrice1.getPaint().setFlags(oriPrice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                oriPrice0.getPaint().setFlags(oriPrice0.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        /**
         * Row that lists the recommended shops in its own vertical RecyclerView driven by a
         * ChantListAdapter, with a fixed title and its header hidden.
         */
        public class RecommendViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView goodsList;

            public TextView title;

            public LinearLayout header;

            public ChantListAdapter goodsAdapter;

            public RecommendViewHolder(@NonNull View itemView) {
                super(itemView);

                goodsList = itemView.findViewById(R.id.rv_search_goods_list);
                title = itemView.findViewById(R.id.tv_title);
                header = itemView.findViewById(R.id.ll_header);

                goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
                goodsList.setHasFixedSize(true);
                goodsList.setNestedScrollingEnabled(false);

                goodsAdapter = new ChantListAdapter();
                goodsList.setAdapter(goodsAdapter);

                title.setText("为您推荐");
                header.setVisibility(View.GONE);
            }

            /**
             * Passes the list to the inner adapter's setChants.
             */
            public void appendChants(List<SearchChantBean> chants) {
                goodsAdapter.setChants(chants);
            }
        }

        /**
         * Shows the empty-search layout; nothing is bound to it.
         */
        public class EmptyViewHolder extends RecyclerView.ViewHolder {

            public EmptyViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
