/*
 * Builds a mall home page inside one RecyclerView, where a MallIndexMainAdapter receives several
 * independent blocks: banner ads, a web URL from a top ad tag, merchant, section and brand data,
 * seckill activities and a paged recommended-goods list. loadAllData starts five requests together
 * with no ordering between them. Each success callback pushes its own block into the adapter and
 * stops the refresh spinner. Pull-to-refresh resets pageNum and reloads everything, while the
 * adapter's load listener fetches the next recommendation page. pageNum is the only paging state,
 * and the first load, refresh and load-more all share it.
 */
package com.telvario.magic.ui;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ApiUrls;

import app.router.RouteNavigator;

import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.RebuildBaseFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.MallHomeData;
import com.telvario.magic.bean.SeckillListBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.adapters.MallIndexMainAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yc.cn.ycbannerlib.banner.entity.RecObjectBean;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;

import listener.OnAdClickListener;

import network.HttpResponseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallIndexTempleteFragment_ extends RebuildBaseFragment {

    public RecyclerView recycler;
    public SmartRefreshLayout refreshLayout;
    public MallIndexMainAdapter mainAdapter;

    /**
     * pageSize is the number of recommended goods per request. pageNum is the next page to ask
     * for; it starts at 1 and advances after each non-null response.
     */
    public int pageSize = 20;
    public int pageNum = 1;

    /**
     * Only the recommendation list pages. pageNum is not reset here, so load-more continues from
     * wherever the last response left it.
     */
    private void loadMore() {
        loadRecommendGoods();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        loadAllData();
    }

    /**
     * Requests one page of 10 ads for a fixed recommendation position, sent through the Retrofit
     * service as a JSON body. Only the success path stops the spinner. A null or empty ad list
     * leaves the adapter's current banners in place.
     */
    public void loadAdvList() {
        Map<String, String> arg = new HashMap<>();
        arg.put("pageNum", "1");
        arg.put("pageSize", "10");
        arg.put("recPosition", "2c775d642576464a8c819a0c2fcd55b6");
        String content = ApiUrls.toJsonNonEmpty(arg);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, content);
        addDisposable(RetrofitClient.getInstance().getApiService().getRecObjectList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<RecObjectBean>>() {
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiError(HttpResponse<RecObjectBean> response) {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<RecObjectBean> response) {
                        refreshLayout.finishRefresh();
                        List<UniversalBean> temp = response.getBody().allAdvList;
                        if (temp != null && temp.size() > 0) {
                            mainAdapter.setBannerList(temp);
                        }
                    }
                }));
    }

    /**
     * Posts an empty map to the home-data endpoint, converts the JSON into MallHomeData, and hands
     * its merchants, sections and brands to the adapter.
     */
    public void loadHomeData() {
        Map<String, String> arg = new HashMap<>();
        HttpUtil.postFormJsonAsync(getActivity(), ApiUrls.mallHomeDataUrl(), arg, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                refreshLayout.finishRefresh();
                if (json != null) {
                    Logger.error(json.toJSONString());
                    final MallHomeData data = BeanTools.getMallHomeData(json);
                    // flattenChantGoods returns null when chantInfoRspList is null, and
                    // setChantList then receives that null.
                    final ArrayList<Object> temp_chant = flattenChantGoods(data.chantInfoRspList);
                    // new Handler() binds to the Looper of the thread running this callback. The
                    // three setters therefore run later on that thread, in this order, after the
                    // current message finishes.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mainAdapter.setChantList(temp_chant);
                            mainAdapter.setSectionList(data.mallGoodsSectionResDTO);
                            mainAdapter.setBrandList(data.merMallBrandsList);
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Merges the merchant blocks into one mixed list for the adapter. A merchant entry is added
     * only if it has its own goods, and each of its recommended goods follows as a separate
     * element whether or not the merchant was added. For example, merchant A with 3 goods and 2
     * recommendations, then merchant B with no goods and 1 recommendation, gives [A, recA1, recA2,
     * recB1]. Null input returns null, not an empty list.
     */
    public ArrayList<Object> flattenChantGoods(List<MallHomeData.ChantInfoRspListBean> chantGoodses) {
        if (chantGoodses == null) {
            return null;
        } else {
            ArrayList<Object> temp = new ArrayList<>();
            for (MallHomeData.ChantInfoRspListBean item : chantGoodses) {
                if (item.chantGoodsResDTOList != null && item.chantGoodsResDTOList.size() > 0) {
                    temp.add(item);
                }
                if (item.recommendGoodsResDTOList != null && item.recommendGoodsResDTOList.size() > 0) {
                    for (MallHomeData.GoodsResDTOListBean item2 : item.recommendGoodsResDTOList) {
                        temp.add(item2);
                    }
                }
            }
            return temp;
        }
    }

    /**
     * Requests page pageNum of pageSize goods. Page 1 replaces the adapter's list and later pages
     * append. On the first load it sends page 1, sets the list and moves to 2; the next load-more
     * sends 2, appends and moves to 3.
     */
    public void loadRecommendGoods() {
        Map<String, String> arg = new HashMap<>();
        arg.clear();
        arg.put("pageNum", "" + pageNum);
        arg.put("pageSize", "" + pageSize);
        HttpUtil.postFormJsonAsync(getActivity(), ApiUrls.personRecommendGoodsListUrl(), arg, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                refreshLayout.finishRefresh();
                if (json != null) {
                    Logger.error(json.toJSONString());
                    List<MallHomeData.GoodsResDTOListBean> list = BeanTools.getRecommendGoodsData(json).list;
                    if (list != null) {
                        if (pageNum == 1) {
                            mainAdapter.setGoodsList(list);
                        } else {
                            mainAdapter.appendGoodsList(list);
                        }
                    }
                    // Advances for any non-null response, including one whose list is null.
                    pageNum++;
                }
            }
        });
    }

    /**
     * Posts pageSize and pageNum both as 0 to the activity-list endpoint, converts each element of
     * seckillActivityRspDTOs with BeanTools, and hands the result to the adapter directly, not
     * through a Handler. A missing or empty array leaves the previous seckill list unchanged.
     */
    public void loadSeckill() {
        Map<String, String> arg = new HashMap<>();
        arg.clear();
        arg.put("pageSize", "0");
        arg.put("pageNum", "0");
        HttpUtil.postFormJsonAsync(getActivity(), ApiUrls.activityListUrl(), arg, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                refreshLayout.finishRefresh();
                if (json != null) {
                    Logger.error(json.toJSONString());
                    JSONArray seckillList = json.getJSONArray("seckillActivityRspDTOs");
                    if (seckillList != null && seckillList.size() > 0) {
                        List<SeckillListBean> temp = new ArrayList<>();
                        for (int i = 0; i < seckillList.size(); i++) {
                            temp.add(BeanTools.getSeckillListBean(seckillList.getJSONObject(i)));
                        }
                        mainAdapter.setSeckillList(temp);
                    }
                }
            }
        });
    }

    /**
     * Asks for 11 items at another fixed recommendation position but reads only the first ad. Its
     * tag becomes the adapter's web URL only when its skipType equals the fixed value; otherwise
     * nothing changes.
     */
    public void loadTopAdTag() {
        Map<String, String> arg = new HashMap<>();
        arg.clear();
        arg.put("pageNum", "0");
        arg.put("pageSize", "11");
        arg.put("recPosition", "fa744b49e6f64a42a1462ec7d2cd3fc9");
        HttpUtil.postFormJsonAsync(getActivity(), ApiUrls.recObjectListUrl(), arg, new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                refreshLayout.finishRefresh();
                if (json != null) {
                    JSONArray advList = json.getJSONArray("allAdvList");
                    if (advList != null && advList.size() > 0) {
                        JSONObject ads = advList.getJSONObject(0);
                        if ("35eb8339f34b4531b7238a23b55f0418".equals(ads.getString("skipType"))) {
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mainAdapter.setWebUrl(ads.getString("tag"));
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * The five requests are independent and can finish in any order. Every success callback calls
     * finishRefresh, so the spinner stops at the first one to answer. A full reload expects
     * pageNum to be 1 already, which the refresh listener ensures.
     */
    public void loadAllData() {
        loadAdvList();
        loadTopAdTag();
        loadHomeData();
        loadSeckill();
        loadRecommendGoods();
    }

    public void initViews() {
        recycler = contentView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mainAdapter = new MallIndexMainAdapter(getChildFragmentManager());
        recycler.setAdapter(mainAdapter);
        // Paging comes from this adapter listener; the refresh layout's own load-more is disabled
        // below.
        mainAdapter.setOnLoadListener(() -> loadMore());
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before reloading so loadRecommendGoods requests page 1 and replaces the
                // goods list instead of appending to it.
                pageNum = 1;
                loadAllData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // Banner clicks and other ad clicks are handled the same way: both hand the skip URL and
        // file id to RouteNavigator.
        mainAdapter.setOnBannerClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String skipUrl, String fileId) {
                RouteNavigator.navigate(skipUrl, fileId);
            }
        });
        mainAdapter.setOnAdClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String skipUrl, String fileId) {
                RouteNavigator.navigate(skipUrl, fileId);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_index_templete1;
    }
}
