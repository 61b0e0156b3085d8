/*
 * Lists the user's courses ten per page, with pull-to-refresh and load-more. Both paths go through
 * loadCourses, which posts the current pageNum. showCourses replaces the adapter's items for page
 * 1, appends them for later pages, and then advances pageNum. Each refresh bumps loadGeneration,
 * so callbacks from older requests only end the adapter's load-more state and change nothing else.
 */
package com.telvario.magic.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ApiUrls;

import com.telvario.common.base.BackActivity;
import com.telvario.common.utils.JsonUtils;
import com.telvario.magic.R;
import com.telvario.magic.mine.entity.UserCourseListBean;
import com.telvario.magic.mine.ui.course.UserCourseListAdapter;
import com.telvario.magic.tools.HttpUtils;

import java.util.HashMap;

import com.telvario.common.base.LoadMoreListener;

public class UserCourseListActivity extends BackActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_course_list;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserCourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return "我的课程";
    }


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public UserCourseListAdapter adapter;

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout3_slide_from_bottom_anim);
        recyclerView.setLayoutAnimation(controller);

        adapter = new UserCourseListAdapter(null);
        adapter.setOnLoadListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the first
        // load is started by calling onRefresh directly.
        onRefresh();
    }

    public int pageNum = 1;

    /**
     * Bumped on every refresh so that responses to requests sent before it are ignored.
     */
    private int loadGeneration;

    @Override
    public void onRefresh() {
        // Refresh or first load data
        loadGeneration++;
        // Reset before loading so that showCourses replaces the list instead of appending to it.
        pageNum = 1;
        loadCourses();
    }

    @Override
    public void onLoadMore() {
        // Load more data
        loadCourses();
    }

    // 加载课程
    public final void loadCourses() {
        // Captured for each request and compared in both callbacks; a refresh in between makes
        // this response stale.
        final int generation = loadGeneration;
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("pageNum", String.valueOf(pageNum));
        requestMap.put("pageSize", "10");
        HttpUtils.post(this, ApiUrls.getMyOrderList(), requestMap, new HttpUtils.HttpCallback() {
            @Override
            public void onError(String result) {
                if (generation != loadGeneration) {
                    // Stale responses still end the load-more state, so the adapter is not left
                    // waiting.
                    adapter.loadMoreComplete();
                    return;
                }
                refreshLayout.setRefreshing(false);
                // pageNum stays the same on error, so the next load-more requests the same page
                // again.
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(String result) {
                if (generation != loadGeneration) {
                    adapter.loadMoreComplete();
                    return;
                }
                Log.i("UserCourseListActivity", result.toString());
                UserCourseListBean userCourseListBean = JsonUtils.fromJson(result, UserCourseListBean.class);
                showCourses(userCourseListBean);
            }
        });
    }

    public final void showCourses(UserCourseListBean userCourseListBean) {
        refreshLayout.setRefreshing(false);
        // For example, a refresh shows page 1 and moves pageNum to 2; the next load-more appends
        // page 2 and moves pageNum to 3.
        if (pageNum == 1) {
            adapter.setItems(userCourseListBean.getMyOrderRspDTOs());
        } else {
            adapter.addItems(userCourseListBean.getMyOrderRspDTOs());
        }
        // Advanced only after a page is shown, so a failed request does not skip a page.
        pageNum++;
    }
}
