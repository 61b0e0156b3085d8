package com.telvario.magic.ui.search;

import static backend.TestSession.shows;
import static backend.TestSession.waitFor;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.AppInfo;

import backend.BackendStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.magic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A search typed on the search screen (opened as the mall tab's search box opens it) lists the
 * stand-in catalogue's matches on the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendStandIn.reset();
        // what the app's start does before the first screen
        AppInfo.init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSearchListsTheMatchingGoodsOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_hint", "画笔").putExtra("search_model", "mall");
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.result_pager);
        waitFor(() -> page.findViewById(R.id.hot_tags).isShown() && ((android.view.ViewGroup) page.findViewById(R.id.hot_tags)).getChildCount() > 0);

        EditText box = page.findViewById(R.id.search_edit);
        box.setText("画板");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> {
            View result = currentResultPage(page);
            return result != null && shows(result, "儿童画板");
        });
        assertFalse(shows(currentResultPage(page), "36色水彩笔"));
    }

    private static View currentResultPage(SearchActivity page) {
        ViewPager pager = page.findViewById(R.id.result_pager);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment && f.isResumed() && f.getView() != null
                    && f.getView().getParent() == pager && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        return null;
    }
}
