/*
 * Shows one merchant category's mall page as a goods grid, an auto-playing banner and a vertical
 * list of further sections, all filled from a single section-list request. initData wires views
 * and adapters in initViews first, then reads the category argument and calls loadSections, so
 * every adapter exists before a response can arrive. Returned sections are handed out by position:
 * the first to the grid, the second to the banner, the rest to the section list. gridGoods and
 * sections are changed in place and their adapters notified, while banner goods go through the
 * banner adapter's refreshGoods.
 */
package com.telvario.magic.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import app.image.ImageLoader2;

import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallGoodDetailBean_;
import com.telvario.magic.bean.MallGoodsSectionBean;
import com.telvario.magic.bean.MallIndexBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.MallBannerAdapter;
import com.telvario.magic.ui.adapters.MallIndexSectionAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import callback.GoodsClickListener;
import callback.OnCartClickListener;

import listener.DebouncedClickListener;
import listener.OnItemClickListener;

import network.HttpResponseObserver;

import skin.SkinManager;

import user.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallIndexTemplete2Fragment extends RebuildBaseFragment {
    public RecyclerView sectionRecycler;
    public RecyclerView gridRecycler;
    public BannerView banner;
    public NestedScrollView scrollView;
    public SmartRefreshLayout refreshLayout;
    public GoodsAdapter gridAdapter;
    public MallBannerAdapter bannerAdapter;
    public MallIndexSectionAdapter sectionAdapter;

    public String cate;
    public List<MallGoodDetailBean_> gridGoods = new ArrayList<>();
    public List<MallGoodDetailBean_> bannerGoods = new ArrayList<>();
    public List<MallGoodsSectionBean> sections = new ArrayList<>();

    /**
     * Stores the category under the "chant_cate" key, which loadArgumentsAndData reads back with
     * an empty-string default.
     */
    public static MallIndexTemplete2Fragment newInstance(String chantCate) {
        MallIndexTemplete2Fragment fragment = new MallIndexTemplete2Fragment();
        Bundle data = new Bundle();
        data.putString("chant_cate", chantCate);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Order matters here: the request callbacks use the views and adapters that initViews creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        loadArgumentsAndData();
    }

    /**
     * The column count comes from the section itself, so a section with columns 4 lays out four
     * goods per row. A new GridLayoutManager is set on each bind, which lets a refresh change the
     * column count. With null or empty goods the grid keeps whatever it showed before.
     */
    public final void bindGridSection(MallGoodsSectionBean sectionBean) {
        List<MallGoodDetailBean_> goods = sectionBean.mallGoodsResDTOList;
        if (goods != null && goods.size() > 0) {
            gridRecycler.setLayoutManager(new GridLayoutManager(getContext(), sectionBean.columns));
            gridGoods.clear();
            gridGoods.addAll(goods);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the grid, missing or empty goods hide the banner with GONE so it takes no space.
     * Non-empty goods are passed to the adapter and the banner is made visible again, which
     * matters after an earlier response had hidden it.
     */
    public final void bindBannerSection(MallGoodsSectionBean sectionBean) {
        List<MallGoodDetailBean_> goods = sectionBean.mallGoodsResDTOList;
        if (goods != null && goods.size() > 0) {
            bannerAdapter.refreshGoods(goods);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Refills the same list the section adapter was built with instead of assigning a new one. The
     * caller passes a subList view of the response list, and addAll copies its elements into
     * sections.
     */
    public final void bindSectionList(List<MallGoodsSectionBean> sectionBeans) {
        sections.clear();
        sections.addAll(sectionBeans);
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the category as a JSON body and binds the returned sections. Request failures are
     * ignored and API errors only logged, so the page keeps whatever it last showed.
     */
    public final void loadSections() {
        Map<String, String> arg = new HashMap<>();
        arg.put("chantCate", cate);
        String content = ApiUrls.toJsonNonEmpty(arg);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, content);
        addDisposable(RetrofitClient.getInstance().getApiService().getChantCatePageSectionList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<MallIndexBean>>() {
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiError(HttpResponse<MallIndexBean> response) {
                        Logger.error(response.toString());
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<MallIndexBean> response) {
                        // Sections are assigned by index. With five sections, index 0 goes to the
                        // grid, 1 to the banner and 2 to 4 to the list. With two, only the grid
                        // and banner are bound, and with one only the grid. With fewer than three
                        // the section list is not touched, and with one the banner keeps its
                        // previous visibility.
                        List<MallGoodsSectionBean> temp = response.getBody().merMallGoodsSectionList;
                        if (temp != null) {
                            if (temp.size() > 2) {
                                bindGridSection(temp.get(0));
                                bindBannerSection(temp.get(1));
                                List<MallGoodsSectionBean> sectionBeans = temp.subList(2, temp.size());
                                bindSectionList(sectionBeans);
                            } else if (temp.size() > 1) {
                                bindGridSection(temp.get(0));
                                bindBannerSection(temp.get(1));
                            } else if (temp.size() > 0) {
                                bindGridSection(temp.get(0));
                            }
                        }
                    }
                }));
    }

    /**
     * The category is read again on every call, so a refresh repeats the same request. An absent
     * key yields an empty string, which is passed to the request as is.
     */
    public void loadArgumentsAndData() {
        cate = getArguments().getString("chant_cate", "");
        loadSections();
    }

    /**
     * Finds every view from contentView, builds the banner and section adapters over the
     * fragment's lists, and installs click and refresh handlers.
     */
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        sectionRecycler = contentView.findViewById(R.id.section_recycler);
        gridRecycler = contentView.findViewById(R.id.grid_recycler);
        banner = contentView.findViewById(R.id.banner);
        scrollView = contentView.findViewById(R.id.scroll_view);
        banner.setPlayDelay(3000);
        bannerAdapter = new MallBannerAdapter(getContext(), banner, bannerGoods);
        banner.setAdapter(bannerAdapter);
        banner.setHintGravity(2);
        banner.setHintMode(1);
        bannerAdapter.setOnGoodsClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the clicked entry from bannerGoods by position. Only jumpType 1 opens
                // goods detail; any other value opens the store page, and both use jumpId.
                final MallGoodDetailBean_ goods = bannerGoods.get(position);
                if (goods.jumpType == 1) { // 商品详情
                    MallGoodDetailActivity.start(getActivity(), goods.jumpId);
                } else { // 店铺详情
                    MallStoreActivity.start(getActivity(), goods.jumpId);
                }
            }
        });
        // Nested scrolling is off for both the scroll view and the section list, so the section
        // list's rows move with the enclosing scroll view.
        scrollView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is stopped at once, before the reload starts, so it does not wait
                // for the response.
                refreshLayout.finishRefresh();
                loadArgumentsAndData();
            }
        });
        sectionAdapter = new MallIndexSectionAdapter(getContext(), sections);
        sectionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        sectionRecycler.setAdapter(sectionAdapter);
        sectionRecycler.setHasFixedSize(true);
        sectionRecycler.setNestedScrollingEnabled(false);
        // The grid adapter is attached without a layout manager; bindGridSection supplies one when
        // the first section arrives.
        gridAdapter = new GoodsAdapter();
        gridRecycler.setAdapter(gridAdapter);
        sectionAdapter.setOnCartClickListener(new OnCartClickListener() {
            @Override
            public void onCartClick(String id) {
                // The quick dialog opens only when checkLogin(true) returns true; the goods id is
                // passed through with 0 as the last argument.
                if (UserSession.checkLogin(true)) {
                    ShowPopQuickDialog.showDialog(getChildFragmentManager(), id, 0);
                }
            }
        });
        sectionAdapter.setOnGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String id) {
                MallGoodDetailActivity.start(getActivity(), id);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_index_templete2;
    }

    /**
     * Inner adapter that reads the enclosing fragment's gridGoods directly, so bindGridSection
     * only has to refill that list and notify.
     */
    public class GoodsAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_goods, parent, false);
            // The skin is applied once, when an item view is inflated; recycled holders keep it.
            SkinManager.getInstance().applySkin(view);
            return new GoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MallGoodDetailBean_ item = gridGoods.get(position);
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // imageUrl takes precedence, and mallGoodsEspImg is used only when imageUrl is null or
            // empty.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                ImageLoader2.loadPlaceholder(getContext(), goodsViewHolder.image, item.imageUrl);
            } else {
                ImageLoader2.loadPlaceholder(getContext(), goodsViewHolder.image, item.mallGoodsEspImg);
            }
            goodsViewHolder.name.setText(item.mallGoodsName);
            // A new listener is set on each bind and captures this position's item, so a recycled
            // view opens the goods it currently shows.
            goodsViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    MallGoodDetailActivity.start(getActivity(), item.mallGoodsId);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Treats a null list as zero items.
            return gridGoods == null ? 0 : gridGoods.size();
        }

        public class GoodsViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView name;

            public GoodsViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
