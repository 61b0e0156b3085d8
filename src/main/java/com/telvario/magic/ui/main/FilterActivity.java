/*
 * Shows a video filter screen: a row of sort options, a row of top-level labels with an optional
 * row of their sub-labels, and a paged vertical video list. onCreate builds the views and
 * adapters, wires the listeners, then loads the labels; a non-empty label answer starts the first
 * video page. label, orderType and offset are shared state. Each sort or label pick drops pending
 * requests, resets offset to "0" and reloads, while load-more reuses the offset the last page
 * handed back.
 */
package com.telvario.magic.ui.main;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.FilterLabelBean;
import com.telvario.magic.bean.FilterVideoDetailBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.FilterLabelListAdapter;
import com.telvario.magic.ui.adapters.FilterRankAdapter;
import com.telvario.magic.ui.adapters.FilterVideoListAdapter;
import com.telvario.magic.ui.search.SearchActivity;

import com.telvario.magic.ui.search.SearchHintHelper;

import listener.OnItemClickListener;
import listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ErrorAwareObserver;
import network.ServerTarget;

import skin.SkinManager;

import com.telvario.common.base.LoadMoreListener;

@Route(path = "/tv/videoLabelSort")
public class FilterActivity extends BaseActivity {

    public ImageView backButton;

    public ImageView searchButton;

    public RecyclerView rankRecycler;

    public RecyclerView labelRecycler;

    public RecyclerView subLabelRecycler;

    public RecyclerView videoRecycler;
    /**
     * 排序条件列表
     */
    public String[] sortOptions = {
            "最多播放量",
            "最新上线"
    };

    public FilterRankAdapter rankAdapter;

    public FilterLabelListAdapter labelAdapter;

    public FilterLabelListAdapter subLabelAdapter;

    public FilterVideoListAdapter videoAdapter;

    /**
     * 标签列表
     */
    public List<FilterLabelBean> labels = new ArrayList<>();

    /**
     * 二级标签列表
     */
    public List<FilterLabelBean> secondLabels = new ArrayList<>();

    /**
     * Paging key kept as text. "0" means the first page, whose results replace the list; any other
     * value appends. After a non-empty page it takes the msg returned with that page.
     */
    public String offset = "0";

    @Autowired(name = "secondIds")
    public String secondIds = "";
    @Autowired(name = "label")
    public String label = "";

    /**
     * Sent as the order parameter. It starts at playCount and is replaced by the selected sort
     * item.
     */
    public String orderType = "playCount";

    // 请求参数
    // offset：加载更多时使用上次请求返回的offset值
    // label：当前选择的标签
    // order：排序字段，默认值为playCount


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection from intent extras stores null for a missing extra. Resetting to empty keeps
        // label non-null when it is sent as a request parameter.
        if (secondIds == null) {
            secondIds = "";
        }
        if (label == null) {
            label = "";
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //设置状态栏颜色
        StatusBarUtils.setColor(this, "#ffffff");

        //控制标题icon 颜色
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.activity_video_filter);
        // 皮肤管理
        SkinManager.getInstance().apply(getWindow().getDecorView());
        // initViews must run before bindListeners and the loads, because both use the adapters it
        // creates.
        initViews();
        bindListeners();
        loadFilterLabels(); // 加载筛选项数据
    }


    /**
     * 动态筛选项目
     */
    public final void loadFilterLabels() {
        // A failure is ignored, leaving the label row and video list empty. Only a non-empty
        // answer fills labelAdapter and starts the first video page with the current label, offset
        // "0" and order.
        addDisposable(RetrofitClient.getInstance().getApiService(ServerTarget.Go)
                .getFilterLabels()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<List<FilterLabelBean>>() {
                    @Override
                    public void onFailure(String error, String msg) {

                    }

                    @Override
                    public void onSuccess(List<FilterLabelBean> t, String msg) {

                        if (t != null && t.size() > 0) {
                            labelAdapter.replaceItems(t);
                            loadFilterVideos();
                        }
                    }
                }));
    }

    /**
     * 筛选动态视频
     */
    public final void loadFilterVideos() {
        // On first entry the request is, for example: label from the intent, offset 0, pagesize 20
        // and order playCount.
        Map<String, String> map = new HashMap<>();
        map.put("label", label);
        map.put("offset", String.valueOf(offset));
        map.put("pagesize", "20");
        map.put("order", orderType);

        addDisposable(RetrofitClient.getInstance().getApiService(ServerTarget.Go)
                .getFilterVideoList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<List<FilterVideoDetailBean>>() {
                    @Override
                    public void onFailure(String error, String msg) {
                        // Only when offset parses above 1 is the adapter's loading state cleared,
                        // letting load-more fire again.
                        if (Integer.parseInt(offset) > 1) {
                            videoAdapter.setLoading(false);
                        }
                    }

                    @Override
                    public void onSuccess(List<FilterVideoDetailBean> t, String msg) {
                        // Trace: a first page with msg "20" replaces the list and sets offset to
                        // "20"; the next page appends, ends loading and takes its own msg. An
                        // empty or null answer clears the list on the first page, or only ends
                        // loading on later pages, leaving offset unchanged.
                        if (t != null && t.size() > 0) {
                            if (TextUtils.equals(offset, "0")) {
                                videoAdapter.replaceItems(t);
                            } else {
                                videoAdapter.addItems(t);
                                videoAdapter.setLoading(false);
                            }
                            offset = msg;
                        } else {
                            if (TextUtils.equals(offset, "0")) {
                                videoAdapter.clearItems();
                            } else {
                                videoAdapter.setLoading(false);
                            }
                        }

                    }
                }));
    }

    public final void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new OnViewClickListener(){

            @Override
            public void onViewClick(View view) {
                // 搜索页
                SearchActivity.start(FilterActivity.this, SearchHintHelper.getHint(), "normal");
            }
        });
        rankAdapter.setOnLableClickListener(new FilterRankAdapter.OnRankSelectListener() {
            @Override
            public void onRankSelect(String item) {
                // Pending requests are dropped first so a late answer for the old order cannot
                // land on the list. Offset "0" makes the new answer replace the list.
                clearDisposables();
                orderType = item;
                offset = "0";

                loadFilterVideos();
            }
        });
        labelAdapter.setOnLabelClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clearDisposables();
                // children must be non-null, since size() is called on it. An empty list hides the
                // sub-label row; otherwise the row shows these children. The top-level label is
                // used for filtering until a sub-label is tapped.
                List<FilterLabelBean> subLabels = labels.get(position).children;
                if (subLabels.size() > 0) {
                    subLabelRecycler.setVisibility(View.VISIBLE);
                    subLabelAdapter.replaceItems(subLabels);
                } else {
                    subLabelRecycler.setVisibility(View.GONE);
                }

                label = labels.get(position).label;
                offset = "0";
                loadFilterVideos();
            }
        });
        subLabelAdapter.setOnLabelClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clearDisposables();
                // The parent is taken from labelAdapter's selected position, so this depends on
                // that adapter tracking the last top-level tap.
                List<FilterLabelBean> subLabels = labels.get(labelAdapter.getSelectedPosition()).children;
                label = subLabels.get(position).label;
                offset = "0";
                loadFilterVideos();
            }
        });
        videoAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多: offset is the key the last page answered with; the Go service's list
                // answers hand on none (ErrorAwareObserver's extra is null), which means no more
                // pages, else the first page would be asked for again and appended
                if (offset != null) {
                    loadFilterVideos();
                }
            }
        });
    }

    public final void initViews() {
        rankRecycler = findViewById(R.id.rvChoiceOne);
        labelRecycler = findViewById(R.id.rvChoiceTwo);
        subLabelRecycler = findViewById(R.id.rvChoiceThree);
        videoRecycler = findViewById(R.id.rvVideoList);
        backButton = findViewById(R.id.ivHeadBack);
        searchButton = findViewById(R.id.iv_search);

        // 初始化排序条件
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The sort, label and sub-label rows scroll horizontally; the video list uses the default
        // vertical orientation.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rankRecycler.setLayoutManager(layoutManager);
        rankRecycler.setItemAnimator(null);
        rankAdapter = new FilterRankAdapter(this);
        rankRecycler.setAdapter(rankAdapter);
        // Gives rankAdapter the two sort texts in declared order.
        rankAdapter.replaceItems(Arrays.asList(sortOptions));

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        labelRecycler.setLayoutManager(layoutManager1);
        subLabelRecycler.setItemAnimator(null);
        labelAdapter = new FilterLabelListAdapter(this, labels);
        labelRecycler.setAdapter(labelAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        subLabelRecycler.setLayoutManager(layoutManager2);
        subLabelRecycler.setItemAnimator(null);
        subLabelAdapter = new FilterLabelListAdapter(this, secondLabels);
        subLabelRecycler.setAdapter(subLabelAdapter);

        videoRecycler.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new FilterVideoListAdapter(this);
        videoRecycler.setAdapter(videoAdapter);
    }

}
