/*
 * Shows one student's introduction as a list of two items, a header and a detail entry, built from
 * a StudentBean fetched by id. The id arrives in the "id" extra, which both the route injector and
 * start use, and initView reads the extra again if injection left studentId empty. loadData posts
 * the id. A response with a body stores the student and calls rebuildItems; any other outcome
 * shows a toast. The adapter is built over the items list, and rebuildItems edits that list and
 * then notifies the adapter. The adapter's providers are paused in both onPause and onDestroy.
 */
package com.telvario.magic.art.ui.student;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.ParameterParser;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.StudentBean;
import com.telvario.magic.art.entity.StudentIntroductionItem;
import com.telvario.magic.art.ui.student.adapter.StudentIntroductionAdapter;

import app.util2.ToastUtil;

import api.ArtApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import artitem.StudentDetailItem;
import artitem.StudentHeaderItem;

import okhttp3.RequestBody;

import app.util3.ActivityIdleHandler;
import display.FullScreenHelper;

import http.HttpCallback;

/**
 * Lets ARouter open this screen by path; the route's "id" parameter is injected into studentId.
 */
@Route(path = "/art/orgStudent")
public class StudentIntroductionActivity extends BaseViewActivity {

    /**
     * Filled by the generated injector; initView rereads the extra when this is still empty.
     */
    @Autowired(name = "id")
    public String studentId;

    /**
     * The adapter is constructed with this list, and rebuildItems clears and refills this same
     * list before notifying it.
     */
    public List<StudentIntroductionItem> items = new ArrayList<>();
    public StudentIntroductionAdapter adapter = new StudentIntroductionAdapter(items);
    /**
     * Stays null until the first successful response that has a body.
     */
    public StudentBean student;

    /**
     * Uses the same "id" key that the injector and initView read.
     */
    public static void start(Context context, String studentId) {
        Intent intent = new Intent(context, StudentIntroductionActivity.class);
        intent.putExtra("id", studentId);
        context.startActivity(intent);
    }


    @Override
    public void loadData() {
        // The loading indicator is shown before the request, and each callback calls
        // setRefreshEnabled.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", studentId);
        RequestBody requestBody = ParameterParser.createRequestBodyFromMap(params);
        addCallback(ArtApiService.getApi().postStudentInfo(requestBody).compose(RxSchedulers.applySchedulers())
            .subscribeWith(new HttpCallback<HttpResponse<StudentBean>>() {
                @Override
                public void onFail(HttpResponse<StudentBean> response) {
                    setRefreshEnabled();
                    if (null != response && !TextUtils.isEmpty(response.getMsgInfo())) {
                        ToastUtil.show(StudentIntroductionActivity.this, response.getMsgInfo());
                    } else {
                        ToastUtil.show(StudentIntroductionActivity.this, "获取学生信息失败");
                    }
                }

                @Override
                public void onSuccess(HttpResponse<StudentBean> response) {
                    setRefreshEnabled();
                    // A present body wins even when a message is also set. Without a body, a
                    // non-empty server message is shown; otherwise the default failure text is
                    // shown.
                    if (null != response && response.getBody() != null) {
                        student = response.getBody();
                        rebuildItems();
                    } else if (null != response && !TextUtils.isEmpty(response.getMsgInfo())) {
                        ToastUtil.show(StudentIntroductionActivity.this, response.getMsgInfo());
                    } else {
                        ToastUtil.show(StudentIntroductionActivity.this, "获取学生信息失败");
                    }
                }

                @Override
                public void onError() {
                    setRefreshEnabled();
                    ToastUtil.show(StudentIntroductionActivity.this, "获取学生信息失败");
                }
            }));
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder builder) {
        builder.setShowTitleBar(true)
            .setShowStatusBar(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Covers the case where the activity is started without ARouter injection having filled
        // the field.
        if (TextUtils.isEmpty(studentId)) {
            studentId = getIntent().getStringExtra("id");
        }
        applyStatusBarStyle();
        initRecyclerView();
        // Adds an ActivityIdleHandler for this activity to the current thread's message queue, so
        // it runs once the queue is idle.
        Looper.myQueue().addIdleHandler(new ActivityIdleHandler(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.art_activity_student_introduction;
    }

    /**
     * Called only for configuration changes that the activity declares it handles itself; it
     * reapplies the full-screen setup.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientationLayout();
    }

    public final void applyStatusBarStyle() {
        setNavigationBarColor(Color.parseColor("#00B0EC"));
        setTitleBarColor(getResources().getColor(R.color.white));
    }

    public final void applyOrientationLayout() {
        FullScreenHelper.setup(this);
        int orientation = getResources().getConfiguration().orientation;
    }

    public final void initRecyclerView() {
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // When scrolling down (dy > 0) the first visible item is looked up; otherwise the last one
        // is. On an empty list the lookup gives no view, and the null check skips the tag read.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            Rect mRect = new Rect();

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position;
                if (dy > 0) {
                    position = layoutManager.findFirstVisibleItemPosition();
                } else {
                    position = layoutManager.findLastVisibleItemPosition();
                }
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    Object tag = itemView.getTag();
                    if (tag instanceof Integer) {
                        int viewType = (int) tag;
                    }
                }
            }
        });
    }

    /**
     * Pauses the providers before the base class tears the activity down.
     */
    @Override
    public void onDestroy() {
        adapter.pauseAllProviders();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseAllProviders();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Always produces exactly two items, header first and detail second, both built from the
     * current student, so a repeated load replaces the items instead of adding to them.
     */
    public final void rebuildItems() {
        items.clear();
        items.add(new StudentHeaderItem(student));
        items.add(new StudentDetailItem(student));
        adapter.notifyDataSetChanged();
    }

}
