/*
 * Shows a merchant's store home page (a poster, a gift entry and goods grouped by category) in one
 * RecyclerView. Taps are routed to goods detail, category lists, coupon claims or a web page.
 * onCreateView builds the list and adapter, starts loadIndex, and then bindListeners attaches the
 * click handlers. loadIndex reads the merchant id and posts it as JSON. On success it keeps the
 * body in storeIndex and passes its poster, gift and category list to the adapter. The poster and
 * gift handlers read storeIndex when tapped and go through openGift, which acts according to
 * jumpType.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.HttpResponseObserver;

import app.ApiUrls;

import com.alibaba.fastjson.JSONObject;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLazyFragment;
import com.telvario.magic.R;
import com.telvario.magic.bean.MallStoreIndexBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.adapters.StoreIndexAdapter;
import com.telvario.web.PublicBridgeTempActivity;

import app.util.Logger;

import app.util2.ToastUtil;

import user.UserSession;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import skin.SkinManager;

import callback.GoodsClickListener;

import listener.OnItemClickListener;

/**
 * 店铺首页fragment
 */
public class MallStoreIndexFragment extends BaseLazyFragment {

    public View rootView;
    public Activity activity;
    public RecyclerView recyclerView;
    public StoreIndexAdapter adapter;
    /**
     * Holds the last successful home response. The click handlers read it when tapped, and it
     * stays null until a load succeeds with a non-null body.
     */
    public MallStoreIndexBean storeIndex;
    /** 商家ID */
    public String chantId;

    /**
     * Stores the merchant id under "chant_id", the key that loadIndex reads.
     */
    public static MallStoreIndexFragment newInstance(String chantId){
        MallStoreIndexFragment fragment = new MallStoreIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chant_id",chantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 打开奖品,1：跳转商品详情 4：领取相应的优惠券 5：跳转至网页
     */
    public void openGift(MallStoreIndexBean.GiftBean data){
        // Compares exact strings. Any jumpType other than "1", "4" or "5" does nothing. jumpId is
        // used as a goods id for "1" and as a coupon id for "4".
        if(data.jumpType.equals("1")){
            //跳转商品详情
            MallGoodDetailActivity.start(getActivity(), data.jumpId);
        }else if(data.jumpType.equals("4")){
            //领取相应的优惠券
            if(!UserSession.checkLogin(true)){
                // Without a logged-in session, as reported by UserSession.checkLogin(true), no
                // request is sent.
                return;
            }
            HashMap<String,String> map=new HashMap<>();
            map.put("couponId",data.jumpId);
            // The claim goes through HttpUtil.postFormJsonAsync to ApiUrls.couponObtainUrl rather
            // than through the Retrofit service. Only stateInfo is read from the reply, and it is
            // shown as a toast when it is non-empty.
            String url= ApiUrls.couponObtainUrl();
            HttpUtil.postFormJsonAsync(getActivity(), url, map,
                    new HttpUtil.JsonCallback() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            if (json != null) {
                                if(!TextUtils.isEmpty(json.getString("stateInfo"))){
                                    ToastUtil.showTextToastWithContext(getActivity(), json.getString("stateInfo"));
                                }
                            }
                        }
                    });
        }else if(data.jumpType.equals("5")){
            // webUrl is passed to PublicBridgeTempActivity under the extra name "path".
            Intent intent=new Intent(getActivity(), PublicBridgeTempActivity.class);
            intent.putExtra("path",data.webUrl);
            startActivity(intent);
        }
    }

    public final void loadIndex(){
        // chantId is set here rather than in onCreateView, so the more-click handler's chantId
        // comes from this line. A missing argument gives an empty string.
        chantId = getArguments().getString("chant_id", "");

        HashMap<String, String> body = new HashMap<>();
        body.put("chantId",chantId);
        String jsonString = ApiUrls.toJsonNonEmpty(body);
        //注意RequestBody的类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString);
        // Errors are only logged and transport failures are ignored, so storeIndex and the adapter
        // keep their previous state.
        addDisposable(RetrofitClient.getInstance().getApiService()
                .getChantHome(requestBody)
                .compose(RxSchedulers.<HttpResponse<MallStoreIndexBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<MallStoreIndexBean>>() {

                    @Override
                    public void onApiError(HttpResponse<MallStoreIndexBean> response) {
                        Logger.error(response.toString());
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<MallStoreIndexBean> response) {
                        Logger.error(response.toString());
                        storeIndex = response.getBody();
                        // A null body leaves storeIndex null and the adapter as it was. Otherwise
                        // the three chained with-calls are applied and the list is redrawn once.
                        if(storeIndex != null){
                            adapter.withPoster(storeIndex.poster)
                                    .withDiscount(storeIndex.gift)
                                    .withGoods(storeIndex.goodsCategoryList)
                                    .notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }

    public final void bindListeners(){
        adapter.setOnPosterClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is ignored here: the poster and the gift entry each map to a single
                // gift object.
                openGift(storeIndex.poster);
            }
        });

        adapter.setOnDiscountClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               openGift(storeIndex.gift);
            }
        });

        adapter.setOnMoreClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position picks the category from goodsCategoryList. For example, position 1
                // sends the second category's id, together with chantId, to MallHotGoodsActivity.
                String cateId = storeIndex.goodsCategoryList.get(position).id;
                MallHotGoodsActivity.start(activity, chantId, cateId);
            }
        });

        adapter.setOnGoodsItemClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String goodsId) {
                MallGoodDetailActivity.start(activity, goodsId);
            }
        });
    }

    public final void initRecyclerView(){
        recyclerView = rootView.findViewById(R.id.rv_store_index);
        // With no item animator, the redraw after loading happens without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new StoreIndexAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store_index, null);
        SkinManager.getInstance().apply(rootView);
        activity = getActivity();

        initRecyclerView();
        // Listeners are bound after the load has started. They read storeIndex only when a tap
        // happens.
        loadIndex();
        bindListeners();
        return rootView;
    }
}
