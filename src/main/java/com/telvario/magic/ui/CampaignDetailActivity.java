/*
 * Shows one information item's detail in a RecyclerView, with favorite and share actions and an
 * advert slot. onCreate resolves the item from infoId or from a serialized "bean" extra, builds
 * the views, and then requests the detail and the advert list. Each response writes into the
 * shared infoBean or into the adapter. favorited and the favorite icon are reset by
 * refreshFavoriteState on every resume and updated by toggleFavorite after each toggle. Analytics
 * events are keyed by "informationDetail_" plus infoId on resume, stop, favorite and share.
 */
package com.telvario.magic.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.router.RouteNavigator;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.entity.EventMessage;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.bean.InfoBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtils;
import com.telvario.magic.ui.adapters.CampaignDetailAdapter;
import com.telvario.magic.view.ScrollLinearLayoutManager;
import com.yc.cn.ycbannerlib.banner.entity.UniversalBean;

import app.util2.AnalyticsEvent;

import user.UserSession;

import app.ApiUrls;

import app.config.EnvKeys;

import listener.OnAdClickListener;
import listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import skin.SkinManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.share.OpenRequest;

import http.HttpCallback;

@Route(path = "/information/infoHeadlineDetail")
public class CampaignDetailActivity extends SwipeBackActivity {

    /**
     * The generated injector fills this from the "infoId" extra. onCreate reads the "bean" or "id"
     * extras only while this is still empty.
     */
    @Autowired(name = "infoId")
    public String infoId; //传递参数id

    public RecyclerView recyclerView;
    public ImageView favoriteIcon;
    public LinearLayout favoriteLayout,shareLayout;

    public CampaignDetailAdapter adapter;
    public Context context2;
    /**
     * Starts as the serialized "bean" extra when one was passed, and loadDetail replaces it with
     * the server copy on success. Favorite, share and closeActivity all read it.
     */
    public InfoBean infoBean;
    /**
     * Decides the "enable" value toggleFavorite sends. Only the two favorite responses change it.
     */
    public boolean favorited=false;//当前是否已收藏


    /**
     * Created along with the activity on the main thread, so work posted to it runs there.
     * loadAdvertisements uses it to update the adapter.
     */
    public Handler handler2 = new Handler();

    /**
     * Puts the id under "id", not "infoId", so it reaches infoId through the fallback in onCreate
     * rather than through injection.
     */
    public static void startActivity(Context context, String id){
        Intent intent = new Intent(context, CampaignDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    /**
     * Below Lollipop this always finishes with the fade and slide-out animation. Otherwise
     * onBackPressed is used only when CampaignFragment.defaultCategory is not -1 and the type is
     * "MAGEE_TOP". That branch reads infoBean.type, so the detail must already be set.
     */
    public void closeActivity() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finish();
            overridePendingTransition(R.anim.push_fade_out_in, R.anim.push_right_out);
        } else {
            if (CampaignFragment.defaultCategory == -1) {
                finish();
                overridePendingTransition(R.anim.push_fade_out_in, R.anim.push_right_out);
            } else {
                if (infoBean.type.equals("MAGEE_TOP")) {
                    onBackPressed();
                } else {
                    finish();
                    overridePendingTransition(R.anim.push_fade_out_in, R.anim.push_right_out);
                }
            }
        }
    }

    public final void toggleFavorite() {

        // Does nothing until the detail is known, since the request is built from infoBean's
        // fields.
        if (infoBean == null) return;

        // Nothing is recorded or sent unless UserSession.checkLogin(true) returns true.
        if (UserSession.checkLogin(true)) {
            // 埋点信息
            AnalyticsEvent.create().setProject("information")
                    .setPage("informationDetail_" + infoId)
                    .setTarget("favorite").sendClick();
            // 网络请求信息
            Map<String, String> parmas = new HashMap<>();
            parmas.put("associatedId", infoBean.id);
            // Asks for the opposite of the current state: "1" adds the favorite when favorited is
            // false, and "0" removes it when favorited is true.
            parmas.put("enable", favorited ? "0" : "1");
            parmas.put("resUrl", infoBean.resUrl);
            parmas.put("title", infoBean.title);
            if (!TextUtils.isEmpty(infoBean.descript)) {
                parmas.put("descript", infoBean.descript);
            } else {
                // Sends a two-space description when the item has none, so the "descript" key is
                // always present.
                parmas.put("descript", "  ");
            }
            parmas.put("colType", "0");
            HttpUtils.request(this, ApiUrls.getFavoriteUrl(), parmas, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Logger.d(jsonObject.toJSONString());
                        // The new state comes from the "enable" value the server returns, not from
                        // the one requested, so favorited follows the server.
                        if (jsonObject.getString("enable").equals("0")) {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite_true);
                            favorited = false;
                        } else {
                            favoriteIcon.setImageResource(R.drawable.ic_favorite_select);
                            favorited = true;
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);
        setContentView(R.layout.activity_campaign_detail);
        SkinManager.getInstance().apply(getWindow().getDecorView());

        // Fallback order when no infoId was injected: a serialized "bean" extra comes first, and
        // the "id" extra is read only when there is no bean.
        if (TextUtils.isEmpty(infoId)){
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bean")) {
                infoBean = (InfoBean) getIntent().getSerializableExtra("bean");
            } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("id")) {
                infoId = getIntent().getStringExtra("id");
            }
        }

        // The views and the adapter must exist before the requests below, because their callbacks
        // write into adapter.
        initViews();

        context2 = this;

        // loadDetail needs infoId or infoBean to be non-null at this point. Both requests are
        // asynchronous, so either one may answer first.
        loadDetail();
        loadAdvertisements();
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
        // Runs on every resume, so the icon is read again from the server each time the page
        // returns to the foreground.
        refreshFavoriteState();

        // 埋点信息-用户至资讯详页面时-停留时长统计点
        AnalyticsEvent.create().setProject("information")
                .setPage("informationDetail_" + infoId)
                .sendOpenPage();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 埋点信息-用户离开资讯详页面-停留时长统计点
        AnalyticsEvent.create().setProject("information")
                .setPage("informationDetail_" + infoId)
                .sendExit();
    }


    /**
     * 加载广告信息
     */
    public void loadAdvertisements(){

        Map<String,String> params = new HashMap<>();
        params.clear();
        params.put("pageNum","1");
        params.put("pageSize","10");

        // The advert placement is chosen by EnvKeys.secondaryKey().
        params.put("recPosition", EnvKeys.secondaryKey());

        HttpUtils.request(this, ApiUrls.getAdvertListUrl(), params, new HttpUtils.JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject!=null) {
                    final JSONArray allAdvList = jsonObject.getJSONArray("allAdvList");
                    // A response with no adverts leaves the adapter's ad slot untouched.
                    if (allAdvList != null && allAdvList.size() > 0) {
                        Logger.d(allAdvList.toJSONString());
                        // Parsing and the adapter update are posted through handler2 so that they
                        // run on the main thread.
                        handler2.post(() -> {
                            ArrayList<UniversalBean> universalBeans = parseUniversalBeans(allAdvList);
                            // Only the first advert is shown: with three entries in allAdvList,
                            // only index 0 reaches setAdData.
                            if (universalBeans.size() > 0)
                                adapter.setAdData(universalBeans.get(0));
                        });

                    }
                }
            }
        });
    }
    /**
     * Asks the server whether the item is a favorite. It prefers infoBean.id and falls back to
     * infoId, which is the reverse of loadDetail's order.
     */
    public final void refreshFavoriteState() {
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            Map<String, String> parmas = new HashMap<>();
            if (infoBean!=null){
                parmas.put("associatedId", infoBean.id);
            }else {
                parmas.put("associatedId", infoId);
            }

            HttpUtils.request(this, ApiUrls.getFavoriteStateUrl(), parmas, new HttpUtils.JsonCallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Logger.d(jsonObject.toJSONString());
                        // Only the exact string "false" in "collect" counts as not favorited. Any
                        // other value, including "true", marks the item as favorited.
                        if(jsonObject.getString("collect").equals("false")){
                            favoriteIcon.setImageResource(R.drawable.ic_collection_white);
                            favorited=false;
                        }else {
                            favoriteIcon.setImageResource(R.drawable.ic_collection_selected);
                            favorited = true;
                        }
                    }
                }
            });
        }else {
            // Logged-out users get the plain icon without a request, and favorited keeps its
            // previous value.
            favoriteIcon.setImageResource(R.drawable.ic_collection_white);
        }
    }

    /**
     * 加载详情
     */
    public final void loadDetail() {
        Map<String, String> parmas = new HashMap<>();
        // Prefers the injected or passed id over the bean's id, so at least one of the two must be
        // set before this runs.
        if (infoId!=null){
            parmas.put("infId", infoId);
        }else {
            parmas.put("infId", infoBean.id);
        }
        // The id travels in a JSON body, sent with a UTF-8 JSON content type.
        String jsonString = ApiUrls.toJson(parmas);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        addDisposable(RetrofitClient.getInstance().getApiService().getUrlDetail(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<InfoBean>>() {
                    @Override
                    public void onFailure(HttpResponse<InfoBean> response) {
                        // Failures are only logged and errors are ignored, so the list keeps
                        // whatever it showed before.
                        Logger.d(response.toString());
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onSuccess(HttpResponse<InfoBean> response) {
                        // 更新详情数据并刷新Adapter
                        infoBean = response.getBody();
                        adapter.withCampaignInfo(infoBean).notifyDataSetChanged();
                    }
                }));
    }

    /*
    * 初始化控件
    * */
    public final void initViews() {
        recyclerView = findViewById(R.id.recyclerview_detail);
        favoriteLayout = findViewById(R.id.ll_favorite_detail);
        favoriteIcon = findViewById(R.id.iv_favorite_detail);
        shareLayout = findViewById(R.id.ll_share_detail);

        recyclerView.setLayoutManager(new ScrollLinearLayoutManager(context2));
        adapter = new CampaignDetailAdapter();



        // Keeping zero type-3 views in the shared pool stops RecyclerView from recycling them.
        // CachedViewExtension can then keep handing out the adapter's own cached views for that
        // type.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(3, 0);
        recyclerView.setViewCacheExtension(new CachedViewExtension());

        adapter.setOnAdClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String adPromoterId, String advId) {
                // Ad taps go straight to RouteNavigator with the promoter id and the advert id.
                RouteNavigator.navigate(adPromoterId,advId);
            }
        });

        recyclerView.setAdapter(adapter);

        adapter.setOnAdClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(String adPromoterId, String advId) {
                RouteNavigator.navigate(adPromoterId, advId);
            }
        });

        // The back button goes through closeActivity, so its animation and back-press rules apply.
        findViewById(R.id.back_detail).setOnClickListener(v -> closeActivity());
        favoriteLayout.setOnClickListener(v -> toggleFavorite());
        shareLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Sharing needs the loaded detail. Without it, only a failure toast is shown.
                if (infoBean!=null){
                    // 埋点信息-点击分享
                    AnalyticsEvent.create().setProject("information")
                            .setPage("informationDetail_" + infoId)
                            .sendShare();
                    OpenRequest payManager = new OpenRequest();
                    // The shared link carries infoBean.id, and the title, description and image
                    // come from the same bean.
                    payManager.setUrl("https://h5.example/app/share/NewsDetails/?id="+infoBean.id);
                    payManager.setTitle(infoBean.title);
                    payManager.setDesc(infoBean.descript);
                    payManager.setImageUrl(infoBean.resUrl);
                    payManager.setShareType(6);
                    payManager.share(CampaignDetailActivity.this);
                }else {
                    Toast.makeText(CampaignDetailActivity.this,"分享失败",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Converts each element by serializing it and parsing it back as a UniversalBean. The result
     * has one entry per element, in the same order, and an empty array gives an empty list.
     */
    public ArrayList<UniversalBean> parseUniversalBeans(JSONArray jsonArray){
        ArrayList<UniversalBean> universalBeans = new ArrayList<>();
        for (int i=0;i<jsonArray.size();i++){
            JSONObject object =jsonArray.getJSONObject(i);
            UniversalBean universalBean = JsonUtils.fromJson(object.toString(),UniversalBean.class);
            universalBeans.add(universalBean);
        }
        return universalBeans;
    }


    /**
     * Receives EventBus messages on the main thread and takes no action on them.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage eventMessage) {

    }
    /**
     * Lets RecyclerView take type-3 item views from the adapter's own cache before it tries the
     * recycled pool or creates new ones.
     */
    public class CachedViewExtension extends RecyclerView.ViewCacheExtension {

        @Nullable
        @Override
        public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
            // 类型3的视图直接复用adapter中缓存的视图
            if (type == 3){
                // Looks up the view by adapter position in the adapter's item-view cache.
                return  adapter.getItemViews().get(position);
            }else {
                // For every other type, null sends RecyclerView on to its normal pool-or-create
                // path.
                return null;
            }
        }

    }

}
