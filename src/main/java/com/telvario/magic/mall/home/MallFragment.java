/*
 * Builds a tabbed mall screen whose tab list comes from a category request. initViews wires the
 * header buttons and posts the request. The callback rebuilds tabs with a fixed first entry
 * followed by one entry per returned category, then sends message 4097 to the handler. The handler
 * turns tabs into a parallel fragments list, installs a TabPagerAdapter and binds the
 * SlidingTabLayout to the pager. tabs and fragments share indices, currentPage carries the
 * selected page into each rebuild, and selectedCateId, if set before a rebuild, picks the tab to
 * show.
 */
package com.telvario.magic.mall.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ApiUrls;
import app.PropertiesHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.telvario.common.base.BaseLazyFragment;
import com.telvario.magic.R;
import com.telvario.magic.tools.HttpUtil;
import com.telvario.magic.ui.MallIndexTemplete2Fragment;
import com.telvario.magic.ui.MallIndexTempleteFragment_;
import com.telvario.magic.ui.search.SearchActivity;

import user.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import skin.SkinManager;

public class MallFragment extends BaseLazyFragment {
    public static MallFragment newInstance() {
        return new MallFragment();
    }


    public View rootView;
    public Activity activity;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    /**
     * Index of the last selected page; TabPageChangeListener updates it and the handler reapplies
     * it whenever the pager is rebuilt.
     */
    public int currentPage = 0;
    /**
     * Child fragment manager that hosts the page fragments, so they follow this fragment's
     * lifecycle rather than the activity's.
     */
    public FragmentManager fragmentManager;
    /**
     * Rebuilt by the handler so that index i always holds the page for tabs.get(i);
     * TabPagerAdapter reads this same list object.
     */
    public ArrayList<SupportFragment> fragments = new ArrayList<>();
    public ArrayList<TabItem> tabs = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    /**
     * Category id to preselect once tabs arrive; while it is null the pager stays on currentPage.
     */
    public String selectedCateId = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mall_index, null);
        // The skin is applied to the whole tree before initViews looks up views in it.
        SkinManager.getInstance().apply(rootView);
        activity = getActivity();
        fragmentManager = getChildFragmentManager();
        initViews();
        return rootView;
    }

    public void initViews(){
        viewPager = rootView.findViewById(R.id.mall_index_viewpager);
        tabLayout = rootView.findViewById(R.id.mall_index_tabs);
        // Hidden until the handler knows there is more than one tab.
        tabLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.mall_index_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        rootView.findViewById(R.id.mall_index_my_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.start(getActivity(), "麦咭智能机器人","mall");
            }
        });
        rootView.findViewById(R.id.mall_index_service_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkLogin(true) gates navigation; the conversation list opens only when it
                // returns true.
                if(UserSession.checkLogin(true)) {
                    ARouter.getInstance().build("/im/ConversationList").navigation();
                }
            }
        });

        // Posts an empty form; the callback only fills tabs and signals the handler, leaving all
        // view changes to handleMessage.
        HttpUtil.postFormJsonAsync(activity, ApiUrls.chantCategoryListUrl(), new HashMap<String, String>(), new HttpUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json != null) {
                    // Cleared first so a repeated response does not append duplicates; the fixed
                    // first tab carries no cateId.
                    tabs.clear();
                    JSONArray array = json.getJSONArray("chantCategoryList");
                    TabItem itemAll = new TabItem();
                    itemAll.name = "首页";
                    tabs.add(itemAll);

                    if (array != null && array.size() > 0) {
                       // Each category entry contributes its cateId and name, in response order.
                       for (int i=0; i<array.size(); i++) {
                           JSONObject o = array.getJSONObject(i);
                           TabItem item = new TabItem();
                           item.cateId = o.getString("cateId");
                           item.name = o.getString("name");
                           tabs.add(item);
                       }
                    }

                    handler.sendEmptyMessage(4097);
                } else {
                    tabs.clear();
                    TabItem itemAll = new TabItem();
                    itemAll.name = "首页";
                    tabs.add(itemAll);
                    handler.sendEmptyMessage(4097);
                }
            }
        });
    }

    /**
     * Created on the thread that constructs the fragment; only message 4097 is handled, and it
     * rebuilds every page from tabs.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4097:
                    fragments.clear();
                   int i=0;
                    for (TabItem item : tabs) {
                        // Position 0, the fixed tab with no cateId, gets the template page; every
                        // later tab gets a category page keyed by its cateId.
                        if (i == 0) {
                            fragments.add(new MallIndexTempleteFragment_());
                        } else {
                            fragments.add(MallIndexTemplete2Fragment.newInstance(item.cateId));
                        }

                        i += 1;
                    }

                    // The strip shows only when at least one category came back: three tabs show
                    // it, one tab hides it.
                    if (tabs.size() > 1) {
                        tabLayout.setVisibility(View.VISIBLE);
                    } else tabLayout.setVisibility(View.GONE);
                    // A new adapter over the freshly filled fragments list replaces any earlier
                    // one.
                    viewPager.setAdapter(pagerAdapter = new TabPagerAdapter(fragmentManager, fragments));
                    viewPager.setCurrentItem(currentPage, true);
                    viewPager.setOnPageChangeListener(new TabPageChangeListener());
                    tabLayout.setViewPager(viewPager);

                    // Searches tabs from index 1 for selectedCateId; with tabs [fixed, A, B] and
                    // selectedCateId equal to B's id, position becomes 2, while an unmatched id
                    // leaves it at 0.
                    if (tabs.size() > 1 && selectedCateId != null) {
                        int position = 0;
                        for (int j=1; j<tabs.size(); j++) {
                            if (tabs.get(j).cateId.equals(selectedCateId)) {
                                position = j;
                                break;
                            }
                        }
                        tabLayout.setCurrentTab(position);
                    }
                    break;
            }
        }
    };

    /**
     * cateId stays null for the fixed first tab.
     */
    public class TabItem {
        public String cateId;
        public String name;
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Hosts each fragment by adding it to the child manager without a container, then attaching
     * its view to the pager directly; that view is the page key.
     */
    public class TabPagerAdapter extends PagerAdapter {
        public FragmentManager fragmentManager;
        public ArrayList<SupportFragment> fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<SupportFragment> fragments) {
            this.fragmentManager = fragmentManager;
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the fragment stays added, so instantiateItem can reattach
            // the same view later.
            container.removeView(fragments.get(position).getView());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Matches because instantiateItem returns the fragment's view as the key.
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
                // Besides returning the name, calls PropertiesHelper.prepareProperties with a
                // fixed key for three specific tab names; any other name returns without that
                // call.
                if (tabs.get(position).name.equals("图书教育")) {
                    PropertiesHelper.prepareProperties("bd_mall_tushujiaoyu");
                } else if (tabs.get(position).name.equals("玩具智能")) {
                    PropertiesHelper.prepareProperties("bd_mall_intellitoy");
                } else if (tabs.get(position).name.equals("特色文创")) {
                    PropertiesHelper.prepareProperties("bd_mall_create");
                }
                return tabs.get(position).name;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            // Added with a tag but no container id; executePendingTransactions runs the add at
            // once, so the fragment has created its view before getView is read below.
            if(!fragment.isAdded()) {
                // 如果fragment还没有added
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(fragment, fragment.getClass().getSimpleName());
                // Permits the add even after state has been saved, at the cost of the add not
                // being kept in saved state.
                fragmentTransaction.commitAllowingStateLoss();
                //立即执行上面的提交事务的请求
                fragmentManager.executePendingTransactions();
            }

            //给容器添加fragment相当于UI
            if(fragment.getView().getParent() == null) {
                // Added only when parentless, so a page already in the container is not added a
                // second time.
                container.addView(fragment.getView());
            }
            return fragment.getView();//作为key来使用
        }
    }
}
