/*
 * Shows a merchant's store promotions (a full-reduction activity and a coupon list) in one
 * RecyclerView and lets the user claim a coupon. onCreateView inflates the layout and builds the
 * list and adapter in initViews. initData then reads the merchant id from the arguments and starts
 * two independent requests. Each request posts a JSON body keyed by chantId, and its success
 * callback gives its data to the adapter and redraws the list. Claiming a coupon is a third
 * request, started from the adapter's coupon click after a login check.
 */
package com.telvario.magic.ui;

import android.app.Activity;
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

import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseLazyFragment;
import com.telvario.common.entity.ObtainCouponBean;
import com.telvario.magic.R;
import com.telvario.magic.bean.CouponListBean;
import com.telvario.magic.bean.MallActivityBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.StoreActivityAdapter;

import app.util.Logger;

import app.util2.ToastUtil;

import user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import skin.SkinManager;

import callback.GoodsClickListener;

/**
 * 店铺活动fragment（满减活动与优惠券）
 */

public class MallStoreActivityFragment extends BaseLazyFragment {

    /**
     * Sent with the coupon request. pageNum is never advanced in this class, so only the first 50
     * coupons are ever asked for.
     */
    public int pageSize = 50;
    public int pageNum = 1;

    /**
     * Set from the "chant_id" argument in initData and sent as chantId in the activity and coupon
     * request bodies. It is an empty string when the argument is missing.
     */
    public String chantId;
    public View rootView;
    public Activity activity;
    public RecyclerView recyclerView;
    public StoreActivityAdapter adapter;

    /**
     * Stores the merchant id under "chant_id", the key initData reads back. The fragment needs
     * these arguments, because initData calls getArguments() without a null check.
     */
    public static MallStoreActivityFragment newInstance(String chantId){
        MallStoreActivityFragment fragment = new MallStoreActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chant_id",chantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void loadFullReductionActivity(){
        Map<String, String> body = new HashMap<>();
        body.put("chantId",chantId);
        String jsonString = ApiUrls.toJsonNonEmpty(body);
        //注意RequestBody的类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString);

        // The request runs with the schedulers from RxSchedulers, and the subscription is handed
        // to addDisposable. onApiError only logs and onRequestFailed does nothing, so on failure
        // the list keeps whatever it already shows.
        addDisposable(RetrofitClient.getInstance().getApiService()
                .getChantFullReductionActivity(requestBody)
                .compose(RxSchedulers.<HttpResponse<MallActivityBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<MallActivityBean>>() {

                    @Override
                    public void onApiError(HttpResponse<MallActivityBean> response) {
                        Logger.error(response.toString());
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<MallActivityBean> response) {
                        // The activity data goes to its own adapter setter, and the setter's
                        // return value is chained into notifyDataSetChanged. The whole list is
                        // redrawn even though only this part changed.
                        MallActivityBean.ActivityData activityData = response.getBody().activityData;
                        adapter.setActivityData(activityData)
                                .notifyDataSetChanged();
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }

    public final void loadCoupons(){
        Map<String, String> body = new HashMap<>();
        body.put("chantId",chantId);
        // status is sent as the fixed string "1". Paging values are turned into strings because
        // the body map only holds strings.
        body.put("status","1");
        body.put("pageSize",String.valueOf(pageSize));
        body.put("pageNum",String.valueOf(pageNum));
        String jsonString = ApiUrls.toJsonNonEmpty(body);
        //注意RequestBody的类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString);

        addDisposable(RetrofitClient.getInstance().getApiService()
                .getCouPonList(requestBody)
                .compose(RxSchedulers.<HttpResponse<CouponListBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<CouponListBean>>() {

                    @Override
                    public void onApiError(HttpResponse<CouponListBean> response) {
                        Logger.error(response.toString());
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<CouponListBean> response) {
                        final CouponListBean body = response.getBody();
                        // The coupon list goes to a separate adapter setter from the activity
                        // data, so either of the two responses may arrive first.
                        adapter.setCoupons(body.couponInfoRspDTOs)
                                .notifyDataSetChanged();
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }

    /**
     * 初始化参数，加载数据
     */
    public void initData() {
        // A missing argument falls back to an empty string rather than null. Both loads start only
        // after initViews has created the adapter that their callbacks write to.
        chantId = getArguments().getString("chant_id", "");
        loadCoupons();
        loadFullReductionActivity();
    }

    public void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_activities);
        // With no item animator, notifyDataSetChanged and the single-row update after a claim
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new StoreActivityAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnCouponClickListener(new StoreActivityAdapter.CouponClickListener() {
            @Override
            public void onCouponClick(String couponId, int pos) {
                // A claim is started only when UserSession.checkLogin(true) returns true;
                // otherwise the tap sends no request.
                if(UserSession.checkLogin(true)){
                    obtainCoupon(couponId,pos);
                }
            }
        });

        adapter.setOnGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsClick(String goodsId) {
                MallGoodDetailActivity.start(activity, goodsId);
            }
        });
    }

    /**
     * Posts only the coupon id. pos is the adapter position of the tapped coupon and is used only
     * to mark that row after a successful reply.
     */
    public final void obtainCoupon(String couponId, final int pos){
        Map<String, String> body = new HashMap<>();
        body.put("couponId",couponId);
        String jsonString = ApiUrls.toJsonNonEmpty(body);
        //注意RequestBody的类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonString);

        addDisposable(RetrofitClient.getInstance().getApiService()
                .obtianCouPon(requestBody)
                .compose(RxSchedulers.<HttpResponse<ObtainCouponBean>>applySchedulers())
                .subscribeWith(new HttpResponseObserver<HttpResponse<ObtainCouponBean>>() {

                    @Override
                    public void onApiError(HttpResponse<ObtainCouponBean> response) {
                        Logger.error(response.toString());
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<ObtainCouponBean> response) {
                        final String state = response.getBody().state;
                        // A non-empty stateInfo is shown as a toast whatever the state value is,
                        // so the server's message appears for every reply.
                        if (!TextUtils.isEmpty(response.getBody().stateInfo)) {
                            ToastUtil.showTextToastWithContext(getContext(), response.getBody().stateInfo);
                        }

                        // Only this exact state code marks the row at pos as checked. Any other
                        // state leaves the row as it is.
                        if (TextUtils.equals(state, "MER30100")) {
                            adapter.markCouponChecked(pos);
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                    }
                }));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Because the parent is null, the layout_ attributes on the layout's root element are not
        // applied. The view is skinned before initViews looks up its children.
        rootView = inflater.inflate(R.layout.fragment_store_activity, null);
        SkinManager.getInstance().apply(rootView);
        activity = getActivity();
        // initViews must run before initData, because the request callbacks write to adapter.
        initViews();
        initData();
        return rootView;
    }
}
