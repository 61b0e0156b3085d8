/*
 * Shows a paged list of goods for one category in a RecyclerView inside a SmartRefreshLayout.
 * setCategory has to run before the view is created, because onCreateView calls refresh, which
 * reads categoryIds at categoryIndex and posts to requestKey. refresh resets to page 1 and
 * replaces goods, while loadMore appends the next page. Both mark the layout as having no more
 * data once a page comes back short or empty. GoodsAdapter binds goods by position and forwards
 * row taps to an OnItemClickListener, which opens the detail screen for the tapped item.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.MallWelfareBean;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.view.CustomFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.image.ImageLoader2;

import app.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import skin.SkinManager;

public class MallGoodFragment extends Fragment {
    public SmartRefreshLayout refreshLayout;
    /**
     * Created on the constructing thread; carries adapter notifications and the delayed
     * re-enabling of pull-to-refresh.
     */
    public Handler handler = new Handler();
    public int pageSize = 50;
    /**
     * Next page to request; it advances only when a full page of pageSize items arrives.
     */
    public int pageNum = 1;
    /**
     * Stays -1 until setCategory is called.
     */
    public int categoryIndex = -1;
    public String requestKey = null;
    /**
     * Static, so every instance reads the same list; categoryIndex selects one entry from it.
     */
    public static ArrayList<Integer> categoryIds = new ArrayList<>();
    public List<MallWelfareBean> goods = new ArrayList<MallWelfareBean>() ;
    public View rootView;
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public GoodsAdapter adapter;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Requests page pageNum with the same parameters as refresh and appends the results to goods,
     * keeping earlier pages in place.
     */
    public void loadMore() {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        // Sends the categoryIds entry at categoryIndex, so index 2 sends the third id.
        params.put("bigCategory", "" + categoryIds.get(categoryIndex));
        params.put("showPage", "LIST");

        HttpUtil.postFormJsonAsync((Activity) context, requestKey, params, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Called at the start of the callback, so the footer stops even when json is null.
                refreshLayout.finishLoadMore();
                if (json != null) {
                    Logger.error(BaseActivity.TAG, json.toJSONString());
                    JSONArray array = json.getJSONArray("list");
                    if (array != null && array.size() > 0) {
                        for (int i=0; i<array.size(); i++) {
                            goods.add(BeanTools.getMallWelfareBean(array.getJSONObject(i)));
                        }
                        // With pageSize 50: 50 items move pageNum from 1 to 2; 37 items leave
                        // pageNum at 1 and call refreshLayout.setNoMoreData(true) instead.
                        if (array.size() < pageSize)
                            refreshLayout.setNoMoreData(true);
                        else pageNum ++;

                        // The adapter is notified through handler, so the change reaches it on the
                        // handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    /**
     * Resets paging to the first page; goods is cleared only when a response arrives, so the old
     * rows stay visible until then.
     */
    public void refresh() {
        // pageSize is reset along with pageNum.
        pageSize = 50; pageNum = 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        params.put("bigCategory", "" + categoryIds.get(categoryIndex));
        params.put("showPage", "LIST");

        HttpUtil.postFormJsonAsync((Activity) context, requestKey, params, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json != null) {
                    Logger.error(BaseActivity.TAG, json.toJSONString());
                    // Clearing inside the callback keeps goods and the adapter count in step until
                    // the new data is ready.
                    goods.clear();
                    JSONArray array = json.getJSONArray("list");
                    if (array != null && array.size() > 0) {
                        for (int i=0; i<array.size(); i++) {
                            goods.add(BeanTools.getMallWelfareBean(array.getJSONObject(i)));
                        }
                        // Same rule as in loadMore: a full first page moves pageNum to 2 for the
                        // next loadMore.
                        if (array.size() < pageSize)
                            refreshLayout.setNoMoreData(true);
                        else pageNum ++;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    /**
     * Picks the categoryIds entry to use and sets the list URL that both requests post to.
     */
    public void setCategory(int index) {
        categoryIndex = index;
        requestKey = ApiUrls.listByCategoryUrl();
    }

    public void initViews() {
        refreshLayout = rootView.findViewById(R.id.mall_good_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // Ends the pull indicator at once and disables pull-to-refresh for 3000 ms, so
                // another pull cannot start in that window, then starts the request, whose results
                // arrive later through refresh's callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        layout.finishRefresh();
                        layout.setEnableRefresh(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layout.setEnableRefresh(true);
                            }
                        }, 3000);

                        refresh();
                    }
                });
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadMore();
            }
        });

        // Decides from the RecyclerView's scroll metrics and refuses both gestures until
        // recyclerView is assigned further down.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View targetView) {
                if (recyclerView == null) {
                    return false;
                }
                // Refresh is allowed only when the list is scrolled to the very top.
                return recyclerView.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View targetView) {
                if (recyclerView == null) {
                    return false;
                }
                final int childCount = recyclerView.getHeight();
                int count = recyclerView.computeVerticalScrollRange();
                final int range = recyclerView.computeVerticalScrollOffset();
                final int extent = recyclerView.computeVerticalScrollExtent();

                // When the view is taller than all its content, load more is refused; otherwise it
                // is allowed once offset plus extent reaches the range, for example range 2000
                // with offset 1200 and extent 800.
                if (recyclerView.getHeight() > count) {
                    return false;
                }
                return count <= range + extent;
            }
        });

        // Assigned after the boundary decider is set, which is why the decider checks recyclerView
        // for null.
        recyclerView = rootView.findViewById(R.id.mall_good_recyclerview);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 30 px above it, every row gets 30 px below it, and no row has
                // side offsets.
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.top = 0;
                else outRect.top = 30;
                outRect.bottom = 30;
                outRect.left = 0;
                outRect.right = 0;
            }
        });
        recyclerView.setAdapter(adapter = new GoodsAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(GoodsViewHolder holder, View view, int position) {
                // position comes from the holder's layout position and indexes goods directly.
                MallGoodDetailActivity.start(getActivity(), goods.get(position).mallGoodsId);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mall_good, null);
        SkinManager.getInstance().apply(rootView);
        context = getActivity();
        initViews();
        // Runs after initViews, so refreshLayout and adapter exist before the callback uses them.
        refresh();
        return rootView;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, actionButton;
        public TextView name, description, originalPrice, price, beansPrice;
        public LinearLayout cashLayout, beansLayout;
        public CustomFlowLayout labels;
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_mall_good_image);
            actionButton = (ImageView) itemView.findViewById(R.id.item_mall_good_action_button);
            description = (TextView) itemView.findViewById(R.id.item_mall_good_description);
            originalPrice = (TextView) itemView.findViewById(R.id.item_mall_good_original_price);
            name = itemView.findViewById(R.id.item_mall_good_name);
            price = (TextView) itemView.findViewById(R.id.item_mall_good_price);
            beansPrice = (TextView) itemView.findViewById(R.id.item_mall_good_rice_beans);
            cashLayout = itemView.findViewById(R.id.item_mall_good_cash_layout);
            beansLayout = (LinearLayout) itemView.findViewById(R.id.item_mall_good_rice_beans_layout);
            labels = itemView.findViewById(R.id.item_mall_good_labels);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GoodsViewHolder holder, View view, int position);
    }

    /**
     * Registers itself as the one click listener on every row view, and stores each holder as its
     * view's tag so onClick can recover the position.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> implements View.OnClickListener {
        public OnItemClickListener clickListener;

        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_mall_welfare, parent, false);
            SkinManager.getInstance().apply(view);
            view.setOnClickListener(this);
            GoodsViewHolder holder = new GoodsViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            MallWelfareBean bean = goods.get(position);

            ImageLoader2.loadRoundedJpg(context, holder.image, bean.mallGoodsEspImg, 260, 260, 20);
            holder.name.setText(bean.mallGoodsName);
            holder.description.setText(bean.mallGoodsDes);
            //原价（删除线）
            holder.originalPrice.setText(bean.oriPrice);
            // Strike-through is OR-ed into the paint flags, which keeps any other flags and leaves
            // it set on recycled holders.
            holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Prefers perPrice and falls back to strategyPrice when perPrice is null or empty.
            if (TextUtils.isEmpty(bean.perPrice)) {
                holder.price.setText(bean.strategyPrice);
            } else {
                holder.price.setText(bean.perPrice);
            }
            holder.beansPrice.setText(bean.beansPrice);

            // Rows with buyType CASH show only the cash layout; any other value shows only the
            // beans layout.
            if (bean.buyType.equals("CASH")) {
                holder.beansLayout.setVisibility(View.GONE);
                holder.cashLayout.setVisibility(View.VISIBLE);
            } else {
                holder.beansLayout.setVisibility(View.VISIBLE);
                holder.cashLayout.setVisibility(View.GONE);
            }

            // Cleared first because holders are recycled and would otherwise keep the previous
            // row's labels.
            holder.labels.removeAllViews();
            // For a label string "a,b", the first label uses item_label_text and the second uses
            // item_label_text2, each with a 15 px left margin.
            if (bean.mallGoodsLabel != null && ! bean.mallGoodsLabel.equals("") && bean.mallGoodsLabel.split(",").length > 0) {
                String[] s = bean.mallGoodsLabel.split(",");
                for (int i=0; i<s.length; i++) {
                    View item = null;
                    if (i == 0) {
                        item = LayoutInflater.from(context).inflate(R.layout.item_label_text, null);
                    } else item = LayoutInflater.from(context).inflate(R.layout.item_label_text2, null);
                    SkinManager.getInstance().apply(item);
                    ((TextView) item).setText(s[i]);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
                    layoutParams.leftMargin = 15;
                    holder.labels.addView(item, layoutParams);
                }
            }

            // A new listener on each bind captures this row's bean, so after recycling the quick
            // dialog still gets the right mallGoodsId.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopQuickDialog.showDialog(getChildFragmentManager(), bean.mallGoodsId, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setOnItemClickListener is called.
            if (clickListener == null) return;
            GoodsViewHolder holder = (GoodsViewHolder) v.getTag();
            // The holder's layout position is what the listener uses to index goods.
            clickListener.onItemClick(holder, v, holder.getLayoutPosition());
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            clickListener = listener;
        }
    }
}
