/*
 * Hosts a two-page pager of history lists, the video history fragment first and the goods record
 * fragment second, with a shared edit mode for selecting and deleting entries. The starting page
 * comes from the routed "type" extra when it is present, otherwise from the boolean
 * "switchTabNext" extra that startActivity sets. Edit state is not stored in a field: it is read
 * back from the title button's text, flipped on each click, pushed to the current page's fragment,
 * and mirrored by a bottom editor bar whose check-all box drives that fragment's checks. Changing
 * page while editing takes every fragment out of edit mode and hides the bar.
 */
package com.telvario.magic.mine.ui.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;

import app.util2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/moduleMine/history", extras = 101)
public class MyHistoryActivity extends BaseViewActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Indexed by pager position: slot 0 holds the video history fragment and slot 1 the goods one,
     * and tabTitles labels each slot by the same index.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    public View editorLayout;
    public CheckBox checkAllBox;
    public TextView editButton, deleteButton;

    /**
     * Filled by the generated injector from the "type" extra; it stays null when the activity is
     * opened through startActivity.
     */
    @Autowired(name = "type")
    public String historyType;
    /**
     * Set in init(Bundle) before init() reads it to pick the first page.
     */
    public boolean switchToSecondTab;

    public FragmentStatePagerAdapter pagerAdapter;

    /**
     * @param context        上下文
     * @param switchToSecond 是否切换到第二页 “浏览商品”
     */
    public static void startActivity(Context context, boolean switchToSecond) {
        // No "type" extra is put here, so init(Bundle) falls back to this boolean.
        Intent intent = new Intent(context, MyHistoryActivity.class);
        intent.putExtra("switchTabNext", switchToSecond);
        context.startActivity(intent);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder config) {
        config.setImmersive(true).setStatusBarLightMode(true);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);

        setTitleText("历史记录");
        editButton = ViewFactory.createTitleView(this, "编辑", getResources().getColor(R.color.se_333333));
        wrapWithStateView(editButton);

        // Without a type the boolean extra decides; with one, "0" keeps the first page and any
        // other text, for example "1", selects the second.
        if (TextUtils.isEmpty(historyType)) {
            switchToSecondTab = getIntent().getBooleanExtra("switchTabNext", false);
        } else {
            //浏览商品也就是点击跳转第二个tabView
            switchToSecondTab = !TextUtils.equals("0", historyType);
        }
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        editorLayout = findViewById(R.id.ll_editor);
        checkAllBox = findViewById(R.id.cb_check_all);
        deleteButton = findViewById(R.id.tv_delete);
        // The pager, tab layout and editor views must be looked up first, because init() wires
        // them and may change page.
        init();

        // isEditing() compares against this exact text, so this label marks the not-editing state.
        editButton.setText("编辑");
        // 全选
        checkAllListener = (buttonView, isChecked) -> {
            // Acts only on the current page's fragment; showEditorBar attaches this listener only
            // while the bar is shown.
            int curr = viewPager.getCurrentItem();
            setItemsChecked(fragments.get(curr), isChecked);
        };
        // 进入编辑模式或者取消编辑模式
        editButton.setOnClickListener(this::onEditClick);
        // 删除
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_history;
    }

    public void onReload() {

    }

    /**
     * 切换浏览视频和商品界面显示内容
     */
    public final void init() {
        // Titles and fragments are matched by index, and index 1 is the page that
        // switchToSecondTab selects.
        tabTitles.add("观看视频记录");
        tabTitles.add("浏览商品记录");

        fragments.add(WatchingHistoryFragment.newInstance());
        fragments.add(MallUserRecordListFragment.newInstance());

        // instantiateItem stores the instances the pager shows (new or restored) in fragments, so
        // the setItemsChecked/setEditMode calls reach the fragments the pager shows.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The pager asks for this only when the manager has no saved instance for the
                // position, and it gets the fragment built in init().
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Fixed mode gives both tabs an equal share of the width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 在编辑模式下切换TabView
                if (isEditing()) {
                    // Every fragment, not only the page left behind, leaves edit mode with its
                    // checks cleared, and restoring the label makes isEditing() report false
                    // again.
                    for (Fragment fragment : fragments) {
                        setItemsEditMode(fragment, false);
                        setItemsChecked(fragment, false);
                    }
                    editButton.setText("编辑");
                    showEditorBar(false);
                }
            }
        });

        // Runs after setAdapter so the pager has a second page to move to; edit mode is still off,
        // so the page listener changes nothing.
        if (switchToSecondTab) {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Dispatches on the concrete type; a null or unrecognised fragment is silently ignored.
     */
    public final void setItemsChecked(Fragment fragment, boolean checked) {
        if (fragment instanceof WatchingHistoryFragment) {
            //观看视频记录
            ((WatchingHistoryFragment) fragment).setAllChecked(checked);
        } else if (fragment instanceof MallUserRecordListFragment) {
            //浏览商品
            ((MallUserRecordListFragment) fragment).setAllChecked(checked);
        }

    }

    /**
     * The video page deletes through confirmDeleteChecked and the goods page through
     * deleteChecked; each fragment tracks its own checked items.
     */
    public final void deleteSelectedItems(Fragment fragment) {
        if (fragment instanceof WatchingHistoryFragment) {
            ((WatchingHistoryFragment) fragment).confirmDeleteChecked();
        } else if (fragment instanceof MallUserRecordListFragment) {
            ((MallUserRecordListFragment) fragment).deleteChecked();
        }
    }

    public final void setItemsEditMode(Fragment fragment, boolean edit) {
        if (fragment instanceof WatchingHistoryFragment) {
            ((WatchingHistoryFragment) fragment).setEditMode(edit);
        } else if (fragment instanceof MallUserRecordListFragment) {
            ((MallUserRecordListFragment) fragment).setEditMode(edit);
        }
    }

    /**
     * Any label other than "编辑", such as "取消", counts as editing.
     */
    public final boolean isEditing() {
        return !TextUtils.equals("编辑", editButton.getText());
    }

    /**
     * Returns the new state: with label "编辑", isEditing() is false, so the result is true and the
     * label becomes "取消".
     */
    public final boolean toggleEditMode() {
        boolean isEditing = !isEditing();
        editButton.setText(isEditing ? "取消" : "编辑");
        return isEditing;
    }

    /**
     * Only the current page takes the requested mode and every other fragment is forced out of it,
     * so at most one page is in edit mode; the button tag holds the edited page index while
     * editing and null otherwise.
     */
    public final void applyEditMode(boolean isEditing) {
        int currIndex = viewPager.getCurrentItem();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (currIndex == i) {
                setItemsEditMode(fragment, isEditing);
            } else {
                setItemsEditMode(fragment, false);
            }
        }
        editButton.setTag(isEditing ? Integer.valueOf(currIndex) : null);
    }

    public final void showEditorBar(boolean isEditing) {
        if (isEditing) {
            checkAllBox.setOnCheckedChangeListener(checkAllListener);
            editorLayout.setVisibility(View.VISIBLE);
        } else {
            editorLayout.setVisibility(View.GONE);
            // The listener is detached before unchecking, so setChecked(false) does not send a
            // second uncheck to the current fragment.
            checkAllBox.setOnCheckedChangeListener(null);
            checkAllBox.setChecked(false);
        }
    }

    /**
     * Assigned in init(Bundle); null until then.
     */
    public CompoundButton.OnCheckedChangeListener checkAllListener;

    private void onEditClick(View view) {
        // The label is flipped first so that applyEditMode and showEditorBar both receive the new
        // state.
        boolean isEditing = toggleEditMode();
        applyEditMode(isEditing);
        showEditorBar(isEditing);
    }

    private void onDeleteClick(View view) {
        // Deletion applies only to the fragment of the page currently shown.
        int currTab = viewPager.getCurrentItem();
        deleteSelectedItems(fragments.get(currTab));
    }
}
