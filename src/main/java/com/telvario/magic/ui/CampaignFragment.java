/*
 * Shows a paged, pull-to-refresh list of info items for one category, fetching pages from the
 * server and drawing them with two row layouts. onCreateView wires the refresh layout and
 * RecyclerView and requests the first page. The refresh listener then calls refreshData to start
 * over from page 1, or loadData to fetch the next page. loadData picks an endpoint and request
 * parameters from category, appends parsed InfoBean entries to infoList, and either advances
 * pageNum or clears hasMore depending on whether a full page arrived. InfoAdapter reads infoList
 * straight from the enclosing fragment, so every change to that list has to be followed by an
 * adapter notification. setCategory has to run before the view is created, because the constructor
 * leaves category at -1 and loadData sends no request for that value.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseLoadAdapter;
import com.telvario.common.view.RoundImageView;
import com.telvario.magic.R;
import com.telvario.magic.bean.InfoBean;
import com.telvario.magic.tools.HttpUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ApiUrls;
import app.image.ImageLoader2;
import app.util.DateUtils2;
import app.util2.ToastUtil;
import listener.DebouncedClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import skin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CampaignFragment extends Fragment {
    /**
     * Adapter with two row kinds: view type 1 for items whose type is "MAGEE_TOP", drawn with the
     * top layout, and view type 2 for all other items, drawn with the normal layout. Its context
     * field is filled in onCreateViewHolder and then used by binding and click handling.
     */
    public class InfoAdapter extends BaseLoadAdapter {
        /**
         * Holds the views of a normal row, including the tag label and the divider that is hidden
         * on the last row.
         */
        public class NormalViewHolder extends RecyclerView.ViewHolder {
            public TextView dateView;
            public View divider;
            public RoundImageView image;
            public TextView tagView;
            public TextView titleView;

            public NormalViewHolder(View view) {
                super(view);
                divider = view.findViewById(R.id.divider);
                image = view.findViewById(R.id.image);
                titleView = view.findViewById(R.id.titleView);
                dateView = view.findViewById(R.id.dateView);
                tagView = view.findViewById(R.id.tagView);
            }
        }
        /**
         * Holds the views of a top row: image, title and date. A top row has no tag label.
         */
        public class TopViewHolder extends RecyclerView.ViewHolder {
            public View container;
            public TextView dateView;
            public RoundImageView image;
            public TextView titleView;

            public TopViewHolder(View view) {
                super(view);
                container = view.findViewById(R.id.divider);
                image = view.findViewById(R.id.image);
                titleView = view.findViewById(R.id.titleView);
                dateView = view.findViewById(R.id.dateView);
            }
        }
        public InfoAdapter() {
        }
        @Override
        public int getItemCount() {
            // Reads the live list rather than a copy, so the RecyclerView only sees additions or
            // clears after notifyDataSetChanged runs.
            return CampaignFragment.this.infoList.size();
        }
        @Override
        public int getItemViewType(int position) {
            // TextUtils.equals accepts null, so an item with no type becomes type 2. For example,
            // "MAGEE_TOP" gives 1, while "EDU" or null gives 2.
            return TextUtils.equals(CampaignFragment.this.infoList.get(position).type, "MAGEE_TOP") ? 1 : 2;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            final InfoBean infoBean = CampaignFragment.this.infoList.get(position);
            // The type is computed again here, so the cast matches the holder class that
            // onCreateViewHolder built for this same type.
            if (getItemViewType(position) == 1) {
                TopViewHolder topViewHolder = (TopViewHolder) viewHolder;
                // An empty or null resUrl falls back to the default drawable. Both branches set an
                // image, so a recycled holder never keeps the picture of a previous item.
                if (TextUtils.isEmpty(infoBean.resUrl)) {
                    topViewHolder.image.setImageResource(R.drawable.bg_mall_goods_default);
                } else {
                    ImageLoader2.loadFit(this.context, topViewHolder.image, infoBean.resUrl, 750, 422);
                }
                topViewHolder.titleView.setText(infoBean.title);
                // upDate is kept as the raw string from the server and is only turned into
                // relative text here.
                topViewHolder.dateView.setText(DateUtils2.timeAgo(infoBean.upDate));
                // The listener captures this bind's infoBean, so a tap opens the detail screen for
                // the item shown now. Each rebind replaces the listener.
                topViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        CampaignDetailActivity.startActivity(InfoAdapter.this.context, infoBean.id);
                    }
                });
            } else if (getItemViewType(position) == 2) {
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                // Only the final row hides its divider. With 20 items, position 19 hides it and
                // positions 0 to 18 show it. Both states are set because holders are reused at
                // other positions.
                if (position == CampaignFragment.this.infoList.size() - 1) {
                    normalViewHolder.divider.setVisibility(View.GONE);
                } else {
                    normalViewHolder.divider.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(infoBean.resUrl)) {
                    normalViewHolder.image.setImageResource(R.drawable.bg_mall_goods_default);
                } else {
                    ImageLoader2.loadFit(context, normalViewHolder.image, infoBean.resUrl, 750, 422);
                }
                normalViewHolder.titleView.setText(infoBean.title);

                // Only these type strings set tagView text. Any other type clears it.
                normalViewHolder.tagView.setText("");
                // These checks are separate ifs rather than else-ifs. A type holds one string, so
                // at most one of them matches and sets the label.
                if (TextUtils.equals(infoBean.type, "EDU")) {
                    normalViewHolder.tagView.setText("教育");
                }
                if (TextUtils.equals(infoBean.type, "CHI")) {
                    normalViewHolder.tagView.setText("育儿");
                }
                if (TextUtils.equals(infoBean.type, "LIFE")) {
                    normalViewHolder.tagView.setText("生活");
                }
                if (TextUtils.equals(infoBean.type, "MAGEE_TOP")) {
                    normalViewHolder.tagView.setText("头条");
                }

                // The date is formatted the same way as in top rows.
                normalViewHolder.dateView.setText(DateUtils2.timeAgo(infoBean.upDate));
                normalViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        CampaignDetailActivity.startActivity(InfoAdapter.this.context, infoBean.id);
                    }
                });
            }
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context parentContext = parent.getContext();
            this.context = parentContext;
            if (viewType == 1) {
                View itemView = LayoutInflater.from(parentContext).inflate(R.layout.item_campaign_top_view, parent, false);
                // The skin is applied once, when the row is inflated. Recycled rows keep the
                // styling they were given then.
                SkinManager.getInstance().apply(itemView);
                return new TopViewHolder(itemView);
            } else if (viewType == 2) {
                View itemView = LayoutInflater.from(parentContext).inflate(R.layout.item_campagign_view, parent, false);
                SkinManager.getInstance().apply(itemView);
                return new NormalViewHolder(itemView);
            } else {
                // Fallback for any view type other than 1 or 2: an empty view wrapped in
                // BaseHolder.
                return new BaseHolder(new View(this.context));
            }
        }
    }

    public InfoAdapter adapter;
    /**
     * Selects the request made by loadData: 0 lists by type, 1 lists headlines, and 2, 3 and 4
     * list headline items of type LIFE, CHI and EDU. Any other value sends nothing.
     */
    public int category;
    public Context context;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, which is the main
     * thread for a fragment. Posts through it therefore run UI updates there.
     */
    public Handler handler = new Handler();
    /**
     * Becomes false once a page returns fewer than pageSize items. loadData then refuses to fetch
     * until refreshData sets it back to true.
     */
    public boolean hasMore;
    /**
     * Holds every page loaded so far, in arrival order. The adapter reads it directly.
     */
    public ArrayList<InfoBean> infoList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * One-based number of the next page to request. It only advances after a full page has been
     * received.
     */
    public int pageNum;
    /**
     * Both the requested page size and the threshold for deciding whether another page exists.
     */
    public int pageSize;
    public View rootView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public CampaignFragment() {
        this.pageSize = 20;
        this.pageNum = 1;
        this.hasMore = true;
        this.category = -1;
    }

    public static int defaultCategory = -1;

    /**
     * Sends one asynchronous page request for the current category. The callback appends the
     * parsed items, updates the paging state, stops both indicators and refreshes the adapter. It
     * needs context, refreshLayout and adapter, all of which onCreateView assigns before its first
     * call.
     */
    public void loadData() {
        // d() and q() stop the refresh and load-more indicators
        if (!this.hasMore) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
            ToastUtil.showTextToastWithContext(this.context, "已经没有更多数据可以加载了!");
            return;
        }

        final Map param;

        // The type listing sends only the paging fields and status "1". The numbers are sent as
        // strings.
        if (category == 0) {
            param = new HashMap<>();
            param.put("pageSize", pageSize + "");
            param.put("pageNum", pageNum + "");
            param.put("status", "1");
            // context comes from getActivity in onCreateView, so the cast holds only while the
            // fragment is attached to an Activity.
            HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.getMktInfListByTypeUrl(), param, new HttpUtil.JsonCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        // A missing response or a missing allInfList array only stops the
                        // indicators. pageNum and hasMore stay the same, so the next load asks for
                        // the same page again.
                        JSONArray jsonArray = jsonObject.getJSONArray("allInfList");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                InfoBean infoBean = new InfoBean();
                                JSONObject tObject = jsonArray.getJSONObject(i);
                                // Prints each raw item to standard output before it is parsed.
                                System.out.println(tObject.toJSONString());
                                infoBean.type = tObject.getString("type");
                                infoBean.resId = tObject.getString("resId");
                                infoBean.resUrl = tObject.getString("resUrl");
                                infoBean.descript = tObject.getString("descript");
                                infoBean.id = tObject.getString("id");
                                infoBean.title = tObject.getString("title");
                                infoBean.upDate = tObject.getString("upDate");
                                // In this branch upDate_ reads the same field of the same element
                                // as upDate, so the two values are equal.
                                infoBean.upDate_ = jsonArray.getJSONObject(i).getString("upDate");
                                // A missing count becomes "0", so count is never null for parsed
                                // items.
                                infoBean.count = tObject.getString("count") == null ? "0" : tObject.getString("count");
                                infoList.add(infoBean);
                            }
                            // A short page means no further pages. With pageSize 20, 20 items move
                            // pageNum from 1 to 2, while 7 items set hasMore to false and leave
                            // pageNum unchanged. If the total is an exact multiple of 20, the next
                            // request returns 0 items and ends paging there.
                            if (jsonArray.size() < pageSize) {
                                hasMore = false;
                            } else {
                                pageNum++;
                                hasMore = true;
                            }
                            // The indicator stops and the adapter notification are posted together
                            // to the handler's thread, after all items of the page have been
                            // added.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            // On this path the indicators are stopped directly from the callback,
                            // with no post through the handler.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            // Headline listing: the request adds program "MAGEE_HEAD_LINE" and goes to the
            // headline endpoint.
            if (category == 1) {
                param = new HashMap<>();
                param.put("pageSize", pageSize + "");
                param.put("pageNum", pageNum + "");
                param.put("program", "MAGEE_HEAD_LINE");
                param.put("status", "1");
                HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.allToplineInfListUrl(), param, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray("allInfList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    InfoBean infoBean = new InfoBean();
                                    // Each headline element wraps its content in an infIntros
                                    // array. Only the first intro is read for the item fields.
                                    JSONObject tObject = jsonArray.getJSONObject(i).getJSONArray("infIntros").getJSONObject(0);
                                    System.out.println(tObject.toJSONString());
                                    infoBean.type = tObject.getString("type");
                                    infoBean.resId = tObject.getString("resId");
                                    infoBean.resUrl = tObject.getString("resUrl");
                                    infoBean.descript = tObject.getString("descript");
                                    infoBean.id = tObject.getString("id");
                                    infoBean.title = tObject.getString("title");
                                    infoBean.upDate = tObject.getString("upDate");
                                    // upDate_ takes the outer element's upDate, while upDate comes
                                    // from the intro, so the two can differ in this branch.
                                    infoBean.upDate_ = jsonArray.getJSONObject(i).getString("upDate");
                                    infoBean.count = tObject.getString("count") == null ? "0" : tObject.getString("count");
                                    infoList.add(infoBean);
                                }
                                if (jsonArray.size() < pageSize) {
                                    hasMore = false;
                                } else {
                                    pageNum++;
                                    hasMore = true;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadMore();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            } else if (category == 2) {
                // Categories 2, 3 and 4 call the same list endpoint and differ only in the type
                // filter (LIFE, CHI or EDU). In these branches upDate_ is left unset.
                param = new HashMap<>();
                param.put("pageSize", pageSize + "");
                param.put("pageNum", pageNum + "");
                param.put("program", "MAGEE_HEAD_LINE");
                param.put("type", "LIFE");
                param.put("status", "1");
                HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.getMktInfListUrl(), param, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray("allInfList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    InfoBean infoBean = new InfoBean();
                                    JSONObject tObject = jsonArray.getJSONObject(i);
                                    System.out.println(tObject.toJSONString());
                                    infoBean.type = tObject.getString("type");
                                    infoBean.resId = tObject.getString("resId");
                                    infoBean.resUrl = tObject.getString("resUrl");
                                    infoBean.descript = tObject.getString("descript");
                                    infoBean.id = tObject.getString("id");
                                    infoBean.title = tObject.getString("title");
                                    infoBean.upDate = tObject.getString("upDate");
                                    infoBean.count = tObject.getString("count") == null ? "0" : tObject.getString("count");
                                    infoList.add(infoBean);
                                }
                                if (jsonArray.size() < pageSize) {
                                    hasMore = false;
                                } else {
                                    pageNum++;
                                    hasMore = true;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadMore();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            } else if (category == 3) {
                // Same request and parsing as category 2, with the type filter CHI.
                param = new HashMap<>();
                param.put("pageSize", pageSize + "");
                param.put("pageNum", pageNum + "");
                param.put("program", "MAGEE_HEAD_LINE");
                param.put("type", "CHI");
                param.put("status", "1");
                HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.getMktInfListUrl(), param, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray("allInfList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    InfoBean infoBean = new InfoBean();
                                    JSONObject tObject = jsonArray.getJSONObject(i);
                                    System.out.println(tObject.toJSONString());
                                    infoBean.type = tObject.getString("type");
                                    infoBean.resId = tObject.getString("resId");
                                    infoBean.resUrl = tObject.getString("resUrl");
                                    infoBean.descript = tObject.getString("descript");
                                    infoBean.id = tObject.getString("id");
                                    infoBean.title = tObject.getString("title");
                                    infoBean.upDate = tObject.getString("upDate");
                                    infoBean.count = tObject.getString("count") == null ? "0" : tObject.getString("count");
                                    infoList.add(infoBean);
                                }
                                if (jsonArray.size() < pageSize) {
                                    hasMore = false;
                                } else {
                                    pageNum++;
                                    hasMore = true;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadMore();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            } else if (category == 4) {
                // Same request and parsing as category 2, with the type filter EDU.
                param = new HashMap<>();
                param.put("pageSize", pageSize + "");
                param.put("pageNum", pageNum + "");
                param.put("program", "MAGEE_HEAD_LINE");
                param.put("type", "EDU");
                param.put("status", "1");
                HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.getMktInfListUrl(), param, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray("allInfList");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    InfoBean infoBean = new InfoBean();
                                    JSONObject tObject = jsonArray.getJSONObject(i);
                                    System.out.println(tObject.toJSONString());
                                    infoBean.type = tObject.getString("type");
                                    infoBean.resId = tObject.getString("resId");
                                    infoBean.resUrl = tObject.getString("resUrl");
                                    infoBean.descript = tObject.getString("descript");
                                    infoBean.id = tObject.getString("id");
                                    infoBean.title = tObject.getString("title");
                                    infoBean.upDate = tObject.getString("upDate");
                                    infoBean.count = tObject.getString("count") == null ? "0" : tObject.getString("count");
                                    infoList.add(infoBean);
                                }
                                if (jsonArray.size() < pageSize) {
                                    hasMore = false;
                                } else {
                                    pageNum++;
                                    hasMore = true;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadMore();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }
        }
    }
    /**
     * Resets paging and empties the list so the first page replaces the old content instead of
     * appending to it. The adapter is notified right away and again when the response is handled.
     */
    public void refreshData() {
        // Setting hasMore back to true first lets loadData pass its guard even after the previous
        // listing reached its last page.
        this.hasMore = true;
        this.pageNum = 1;
        this.infoList.clear();
        this.adapter.notifyDataSetChanged();
        loadData();
    }
    /**
     * Only category is stored. The call must come before onCreateView, which issues the first
     * load.
     */
    public void setCategory(int category, String programName) {
        this.category = category;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_campaign_view, container, false);
        SkinManager.getInstance().apply(this.rootView);
        // loadData casts this value to Activity for every request.
        this.context = getActivity();
        this.refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.refreshLayout);
        // enable pull-to-refresh and load-more
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setEnableLoadMore(true);
        // d loads the next page, g reloads from the first page
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        this.recyclerView = this.rootView.findViewById(R.id.recyclerView);
        this.layoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(null);
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager.
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        this.adapter = new InfoAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // Loads page 1 with the category set earlier. If no category was set, this sends nothing.
        loadData();
        return this.rootView;
    }
}
