package com.telvario.magic.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.view.GrayImageView;
import com.telvario.magic.R;
import com.telvario.magic.bean.UserSkinItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.skin.BottomTabHelper;

/**
 * The main screen's bottom bar: a tap selects the tab and tells MainActivity, except a web tab
 * that is not shown as a tab (no tabShow=1), which only opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationAdapterTest {

    @Test
    public void aTapSelectsTheTabAndAWebLinkTabOnlyOpensItsPage() {
        applyFourTabs();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView bar = new RecyclerView(host);
        host.setContentView(bar);
        MainNavigationAdapter adapter = new MainNavigationAdapter(new GrayImageView(host), new View(host));
        List<Integer> told = new ArrayList<>();
        adapter.setOnAdapterItemClickListener(told::add);
        adapter.attachTo(bar);
        shadowOf(Looper.getMainLooper()).idle();
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 200);
        shadowOf(Looper.getMainLooper()).idle();

        bar.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, adapter.getSelected());
        assertEquals(Arrays.asList(2), told);

        shadowOf(Looper.getMainLooper()).idle();
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 200);
        bar.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, adapter.getSelected());
        assertEquals(Arrays.asList(2, 1), told);
    }

    /** In the main screen's 56 dp bar each tab's icon and label lie inside the bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
    public void eachTabsIconAndLabelLieInsideTheBar() {
        applyFourTabs();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView bar = new RecyclerView(host);
        host.setContentView(bar);
        new MainNavigationAdapter(new GrayImageView(host), new View(host)).attachTo(bar);
        shadowOf(Looper.getMainLooper()).idle();
        int height = Math.round(56 * host.getResources().getDisplayMetrics().density);
        for (int pass = 0; pass < 2; pass++) {   // the tabs, then their bound labels
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1080, height);
            shadowOf(Looper.getMainLooper()).idle();
        }

        for (int i = 0; i < 4; i++) {
            View tab = bar.findViewHolderForAdapterPosition(i).itemView;
            for (int id : new int[] {R.id.iv_tab_icon, R.id.tv_tab_label}) {
                View part = tab.findViewById(id);
                Rect bounds = new Rect(0, 0, part.getWidth(), part.getHeight());
                bar.offsetDescendantRectToMyCoords(part, bounds);
                assertTrue(bounds.toString(), !bounds.isEmpty() && bounds.top >= 0 && bounds.bottom <= height);
            }
        }
    }

    private static void applyFourTabs() {
        List<UserSkinItemBean.BottomIconBean> icons = new ArrayList<>(Arrays.asList(
                new UserSkinItemBean.BottomIconBean("home", "", "", "mjtv://jykt.magic.com/app/newHome?blockIndex=HOME_PAGE&blockName=home"),
                new UserSkinItemBean.BottomIconBean("web", "", "", "mjtv://jykt.magic.com/activity/web?webUrl=https://h5.example/x"),
                new UserSkinItemBean.BottomIconBean("vip", "", "", "mjtv://jykt.magic.com/vip/mainTab"),
                new UserSkinItemBean.BottomIconBean("mine", "", "", "mjtv://jykt.magic.com/mine/mainTab")));
        UserSkinItemBean skin = new UserSkinItemBean();
        skin.skinColor = "#FFFFFF";
        skin.tagBlackColor = "#999999";
        skin.tagWorkColor = "#25B9F3";
        skin.iconMap = new UserSkinItemBean.IconBean();
        skin.iconMap.appBottomButton = icons;
        skin.iconMap.mwxBottomButton = icons;
        BottomTabHelper.applySkin(skin);
    }
}
