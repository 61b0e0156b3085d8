/*
 * Shows an organisation's introduction as a list of exactly three rows: a title, an info block and
 * an ad. loadData zips two requests. loadIntroBean posts orgId to the intro endpoint, and
 * loadAdvData asks for a banner ad. The pair is combined into InsIntroductionData and delivered on
 * the main thread to onDataLoaded, which rebuilds the list through bindItems. The ad side never
 * fails because its errors become an AdvData without an id. Only a failed or unsuccessful intro
 * response reaches onLoadError. orgId is read when loadIntroBean builds its request, so it must be
 * set before loadData runs. The adapter's providers are paused on both pause and destroy.
 */
package com.telvario.magic.art.ui.ins;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.ScreenUtils;

import okhttp3.ResponseBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.magic.adv.entity.AdvData;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsIntroductionBean;
import com.telvario.magic.art.entity.InsIntroductionData;
import com.telvario.magic.art.entity.InsIntroductionItem;
import com.telvario.magic.art.ui.ins.adapter.InsIntroductionAdapter;

import app.util2.ToastUtil;

import api.ArtApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import artitem.InsIntroAdItem;
import artitem.InsIntroInfoItem;
import artitem.InsIntroTitleItem;

import retrofit2.Response;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleSource;

import display.FullScreenHelper;
import app.util3.ActivityIdleHandler;

import adapi.AdApi;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * 机构介绍
 */
@Route(path = "/art/orgIntro")
public class InsIntroductionActivity extends BaseViewActivity {

    /**
     * Set from the "id" intent extra by the router injector. initView reads the same extra again
     * if this is still null or empty.
     */
    @Autowired(name = "id")
    public String orgId;
    /**
     * The same list instance is handed to the adapter below. bindItems mutates it in place and
     * then notifies the adapter, so the field must not be reassigned.
     */
    public List<InsIntroductionItem> items = new ArrayList<>();
    public InsIntroductionAdapter adapter = new InsIntroductionAdapter(items);

    /**
     * Stores the id under "id", which is the key that both the injector and initView read back.
     */
    public static void start(Context context, String id){
        Intent intent = new Intent(context, InsIntroductionActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        showLoading();
        // zip emits only after both Singles succeed. If either errors, the whole chain goes to
        // onLoadError. Subscription runs on io, and both callbacks run on the main thread, where
        // bindItems touches the adapter.
        addCallback(Single.zip(loadIntroBean(), loadAdvData(), new BiFunction<InsIntroductionBean, AdvData, InsIntroductionData>() {
            @Override
            public InsIntroductionData apply(InsIntroductionBean insIntroductionBean, AdvData advData) throws Exception {
                return new InsIntroductionData(insIntroductionBean, advData);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDataLoaded, this::onLoadError));
    }


    @Override
    public int getLayoutId() {
        return R.layout.art_activity_ins_introduction;
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setImmersive(true).setFitsSystemWindow(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to the raw intent extra when injection left orgId empty, so the intro request
        // has an id to send.
        if(TextUtils.isEmpty(orgId)){
            orgId = getIntent().getStringExtra("id");
        }

        setNavigationBarColor(Color.parseColor("#00B0EC"));
        setBackIconRes(getResources().getColor(R.color.white));
        setTitleBarColor(getResources().getColor(R.color.white));
        setTitleText("机构介绍");
        initRecyclerView();
        // 主线程空闲时处理
        Looper.myQueue().addIdleHandler(new ActivityIdleHandler(this));
    }

    /**
     * Always produces the same three rows in a fixed order, and all of them share datas.insBean.
     * The ad row is added even when onDataLoaded has set advData to null, so InsIntroAdItem must
     * cope with a null ad.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void bindItems(InsIntroductionData datas) {
        // Clearing first means a repeated load replaces the three rows instead of appending
        // another three.
        items.clear();
        items.add(new InsIntroTitleItem(datas.insBean));
        items.add(new InsIntroInfoItem(datas.insBean));
        items.add(new InsIntroAdItem(datas.insBean,datas.advData));
        adapter.notifyDataSetChanged();
    }

    public final void initRecyclerView() {
        RecyclerView rvPopList = findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPopList.setLayoutManager(manager);
        rvPopList.setAdapter(adapter);
        rvPopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private Rect rect = new Rect();

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 判断可视范围内在第几个item
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Picks the first visible position when scrolling down (dy > 0) and the last
                // visible one otherwise. findViewByPosition can return null, for example when the
                // list is empty and the position is NO_POSITION, which is why the null check
                // follows.
                View view = manager.findViewByPosition(dy > 0 ? manager.findFirstVisibleItemPosition() :
                        manager.findLastVisibleItemPosition());

                if (view != null) {
                    view.getTag();
                }
            }
        });
    }

    //广告接口请求
    public final Single<AdvData> loadAdvData() {

        // singleOrError turns the ad Observable into a Single that fails if it emits no item or
        // more than one. The response counts as usable only when there is no error body and the
        // parsed body is non-null. Every other case becomes an error that onErrorResumeNext below
        // swallows.
        return AdApi.getInstance().getUnlockAd("Yipei-bottombanner4", "").singleOrError().flatMap(new Function<Response<AdCardsBean>, SingleSource<AdvData>>() {
            @Override
            public SingleSource<AdvData> apply(Response<AdCardsBean> responseResponse) throws Exception {

                ResponseBody responseBody = responseResponse.errorBody();
                AdCardsBean adCardsBean = responseResponse.body();
                //获取广告内容
                if (responseBody == null && adCardsBean != null) {
                    // The ad width is the screen width in px from ScreenUtil less 120, passed
                    // through px2dp and truncated to int. For example, 1080 px at 3x density gives
                    // 320 dp. A height of 0 is passed.
                    int width = (int) DensityUtils.px2dp((ScreenUtils.getScreenWidth(InsIntroductionActivity.this.getApplicationContext()) - 120));
                    AdvData data = new AdvData.Builder()
                            .setAdvType(adCardsBean.adType)
                            .setAdvId(adCardsBean.adId)
                            .setAdvSize(width, 0)
                            .setBackgroundParam(adCardsBean.advParam)
                            .build();
                    return Single.just(data);
                }
                // A plain Exception with no message; it is replaced by the fallback below, so its
                // content is never shown.
                return Single.error(new Exception());
            }
        }).onErrorResumeNext(new Function<Throwable, SingleSource<? extends AdvData>>() {
            @Override
            public SingleSource<? extends AdvData> apply(Throwable throwable) throws Exception {
                // The fallback ad has a null id. onDataLoaded detects this with TextUtils.isEmpty
                // and drops the ad, so a missing ad never fails the zip.
                return Single.just(new AdvData.Builder().setAdvId(null).build());
            }
        });
    }

    // 机构介绍接口
    public final Single<InsIntroductionBean> loadIntroBean(){
        // orgId goes in as is. HashMap accepts a null value, so a missing id is still sent rather
        // than failing here.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orgId", orgId);
        // flatMap turns a response whose isSuccess is false into an error that carries its
        // msgInfo. doOnSuccess fires onBeanLoaded as soon as the intro arrives, before zip
        // combines it with the ad. This runs upstream of the main-thread hop, on whatever thread
        // delivers the intro response.
        return ArtApiService.getInstance().getOrgIntro(ParameterParser.createRequestBodyFromMap(parameters))
                .flatMap(new Function<HttpResponse<InsIntroductionBean>, SingleSource<InsIntroductionBean>>() {
                    @Override
                    public SingleSource<InsIntroductionBean> apply(HttpResponse<InsIntroductionBean> insIntroductionBean) throws Exception {
                        if(insIntroductionBean.isSuccess()){
                            return Single.just(insIntroductionBean.getBody());
                        }
                        return Single.error(new Exception(insIntroductionBean.getMsgInfo()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSuccess(this::onBeanLoaded);
    }


    /*******回调******************************************************************************************************/


    private void onDataLoaded(InsIntroductionData datas) throws Exception {
        // setRefreshEnabled is also called from onBeanLoaded, so on success it runs twice per
        // load.
        setRefreshEnabled();
        AdvData advData = datas.advData;
        // An ad whose id is null or "" (including the fallback built in loadAdvData) is replaced
        // by null before binding. For example, a failed ad request gives the id null, then advData
        // null, then an ad row with no ad.
        if(advData!=null && TextUtils.isEmpty(advData.getAdvId())){
            datas.advData = null;
        }

        bindItems(datas);
    }

    private void onLoadError(Throwable e) throws Exception {
        // Only a toast is shown; items and the adapter keep whatever they held before, which is
        // empty on the first load.
        ToastUtil.show(this,"获取机构信息失败");
    }

    /**
     * Runs from doOnSuccess on the intro stream, so it also fires when the ad side is still
     * pending.
     */
    private void onBeanLoaded(InsIntroductionBean insIntroductionBean) throws Exception {
        setRefreshEnabled();
    }


    public final void adjustFullscreen() {
        FullScreenHelper.setup(this);
        int orientation = getResources().getConfiguration().orientation;
        // In portrait the fullscreen flag is cleared after FullScreenHelper.setup; in landscape,
        // setup's result stands.
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reapplies the fullscreen setup on every configuration change, so the portrait/landscape
        // rule in adjustFullscreen follows the new orientation.
        adjustFullscreen();
    }

    @Override
    public void onDestroy() {
        // Providers are paused before super.onDestroy and also in onPause. Destroy normally
        // follows pause, so pauseProviders can be called twice in a row.
        adapter.pauseProviders();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseProviders();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
