/*
 * Shows the user's assets as one tab per asset type, with each type's coupons on a pager page.
 * Every onStart reloads the data: the type list is fetched first, then one coupon request goes out
 * per type, and the answers are gathered into couponsByType. A shared counter tracks how many
 * coupon answers have arrived. Only when it reaches the number of types does the pager adapter get
 * the new data and move to the tab the caller chose.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.google.android.material.tabs.TabLayout;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.UserPropertyCouponBean;
import com.telvario.magic.bean.UserPropertyTypeBean;
import com.telvario.magic.network.RetrofitClient;

import app.util2.ToastUtil;

import app.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

import http.HttpCallback;

public class UserPropertyActivity extends BackActivity implements View.OnClickListener {

    /**
     * position is the tab index to open; initViews reads it back with a default of 0.
     */
    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, UserPropertyActivity.class);
        context.startActivity(intent.putExtra("position", position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_property;
    }

    @Override
    public String getTitleText() {
        return "我的资产";
    }

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public List<UserPropertyTypeBean> propertyTypes;
    /**
     * Keyed by the propertyType of the first coupon in each response. Entries are overwritten per
     * key and are not cleared between reloads, so a type that later comes back empty keeps its
     * earlier list.
     */
    public Map<String, List<UserPropertyCouponBean.UserPropertyCouponItemBean>> couponsByType = new HashMap<>();
    public UserPropertyPagerAdapter pagerAdapter;
    /**
     * The tab index passed by the caller, applied again after each full refresh.
     */
    public int selectedPosition = 0;
    // 已返回结果的资产类型数，全部返回后刷新页面
    public int loadedCount = 0;

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.vp_view_pager);
        selectedPosition = getIntent().getIntExtra("position", 0);
        // propertyTypes is assigned only in the type response, so the adapter is created before
        // any types arrive and receives them later through updateData.
        pagerAdapter = new UserPropertyPagerAdapter(this, propertyTypes, couponsByType);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedPosition, true);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);
        SkinManager.getInstance().applySkin(findViewById(R.id.ll_head));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Reloading in onStart refreshes the assets every time the screen becomes visible again,
     * including after returning from another screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 刷新数据...
        loadData();
    }

    public final void loadData() {
        loadPropertyTypes();
    }

    /**
     * Requests the list of asset types. On success it replaces propertyTypes and sends one coupon
     * request per type. A null or empty list sends no coupon requests, so the pager keeps whatever
     * it showed before.
     */
    public final void loadPropertyTypes() {
        HttpCallback<HttpResponse<List<UserPropertyTypeBean>>> disposable = RetrofitClient.getInstance().getApiService().getPropertyType()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<UserPropertyTypeBean>>>() {
                    @Override
                    public void onFailure(HttpResponse<List<UserPropertyTypeBean>> httpResponse) {
                        Logger.error(httpResponse.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<UserPropertyTypeBean>> httpResponse) {
                        propertyTypes = (List<UserPropertyTypeBean>) httpResponse.getBody();
                        Logger.info("UserPropertyTypeBean size: " + (propertyTypes == null ? 0 : propertyTypes.size()));
                        if (propertyTypes != null && !propertyTypes.isEmpty()) {
                            // Each round of coupon requests counts its answers from zero.
                            loadedCount = 0;
                            for (UserPropertyTypeBean item : propertyTypes) {
                                loadCoupons(item.propertyType);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Logger.error("onError");
                    }
                });
        addDisposable(disposable);
    }

    public final void loadCoupons(String propertyType) {
        HashMap<String, Object> map = new HashMap<>();
        // Every coupon request uses the same fixed paging and status values; only propertyType
        // changes between the per-type calls.
        map.put("pageNum", 0);
        map.put("pageSize", 0);
        map.put("properStatus", 0);
        map.put("propertyType", propertyType);
        String json = ApiUrls.toJson(map);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        HttpCallback<HttpResponse<UserPropertyCouponBean>> disposable = RetrofitClient.getInstance().getApiService().getPropertyCoupon(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<UserPropertyCouponBean>>() {
                    @Override
                    public void onFailure(HttpResponse<UserPropertyCouponBean> httpResponse) {
                        Logger.error("getPropertyCoupon" + httpResponse.toString());
                        ToastUtil.showTextToast(UserPropertyActivity.this, 0, "获取我的资产失败");
                    }

                    @Override
                    public void onSuccess(HttpResponse<UserPropertyCouponBean> httpResponse) {
                        UserPropertyCouponBean userPropertyCouponBean = (UserPropertyCouponBean) httpResponse.getBody();
                        // The map key comes from the first returned coupon, not from the type that
                        // was requested. An empty list stores nothing but still counts as an
                        // answer below.
                        List<UserPropertyCouponBean.UserPropertyCouponItemBean> list = userPropertyCouponBean.list;
                        if (!list.isEmpty()) {
                            String key = list.get(0).propertyType;
                            int len = list.size();
                            couponsByType.put(key, list);
                            Logger.info("key:" + key + " list.size :" + len);
                        }
                        // Only successful answers reach this counter. A failed or errored coupon
                        // request leaves the count short, so the pager is not refreshed in that
                        // round. For example, with three types the third success makes loadedCount
                        // 3, which equals the size, so the refresh runs and the counter goes back
                        // to 0.
                        loadedCount++;
                        if (loadedCount == propertyTypes.size()) {
                            pagerAdapter.updateData(propertyTypes, couponsByType);
                            pagerAdapter.notifyDataSetChanged();
                            // Moves to the caller's tab again now that the types are loaded,
                            // because the first setCurrentItem in initViews ran before any types
                            // had arrived.
                            viewPager.setCurrentItem(selectedPosition, true);
                            loadedCount = 0;
                        }
                    }

                    @Override
                    public void onError() {
                        Logger.error("getPropertyCoupon onError");
                        ToastUtil.showTextToast(UserPropertyActivity.this, 0, "获取我的资产失败");
                    }
                });
        addDisposable(disposable);
    }

}
