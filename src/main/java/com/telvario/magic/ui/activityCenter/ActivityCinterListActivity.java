/*
 * Screen with a search box and a tab row above a single list fragment, which is created for the
 * routed type. init defaults the type to "1", makes the status bar translucent and light, then
 * calls setupViews. setupViews sizes a status bar spacer, wires the back, search and first-tab
 * views, and adds the fragment to the container. A search from the keyboard or the button hides
 * the keyboard and passes the box's text to the fragment through setTitle. selectTab shows the
 * fragment at a position and restyles the tab labels to match.
 */
package com.telvario.magic.ui.activityCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.ScreenUtils;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.telvario.common.base.CancelAdapterBaseActivity;
import com.telvario.magic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 全部
 */
@Route(path = "/hotact/actHomeList")
public class ActivityCinterListActivity extends CancelAdapterBaseActivity {


    /**
     * 搜索
     */
    public EditText searchEditText;

    /**
     * 第一个标签
     */
    public TextView firstTabText;
    /**
     * 第一个标签下方的横线
     */
    public View firstTabIndicator;

    /**
     * 第二个标签
     */
    public TextView secondTabText;
    /**
     * 第二个标签下方的横线
     */
    public View secondTabIndicator;

    /**
     * list
     */
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * 默认1
     */
    @Autowired(name = "type")
    public String type;

    /**
     * The default has to be set before setupViews, because setupViews passes type to the fragment;
     * an empty or missing value becomes "1".
     */
    @Override
    public void init(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        // 设置状态栏
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cint;
    }


    /**
     * 初始化View
     */
    public final void setupViews() {
        View statusView = findViewById(R.id.viewStatus);
        ViewGroup.LayoutParams slP = statusView.getLayoutParams();
        // The spacer takes the status bar height so that content starts below the translucent bar
        // set in init.
        slP.height = ScreenUtils.getStatusBarHeight(this);
        findViewById(R.id.tvLeft).setOnClickListener(this::onBackClick);
        searchEditText = findViewById(R.id.et_Search);
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        View searchTextView = findViewById(R.id.tv_Search);
        searchTextView.setOnClickListener(this::onSearchClick);
        firstTabText = findViewById(R.id.txt_1);
        firstTabIndicator = findViewById(R.id.view_1);
        firstTabText.setOnClickListener(this::onFirstTabClick);
        // Index 0 is the fragment that search casts and updates, so it must stay first in the
        // list.
        fragments.add(ActivityCenterListFragment.newInstance(type));
        // Adds every fragment in the list to the container and shows the one at index 0.
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.container, 0);
    }

    /**
     * 搜索
     */
    public void onSearchClick(View view) {
        // The button reuses the keyboard handler by passing the search action; a null event is
        // fine, since the handler never reads it.
        onEditorAction(searchEditText, EditorInfo.IME_ACTION_SEARCH, null);
    }

    /**
     * 回车键搜索
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, so the default editor handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboardFrom(searchEditText);
            searchEditText.clearFocus();
            // The cast relies on setupViews having put an ActivityCenterListFragment at index 0.
            ActivityCenterListFragment fragment = (ActivityCenterListFragment) fragments.get(0);
            // The text is passed as typed, so an empty box passes an empty string.
            fragment.setTitle(searchEditText.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * tab框
     */
    private void onFirstTabClick(View view) {
        selectTab(0);
    }

    /**
     * 选择tab
     */
    public final void selectTab(int position) {
        // Shows the fragment at position and hides the others, so position must be a valid index
        // into fragments.
        FragmentUtils.showHide(position, fragments);
        if (position == 0) {
            // The selected tab gets black text at dimension x33, applied in pixels, and a visible
            // underline. The other tab gets grey text at x31 and a hidden underline.
            firstTabText.setTextColor(Color.parseColor("#000000"));
            firstTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x33));
            firstTabIndicator.setVisibility(View.VISIBLE);
            // 第二个标签的视图未绑定时跳过
            if (secondTabText != null) {
                secondTabText.setTextColor(Color.parseColor("#7F7B7B"));
                secondTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x31));
            }
            if (secondTabIndicator != null) {
                secondTabIndicator.setVisibility(View.INVISIBLE);
            }
        } else {
            // Any position other than 0 selects the second tab, and the second tab's views are
            // used here without null checks, so they must already be bound.
            secondTabText.setTextColor(Color.parseColor("#000000"));
            secondTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x33));
            secondTabIndicator.setVisibility(View.VISIBLE);
            firstTabText.setTextColor(Color.parseColor("#7F7B7B"));
            firstTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x31));
            firstTabIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
