/*
 * Shows a searchable, letter-indexed city list and returns the picked city to the caller as an
 * activity result. init builds the views and seeds allCities with a placeholder location row, then
 * fetches the grouped city list and asks LocationHelper for the current city; both callbacks write
 * into allCities and displayedCities, which must already hold that placeholder at index 0.
 * bindCityList flattens the server groups into header and city rows, filterCities rebuilds
 * displayedCities from allCities as the search text changes, and the index bar jumps to header
 * rows through scrollToLetter. Tapping a city sets RESULT_OK with its name and code and finishes.
 */
package com.telvario.magic.art.ui.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.common.view.IndexSlideBar;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.CityBean;
import com.telvario.magic.art.entity.CityIndexBean;
import com.telvario.magic.art.ui.helper.adapter.CitySelectAdapter;

import app.util2.ToastUtil;

import api.ArtApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.LocationHelper;

import http.HttpCallback;

@Route(path = "/art/selectCity")
public class CitySelectListActivity extends CancelAdapterBaseActivity {

    public EditText searchEditText;
    public RecyclerView cityRecyclerView;
    public IndexSlideBar indexSlideBar;

    public CitySelectAdapter citySelectAdapter;
    /**
     * Row types: 1 is the location row kept at index 0, 2 a group header whose name is an index
     * letter or the hot-group title, 3 a city; the order is the location row, then each group's
     * header followed by its cities.
     */
    public ArrayList<CityBean> allCities = new ArrayList<>(); // 所有城市数据
    /**
     * Always a separate list object from allCities, either cloned or freshly filtered, so
     * filtering never alters the full list; the adapter is given this list each time it is
     * replaced.
     */
    public ArrayList<CityBean> displayedCities = new ArrayList<>(); // 显示的城市数据（经过搜索过滤后）

    private void onBackClicked(View view) {
        finish();
    }

    // 返回选中的城市
    private void returnSelectedCity(CityBean cityBean) {
        Intent data = new Intent();
        // The caller reads the extras "cityName" and "cityCode" under request code 101; the code
        // comes from the bean's id field.
        data.putExtra("cityName", cityBean.name); // 城市名称
        data.putExtra("cityCode", cityBean.id); // 城市编码
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    // 在 Activity 或 Fragment 中启动 CitySelectListActivity
    public static void launchFromActivity(Activity activity) {
        Intent intent = new Intent(activity, CitySelectListActivity.class);
        // The caller's onActivityResult must match request code 101 to read the picked city.
        activity.startActivityForResult(intent, 101);
    }

    public static void launchFromFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CitySelectListActivity.class);
        // The fragment's host activity supplies the intent context, but the result is delivered
        // back to the fragment itself.
        fragment.startActivityForResult(intent, 101);
    }

    // 滑动条监听回调
    private void onLetterSelected(String letter) {
        scrollToLetter(letter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, "#00B0EC");
        StatusBarUtils.setLightMode(this);
        // initViews must run first: it creates the adapter and index bar that the network and
        // location callbacks use, and adds the placeholder row that onFinish overwrites at index
        // 0.
        initViews();
        requestCityList();

        // 定位当前城市
        LocationHelper.getInstance().requestLocation(this, new LocationHelper.LocationCallback() {
            @Override
            public void onSkipped() {

            }

            @Override
            public void onFinish() {
                String name = LocationHelper.getInstance().getCityCode();
                String name_name = LocationHelper.getInstance().getCity();
                // An empty city name leaves the placeholder untouched.
                if (!TextUtils.isEmpty(name_name)) {
                    CityBean cityBean = new CityBean(1, name_name);
                    cityBean.id = name;
                    // Index 0 of allCities is the location row added in initViews, so set replaces
                    // it rather than shifting the list.
                    allCities.set(0, cityBean);
                    // While a search is active displayedCities holds only type-3 rows, so the row
                    // is swapped only when the first displayed row is type 1; otherwise the new
                    // row appears once the search is cleared and filterCities clones allCities
                    // again.
                    if (displayedCities.size() > 0 && displayedCities.get(0).type == 1) {
                        CityBean cityBeanName = new CityBean(1, name_name);
                        cityBeanName.id = name;
                        displayedCities.set(0, cityBeanName);
                    }
                    citySelectAdapter.notifyItemChanged(0);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_city_select;
    }

    // 滚动到指定字母
    public final void scrollToLetter(String letter) {
        // 定位 maps straight to position 0, the location row; 热门 matches the first header whose name
        // contains it; any other letter needs a header named exactly that letter. With no matching
        // header, for example a letter without cities, or during a search when no headers are
        // shown, the list does not move.
        if ("定位".equals(letter)) {
            scrollToListPosition(0); // 直接滚动到顶部
        } else if ("热门".equals(letter)) {
            for (int i = 0; i < displayedCities.size(); i++) {
                if (displayedCities.get(i).type == 2 && displayedCities.get(i).name.contains("热门")) {
                    scrollToListPosition(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < displayedCities.size(); i++) {
                if (displayedCities.get(i).type == 2 && letter.equals(displayedCities.get(i).name)) {
                    scrollToListPosition(i);
                    break;
                }
            }
        }
    }

    // 搜索过滤
    public final void filterCities(String keyword) {
        // Null or empty text restores the full list.
        if (TextUtils.isEmpty(keyword)) {
            // 如果搜索框为空，显示所有城市数据
            displayedCities = (ArrayList<CityBean>) allCities.clone();
            citySelectAdapter.setCities(displayedCities);
            indexSlideBar.setVisibility(View.VISIBLE); // 恢复索引条
        } else {
            // 搜索框有内容，过滤数据
            ArrayList<CityBean> filteredCities = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < allCities.size(); i++) {
                CityBean city = allCities.get(i);
                // Only type-3 rows outside the hot group are searched, so headers, the location
                // row and hot-group entries never appear in results.
                if (city.type == 3 && !city.isHot) {
                    if (city.name.startsWith(keyword) || city.pinyin.startsWith(keyword) ||
                            city.pinyinShor.startsWith(keyword)) {
                        // Prefix matches are inserted at the running index, keeping them in source
                        // order ahead of all contains-only matches, which are appended. Example:
                        // keyword "hai" with "shanghai" before "haikou" in allCities gives
                        // [haikou, shanghai]. Matching is case-sensitive.
                        filteredCities.add(index, city);
                        index++;
                    } else if (city.name.contains(keyword) || city.pinyin.contains(keyword) ||
                            city.pinyinShor.contains(keyword)) {
                        filteredCities.add(city);
                    }
                }
            }
            displayedCities = (ArrayList<CityBean>) filteredCities.clone();
            citySelectAdapter.setCities(displayedCities);
            // The index bar is hidden because filtered results contain no header rows to jump to.
            indexSlideBar.setVisibility(View.GONE); // 隐藏索引条
        }
    }

    public final void requestCityList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityName", "");
        // The loading indicator shown in initViews is dismissed in each of the three callbacks.
        addCallback(ArtApiService.getService().getCityList(ParameterParser.createRequestBodyFromMap(params)).compose(RxSchedulers.applySchedulers())
                .subscribeWith(new HttpCallback<HttpResponse<List<CityIndexBean>>>() {
                    @Override
                    public void onFailure(HttpResponse<List<CityIndexBean>> response) {
                        ToastUtil.show(CitySelectListActivity.this, "获取城市列表失败");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(HttpResponse<List<CityIndexBean>> response) {
                        if (response != null) {
                            // A non-null response with a null body still reaches bindCityList,
                            // which then binds only the location row.
                            bindCityList(response.getBody());
                        } else {
                            ToastUtil.show(CitySelectListActivity.this, "未查询到数据");
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(CitySelectListActivity.this, "获取城市列表失败");
                        dismissLoading();
                    }

                }));
    }

    public final void bindCityList(List<CityIndexBean> cityBeans) {
        if (cityBeans != null) {
            for (int i = 0; i < cityBeans.size(); i++) {
                // Each group adds a type-2 header named by its letter, followed by its cities.
                // Example: groups [热门: X] and [A: Y, Z] after the placeholder give [location, 热门
                // header, X(hot), A header, Y, Z].
                allCities.add(new CityBean(2, cityBeans.get(i).letter));
                // 是否是热门城市
                boolean isHot = false;
                // A group counts as hot when its letter text contains 热门; every city in it gets
                // isHot, which makes the search skip it.
                if (cityBeans.get(i).letter.contains("热门")) {
                    isHot = true;
                }
                List<CityBean> cityBeanDistrictsList = cityBeans.get(i).districtsList;
                if (cityBeanDistrictsList != null) {
                    for (int j = 0; j < cityBeanDistrictsList.size(); j++) {
                        CityBean cityBean = cityBeanDistrictsList.get(j);
                        // The server's beans are modified in place, and type is forced to 3
                        // whatever value was received.
                        cityBean.type = 3;
                        cityBean.isHot = isHot;
                        allCities.add(cityBean);
                    }
                }
            }
        }
        // This also runs for a null list, so the placeholder row is still shown.
        displayedCities = (ArrayList<CityBean>) allCities.clone();
        citySelectAdapter.setCities(displayedCities);
        indexSlideBar.setVisibility(View.VISIBLE);
        // Search is turned on here, once the full list exists to filter.
        searchEditText.setEnabled(true);
    }

    public final void initViews() {
        // The loading indicator is closed by whichever request callback fires.
        showLoading();
        // Status bar
        findViewById(R.id.status_bar).setLayoutParams(
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getApplicationContext())));

        // Back button
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        // Search bar
        searchEditText = findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, with no delay, over the full current text.
                filterCities(s.toString());
            }
        });

        // RecyclerView for city list
        cityRecyclerView = findViewById(R.id.rv_city_list);
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        citySelectAdapter = new CitySelectAdapter();
        citySelectAdapter.setOnCitySelectListener(cityBean -> returnSelectedCity(cityBean));
        cityRecyclerView.setAdapter(citySelectAdapter);

        indexSlideBar = findViewById(R.id.filter_bar);
        indexSlideBar.setOnLetterTouchedChangeListener(this::onLetterSelected);

        // These entries reach scrollToLetter unchanged, so the first two must match the strings it
        // checks for, and each letter must equal a header name.
        String[] cityLetters = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",  "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T","U", "V", "W", "X", "Y", "Z"};
        indexSlideBar.setAlphabet(cityLetters);
        // The placeholder must be the first row of allCities: bindCityList appends after it, and
        // the location callback overwrites it at index 0.
        allCities.add(new CityBean(1, "正在定位"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        allCities = null;
        displayedCities = null;
    }

    // 公共滚动逻辑
    public final void scrollToListPosition(int position) {
        cityRecyclerView.scrollToPosition(position);
        // scrollToPosition alone only brings the row into view; scrollToPositionWithOffset with
        // offset 0 pins it to the top edge, so a header lands at the top. The cast relies on the
        // LinearLayoutManager set in initViews.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) cityRecyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position, 0); // 跳转吸顶
    }
}
