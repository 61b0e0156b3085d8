/*
 * Shows the task list returned by the mine service in a vertical RecyclerView. init creates the
 * adapter with no items, and loadData requests tasks of type "2" and replaces the adapter's items
 * with the response list. When a screen started from here with request code 0 returns RESULT_OK,
 * the list reloads and needsRefresh is set, so finish reports RESULT_OK to whoever opened this
 * screen.
 */
package com.telvario.magic.mine.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import com.telvario.base.network.HttpException;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.TaskListBean;

import api.ApiClient;

import network.JsonRequestBuilder;
import network.ResultObserver;

public class TaskCenterActivity extends BaseViewActivity {

    public RecyclerView recyclerView ;
    public TaskCenterAdapter adapter ;
    /**
     * Set only in onActivityResult. Once true it stays true for the life of the activity.
     */
    public boolean needsRefresh;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TaskCenterActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setNavigationBarColor(Color.WHITE);
        setTitleText("任务中心");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null as its data, so the list is empty until loadData's response
        // arrives.
        adapter = new TaskCenterAdapter(null, R.layout.item_task);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void applyImmersionConfig(ActivityConfig.ConfigBuilder configBuilder) {
        configBuilder.fitsSystemWindows(true).statusBarDarkFont(true);
    }

    @Override
    public void loadData() {
        // The request body is JSON with the single field taskType set to "2".
        RequestBody requestBody = new JsonRequestBuilder()
                .put("taskType", "2")
                .build();
        addCallback(ApiClient.getMineService()
                .getTaskInfoList(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResultObserver<TaskListBean>() {
                    @Override
                    public void onData(TaskListBean taskListBean) {
                        adapter.replaceItems(taskListBean.getList());
                    }

                    // Errors are ignored, so the list keeps whatever items it already had.
                    @Override
                    public void onRequestError(HttpException exception) {

                    }
                }));
    }

    @Override
    public void finish() {
        // Without a refreshed child, no result is set and the caller gets the default result.
        if (needsRefresh) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child started with request code 0 that returns RESULT_OK triggers a reload and marks
        // the caller for refresh. Other codes and results are ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            needsRefresh = true;
            loadData();
        }
    }
}
