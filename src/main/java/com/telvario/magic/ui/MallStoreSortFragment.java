/*
 * Builds a two-pane store screen: a list of goods groups next to a three-column grid of goods for
 * the selected group. Both panes are filled from the same getListByGroup response. onCreateView
 * inflates the layout, initViews reads the merchant id and wires both adapters, and initData
 * requests the first page with an empty group id. Tapping a group resets page to 1, stores that
 * group's id and reloads. The goods adapter's load listener requests further pages. The outer
 * fields page, groupId, groupList and goodsList are shared with the inner adapter, which reads and
 * writes them directly.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.GoodsClickListener;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLazyFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.GoodsCategoryBean;
import com.telvario.magic.bean.MallGoodItemBean;
import com.telvario.magic.bean.StoreGroupBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.StoreSortGoodsListAdapter;

import com.telvario.common.utils.JsonUtils;

import listener.RetryListener;

import app.util.Logger;

import network.HttpResponseObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

public class MallStoreSortFragment extends BaseLazyFragment {

    public Activity activity;
    public View rootView;

    public RecyclerView groupRecyclerView;
    public RecyclerView goodsRecyclerView;
    public GroupAdapter groupAdapter;
    public StoreSortGoodsListAdapter goodsAdapter;
    /**
     * GroupAdapter reads this list through the outer instance. It is cleared and refilled in
     * place, never reassigned, so the adapter always sees the current contents.
     */
    public List<GoodsCategoryBean> groupList = new ArrayList<>();
    public List<MallGoodItemBean> goodsList = new ArrayList<>();
    /**
     * Number of goods asked for per request.
     */
    public int pageSize = 10;
    /**
     * Next goods page to request. Group selection resets it to 1, and only a non-empty goods
     * result advances it.
     */
    public int page = 1;
    /**
     * Sent as "groupid". It stays empty until the user taps a group, so the first request goes out
     * without a chosen group.
     */
    public String groupId = "";
    public String chantId;


    public static MallStoreSortFragment newInstance(String chantId) {
        MallStoreSortFragment fragment = new MallStoreSortFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chant_id", chantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For the first load the map is chantId, pageSize "10", pageNum "1" and groupid "". It is
     * serialized with JsonUtils.toJsonNonEmpty and posted as a UTF-8 JSON body.
     */
    public final void loadGoodsData() {
        Map<String, String> params = new HashMap<>();
        params.put("chantId", chantId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(page));
        params.put("groupid", groupId);

        String json = JsonUtils.toJsonNonEmpty(params);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addDisposable(RetrofitClient.getInstance().getApiService().getListByGroup(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<StoreGroupBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<StoreGroupBean> response) {
                        StoreGroupBean storeGroupBean = response.getBody();
                        // This local list shadows the field, which is why the field is reached
                        // through MallStoreSortFragment.this. The groups are replaced only when
                        // the response carries a non-empty list, so a missing or empty list keeps
                        // the groups already shown.
                        List<GoodsCategoryBean> groupList = storeGroupBean.data.goodsGroupList;
                        if (groupList != null && groupList.size() > 0) {
                            MallStoreSortFragment.this.groupList.clear();
                            MallStoreSortFragment.this.groupList.addAll(groupList);
                            groupAdapter.notifyDataSetChanged();
                        }

                        List<MallGoodItemBean> goods = storeGroupBean.list;
                        // On page 1 the goods list is cleared first, so a group switch replaces
                        // the grid instead of appending to it. Example: tapping a group with 10
                        // goods shows those 10 and sets page to 2.
                        if (goods != null && goods.size() > 0) {
                            if (page == 1) {
                                goodsList.clear();
                            }
                            goodsList.addAll(goods);
                            goodsAdapter.notifyDataSetChanged();
                            goodsAdapter.loadMoreComplete();
                            page++;
                        } else {
                            // An empty first page clears the grid so the previous group's goods do
                            // not remain. An empty later page keeps the list and leaves page
                            // unchanged. Both paths call loadMoreComplete.
                            if (page == 1) {
                                goodsList.clear();
                                goodsAdapter.notifyDataSetChanged();
                            }
                            goodsAdapter.loadMoreComplete();
                        }
                    }

                    // Errors are only logged and a failed request is ignored, so page is not
                    // advanced.
                    @Override
                    public void onApiError(HttpResponse<StoreGroupBean> response) {
                        Logger.error(response.toString());
                    }

                    @Override
                    public void onRequestFailed() {

                    }
                }));
    }

    /**
     * Relies on initViews having set chantId and created both adapters, which the response
     * callback uses.
     */
    public final void initData() {
        loadGoodsData();
    }

    public final void initViews() {
        // chantId is read here so that it is set before initData sends the first request.
        chantId = getArguments().getString("chant_id", "");
        groupRecyclerView = rootView.findViewById(R.id.group_recycler_view);
        groupAdapter = new GroupAdapter();
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        groupRecyclerView.setAdapter(groupAdapter);

        goodsRecyclerView = rootView.findViewById(R.id.recycler_view);
        goodsAdapter = new StoreSortGoodsListAdapter(goodsList);
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        goodsRecyclerView.setAdapter(goodsAdapter);

        // Tapping a goods cell opens MallGoodDetailActivity with that goods id.
        goodsAdapter.setOnGoodsClickListener(new GoodsClickListener() {
            @Override public void onGoodsClick(String goodsId) {
                MallGoodDetailActivity.start(getActivity(), goodsId);
            }
        });
        // The retry listener requests the current page again. After a success that page is already
        // the next one.
        goodsAdapter.setOnLoadListener(new RetryListener() {
            @Override public void onRetry() {
                loadGoodsData();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then skinned. activity is set before initViews because both
        // layout managers use it.
        rootView = inflater.inflate(R.layout.fragment_store_sort_view, null);
        SkinManager.getInstance().apply(rootView);
        activity = getActivity();
        initViews();
        initData();
        return rootView;
    }

    /**
     * selectedPosition starts at 0, so the first group is highlighted before any tap.
     */
    public class GroupAdapter extends RecyclerView.Adapter {

        public int selectedPosition = 0;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_store_sort_layout, parent, false);
            SkinManager.getInstance().apply(view);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            final GoodsCategoryBean category = groupList.get(pos);
            // The selected row shows its checked marker and an enabled title. Every other row
            // hides the marker with GONE and disables its title.
            if (selectedPosition == pos) {
                groupViewHolder.checkedView.setVisibility(View.VISIBLE);
                groupViewHolder.titleText.setEnabled(true);
            } else {
                groupViewHolder.checkedView.setVisibility(View.GONE);
                groupViewHolder.titleText.setEnabled(false);
            }
            groupViewHolder.titleText.setText(category.name);
            // The click lambda captures the position and category at bind time.
            groupViewHolder.itemView.setOnClickListener(v -> onGroupSelected(pos, category, v));
        }

        /**
         * Does not notify groupAdapter itself. The new highlight is drawn when a response with a
         * non-empty group list calls notifyDataSetChanged. Resetting page to 1 makes that response
         * clear goodsList before adding the new group's goods.
         */
        private void onGroupSelected(int pos, GoodsCategoryBean category, View v) {
            selectedPosition = pos;
            page = 1;
            groupId = category.id;
            loadGoodsData();
            goodsRecyclerView.smoothScrollToPosition(0);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if groupList is null.
            return groupList == null ? 0 : groupList.size();
        }
    }

    /**
     * Holds the checked marker and title views looked up once per inflated row.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public View checkedView;
        public AppCompatTextView titleText;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            checkedView = itemView.findViewById(R.id.view_checked);
            titleText = itemView.findViewById(R.id.text_title);
        }
    }
}
