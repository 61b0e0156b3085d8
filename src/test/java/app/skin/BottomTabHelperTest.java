package app.skin;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.telvario.magic.bean.UserSkinItemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomTabHelperTest {

    @After
    public void reset() {
        BottomTabHelper.resetDefaults();
    }

    static List<UserSkinItemBean.BottomIconBean> tabs(int count) {
        List<UserSkinItemBean.BottomIconBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new UserSkinItemBean.BottomIconBean("tab" + i, "u" + i, "f" + i, "mjtv://app.example/t" + i));
        }
        return list;
    }

    /** A white skin with these tab colours and tab lists. */
    private static UserSkinItemBean skin(String unfocused, String focused, List<UserSkinItemBean.BottomIconBean> appTabs,
            List<UserSkinItemBean.BottomIconBean> mwxTabs) {
        UserSkinItemBean skin = new UserSkinItemBean();
        skin.skinColor = "ffffff";
        skin.tagBlackColor = unfocused;
        skin.tagWorkColor = focused;
        skin.iconMap = new UserSkinItemBean.IconBean();
        skin.iconMap.appBottomButton = appTabs;
        skin.iconMap.mwxBottomButton = mwxTabs;
        return skin;
    }

    @Test
    public void withoutACachedSkinTheFourDefaultTabsShow() {
        assertEquals(4, BottomTabHelper.getBottomTabs().size());
        assertEquals("mjtv://jykt.magic.com/mine/mainTab", BottomTabHelper.getBottomTabs().get(3).jumpPage);
        assertEquals(Color.parseColor("#25B9F3"), BottomTabHelper.getFocusedColor());
    }

    @Test
    public void aSkinOfSixTabsShowsFiveWithItsColours() {
        BottomTabHelper.applySkin(skin("#000000", "ff0000", tabs(6), tabs(4)));

        assertEquals(5, BottomTabHelper.getBottomTabs().size());
        assertEquals("tab2", BottomTabHelper.getBottomTabs().get(1).iconTitle);
        assertEquals(Color.RED, BottomTabHelper.getFocusedColor());
        assertEquals(Color.BLACK, BottomTabHelper.getUnfocusedColor());
    }

    @Test
    public void aSkinWithoutBothTabListsKeepsTheTabsButTakesItsColours() {
        BottomTabHelper.applySkin(skin("00ff00", "0000ff", tabs(5), null));

        assertEquals(4, BottomTabHelper.getBottomTabs().size());
        assertEquals(Color.BLUE, BottomTabHelper.getFocusedColor());
    }
}
