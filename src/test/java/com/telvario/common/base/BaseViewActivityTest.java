package com.telvario.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvario.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.TestSession;
import mvvm.base.BaseViewHelper;

@RunWith(RobolectricTestRunner.class)
public class BaseViewActivityTest {

    /** A page written the way the app's pages are: its own hook names, refresh switched on. */
    public static class Page extends BaseViewActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.layout_load_end;
        }

        @Override
        public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
            super.applyImmersionConfig(builder);
            builder.showTitleBar(true).enableRefresh(true);
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            calls.add("initView");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }

        @Override
        public void loadData() {
            calls.add("loadData");
        }
    }

    /** A page fragment with its title bar, nothing to load. */
    public static class FragmentPage extends BaseViewFragment {
        @Override
        public int getLayoutId() {
            return R.layout.layout_load_end;
        }

        @Override
        public void setContentConfig(BaseContentLayout.ContentConfig config) {
            config.setHasTitleBar(true);
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }

        @Override
        public void finishRefresh() {
        }
    }

    @Before
    public void routes() {
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pageHooksRunInOrderAndTheStateViewsRetryThroughLoadData() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        assertEquals(Arrays.asList("initView", "initData", "loadData"), page.calls);

        page.setTitle("家长守护");
        assertEquals("家长守护", page.getTitleView().getText().toString());
        assertNotNull(page.getRefreshLayout());

        page.showErrorView();
        View error = page.getStateView().stateFrame.stateViews.get(3);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("加载失败，点击重试", ((TextView) error.findViewById(R.id.tv_state_text)).getText().toString());

        error.performClick();
        assertEquals("loadData", page.calls.get(page.calls.size() - 1));
        assertEquals(4, page.calls.size());

        page.showContentView();
        assertTrue(page.getStateView().stateFrame.stateViews.get(2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPageFragmentsToastShowsAsAToastAndLeavesItsTitle() {
        FragmentPage fragment = shownFragmentPage();
        BaseViewHelper.setTitleText(fragment, "我的收藏");

        fragment.showToast("已保存");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的收藏", fragment.getTitleView().getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(TestSession.shows(ShadowToast.getLatestToast().getView(), "已保存"));
    }

    @Test
    public void aPageFragmentsContentStateShowsItsContentOverTheLoadingView() {
        FragmentPage fragment = shownFragmentPage();
        fragment.showLoadingState();
        assertEquals(View.VISIBLE, fragment.getStateManager().stateFrame.stateViews.get(1).getVisibility());

        BaseViewHelper.showContentState(fragment);
        assertEquals(View.VISIBLE, fragment.getStateManager().stateFrame.stateViews.get(2).getVisibility());
        assertEquals(View.GONE, fragment.getStateManager().stateFrame.stateViews.get(1).getVisibility());
    }

    @Test
    public void aPageFragmentsStatusBarColourGoesOnTheStatusBarAndLeavesItsTitle() {
        FragmentPage fragment = shownFragmentPage();
        int titleColour = fragment.getTitleView().getCurrentTextColor();

        fragment.setStatusBarColor(Color.RED);
        assertEquals(Color.RED, fragment.requireActivity().getWindow().getStatusBarColor());
        assertEquals(titleColour, fragment.getTitleView().getCurrentTextColor());
    }

    private static FragmentPage shownFragmentPage() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FragmentPage fragment = new FragmentPage();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
