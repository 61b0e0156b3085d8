package com.telvario.magic.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.view.GrayImageView;
import com.telvario.magic.bean.UserSkinItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
