/*
 * Shows member benefit pages as a tab strip above a paging view. initViews resolves the requested
 * privilege type, binds both views, fetches the benefits and separately sends a page-open request.
 * When benefits arrive, entries of one privilege type are removed, and the remaining list backs
 * the tab adapter, the pager adapter and the page-change listener. The tab matching the requested
 * type is preselected without animation; otherwise the pager is only configured and opens at page
 * 0. Tab clicks move the pager, and page changes highlight the tab and scroll the strip ahead of
 * the selection.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.StatusBarUtils;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BackActivity;
import com.telvario.magic.R;
import com.telvario.magic.bean.MemberItemBenefitsBean;
import com.telvario.magic.network.RetrofitClient;
import com.telvario.magic.ui.adapters.VipClubTabAdapter;
import com.telvario.magic.view.DepthPageTransformer;

import api.VipApi;

import app.util.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

import http.HttpCallback;
import network.JsonRequestBuilder;

@Route(path = "/mine/vipClub")
public class VipClubActivity extends BackActivity {

    public RecyclerView tabList;
    public ViewPager viewPager;
    public VipClubTabAdapter tabAdapter;
    /**
     * Last selected page index, compared with the new index in onPageSelected to tell backward
     * paging from forward paging; starts at page 0.
     */
    public int currentPosition = 0;
    public List<MemberItemBenefitsBean> benefits;
    public MemberPagerAdapter pagerAdapter;

    /**
     * Set by ARouter injection from the "type" extra; initViews falls back to the "tag" extra when
     * this stays empty.
     */
    @Autowired(name = "type")
    public String type;

    private void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VipClubActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the type under "tag", not "type", so it reaches the field through the fallback in
     * initViews.
     */
    public static void startActivity(Context context, String type) {
        Intent intent = new Intent(context, VipClubActivity.class);
        intent.putExtra("tag", type);
        context.startActivity(intent);
    }

    /**
     * Reads the outer benefits field on every call, so page count and content follow whatever list
     * that field holds when the pager asks.
     */
    public class MemberPagerAdapter extends FragmentPagerAdapter {
        public MemberPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return benefits.size();
        }

        @Override
        public Fragment getItem(int position) {
            return VipClubFragment.newInstance(benefits.get(position));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_club;
    }

    @Override
    public String getTitleText() {
        return "会员俱乐部";
    }

    /**
     * Returns a new list in the original order without entries whose privilege type is MJTVHYFL; a
     * null privilege type makes equals throw.
     */
    public final List<MemberItemBenefitsBean> filterBenefits() {
        List<MemberItemBenefitsBean> benefitsBeans = new ArrayList<>();
        for (int i = 0; i < benefits.size(); i++) {
            MemberItemBenefitsBean item = benefits.get(i);
            if (!item.getPrivilegeType().equals("MJTVHYFL")) {
                benefitsBeans.add(item);
            }
        }
        return benefitsBeans;
    }

    public final void loadBenefits() {
        addDisposable(RetrofitClient.getInstance().getApiService()
                .mesVipPrivilege()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<MemberItemBenefitsBean>>>() {
                    @Override
                    public void onFail(HttpResponse<List<MemberItemBenefitsBean>> response) {

                    }

                    @Override
                    public void onSuccess(HttpResponse<List<MemberItemBenefitsBean>> response) {
                        // Assigned before the emptiness check, so a null or empty body leaves no
                        // adapters, pager setup or listeners in place.
                        benefits = response.getBody();
                        if (benefits != null && benefits.size() > 0) {
                            benefits = filterBenefits();
                            tabAdapter = new VipClubTabAdapter(benefits);
                            pagerAdapter = new MemberPagerAdapter(getSupportFragmentManager());

                            LinearLayoutManager layoutManager = new LinearLayoutManager(VipClubActivity.this);
                            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                            tabList.setLayoutManager(layoutManager);
                            tabList.setAdapter(tabAdapter);
                            viewPager.setAdapter(pagerAdapter);
                            // Matching runs on the filtered list, so a requested type of MJTVHYFL
                            // or an unknown type never matches and the pager stays at page 0.
                            boolean selected = false;
                            if (!TextUtils.isEmpty(type)) {
                                for (int i = 0; i < benefits.size(); i++) {
                                    if (benefits.get(i).getPrivilegeType().equals(type)) {
                                        // Only the first matching index is used; the loop stops
                                        // there.
                                        selectPage(i);
                                        selected = true;
                                        break;
                                    }
                                }
                            }
                            if (!selected) {
                                setupViewPager();
                            }
                            // Attached only here because the listeners need tabAdapter and
                            // benefits to exist.
                            initListeners();
                        }

                    }

                    @Override
                    public void onError() {

                    }
                }));
    }

    public final void initListeners() {
        tabAdapter.setOnAdapterItemClickListener(this::setCurrentPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabAdapter.setSelectedPosition(position);
                // Scroll the tab list ahead of the selection in the paging direction
                if (position - currentPosition < 0) {
                    // Going back, the strip aims three tabs before the new page, clamped at 0;
                    // with 10 pages, moving from 5 to 4 scrolls to tab 1, and from 2 to 1 scrolls
                    // to tab 0.
                    if (position - 3 >= 0) {
                        tabList.smoothScrollToPosition(position - 3);
                    } else {
                        tabList.smoothScrollToPosition(0);
                    }
                } else {
                    // An equal or higher index counts as forward; with 10 pages, selecting 6
                    // scrolls to tab 9, and selecting 7 or later also scrolls to the last tab, 9.
                    if (position < benefits.size() - 3) {
                        tabList.smoothScrollToPosition(position + 3);
                    } else {
                        tabList.smoothScrollToPosition(benefits.size() - 1);
                    }
                }
                // Stored after scrolling so the next selection is compared against this one.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public final void setupViewPager() {
        // Keeps every page alive offscreen, with a 30-pixel gap between pages and the depth
        // transform drawn in reverse order.
        viewPager.setOffscreenPageLimit(benefits.size());
        viewPager.setPageMargin(30);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    /**
     * Applies the same pager setup as setupViewPager, then posts the jump through ThreadHelper
     * instead of switching at once, moving to the page without a scroll animation.
     */
    public final void selectPage(final int position) {
        viewPager.setOffscreenPageLimit(benefits.size());
        viewPager.setPageMargin(30);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        ThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    @Override
    public void initViews() {
        // An injected "type" takes precedence; the "tag" extra is only read when it is null or
        // empty.
        if (TextUtils.isEmpty(type)) {
            type = getIntent().getStringExtra("tag");
        }
        tabList = findViewById(R.id.tab_list);
        viewPager = findViewById(R.id.view_pager);
        // Both requests run independently; each subscription goes to addDisposable, and their
        // failure and error callbacks do nothing.
        loadBenefits();
        // Sends taskId "2" as the JSON body of the page-open request.
        RequestBody body = new JsonRequestBuilder()
                .put("taskId", "2")
                .build();
        addDisposable(VipApi.getService()
                .openVipPage(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse>() {
                    @Override
                    public void onFail(HttpResponse response) {

                    }

                    @Override
                    public void onSuccess(HttpResponse response) {

                    }

                    @Override
                    public void onError() {

                    }
                })
        );
    }

}
