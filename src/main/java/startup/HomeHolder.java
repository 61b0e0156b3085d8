/*
 * Holds the home screen's inflated root view and its index list for the startup tasks; both start
 * as null. getIndexList narrows the wildcard list with an unchecked cast, and onPageLoaded ignores
 * the page it receives.
 */
package startup;

import android.view.View;

import com.telvario.magic.bean.HomeIndexBean;
import com.telvario.magic.bean.HomePageBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HomeHolder {
    public @Nullable View view;

    public @Nullable List<? extends HomeIndexBean> indexList;

    public HomeHolder() {
    }

    public @Nullable List<HomeIndexBean> getIndexList() {
        return (List<HomeIndexBean>) indexList;
    }

    public void setView(@Nullable View view) {
        this.view = view;
    }

    public void onPageLoaded(@Nullable HomePageBean homePage) {
    }
}
