/*
 * Shows a three-column grid of goods for one merchant and one top-level category, both read from
 * the "chant_id" and "category_id" arguments. onCreateView inflates and skins the layout, creates
 * the adapter in initRecyclerView, resets page to 1 and calls loadFromArguments, which sends the
 * request. Within this class, loadGoodsData is called only from loadFromArguments. The inner
 * GoodsAdapter reads goodsList from the outer fragment and opens the detail screen when a cell is
 * tapped.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLazyFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodItemBean;
import com.telvario.magic.bean.StoreCategoryBean;
import com.telvario.magic.network.RetrofitClient;

import app.image.ImageLoader2;

import com.telvario.common.utils.JsonUtils;

import app.util.Logger;

import network.HttpResponseObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

public class MallStoreSortGoodsFragment extends BaseLazyFragment {

    public Activity activity;
    public View rootView;

    public RecyclerView goodsRecyclerView;
    public GoodsAdapter goodsAdapter;
    /**
     * Read directly by GoodsAdapter through the outer instance. A first-page response clears it
     * and results are appended.
     */
    public List<MallGoodItemBean> goodsList = new ArrayList<>();
    public int pageSize = 20;
    /**
     * Next page to request. onCreateView resets it, and only a non-empty result advances it.
     */
    public int page = 1;

    public String chantId;
    /**
     * Read from the "category_id" argument and sent as "bigCategory".
     */
    public String bigCategory;

    /**
     * For the first load the map is chantId, pageSize "20", pageNum "1" and bigCategory. It is
     * serialized with JsonUtils.toJsonNonEmpty and posted as a UTF-8 JSON body.
     */
    public final void loadGoodsData() {
        Map<String, String> params = new HashMap<>();
        params.put("chantId", chantId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(page));
        params.put("bigCategory", bigCategory);

        String json = JsonUtils.toJsonNonEmpty(params);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        addDisposable(RetrofitClient.getInstance().getApiService().getListByCategory(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<StoreCategoryBean>>() {
                    @Override
                    public void onApiSuccess(HttpResponse<StoreCategoryBean> response) {
                        StoreCategoryBean categoryBean = response.getBody();
                        List<MallGoodItemBean> goods = categoryBean.list;
                        // Page 1 clears the grid before appending, and any non-empty result
                        // advances page. Example: 20 goods on page 1 fill the grid and set page to
                        // 2.
                        if (goods != null && goods.size() > 0) {
                            if (page == 1) {
                                goodsList.clear();
                            }
                            goodsList.addAll(goods);
                            goodsAdapter.notifyDataSetChanged();
                            page++;
                        } else {
                            // An empty first page still clears and redraws the grid. An empty
                            // later page changes nothing.
                            if (page == 1) {
                                goodsList.clear();
                                goodsAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Errors are only logged and a failed request is ignored, so page stays the
                    // same.
                    @Override
                    public void onApiError(HttpResponse<StoreCategoryBean> response) {
                        Logger.error(response.toString());
                    }

                    @Override
                    public void onRequestFailed() {

                    }
                }));
    }

    /**
     * Both arguments fall back to an empty string. Must run after initRecyclerView, because the
     * response callback uses goodsAdapter.
     */
    public void loadFromArguments() {
        bigCategory = getArguments().getString("category_id", "");
        chantId = getArguments().getString("chant_id", "");
        loadGoodsData();
    }

    public void initRecyclerView() {
        goodsRecyclerView = rootView.findViewById(R.id.recycler_view);
        goodsAdapter = new GoodsAdapter();
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        goodsRecyclerView.setAdapter(goodsAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mall_store_sort_goods_view, null);
        SkinManager.getInstance().apply(rootView);
        activity = getActivity();
        initRecyclerView();
        // Reset before loading so that a recreated view starts from the first page and its
        // response replaces goodsList.
        page = 1;
        loadFromArguments();
        return rootView;
    }

    /**
     * Binds each goodsList entry to a cell showing a name and a cover image.
     */
    public class GoodsAdapter extends RecyclerView.Adapter {
        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mall_goods_layout, parent, false);
            SkinManager.getInstance().apply(view);
            return new GoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            final MallGoodItemBean mallGoodItemBean = goodsList.get(pos);
            goodsViewHolder.nameText.setText(mallGoodItemBean.mallGoodsName);
            // The cover is loaded with the activity as context from the item's mallGoodsEspImg
            // value.
            ImageLoader2.loadPlaceholder(activity, goodsViewHolder.coverImage,
                    mallGoodItemBean.mallGoodsEspImg);
            goodsViewHolder.itemView.setOnClickListener(v -> onGoodsClicked(mallGoodItemBean, v));
            goodsList.size();
        }

        /**
         * Opens the detail screen with the tapped item's mallGoodsId.
         */
        private void onGoodsClicked(MallGoodItemBean mallGoodItemBean, View v) {
            MallGoodDetailActivity.start(activity, mallGoodItemBean.mallGoodsId);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if goodsList is null.
            return goodsList == null ? 0 : goodsList.size();
        }
    }

    /**
     * Holds the cover image and name views looked up once per inflated cell.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView coverImage;
        public AppCompatTextView nameText;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image_cover);
            nameText = itemView.findViewById(R.id.text_name);
        }
    }
}
