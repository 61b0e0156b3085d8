package com.telvario.common.ui.report;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util2.ToastUtil;

import com.telvario.common.R;
import com.telvario.common.base.BackActivity;

/**
 * 举报页面: the reported user's content (a comment's; none from a user page's "/babyshow/reportUser"),
 * one of the report categories, a description and a way to reach the reporter. No request in the
 * app carries a report of a user, so a report is kept on this screen only: submitting needs a
 * category and closes the page.
 */
@Route(path = "/babyshow/reportUser")
public class ReportActivity extends BackActivity {

    public static final String EXTRA_USER_ID = "reportedUserId";
    public static final String EXTRA_CONTENT = "content";

    public ReportClassifyAdapter classifyAdapter;
    public EditText descriptionInput;
    public EditText contactWayInput;

    public static void start(Context context, String userId, String content) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_report;
    }

    @Override
    public String getTitleText() {
        return "举报";
    }

    @Override
    public void initViews() {
        TextView contentView = findViewById(R.id.reportContent);
        contentView.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        descriptionInput = findViewById(R.id.reportDescription);
        contactWayInput = findViewById(R.id.reportContactWay);
        RecyclerView classifyList = findViewById(R.id.recyclerView);
        classifyList.setLayoutManager(new LinearLayoutManager(this));
        classifyAdapter = new ReportClassifyAdapter();
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> classifyAdapter.setSelectedPosition(position));
        classifyList.setAdapter(classifyAdapter);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    public void submit() {
        if (classifyAdapter.selectedPosition == -1) {
            ToastUtil.showTextToastWithContext(this, "请选择举报类型");
            return;
        }
        finish();
    }
}
