/*
 * Shows one shop's page: a four-tab pager whose fragments each get the shop id, a sort view that
 * swaps in for the pager, a header filled from the server, a follow toggle and a service popup
 * that can place a phone call. onCreate sets the layout and skin, then initViews binds views and
 * click listeners, then initData resolves the shop id, builds the tabs and requests shop info; a
 * missing id closes the page. The shop id is resolved once and read by every later request and
 * fragment. shopInfo is written by the shop-info reply and read by the service popup, which
 * refuses to open until it is set. Follow and service clicks act only after a login check passes.
 */
package com.telvario.magic.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.util.Logger;
import app.util.StatusBarUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseActivity;
import com.telvario.common.module.common.CommonFragmentPagerAdapter;
import com.telvario.magic.R;
import com.telvario.magic.bean.FollowBean;
import com.telvario.magic.bean.MallStoreInfoBean;
import com.telvario.magic.network.RetrofitClient;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util2.ToastUtil;

import user.UserSession;

import app.ApiUrls;

import app.image.ImageLoader2;

import http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.SkinManager;

import me.yokeyword.fragmentation.SupportFragment;

import io.reactivex.functions.Consumer;

//店铺详情
@Route(path = "/mall/shop")
public class MallStoreActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public LinearLayout homeTab, sortTab, serviceLayout, contentLayout;
    public FrameLayout sortContainer;
    public MallStoreSortFragment sortFragment;
    public AppCompatTextView searchText;
    public AppCompatImageView backButton;
    public LinearLayout followLayout,serviceButton;
    public AppCompatTextView followText, unfollowHint;
    public AppCompatImageView logoImage, signImage, vLogoImage;
    public AppCompatTextView shopNameText, tabTextView, followCountText;
    /**
     * Paired by position with the four fragments added in initTabs, so adding or moving a tab
     * means changing both places together.
     */
    public String[] tabTitles = {"首页", "商品", "活动", "萌娃购"};
    /**
     * Filled by initTabs and handed to the pager adapter; a second initTabs call would append a
     * second set of four.
     */
    public List<SupportFragment> fragments = new ArrayList<SupportFragment>();
    public SlidingTabLayout tabLayout;
    /**
     * Set from the "chantId" extra by ARouter injection; initData falls back to the "chant_id"
     * extra when this is still empty.
     */
    @Autowired(name = "chantId")
    public String chantId;
    public PopupWindow popupWindow;
    public View popupView;
    /**
     * Null until loadShopInfo gets a successful reply with shop data; showServicePopup checks it
     * before building anything.
     */
    public MallStoreInfoBean.ShopInfoBean shopInfo;

    /**
     * Stores the id under "chant_id", not "chantId", so a page opened this way gets its id through
     * the fallback read in initData.
     */
    public static void launch(Context context, String chantId) {
        Intent intent = new Intent(context, MallStoreActivity.class);
        intent.putExtra("chant_id", chantId);
        context.startActivity(intent);
    }

    /** The names other screens open the store page under. */
    public static void start(Context context, String chantId) {
        launch(context, chantId);
    }

    public static void openStore(Context context, String chantId) {
        launch(context, chantId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_store);
        // Runs after setContentView so the inflated view tree exists to be skinned.
        SkinManager.getInstance().applySkin(getWindow().getDecorView());
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(MallStoreActivity.this);
        // initViews must come first: initTabs and the shop-info callback write to the views it
        // looks up.
        initViews();
        initData();
    }

    public void initData() {
        // A value already set under "chantId" wins; otherwise the "chant_id" extra written by
        // launch is read.
        if (TextUtils.isEmpty(chantId)) {
            chantId = getIntent().getStringExtra("chant_id");
        }
        // With no id under either key nothing can be loaded, so the page shows a message and
        // closes before any tab or request is created.
        if (TextUtils.isEmpty(chantId)) {
            ToastUtil.show(this.context, "店铺信息异常！");
            finish();
            return;
        }
        // Tabs are built before the request, so the fragments work from the id alone and do not
        // wait for shop info.
        initTabs();
        //获取店铺详情
        loadShopInfo(chantId);
    }

    public void initViews() {
        viewPager = findViewById(R.id.view_pager);
        homeTab = findViewById(R.id.ll_tab_home);
        sortTab = findViewById(R.id.ll_tab_sort);
        serviceLayout = findViewById(R.id.ll_service_layout);
        contentLayout = findViewById(R.id.ll_content_layout);
        sortContainer = findViewById(R.id.sort_container);
        searchText = findViewById(R.id.tv_search);
        backButton = findViewById(R.id.iv_back);
        followLayout = findViewById(R.id.ll_follow);
        followText = findViewById(R.id.tv_follow);
        unfollowHint = findViewById(R.id.tv_unfollow_hint);
        // Uses the same id as serviceLayout, so both fields hold one view and onClick sees a
        // single id for it.
        serviceButton = findViewById(R.id.ll_service_layout);
        logoImage = findViewById(R.id.iv_logo);
        shopNameText = findViewById(R.id.tv_shop_name);
        tabTextView = findViewById(R.id.tv_tab_text);
        signImage = findViewById(R.id.iv_sign);
        followCountText = findViewById(R.id.tv_follow_count);
        vLogoImage = findViewById(R.id.iv_v_logo);

        //返回
        findViewById(R.id.iv_back).setOnClickListener(this::closeActivity);
        tabLayout = findViewById(R.id.sliding_tab);
        homeTab.setOnClickListener(this);
        sortTab.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        searchText.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        serviceButton.setOnClickListener(this);

        // Pushes the back button below the status bar; the cast requires its parent to be a
        // ConstraintLayout, or it throws ClassCastException.
        ConstraintLayout.LayoutParams layPara = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        layPara.setMargins(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        backButton.setLayoutParams(layPara);
    }

    private void closeActivity(View v) {
        finish();
    }

    public final void initTabs() {
        // Order must match tabTitles; each fragment receives the same shop id.
        fragments.add(MallStoreIndexFragment.newInstance(chantId));
        fragments.add(MallStoreGoodsFragment.newInstance(chantId));
        fragments.add(MallStoreActivityFragment.newInstance(chantId));
        fragments.add(MallStoreShowFragment.newInstance(chantId));
        CommonFragmentPagerAdapter pagerAdapter =
                new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Page 0 is the home tab that showHomePage returns to.
        viewPager.setCurrentItem(0, true);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The titles array length must equal the fragment count, here four and four.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_tab_home:
                //首页
                showHomePage();
                break;
            case R.id.ll_tab_sort:
                //分类
                showSortFragment();
                break;
            case R.id.tv_search:
                //到搜索页面进行搜索
                MallStoreSearchActivity.start(this, chantId);
                break;
            case R.id.ll_follow:
                // Follow and the service popup run only when UserSession.checkLogin(true) returns
                // true.
                if (UserSession.checkLogin(true)) {
                    toggleFollow(chantId);
                }
                break;
            case R.id.ll_service_layout:
                if (UserSession.checkLogin(true)) {
                    showServicePopup();
                }
                break;
        }
    }

    /**
     * Restores the content view if the sort view replaced it, then selects page index 0, the
     * first fragment.
     */
    public final void showHomePage() {
        if (contentLayout.getVisibility() == View.GONE) {
            sortContainer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        viewPager.setCurrentItem(0);
    }

    public final void showSortFragment() {
        // Acts only while the sort container is hidden, so a second tap while it shows adds no
        // extra transaction or back-stack entry.
        if (sortContainer.getVisibility() == View.GONE) {
            sortContainer.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Created once and reused on later visits, keeping its state across switches.
            if (sortFragment == null) {
                sortFragment = MallStoreSortFragment.newInstance(chantId);
            }
            transaction.replace(R.id.sort_container, sortFragment);
            // Lets Back pop the sort fragment; in this class the container and content visibility
            // are switched back only by showHomePage.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public final void loadShopInfo(String chantId) {
        // Body is a one-entry map keyed "chantId", turned into JSON by ApiUrls.toJson and sent as
        // a UTF-8 JSON request body.
        Map<String, String> params = new HashMap<>();
        params.put("chantId", chantId);
        String paramsJson = ApiUrls.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        HttpCallback<HttpResponse<MallStoreInfoBean>> httpCallback =
                new HttpCallback<HttpResponse<MallStoreInfoBean>>() {
                    @Override
                    public void onFailure(HttpResponse<MallStoreInfoBean> value) {
                        Logger.d(value.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<MallStoreInfoBean> mallStoreInfoBeanHttpResponse) {
                        // Only a successful reply with shop data touches the header; failures are
                        // just logged and onError does nothing, so the layout's defaults stay.
                        if (mallStoreInfoBeanHttpResponse.isSuccess()) {
                            shopInfo = mallStoreInfoBeanHttpResponse.getBody().shopInfo;
                            if (shopInfo != null) {
                                // Logo is loaded fitted to 150x150 and the sign banner to 750x600.
                                ImageLoader2.loadFit(MallStoreActivity.this.context, logoImage, shopInfo.logoUrl, 150, 150);
                                ImageLoader2.loadFit(MallStoreActivity.this.context, signImage, shopInfo.signUrl, 750, 600);
                                shopNameText.setText(shopInfo.shopName);
                                // An empty tabText keeps whatever text the layout already shows.
                                if (!TextUtils.isEmpty(shopInfo.tabText)) {
                                    tabTextView.setText(shopInfo.tabText);
                                }
                                followCountText.setText(getString(R.string.follow_count, shopInfo.followCount));
                                // Same label and hint rule as the reply handled in toggleFollow,
                                // so both paths leave the header in matching states.
                                if (Boolean.valueOf(shopInfo.followed)) {
                                    followText.setText(R.string.followed);
                                    unfollowHint.setVisibility(View.GONE);
                                } else {
                                    followText.setText(R.string.follow);
                                    unfollowHint.setVisibility(View.VISIBLE);
                                }

                                // The badge shows only when isV equals 1; any other value hides
                                // it.
                                if (shopInfo.isV == 1) {
                                    vLogoImage.setVisibility(View.VISIBLE);
                                    ImageLoader2.loadPng(MallStoreActivity.this.context, vLogoImage, shopInfo.vLogo);
                                } else {
                                    vLogoImage.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                };
        // The subscription is handed to addDisposable; results reach httpCallback on the
        // schedulers set by RxSchedulers.applySchedulers.
        addDisposable(
                RetrofitClient.getInstance()
                        .getApiService()
                        .getChantInfo(body)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(httpCallback)
        );
    }

    /**
     * Sends only the shop id, not a wanted state; the reply's follow flag decides which label is
     * shown, so the header follows the server instead of flipping locally.
     */
    public final void toggleFollow(String chantId) {
        Map<String, String> params = new HashMap<>();
        params.put("chantId", chantId);
        String paramsJson = ApiUrls.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson);
        HttpCallback<HttpResponse<FollowBean>> httpCallback =
                new HttpCallback<HttpResponse<FollowBean>>() {
                    @Override
                    public void onFailure(HttpResponse<FollowBean> value) {
                        Logger.d(value.toString());
                    }

                    @Override
                    public void onSuccess(HttpResponse<FollowBean> listHttpResponse) {
                        if (listHttpResponse.isSuccess()) {
                            // True shows the followed label and hides the hint; false restores the
                            // follow label and shows the hint.
                            if (listHttpResponse.getBody().follow) {
                                followText.setText(R.string.followed);
                                unfollowHint.setVisibility(View.GONE);
                            } else {
                                followText.setText(R.string.follow);
                                unfollowHint.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                };
        addDisposable(
                RetrofitClient.getInstance()
                        .getApiService()
                        .followStore(body)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(httpCallback)
        );
    }

    public void showServicePopup() {
        // Shop info arrives asynchronously; until it does, the popup cannot show a number, so a
        // toast is shown instead.
        if (shopInfo == null) {
            Toast.makeText(this, "没有获取到店铺信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh view is inflated on each call, and any popup still open is dismissed and dropped
        // before the new one is built.
        popupView = LayoutInflater.from(context).inflate(R.layout.layout_service_popup, null);
        SkinManager.getInstance().applySkin(popupView);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        TextView v = popupView.findViewById(R.id.tv_service_no);
        // The same fallback is used in both dial paths below, so the number shown and the number
        // dialed match.
        v.setText("客服电话： " + (shopInfo.serviceNumber != null ? shopInfo.serviceNumber : "13800000000"));
        View cancelImg = popupView.findViewById(R.id.iv_cancel);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        View callBtn = popupView.findViewById(R.id.btn_call_service);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 CALL_PHONE is a runtime permission, so it is requested first; older
                // versions dismiss the popup and dial at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCallPermission((shopInfo.serviceNumber != null ? shopInfo.serviceNumber : "13800000000"));
                } else {
                    popupWindow.dismiss();
                    dialPhone((shopInfo.serviceNumber != null ? shopInfo.serviceNumber : "13800000000"));
                }
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A popup that does not take focus leaves key events such as Back with the activity
        // window.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());  //空背景即可
        // Outside touches dismiss the popup; this relies on the background drawable set just
        // above.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false for every key, so no key is consumed here.
                return false;
            }
        });
        // Placed at the top-left corner with no gravity; with full size it covers the screen.
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
    }

    public void onBackClick() {
        finish();
    }

    /**
     * The popup is dismissed whatever the answer. A denied permission only closes the popup.
     */
    public final void requestCallPermission(final String phoneNum) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Dismissed before the result is checked, so the popup closes on
                                // both grant and denial.
                                popupWindow.dismiss();
                                if (aBoolean) {
                                    dialPhone(phoneNum);
                                }
                            }
                        });
    }

    /**
     * ACTION_CALL places the call without a dialer step and needs CALL_PHONE; on API 23 and later
     * the granted-permission path in requestCallPermission is what leads here.
     */
    public final void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is appended as is, for example "12345" becomes "tel:12345".
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
