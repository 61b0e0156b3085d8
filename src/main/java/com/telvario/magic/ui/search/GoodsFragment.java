/*
 * Shows the goods tab of a search screen: a paged list of matching goods with three sort headers
 * (comprehensive, price, sales), followed by a recommend list. initData reads the "search_model"
 * argument, finds the views and attaches click listeners. onLazyInitView then requests the first
 * goods page and the recommend list. A sort click resets pageNum to 1, recolours the headers and
 * reloads. loadGoodsList either replaces the goods (page 1) or appends them, and advances pageNum.
 * A success whose sequence number is no longer the latest is dropped. GoodsAdapter turns the goods
 * list, the recommend list and the hasMore2 flag into goods rows, an empty view and a recommend
 * row.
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

import network.HttpResponseObserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.SearchBodyBean;
import com.telvario.magic.bean.SearchGoodsBean;
import com.telvario.magic.bean.SearchResultBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.ShowPopQuickDialog;
import com.telvario.magic.ui.search.adapter.GoodsListAdapter;

import app.image.ImageLoader2;
import com.telvario.common.utils.JsonUtils;
import app.router2.AppRouter;
import app.util.Logger;

import user.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.DebouncedClickListener;
import listener.RetryListener;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * The sort listeners, the sort UI and loadGoodsList all share the fields sortType, sortOrder and
 * pageNum. A click writes them first and then calls loadGoodsList, which reads them when it builds
 * the request.
 */
public class GoodsFragment extends SearchItemFragment {
    public RecyclerView goodsList;
    public ImageView priceArrow;
    public ImageView salesArrow;
    public RelativeLayout priceLayout;
    public RelativeLayout salesLayout;
    public TextView comprehensiveText;
    public TextView priceText;
    public TextView salesText;
    public GoodsAdapter adapter;
    /**
     * Empty or null means comprehensive order, and TextUtils.isEmpty treats the initial null the
     * same as "". The listeners otherwise set only "price" or "sales".
     */
    public String sortType;
    /**
     * 0 goes with comprehensive order. For price or sales it is 1 or 2. updateSortUi shows
     * arrow_down for 1 and arrow_top for any other value.
     */
    public int sortOrder = 0;
    /**
     * The next page to request. 1 means the response replaces the list. It goes up only after a
     * success that brings back goods, so a retry asks for the same page again.
     */
    public int pageNum = 1;
    /**
     * Increased by each loadGoodsList call and compared inside onApiSuccess to tell the latest
     * request from older ones.
     */
    private int goodsRequestSeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the fragment to have arguments; if getArguments() returns null this line throws.
        searchModel = getArguments().getString("search_model");
        // initViews must run before bindListeners, because the listeners and setOnLoadListener use
        // the views and the adapter that initViews creates.
        initViews();
        bindListeners();
    }

    public final void bindListeners() {
        comprehensiveText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clearing both layout tags means the next price or sales click starts again at
                // order 2.
                sortType = "";
                sortOrder = 0;
                pageNum = 1;
                priceLayout.setTag(null);
                salesLayout.setTag(null);
                updateSortUi();
                loadGoodsList();
            }
        });

        priceLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                sortType = "price";
                // The other column's tag is cleared so that switching back to it starts at order
                // 2, not at its old direction.
                salesLayout.setTag(null);
                // The layout tag holds this column's last order, giving null→2, 1→2 and 2→1. For
                // example, clicks one to three give 2 (arrow_top), 1 (arrow_down), 2. Only Integer
                // 1 or 2 is ever stored, so the cast holds.
                if (priceLayout.getTag() == null) {
                    sortOrder = 2;
                    priceLayout.setTag(2);
                } else if ((Integer) priceLayout.getTag() == 1) {
                    sortOrder = 2;
                    priceLayout.setTag(2);
                } else {
                    sortOrder = 1;
                    priceLayout.setTag(1);
                }
                // A new sort must start from page 1 so the response replaces the list and scrolls
                // it to the top, rather than being appended.
                pageNum = 1;
                updateSortUi();
                loadGoodsList();
            }
        });

        salesLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                sortType = "sales";
                priceLayout.setTag(null);
                // Works like the price toggle: null or 1 gives 2, and 2 gives 1.
                if (salesLayout.getTag() == null) {
                    sortOrder = 2;
                    salesLayout.setTag(2);
                } else if ((Integer) salesLayout.getTag() == 1) {
                    sortOrder = 2;
                    salesLayout.setTag(2);
                } else {
                    sortOrder = 1;
                    salesLayout.setTag(1);
                }
                pageNum = 1;
                updateSortUi();
                loadGoodsList();
            }
        });

        // The retry reloads with the current pageNum. Failures never advance it, so this asks for
        // the same page that failed.
        adapter.setOnLoadListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadGoodsList();
            }
        });
    }

    /**
     * The active header gets textColor1 and the others textColor6. Only the active column's arrow
     * reflects sortOrder; the inactive arrow is reset to arrow_c_default. Any non-empty sortType
     * other than "price" is drawn as sales.
     */
    public final void updateSortUi() {
        if (TextUtils.isEmpty(sortType)) { // 综合排序
            // 默认排序
            comprehensiveText.setTextColor(getResources().getColor(R.color.textColor1));
            // 价格排序
            priceText.setTextColor(getResources().getColor(R.color.textColor6));
            // 销量排序
            salesText.setTextColor(getResources().getColor(R.color.textColor6));
            // 默认价格排序箭头
            priceArrow.setImageResource(R.drawable.arrow_c_default);
            // 默认销量排序
            salesArrow.setImageResource(R.drawable.arrow_c_default);
        } else if (TextUtils.equals(sortType, "price")) { // 价格排序
            // 默认排序
            comprehensiveText.setTextColor(getResources().getColor(R.color.textColor6));
            // 价格排序
            priceText.setTextColor(getResources().getColor(R.color.textColor1));
            // 销量排序
            salesText.setTextColor(getResources().getColor(R.color.textColor6));
            // 价格排序箭头
            if (sortOrder == 1) {
                // sortOrder 1 shows arrow_down; 2 (and any other value) shows arrow_top.
                priceArrow.setImageResource(R.drawable.arrow_down);
            } else {
                priceArrow.setImageResource(R.drawable.arrow_top);
            }
            // 默认销量排序
            salesArrow.setImageResource(R.drawable.arrow_c_default);
        } else {
            // 默认排序
            comprehensiveText.setTextColor(getResources().getColor(R.color.textColor6));
            // 价格排序
            priceText.setTextColor(getResources().getColor(R.color.textColor6));
            // 销量排序
            salesText.setTextColor(getResources().getColor(R.color.textColor1));
            // 销量排序箭头
            if (sortOrder == 1) {
                salesArrow.setImageResource(R.drawable.arrow_down);
            } else {
                salesArrow.setImageResource(R.drawable.arrow_top);
            }
            // 默认价格排序箭头
            priceArrow.setImageResource(R.drawable.arrow_c_default);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The two requests are independent and may finish in either order. Each updates its own
        // part of the adapter.
        loadGoodsList();
        loadRecommendList();
    }

    /**
     * Sends only searchType "goods". A non-empty result replaces the adapter's recommend list; an
     * empty result or a failure leaves it unchanged, and until then it stays empty.
     */
    public final void loadRecommendList() {
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "goods");

        String json = JsonUtils.toJsonNonEmpty(params);
        RequestBody body = RequestBody.create(
                MediaType.get("application/json; charset=utf-8"), json);

        addDisposable(RetrofitClient.getInstance().getApiService().getSearchRecommendList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchResultBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<SearchResultBean> resp) {
                        // The body's data field is itself a JSON string, decoded a second time
                        // below. If the body is null the string is null, and Gson.fromJson then
                        // returns null, which the size check covers.
                        String body = resp.getBody() == null ? null : resp.getBody().getData();
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic List<SearchGoodsBean>
                        // type, so Gson builds beans rather than maps.
                        List<SearchGoodsBean> goodsBeanList = gson.fromJson(body, new TypeToken<List<SearchGoodsBean>>() {}.getType());
                        if (goodsBeanList != null && goodsBeanList.size() > 0) {
                            adapter.setRecommendList(goodsBeanList);
                        }
                    }

                    // Failures and API errors are ignored here; the recommend row keeps whatever
                    // list it already had.
                    @Override
                    public void onRequestFailed() {

                    }

                    @Override
                    public void onApiError(HttpResponse<SearchResultBean> resp) {

                    }
                }));
    }

    public final void initViews() {
        goodsList = rootView.findViewById(R.id.search_content_goods);
        priceArrow = rootView.findViewById(R.id.search_arrow_sort_price);
        salesArrow = rootView.findViewById(R.id.search_arrow_sort_sales);
        comprehensiveText = rootView.findViewById(R.id.search_item_goods_sort_text_comprehensive);
        priceText = rootView.findViewById(R.id.search_item_goods_sort_text_price);
        salesText = rootView.findViewById(R.id.search_item_goods_sort_text_sales);
        priceLayout = rootView.findViewById(R.id.search_item_goods_sort_layout_price);
        salesLayout = rootView.findViewById(R.id.search_item_goods_sort_layout_sales);

        goodsList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        goodsList.setHasFixedSize(true);
        goodsList.setNestedScrollingEnabled(false);

        // The adapter is an inner class of the fragment, so it can reach getContext() and
        // getFragmentManager() while binding rows.
        adapter = new GoodsAdapter();
        goodsList.setAdapter(adapter);
    }


    /**
     * Sends one page of 10 with the current sort, content and search model as JSON. The callbacks
     * decide whether the page replaces or extends the list, and whether the trailing recommend row
     * is shown.
     */
    public final void loadGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("searchType", "goods");
        params.put("sortType", sortType);
        params.put("sortOrder", String.valueOf(sortOrder));
        params.put("content", getSearchContent());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("searchModel", getSearchModel());

        String json = JsonUtils.toJsonNonEmpty(params);
        RequestBody body = RequestBody.create(
                MediaType.get("application/json; charset=utf-8"), json);

        // The sequence is captured before the request goes out. Example: page-1 request #3 is
        // still in flight when a price click starts #4; when #3 succeeds, 3 != 4, so it is
        // dropped.
        final int requestSeq = ++goodsRequestSeq;
        addDisposable(RetrofitClient.getInstance().getApiService().search(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<SearchBodyBean>>() {
                    @Override
                    public void onRequestFailed() {
                        // On failure, a later page only ends the adapter's loading state. In every
                        // case setHasMore2(true) adds the trailing recommend row after any goods.
                        if (pageNum != 1) {
                            adapter.finishLoading();
                        }
                        adapter.setHasMore2(true);
                    }

                    @Override
                    public void onApiError(HttpResponse<SearchBodyBean> resp) {
                        // Logs the whole response through its toString before applying the same
                        // handling as a failed request.
                        Logger.error(resp.toString());
                        if (pageNum != 1) {
                            adapter.finishLoading();
                        }
                        adapter.setHasMore2(true);
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<SearchBodyBean> resp) {
                        // A stale response changes neither the list nor pageNum; it only ends the
                        // loading state.
                        if (requestSeq != goodsRequestSeq) {
                            adapter.finishLoading();
                            return;
                        }
                        // A null body is treated the same as a null result list.
                        List<SearchResultBean> searchResultList = resp.getBody() == null ? null : resp.getBody().getResult();
                        goodsList.setVisibility(View.VISIBLE);
                        // A null or empty result array is handled like an empty page and leaves
                        // paging untouched.
                        if (searchResultList != null && searchResultList.size() > 0) {
                            // Only the first result entry is read. Its data field is a JSON string
                            // holding the goods array.
                            SearchResultBean data = resp.getBody().getResult().get(0);
                            Gson gson = new Gson();
                            List<SearchGoodsBean> goodsBeanList = gson.fromJson(data.getData(), new TypeToken<List<SearchGoodsBean>>() {}.getType());
                            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                                // Page 1 scrolls to the top and hides the recommend row (hasMore2
                                // false) before replacing the goods.
                                if (pageNum == 1) {
                                    goodsList.scrollToPosition(0);
                                    adapter.setHasMore2(false);
                                    adapter.setGoods(goodsBeanList);
                                } else {
                                    adapter.appendGoods(goodsBeanList);
                                    adapter.finishLoading();
                                }
                                // Advances only after goods arrive. For example, page 1 with 10
                                // items sets pageNum to 2, and the next load asks for page 2.
                                pageNum++;
                            } else {
                                // An empty page 1 clears the goods, so the adapter switches to the
                                // empty view plus the recommend row. An empty later page ends
                                // loading and shows the recommend row after the existing goods.
                                if (pageNum == 1) {
                                    adapter.clearGoods();
                                } else {
                                    adapter.finishLoading();
                                    adapter.setHasMore2(true);
                                }
                            }
                        } else if (pageNum == 1) {
                            // An empty or missing result array on page 1 clears the goods, the
                            // same as a page that has no goods.
                            adapter.clearGoods();
                        } else {
                            adapter.finishLoading();
                            adapter.setHasMore2(true);
                        }
                    }
                }));
    }

    /**
     * With goods, rows 0 to n-1 are goods, and row n is the recommend row only when hasMore2 is
     * true. Example: 10 goods with hasMore2 true gives 11 rows, position 10 being the recommend
     * row. With no goods there are always two rows: the empty view at 0 and the recommend row at
     * 1.
     */
    public class GoodsAdapter extends BaseLoadAdapter {
        /**
         * True adds one row of type 2 after the goods. It has no effect while the goods list is
         * empty.
         */
        public boolean hasMore2 = false;
        /**
         * Inside this adapter the name goodsList means this list, not the fragment's RecyclerView
         * of the same name.
         */
        public List<SearchGoodsBean> goodsList = new ArrayList<>();
        public List<SearchGoodsBean> recommendList = new ArrayList<>();

        @Override
        public int getItemCount() {
            if (goodsList != null && goodsList.size() > 0) {
                if (hasMore2) {
                    return goodsList.size() + 1;
                } else {
                    return goodsList.size();
                }
            } else {
                // An empty goods list always yields two rows, whatever hasMore2 is.
                return 2;
            }
        }

        // 1: goods item, 2: recommend list, 3: empty view
        @Override
        public int getItemViewType(int position) {
            if (goodsList != null && goodsList.size() > 0) {
                if (position < goodsList.size()) {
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
         * A null or empty page is ignored and does not trigger a redraw.
         */
        public void appendGoods(List<SearchGoodsBean> goodsBeanList) {
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                this.goodsList.addAll(goodsBeanList);
                notifyDataSetChanged();
            }
        }

        /**
         * Leaves hasMore2 as it is; getItemCount switches to the two-row empty layout.
         */
        public void clearGoods() {
            this.goodsList.clear();
            notifyDataSetChanged();
        }

        /**
         * Null or empty input leaves the old goods in place. The fragment calls clearGoods for
         * empty results instead.
         */
        public void setGoods(List<SearchGoodsBean> goodsBeanList) {
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                this.goodsList.clear();
                this.goodsList.addAll(goodsBeanList);
                notifyDataSetChanged();
            }
        }

        /**
         * A null or empty list keeps the current recommend list.
         */
        public void setRecommendList(List<SearchGoodsBean> recommendList) {
            if (recommendList != null && recommendList.size() > 0) {
                this.recommendList.clear();
                this.recommendList.addAll(recommendList);
                notifyDataSetChanged();
            }
        }

        /**
         * Every call redraws the whole list, even when the value does not change.
         */
        public void setHasMore2(boolean hasMore2) {
            this.hasMore2 = hasMore2;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Type 1 binds a goods row and type 2 passes the whole recommend list to the nested
            // list. Type 3, the empty view, needs no binding.
            if (getItemViewType(position) == 1) {
                GoodsItemHolder goodsItemHolder = (GoodsItemHolder)holder;
                final SearchGoodsBean item = goodsList.get(position);
                // The last goods row hides its divider. Earlier rows show it again, because
                // holders are recycled between positions.
                if (position == goodsList.size() - 1) {
                    goodsItemHolder.divider.setVisibility(View.GONE);
                } else {
                    goodsItemHolder.divider.setVisibility(View.VISIBLE);
                }
                // With no image URL a local default drawable is shown; otherwise the image loader
                // fetches the URL.
                if (TextUtils.isEmpty(item.getMallGoodsEspImg())) {
                    goodsItemHolder.coverImage.setImageResource(R.drawable.validate_default);
                } else {
                    ImageLoader2.loadPlaceholder(context, goodsItemHolder.coverImage, item.getMallGoodsEspImg());
                }
                goodsItemHolder.nameText.setText(item.getMallGoodsName());
                goodsItemHolder.descText.setText(item.getMallGoodsDes());
                if (TextUtils.isEmpty(item.getMallGoodsLabel())) {
                    goodsItemHolder.labelText.setVisibility(View.GONE);
                } else {
                    goodsItemHolder.labelText.setVisibility(View.VISIBLE);
                    goodsItemHolder.labelText.setText(item.getMallGoodsLabel());
                }
                // The per price is shown as a raw String.valueOf value. The original price gets a
                // ¥ prefix and is drawn struck through.
                goodsItemHolder.priceText.setText(String.valueOf(item.getPerPrice()));
                goodsItemHolder.oriPriceText.setText("¥" + item.getOriPrice());

                // The listeners are set on every bind, so a recycled holder acts on its current
                // item and not on a previous one.
                goodsItemHolder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quick dialog opens only when checkLogin(true) returns true;
                        // otherwise nothing else happens here.
                        if (UserSession.checkLogin(true)) {
                            ShowPopQuickDialog.showDialog(GoodsFragment.this.getFragmentManager(), item.getMallGoodsId(), 0);
                        }
                    }
                });

                goodsItemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Opens the "goodsDetailAddr" route for this item's goods id.
                        AppRouter.openNewMallWeb("goodsDetailAddr", item.getMallGoodsId());
                    }
                });

            } else if (getItemViewType(position) == 2) {
                RecommendHolder recommendHolder = (RecommendHolder)holder;
                recommendHolder.bind(recommendList);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 gets a goods row, type 2 the recommend list and type 3 item_empty inside a
            // FooterHolder. Any other type falls back to a blank View wrapped in BaseHolder.
            if (viewType == 1) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_list, parent, false);
                return new GoodsItemHolder(v);
            } else if (viewType == 2) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_other_recommend_list, parent, false);
                return new RecommendHolder(v);
            } else if (viewType == 3) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, parent, false);
                return new FooterHolder(v);
            }
            return new BaseHolder(new View(getContext()));
        }

        /**
         * Finds each view of a goods row once, so onBindViewHolder only fills in values.
         */
        public class GoodsItemHolder extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public ImageView addButton;
            public TextView labelText;
            public TextView nameText;
            public TextView descText;
            public TextView oriPriceText;
            public TextView priceText;
            public View divider;

            public GoodsItemHolder(@NonNull View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.image_cover);
                divider = itemView.findViewById(R.id.view_divider);
                addButton = itemView.findViewById(R.id.image_add);
                labelText = itemView.findViewById(R.id.text_label);
                nameText = itemView.findViewById(R.id.text_name);
                descText = itemView.findViewById(R.id.text_des);
                oriPriceText = itemView.findViewById(R.id.text_original_price);
                // The strike-through flag is added once here. The paint keeps it when the holder
                // is rebound, so bind does not repeat it.
                oriPriceText.getPaint().setFlags(oriPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                priceText = itemView.findViewById(R.id.text_price);
            }
        }

        /**
         * Holds a nested vertical list driven by its own GoodsListAdapter, which shows the
         * fragment's recommend list.
         */
        public class RecommendHolder extends RecyclerView.ViewHolder {
            public RecyclerView goodsRecycler;
            public TextView titleText;
            public LinearLayout titleLayout;
            public GoodsListAdapter adapter;

            public RecommendHolder(@NonNull View itemView) {
                super(itemView);
                goodsRecycler = itemView.findViewById(R.id.home_goods_recycler);
                titleText = itemView.findViewById(R.id.home_other_recommend);
                titleLayout = itemView.findViewById(R.id.layout_home_title);

                goodsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                goodsRecycler.setHasFixedSize(true);
                goodsRecycler.setNestedScrollingEnabled(false);
                adapter = new GoodsListAdapter();
                goodsRecycler.setAdapter(adapter);
                titleText.setText("为您推荐");
                // The title text is set, but the title layout is hidden.
                titleLayout.setVisibility(View.GONE);
            }

            public void bind(List<SearchGoodsBean> list) {
                // Runs on every bind of the recommend row, so the nested adapter always gets the
                // recommend list as it stands now.
                adapter.setGoods(list);
            }
        }

        /**
         * Wraps the item_empty layout shown for type 3; there is nothing to bind.
         */
        public class FooterHolder extends RecyclerView.ViewHolder {
            public FooterHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
