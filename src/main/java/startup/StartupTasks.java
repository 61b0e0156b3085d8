package startup;

import app.skin.BottomTabHelper;

import com.telvario.magic.bean.UserSkinItemBean;

import java.util.List;

/**
 * The start-up work the splash and the main screen call: the task graph that TaskManager runs
 * (navigation list, version check, home blocks) and the bottom tabs that BottomTabHelper keeps.
 */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run() {
        TaskManager.INSTANCE.startTasks();
    }

    /** The main screen's bottom tabs: the skin's, else the four built-in ones. */
    public static List<UserSkinItemBean.BottomIconBean> getBottomIcons() {
        return BottomTabHelper.getBottomTabs();
    }

    public static void setSkin(UserSkinItemBean skin) {
        BottomTabHelper.applySkin(skin);
    }
}
