/*
 * Builds a course-browsing screen: three ad banners plus nine rows of knowledge items, one row per
 * grade. On view creation it fetches three dictionaries (publisher, grade, subject) one after
 * another through handler messages, retrying a stage up to three times on a null response. Only
 * after the subject list arrives does it mark the data ready and call loadContent. loadContent
 * fires three ad-list requests and up to nine knowledge-list requests, each filling its own banner
 * or grid. The grade list decides which rows are requested, and the publisher list turns each
 * item's press value into a label through getLabelByValue.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ApiUrls;
import app.BannerImageLoader;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.common.view.MyGridView;
import com.telvario.magic.R;
import com.telvario.magic.bean.ADBean;
import com.telvario.magic.bean.BeanTools;
import com.telvario.magic.bean.DictBean;
import com.telvario.magic.bean.OEBean;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.play.ui.education.EducationDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.image.ImageLoader2;

import app.router.RouteNavigator;

import app.util.Logger;

import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * @Description 在线教育页面
 */
public class OnlineEducationFragment extends Fragment {
    /**
     * Inflated layout of the screen; initViews and every row lookup go through it, so it must be
     * set before initViews runs.
     */
    public View rootView;
    /**
     * Banner for the "HOME" ad program; hidden at start and shown only when its ad request returns
     * at least one ad.
     */
    public Banner bannerHome;
    /**
     * Banner for the "SECOND" ad program, handled the same way as bannerHome.
     */
    public Banner bannerSecond;
    /**
     * Banner for the "THIRD" ad program, handled the same way as bannerHome.
     */
    public Banner bannerThird;
    /**
     * Pull-to-refresh container; load-more is disabled and a pull re-runs loadContent once the
     * dictionaries are loaded.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Host activity captured in onCreateView; every HTTP call casts it to Activity, and it is also
     * used for toasts, intents and adapters, so it must be set before the handler chain starts.
     */
    public Context context;
    /**
     * Grid for row 1; gridRow1 through gridRow9 receive a new KnowledgeAdapter each time their
     * row's request succeeds.
     */
    public MyGridView gridRow1;
    public MyGridView gridRow2;
    public MyGridView gridRow3;
    public MyGridView gridRow4;
    public MyGridView gridRow5;
    public MyGridView gridRow6;
    public MyGridView gridRow7;
    public MyGridView gridRow8;
    public MyGridView gridRow9;
    /**
     * Outer container of row 1; it is both the click target that opens the "more" screen and the
     * view whose visibility shows or hides the whole row.
     */
    public LinearLayout layoutRow1;
    public LinearLayout layoutRow2;
    public LinearLayout layoutRow3;
    public LinearLayout layoutRow4;
    public LinearLayout layoutRow5;
    public LinearLayout layoutRow6;
    public LinearLayout layoutRow7;
    public LinearLayout layoutRow8;
    public LinearLayout layoutRow9;
    /**
     * Consecutive null responses in the current dictionary stage. One counter is shared by all
     * three stages and reset to 0 on every success, so each stage gets its own three attempts.
     */
    public int retryCount = 0;
    /**
     * Set true only after the third dictionary stage succeeds, and back to false on any null
     * dictionary response. Pull-to-refresh and the nine box clicks check it before doing anything.
     */
    public boolean dataReady = false;//数据是否准备好标记
    /**
     * Static, so it is shared by every instance of this fragment; refilled by the 0x1009 stage and
     * read by getLabelByValue to turn press values into labels.
     */
    public static ArrayList<DictBean> publisherList = new ArrayList<DictBean>();//出版社数据源
    /**
     * Static and shared; refilled by the 0x1008 stage. loadContent uses index n for row n (1 to
     * 9), so index 0 is never sent as a row's grade.
     */
    public static ArrayList<DictBean> gradeList = new ArrayList<DictBean>();//年级数据源
    /**
     * Static and shared; refilled by the 0x1007 stage, which is the last step before dataReady
     * becomes true.
     */
    public static ArrayList<DictBean> subjectList = new ArrayList<DictBean>();//学科数据源
    /**
     * Drives the dictionary chain 0x1009 (publishers) → 0x1008 (grades) → 0x1007 (subjects), each
     * stage sending the next message on success. It is also used to post view updates and the
     * delayed refresh finish. The no-argument constructor binds it to the looper of the thread
     * that builds the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // First stage: loads the publisher dictionary, which getLabelByValue needs to label
            // every knowledge item.
            if (msg.what == 0x1009) {
                //获取出版社列表
                Map<String, String> params = new HashMap<>();
                // The same dictionary endpoint serves all three stages; only this "type" value
                // changes between them.
                params.put("type", "mer_publisher");
                HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.sysDictListUrl(), params, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(@Nullable JSONObject responseJson) {
                        // A null response counts as failure. On success the list is rebuilt and
                        // message 0x1008 is sent, so grades are only requested after publishers
                        // are stored.
                        if (responseJson != null) {
                            // Resetting here gives the next stage a fresh budget of attempts
                            // instead of inheriting this stage's failures.
                            retryCount = 0;
                            // Logs the whole raw response.
                            Logger.error("OnlineEducationFragment", responseJson.toJSONString());
                            //写入出版社数据
                            publisherList.clear();
                            // Missing or empty "sysDictRsp" leaves publisherList empty after the
                            // clear above, and the chain still moves on.
                            JSONArray publisherArray = responseJson.getJSONArray("sysDictRsp");
                            if (publisherArray != null && publisherArray.size() > 0) {
                                for (int i = 0; i < publisherArray.size(); i++) {
                                    // Each array element is turned into a DictBean; the list keeps
                                    // the server's order.
                                    publisherList.add(BeanTools.getDictData(publisherArray.getJSONObject(i)));
                                }
                            }
                            //继续获得年级列表
                            handler.sendEmptyMessage(0x1008);
                        } else {
                            // Retry rule: three nulls in a row give counts 1 and 2 (each below 3,
                            // so the same message is resent at once), then 3, which shows the
                            // failure toast and ends the chain with dataReady still false.
                            dataReady = false;
                            retryCount++;
                            if (retryCount < 3) {
                                handler.sendEmptyMessage(0x1009);
                            } else {
                                ToastUtil.showTextToastWithContext(context, "数据初始化失败！");
                            }
                        }
                    }
                });
            } else if (msg.what == 0x1008) {
                //获取年级列表
                Map<String, String> params = new HashMap<>();
                // Second stage: the grade dictionary, whose entries pick the grade sent by each of
                // the nine rows.
                params.put("type", "mer_grade");
                HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.sysDictListUrl(), params, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(@Nullable JSONObject responseJson) {
                        // On success the subject stage is started with message 0x1008's successor,
                        // 0x1007.
                        if (responseJson != null) {
                            retryCount = 0;
                            Logger.error("OnlineEducationFragment", responseJson.toJSONString());
                            //写入年级数据
                            gradeList.clear();
                            // Missing or empty "sysDictRsp" leaves gradeList empty, which later
                            // hides all nine rows because every row needs at least two grades.
                            JSONArray gradeArray = responseJson.getJSONArray("sysDictRsp");
                            if (gradeArray != null && gradeArray.size() > 0) {
                                for (int i = 0; i < gradeArray.size(); i++) {
                                    gradeList.add(BeanTools.getDictData(gradeArray.getJSONObject(i)));
                                }
                            }
                            //继续获得学科列表
                            handler.sendEmptyMessage(0x1007);
                        } else {
                            // Same retry rule as the publisher stage: at most three attempts, then
                            // a toast and the chain stops here.
                            dataReady = false;
                            retryCount++;
                            if (retryCount < 3) {
                                handler.sendEmptyMessage(0x1008);
                            } else {
                                ToastUtil.showTextToastWithContext(context, "数据初始化失败！");
                            }
                        }
                    }
                });
            } else if (msg.what == 0x1007) {
                //获取学科列表
                Map<String, String> params = new HashMap<>();
                // Third and last stage: the subject dictionary.
                params.put("type", "mer_subject");
                HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.sysDictListUrl(), params, new HttpUtil.JsonCallback() {
                    @Override
                    public void onSuccess(@Nullable JSONObject responseJson) {
                        // Only this stage sets dataReady to true and calls loadContent, so banners
                        // and rows are first requested once all three dictionaries are stored.
                        if (responseJson != null) {
                            retryCount = 0;
                            Logger.error("OnlineEducationFragment", responseJson.toJSONString());
                            //写入学科数据
                            subjectList.clear();
                            // Missing or empty "sysDictRsp" leaves subjectList empty but still
                            // counts as success, so dataReady becomes true.
                            JSONArray subjectArray = responseJson.getJSONArray("sysDictRsp");
                            if (subjectArray != null && subjectArray.size() > 0) {
                                for (int i = 0; i < subjectArray.size(); i++) {
                                    subjectList.add(BeanTools.getDictData(subjectArray.getJSONObject(i)));
                                }
                            }
                            //初始化所有列表完成，标记数据准备好了。
                            dataReady = true;
                            //载入内容
                            loadContent();
                        } else {
                            // Same retry rule as the other stages; after the third null the toast
                            // shows and loadContent is never reached from this chain.
                            dataReady = false;
                            retryCount++;
                            if (retryCount < 3) {
                                handler.sendEmptyMessage(0x1007);
                            } else {
                                ToastUtil.showTextToastWithContext(context, "数据初始化失败！");
                            }
                        }
                    }
                });
            }
        }
    };

    //广告数据
    public List<ADBean> homeAds = new ArrayList<>();
    /**
     * homeAds, secondAds and thirdAds each back one banner; a banner's click position is an index
     * into its own list, so each list must stay in the same order as the images it was given.
     */
    public List<ADBean> secondAds = new ArrayList<>();
    public List<ADBean> thirdAds = new ArrayList<>();

    /**
     * Sets up the view, then starts the dictionary chain; the order matters because loadContent,
     * reached at the end of the chain, reads the views found in initViews and the context set
     * here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with no parent, so the layout's root layout parameters are not applied from a
        // container here.
        rootView = View.inflate(getActivity(), R.layout.fragment_new_course, null);
        // Applies the skin to the freshly inflated tree before any views are looked up or tinted.
        skin.SkinManager.getInstance().apply(rootView);
        context = getActivity();
        // Must run before the chain starts so the rows and banners exist and are hidden before any
        // response arrives.
        initViews();
        //刷新数据
        handler.sendEmptyMessage(0x1009);
        // The returned view is what the fragment shows; its contents fill in as the asynchronous
        // requests finish.
        return rootView;
    }

    /**
     * Looks up every row, grid, arrow and banner, tints the arrows, hides all rows and banners,
     * and wires pull-to-refresh and the nine box clicks. Nothing here sends a request.
     */
    public final void initViews() {
        // Only refresh is wanted on this screen, so load-more is turned off right after lookup.
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        //禁止上拉加载更多
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新数据
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A pull before the dictionaries are ready only shows the "still initializing"
                // toast; once ready it re-runs loadContent with the stored grades and publishers.
                if (dataReady) {
                    loadContent();
                    // The indicator is closed after a fixed 2000 ms, whether or not the requests
                    // started by loadContent have come back.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                        }
                    }, 2000);
                } else {
                    // Reached while any dictionary stage is pending or after the chain gave up.
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                }
            }
        });
        //九个盒子的GridView
        gridRow1 = rootView.findViewById(R.id.gridLastViewRow1);
        // Row n's grid is filled from the response of the request that uses gradeList index n.
        gridRow2 = rootView.findViewById(R.id.gridLastViewRow2);
        gridRow3 = rootView.findViewById(R.id.gridLastViewRow3);
        gridRow4 = rootView.findViewById(R.id.gridLastViewRow4);
        gridRow5 = rootView.findViewById(R.id.gridLastViewRow5);
        gridRow5 = rootView.findViewById(R.id.gridLastViewRow5);
        gridRow6 = rootView.findViewById(R.id.gridLastViewRow6);
        gridRow7 = rootView.findViewById(R.id.gridLastViewRow7);
        gridRow8 = rootView.findViewById(R.id.gridLastViewRow8);
        gridRow9 = rootView.findViewById(R.id.gridLastViewRow9);
        // Each row container starts hidden below and becomes visible only when its request returns
        // a non-empty "merKnowledgeList".
        layoutRow1 = rootView.findViewById(R.id.layoutLastRow1);
        layoutRow2 = rootView.findViewById(R.id.layoutLastRow2);
        layoutRow3 = rootView.findViewById(R.id.layoutLastRow3);
        layoutRow4 = rootView.findViewById(R.id.layoutLastRow4);
        layoutRow5 = rootView.findViewById(R.id.layoutLastRow5);
        layoutRow5 = rootView.findViewById(R.id.layoutLastRow5);
        layoutRow6 = rootView.findViewById(R.id.layoutLastRow6);
        layoutRow7 = rootView.findViewById(R.id.layoutLastRow7);
        layoutRow8 = rootView.findViewById(R.id.layoutLastRow8);
        layoutRow9 = rootView.findViewById(R.id.layoutLastRow9);
        //修改图片的tint
        ((ImageView)rootView.findViewById(R.id.imageViewArrow1)).setColorFilter(getResources().getColor(R.color.theme));
        ((ImageView)rootView.findViewById(R.id.imageViewArrow2)).setColorFilter(getResources().getColor(R.color.theme));
        ((ImageView)rootView.findViewById(R.id.imageViewArrow3)).setColorFilter(getResources().getColor(R.color.theme));
        ((ImageView)rootView.findViewById(R.id.imageViewArrow4)).setColorFilter(getResources().getColor(R.color.theme));
        ((ImageView)rootView.findViewById(R.id.imageViewArrow5)).setColorFilter(getResources().getColor(R.color.theme));
        ((ImageView)rootView.findViewById(R.id.imageViewArrow6)).setColorFilter(getResources().getColor(R.color.theme));
        ((ImageView)rootView.findViewById(R.id.imageViewArrow7)).setColorFilter(getResources().getColor(R.color.theme));
        ((ImageView)rootView.findViewById(R.id.imageViewArrow8)).setColorFilter(getResources().getColor(R.color.theme));
        ((ImageView)rootView.findViewById(R.id.imageViewArrow9)).setColorFilter(getResources().getColor(R.color.theme));
        //先隐藏九个行列表
        layoutRow1.setVisibility(View.GONE);
        // All nine rows start hidden so that rows whose grade is missing or whose list comes back
        // empty never show.
        layoutRow2.setVisibility(View.GONE);
        layoutRow3.setVisibility(View.GONE);
        layoutRow4.setVisibility(View.GONE);
        layoutRow5.setVisibility(View.GONE);
        layoutRow6.setVisibility(View.GONE);
        layoutRow7.setVisibility(View.GONE);
        layoutRow8.setVisibility(View.GONE);
        layoutRow9.setVisibility(View.GONE);
        //盒子点击事件一
        rootView.findViewById(R.id.layoutLastRow1).setOnClickListener(new View.OnClickListener() {
            // Each box checks dataReady first, so the "more" screen only opens after the
            // dictionaries are loaded.
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                // The "class" extra is the box number as a string, "1" for this box up to "9" for
                // the last; it is the only value that tells OnlineEducationMoreActivity which box
                // was tapped.
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","1");
                OnlineEducationFragment.this.startActivity(intent);
            }
        });
        //盒子点击事件二
        rootView.findViewById(R.id.layoutLastRow2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","2");
                OnlineEducationFragment.this.startActivity(intent);
                // Plays the slide-in-from-right / out-to-left animation pair on the host activity
                // right after starting the screen.
                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
            }
        });
        //盒子点击事件三
        rootView.findViewById(R.id.layoutLastRow3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","3");
                OnlineEducationFragment.this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
            }
        });
        //盒子点击事件四
        rootView.findViewById(R.id.layoutLastRow4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","4");
                OnlineEducationFragment.this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
            }
        });
        //盒子点击事件五
        rootView.findViewById(R.id.layoutLastRow5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","5");
                OnlineEducationFragment.this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
            }
        });
        //盒子点击事件六
        rootView.findViewById(R.id.layoutLastRow6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","6");
                OnlineEducationFragment.this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
            }
        });
        //盒子点击事件七
        rootView.findViewById(R.id.layoutLastRow7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","7");
                OnlineEducationFragment.this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
            }
        });
        //盒子点击事件八
        rootView.findViewById(R.id.layoutLastRow8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","8");
                OnlineEducationFragment.this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
            }
        });
        //盒子点击事件九
        rootView.findViewById(R.id.layoutLastRow9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!dataReady){
                    ToastUtil.showTextToastWithContext(context, "数据还在初始化！");
                    return;
                }
                Intent intent = new Intent(context, OnlineEducationMoreActivity.class);
                intent.putExtra("class","9");
                OnlineEducationFragment.this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
            }
        });
        //第一个广告位
        bannerHome = rootView.findViewById(R.id.banner_home);
        // Each banner stays hidden until its ad request returns at least one ad.
        bannerHome.setVisibility(View.GONE);
        //第二个广告位
        bannerSecond = rootView.findViewById(R.id.banner_second);
        bannerSecond.setVisibility(View.GONE);
        //第三个广告位
        bannerThird = rootView.findViewById(R.id.banner_third);
        bannerThird.setVisibility(View.GONE);
    }

    //获取内容
    public void loadContent() {
        //首页广告
        {
            // Sends twelve independent requests: three ad lists (HOME, SECOND, THIRD) and up to
            // nine knowledge lists, one per grade. It does not wait for any of them, and each
            // callback updates only its own banner or row, so they can finish in any order.
            Map<String, String> params = new HashMap<>();
            // Asks for the first page of up to ten active ads; "program" picks the banner slot and
            // "recPage" the page the ads belong to.
            params.put("pageNum", "1");
            params.put("pageSize", "10");
            params.put("program", "HOME");
            params.put("recPage", "PUBLISHER");
            params.put("status", "1");
            HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.advListUrl(), params, new HttpUtil.JsonCallback() {
                @Override
                public void onSuccess(@Nullable JSONObject responseJson) {
                    // On a null response the banner keeps whatever state it had before this call.
                    if (responseJson != null) {
                        Logger.error("OnlineEducationFragment", responseJson.toJSONString());
                        //写入广告数据
                        homeAds.clear();
                        // The list is emptied and the banner hidden before parsing, so an empty
                        // reply on refresh hides a banner that was showing.
                        bannerHome.setVisibility(View.GONE);
                        // Missing or empty "allAdvList" leaves the banner hidden with no ads.
                        JSONArray advList = responseJson.getJSONArray("allAdvList");
                        if (advList != null && advList.size() > 0) {
                            for (int i = 0; i < advList.size(); i++) {
                                homeAds.add(BeanTools.getAdData(advList.getJSONObject(i)));
                            }
                            // The banner setup is posted to the handler, so it runs on the
                            // handler's thread after the list is filled.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //更新bannerHome
                                    bannerHome.setVisibility(View.VISIBLE);
                                    // Configures the loader, images, autoplay with 1500 ms between
                                    // slides and indicator position, then calls start, which the
                                    // banner needs to begin showing the images.
                                    bannerHome.setImageLoader(new BannerImageLoader());
                                    bannerHome.setImages(homeAds);
                                    bannerHome.isAutoPlay(true);
                                    bannerHome.setDelayTime(1500);
                                    bannerHome.setIndicatorGravity(6);
                                    bannerHome.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // The clicked position indexes homeAds, and its
                                            // jumpType and jumpCode are handed to RouteNavigator
                                            // to pick the destination.
                                            ADBean dataBean = homeAds.get(position);
                                            RouteNavigator.navigate(dataBean.jumpType, dataBean.jumpCode);
                                        }
                                    });
                                    // Called on every refresh that returns ads, so the banner is
                                    // set up again with the refilled list.
                                    bannerHome.start();
                                }
                            });
                        }
                    }
                }
            });
        }
        //二推广告
        {
            // Same request as the HOME block except for program "SECOND"; it feeds secondAds and
            // bannerSecond.
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", "1");
            params.put("pageSize", "10");
            params.put("program", "SECOND");
            params.put("recPage", "PUBLISHER");
            params.put("status", "1");
            // A null response leaves bannerSecond unchanged.
            HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.advListUrl(), params, new HttpUtil.JsonCallback() {
                @Override
                public void onSuccess(@Nullable JSONObject responseJson) {
                    if (responseJson != null) {
                        Logger.error("OnlineEducationFragment", responseJson.toJSONString());
                        //写入广告数据
                        secondAds.clear();
                        // Emptied and hidden first, so an empty reply on refresh hides it.
                        bannerSecond.setVisibility(View.GONE);
                        JSONArray advList = responseJson.getJSONArray("allAdvList");
                        if (advList != null && advList.size() > 0) {
                            for (int i = 0; i < advList.size(); i++) {
                                secondAds.add(BeanTools.getAdData(advList.getJSONObject(i)));
                            }
                            // Posted so the banner is reconfigured through the handler after
                            // secondAds is filled.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //更新bannerSecond
                                    bannerSecond.setVisibility(View.VISIBLE);
                                    bannerSecond.setImageLoader(new BannerImageLoader());
                                    bannerSecond.setImages(secondAds);
                                    bannerSecond.isAutoPlay(true);
                                    bannerSecond.setDelayTime(1500);
                                    bannerSecond.setIndicatorGravity(6);
                                    bannerSecond.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // The position indexes secondAds and routes through
                                            // its jumpType and jumpCode.
                                            ADBean dataBean = secondAds.get(position);
                                            RouteNavigator.navigate(dataBean.jumpType, dataBean.jumpCode);
                                        }
                                    });
                                    bannerSecond.start();
                                }
                            });
                        }
                    }
                }
            });
        }
        //三推广告
        {
            // Same request again with program "THIRD"; it feeds thirdAds and bannerThird.
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", "1");
            params.put("pageSize", "10");
            params.put("program", "THIRD");
            params.put("recPage", "PUBLISHER");
            params.put("status", "1");
            // A null response leaves bannerThird unchanged.
            HttpUtil.postFormJsonAsync((Activity) context, ApiUrls.advListUrl(), params, new HttpUtil.JsonCallback() {
                @Override
                public void onSuccess(@Nullable JSONObject responseJson) {
                    if (responseJson != null) {
                        Logger.error("OnlineEducationFragment", responseJson.toJSONString());
                        //写入广告数据
                        thirdAds.clear();
                        // Emptied and hidden first, so an empty reply on refresh hides it.
                        bannerThird.setVisibility(View.GONE);
                        JSONArray advList = responseJson.getJSONArray("allAdvList");
                        if (advList != null && advList.size() > 0) {
                            for (int i = 0; i < advList.size(); i++) {
                                thirdAds.add(BeanTools.getAdData(advList.getJSONObject(i)));
                            }
                            // Posted so the banner is reconfigured through the handler after
                            // thirdAds is filled.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //更新bannerThird
                                    bannerThird.setVisibility(View.VISIBLE);
                                    bannerThird.setImageLoader(new BannerImageLoader());
                                    bannerThird.setImages(thirdAds);
                                    bannerThird.isAutoPlay(true);
                                    bannerThird.setDelayTime(1500);
                                    bannerThird.setIndicatorGravity(6);
                                    bannerThird.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // The position indexes thirdAds and routes through its
                                            // jumpType and jumpCode.
                                            ADBean dataBean = thirdAds.get(position);
                                            RouteNavigator.navigate(dataBean.jumpType, dataBean.jumpCode);
                                        }
                                    });
                                    bannerThird.start();
                                }
                            });
                        }
                    }
                }
            });
        }
        //获取九个行列表
        //行一：年级列表第2项
        if(gradeList.size() >= 2 && gradeList.get(1) != null){
            // Row 1 needs at least two grades and uses index 1. For example, with five grades,
            // rows 1 to 4 (indices 1 to 4) are requested and rows 5 to 9 are hidden by their else
            // branches.
            Map<String,String> parameters = new HashMap<String,String>();
            // The grade's dictionary value, not its label, is sent to the server.
            parameters.put("grade",gradeList.get(1).value);
            // Every row asks for knowledge module "2", first page, three items per page; only the
            // grade differs between rows.
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    // A null response leaves the row's visibility and adapter as they were.
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        // A new list for every response, so the adapter from an earlier refresh
                        // keeps its own items.
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden first and shown only when items arrive; an empty reply still
                        // installs an empty adapter below.
                        layoutRow1.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow1.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // The adapter is set through the handler rather than directly in the
                        // callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow1.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than two grades the row is hidden and no request is sent.
            layoutRow1.setVisibility(View.GONE);
        }
        //行二：年级列表第3项
        if(gradeList.size() >= 3 && gradeList.get(2) != null){
            // Row 2 needs at least three grades and uses index 2; otherwise identical to row 1.
            Map<String,String> parameters = new HashMap<String,String>();
            parameters.put("grade",gradeList.get(2).value);
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    // A null response leaves row 2 unchanged.
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden, then shown only if "merKnowledgeList" has entries.
                        layoutRow2.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow2.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // Installs a new adapter for row 2 through the handler, even for an empty
                        // list.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow2.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than three grades row 2 is hidden and not requested.
            layoutRow2.setVisibility(View.GONE);
        }
        //行三：年级列表第4项
        if(gradeList.size() >= 4 && gradeList.get(3) != null){
            // Row 3 needs at least four grades and uses index 3.
            Map<String,String> parameters = new HashMap<String,String>();
            parameters.put("grade",gradeList.get(3).value);
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden, then shown only if items came back.
                        layoutRow3.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow3.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // Installs a new adapter for row 3 through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow3.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than four grades row 3 is hidden.
            layoutRow3.setVisibility(View.GONE);
        }
        //行四：年级列表第5项
        if(gradeList.size() >= 5 && gradeList.get(4) != null){
            // Row 4 needs at least five grades and uses index 4.
            Map<String,String> parameters = new HashMap<String,String>();
            parameters.put("grade",gradeList.get(4).value);
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden, then shown only if items came back.
                        layoutRow4.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow4.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // Installs a new adapter for row 4 through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow4.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than five grades row 4 is hidden.
            layoutRow4.setVisibility(View.GONE);
        }
        //行五：年级列表第6项
        if(gradeList.size() >= 6 && gradeList.get(5) != null){
            // Row 5 needs at least six grades and uses index 5.
            Map<String,String> parameters = new HashMap<String,String>();
            parameters.put("grade",gradeList.get(5).value);
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden, then shown only if items came back.
                        layoutRow5.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow5.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // Installs a new adapter for row 5 through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow5.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than six grades row 5 is hidden.
            layoutRow5.setVisibility(View.GONE);
        }
        //行六：年级列表第7项
        if(gradeList.size() >= 7 && gradeList.get(6) != null){
            // Row 6 needs at least seven grades and uses index 6.
            Map<String,String> parameters = new HashMap<String,String>();
            parameters.put("grade",gradeList.get(6).value);
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden, then shown only if items came back.
                        layoutRow6.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow6.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // Installs a new adapter for row 6 through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow6.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than seven grades row 6 is hidden.
            layoutRow6.setVisibility(View.GONE);
        }
        //行七：年级列表第8项
        if(gradeList.size() >= 8 && gradeList.get(7) != null){
            // Row 7 needs at least eight grades and uses index 7.
            Map<String,String> parameters = new HashMap<String,String>();
            parameters.put("grade",gradeList.get(7).value);
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden, then shown only if items came back.
                        layoutRow7.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow7.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // Installs a new adapter for row 7 through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow7.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than eight grades row 7 is hidden.
            layoutRow7.setVisibility(View.GONE);
        }
        //行八：年级列表第9项
        if(gradeList.size() >= 9 && gradeList.get(8) != null){
            // Row 8 needs at least nine grades and uses index 8.
            Map<String,String> parameters = new HashMap<String,String>();
            parameters.put("grade",gradeList.get(8).value);
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden, then shown only if items came back.
                        layoutRow8.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow8.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // Installs a new adapter for row 8 through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow8.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than nine grades row 8 is hidden.
            layoutRow8.setVisibility(View.GONE);
        }
        //行九：年级列表第10项
        if(gradeList.size() >= 10 && gradeList.get(9) != null){
            // Row 9 needs at least ten grades and uses index 9, the last index any row reads.
            Map<String,String> parameters = new HashMap<String,String>();
            parameters.put("grade",gradeList.get(9).value);
            parameters.put("knowledgeModule","2");
            parameters.put("pageNum","1");
            parameters.put("pageSize","3");
            HttpUtil.postFormJsonAsync((Activity)context, ApiUrls.knowledgeListUrl(),parameters,new HttpUtil.JsonCallback(){
                public void onSuccess(@Nullable JSONObject jsonBean){
                    if(jsonBean != null){
                        Logger.error("OnlineEducationFragment",jsonBean.toJSONString());
                        List<OEBean> items = new ArrayList<OEBean>();
                        // Hidden, then shown only if items came back.
                        layoutRow9.setVisibility(View.GONE);
                        JSONArray listArray = jsonBean.getJSONArray("merKnowledgeList");
                        if(listArray != null && listArray.size() > 0){
                            layoutRow9.setVisibility(View.VISIBLE);
                            for(int i = 0 ; i < listArray.size() ; i++){
                                items.add(BeanTools.getOEData(listArray.getJSONObject(i)));
                            }
                        }
                        // Installs a new adapter for row 9 through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridRow9.setAdapter(new KnowledgeAdapter(context,items));
                            }
                        });
                    }
                }
            });
        }else{
            // With fewer than ten grades row 9 is hidden.
            layoutRow9.setVisibility(View.GONE);
        }
    }

    //知识盒适配器
    public class KnowledgeAdapter extends BaseAdapter {
        /**
         * Context given by the caller, used for inflating and image loading; item clicks use the
         * fragment's own context instead.
         */
        public Context context;
        public LayoutInflater inflater;
        public List<OEBean> items = new ArrayList<>();

        /**
         * A null list is ignored and the empty default list is kept, so getCount returns 0 rather
         * than failing.
         */
        public KnowledgeAdapter(Context context, List<OEBean> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            if (items != null) {
                this.items = items;
            }
        }

        @Override
        public OEBean getItem(int position) {
            // Returns the stored OEBean directly; positions come from the grid and stay below
            // getCount.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every position, so ids do not tell items apart.
            return 0;
        }

        @Override
        public int getCount() {
            // Size of the list passed in when the row's response arrived; a row asks for three
            // items per page.
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each inflated row keeps its looked-up views in a ViewHolder stored as the view's
            // tag, so recycled rows skip the lookups.
            ViewHolder viewHolder;// 提高ListView运行效率的缓存机制
            if (convertView == null) {
                // A new row is inflated with no parent and skinned once; recycled rows keep the
                // skin they already have.
                convertView = inflater.inflate(R.layout.item_online_education_list, null);
                skin.SkinManager.getInstance().apply(convertView);
                // 新建实例化并保存，用于重复调用
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                // A recycled view always carries the ViewHolder set when it was first inflated.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //从已保存的状态中获取数据
            final OEBean item = getItem(position);
            // Loads the cover image into the holder's image view; every bind reloads it because
            // recycled views may show another item's image.
            ImageLoader2.loadFit(context, viewHolder.image, item.url, 244, 326);
            //是否需要VIP
            if(item.needPay.equals("1")){
                //显示VIP
                viewHolder.vipTag.setVisibility(View.VISIBLE);
            }else{
                //不显示VIP
                viewHolder.vipTag.setVisibility(View.GONE);
            }
            // Null counts show as "0"; for example playNum "120" becomes "120次". Sets count works
            // the same way.
            viewHolder.playNumText.setText((item.playNum == null ? "0" : item.playNum) + "次");
            viewHolder.knowledgeSetsText.setText((item.knowledgeSets == null ? "0" : item.knowledgeSets) + "集");
            // A null title shows as empty text.
            viewHolder.titleText.setText(item.knowledgeName == null ? "" : item.knowledgeName);
            // The press value is mapped to a publisher label; a null press is passed as "0", which
            // shows the fallback label unless a publisher has value "0".
            viewHolder.pressText.setText(getLabelByValue(item.press == null ? "0" : item.press));
            // The click listener is replaced on every bind so a recycled view opens the item it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this item's knowledgeId, using the fragment's
                    // context field rather than the adapter's.
                    EducationDetailActivity.startByKnowledgeId(OnlineEducationFragment.this.context,item.knowledgeId);
                }
            });
            return convertView;
        }

        /**
         * Holds the six child views of one row, found once in the constructor and reused on every
         * bind.
         */
        public class ViewHolder {
            public ImageView image;
            public ImageView vipTag;
            public TextView playNumText;
            public TextView knowledgeSetsText;
            public TextView titleText;
            public TextView pressText;

            /**
             * All lookups run against the row view passed in, so the ids must exist in the row
             * layout.
             */
            public ViewHolder(View v) {
                image = v.findViewById(R.id.imageViewKnowledge);
                vipTag = v.findViewById(R.id.imageViewKnowledgeVip);
                playNumText = v.findViewById(R.id.textViewKnowledgePlayNum);
                knowledgeSetsText = v.findViewById(R.id.textViewKnowledgeSets);
                titleText = v.findViewById(R.id.textViewKnowledgeTitle);
                pressText = v.findViewById(R.id.textViewKnowledgePress);
            }
        }
    }

    //通过出版社数据值获取到标签
    public final String getLabelByValue(String value){
        // Linear scan of the shared publisherList. With duplicate values the first match wins, and
        // the value must be non-null because equals is called on it.
        for (DictBean data : OnlineEducationFragment.publisherList) {
            // Compares the item's value against each entry's dictionary value and returns that
            // entry's label.
            if(value.equals(data.value)){
                return data.lable;
            }
        }
        // Returned when no publisher matches, including when publisherList is empty because the
        // publisher stage returned no entries.
        return "未知";
    }
}
